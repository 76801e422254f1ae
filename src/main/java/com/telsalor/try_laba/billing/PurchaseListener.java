/*
 * Handles the outcome of BillingManager.purchase. A failed result is logged and nothing is
 * credited. For a successful purchase, the product id decides the path. The six regular ids are
 * consumed through consumeCoins, and their coins arrive only when that consume succeeds. The six
 * no-ad ids are credited at once, with ScreenConfig.purchased set, and are not consumed. An id
 * that matches none of the twelve is ignored.
 */
package com.telsalor.try_laba.billing;

import android.util.Log;

import com.telsalor.try_laba.MainActivity;
import com.telsalor.try_laba.ScreenConfig;

class PurchaseListener implements BillingHelper.OnPurchaseFinishedListener {
	final BillingManager manager;

	PurchaseListener(BillingManager paramBillingManager) {
		this.manager = paramBillingManager;
	}

	@Override
	public void onPurchaseFinished(BillingResult paramBillingResult,
			Purchase paramPurchase) {
		// The purchase argument is not read on this path.
		if (paramBillingResult.isFailure()) {
			Log.d(this.manager.TAG, "Error purchasing: " + paramBillingResult);
			return;
		}
		// Example: sku_buy_coin_175000 goes to consumeCoins with 175000, while
		// sku_buy_coin_175000_no_ad has 175000 coins added directly further down.
		if (paramPurchase.getSku().equals(this.manager.sku5000)) {
			Log.e("bill", "sku_buy_app purchase");
			this.manager.consumeCoins(paramPurchase, BillingManager.COIN_5000);
		} else {
			if (paramPurchase.getSku().equals(this.manager.sku30000)) {
				this.manager.consumeCoins(paramPurchase,
						BillingManager.COIN_30000);
			} else if (paramPurchase.getSku().equals(this.manager.sku65000)) {
				this.manager.consumeCoins(paramPurchase,
						BillingManager.COIN_65000);
			} else if (paramPurchase.getSku().equals(this.manager.sku175000)) {
				this.manager.consumeCoins(paramPurchase,
						BillingManager.COIN_175000);
			} else if (paramPurchase.getSku().equals(this.manager.sku375000)) {
				this.manager.consumeCoins(paramPurchase,
						BillingManager.COIN_375000);
			} else if (paramPurchase.getSku().equals(this.manager.sku850000)) {
				this.manager.consumeCoins(paramPurchase,
						BillingManager.COIN_850000);
			} else if (paramPurchase.getSku().equals(this.manager.sku5000NoAd)) {
				ScreenConfig.purchased = true;
				MainActivity.addMoney(BillingManager.COIN_5000,
						this.manager.activity);
			} else if (paramPurchase.getSku().equals(this.manager.sku30000NoAd)) {
				ScreenConfig.purchased = true;
				MainActivity.addMoney(BillingManager.COIN_30000,
						this.manager.activity);
			} else if (paramPurchase.getSku().equals(this.manager.sku65000NoAd)) {
				ScreenConfig.purchased = true;
				MainActivity.addMoney(BillingManager.COIN_65000,
						this.manager.activity);
			} else if (paramPurchase.getSku()
					.equals(this.manager.sku175000NoAd)) {
				ScreenConfig.purchased = true;
				MainActivity.addMoney(BillingManager.COIN_175000,
						this.manager.activity);
			} else if (paramPurchase.getSku()
					.equals(this.manager.sku375000NoAd)) {
				ScreenConfig.purchased = true;
				MainActivity.addMoney(BillingManager.COIN_375000,
						this.manager.activity);
			} else if (paramPurchase.getSku()
					.equals(this.manager.sku850000NoAd)) {
				ScreenConfig.purchased = true;
				MainActivity.addMoney(BillingManager.COIN_850000,
						this.manager.activity);
			}
		}
	}
}
