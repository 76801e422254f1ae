/*
 * Buys the 30000-coin pack. With no network it shows the no-network dialog; otherwise it refreshes
 * ScreenConfig.purchased through checkPurchased and calls purchase with true while that flag is
 * false.
 */
package com.telsalor.try_laba;

import android.view.View;

import com.telsalor.try_laba.billing.BillingManager;

class Buy30000Listener implements View.OnClickListener {
	final BuyDialogTask parent;

	Buy30000Listener(BuyDialogTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// parent.parent.parent walks BuyDialogTask to PurchaseWaitTask to BuyClickListener, which
		// holds the activity.
		if(!parent.parent.parent.activity.isNetworkAvailable()) {
			parent.parent.parent.activity.showNoNetworkDialog();
		} else {
			parent.parent.parent.activity.checkPurchased();
			if(!ScreenConfig.purchased) {
				parent.parent.parent.activity.billingManager.purchase(BillingManager.COIN_30000, true);
			} else {
				parent.parent.parent.activity.billingManager.purchase(BillingManager.COIN_30000, false);
			}
		}
	}
}
