/*
 * Credits a fixed coin amount after BillingManager.consumeCoins finishes. On success it sets
 * ScreenConfig.purchased and adds the coins through MainActivity; on failure it credits nothing
 * and logs nothing.
 */
package com.telsalor.try_laba.billing;

import com.telsalor.try_laba.MainActivity;
import com.telsalor.try_laba.ScreenConfig;

class ConsumeListener implements BillingHelper.OnConsumeFinishedListener {
	/**
	 * The coin count comes from the caller that started the consume; it is not read from the
	 * purchase.
	 */
	private final int coins;
	final BillingManager manager;

	ConsumeListener(BillingManager paramBillingManager,
			int coins) {
		this.manager = paramBillingManager;
		this.coins = coins;
	}

	@Override
	public void onConsumeFinished(Purchase paramPurchase, BillingResult paramBillingResult) {
		if (paramBillingResult.isSuccess()) {
			ScreenConfig.purchased = true;
			MainActivity.addMoney(this.coins, this.manager.activity);
		}
	}
}
