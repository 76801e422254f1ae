/*
 * Handles the outcome of buyTestItem. On success it consumes the test purchase and credits 5000
 * coins through ConsumeListener. On failure it logs the result. Only response code 7 then consumes
 * the test item directly through the bound service, stores isPurchased as "true" in the DATA
 * preferences, and sets ScreenConfig.purchased. Any other failure code does nothing further.
 */
package com.telsalor.try_laba.billing;

import android.content.Context;
import android.util.Log;

import com.telsalor.try_laba.ScreenConfig;

class TestPurchaseListener implements BillingHelper.OnPurchaseFinishedListener {
	final BillingManager manager;

	TestPurchaseListener(BillingManager paramBillingManager) {
		this.manager = paramBillingManager;
	}

	@Override
	public void onPurchaseFinished(BillingResult paramBillingResult,
			Purchase paramPurchase) {
		if (paramBillingResult.isFailure()) {
			Log.d(this.manager.TAG,
					"Error purchasing: " + paramBillingResult);
			switch (paramBillingResult.getResponse()) {
			case 7:
				this.manager.consumeTestPurchase();
				// commit writes the preference synchronously, so the flag is saved before
				// ScreenConfig.purchased is set.
				this.manager.activity.getSharedPreferences("DATA", Context.MODE_PRIVATE)
						.edit()
						.putString("isPurchased", "true")
						.commit();
				ScreenConfig.purchased = true;
				break;
			}
		} else {
			this.manager.consumeCoins(paramPurchase, BillingManager.COIN_5000);
		}
	}
}
