package com.telsalor.try_laba.billing;

import com.telsalor.try_laba.MainActivity;
import com.telsalor.try_laba.ScreenConfig;

class ConsumeListener implements BillingHelper.OnConsumeFinishedListener {
	private final int requestCode;
	final BillingManager manager;

	ConsumeListener(BillingManager paramBillingManager,
			int paramInt) {
		this.manager = paramBillingManager;
		this.requestCode = paramInt;
	}

	@Override
	public void onConsumeFinished(Purchase paramPurchase, BillingResult paramBillingResult) {
		if (paramBillingResult.isSuccess()) {
			ScreenConfig.purchased = true;
			MainActivity.addMoney(this.requestCode, this.manager.activity);
		}
	}
}
