/*
 * Reacts to the end of helper setup. A failed setup is only logged, so the prices keep their
 * placeholders. A successful setup starts the inventory query, so prices can load only after setup
 * succeeds.
 */
package com.telsalor.try_laba.billing;

import android.util.Log;

class SetupFinishedListener implements BillingHelper.OnSetupFinishedListener {

	final BillingManager manager;

	SetupFinishedListener(BillingManager paramBillingManager) {
		this.manager = paramBillingManager;
	}

	@Override
	public void onSetupFinished(BillingResult paramBillingResult) {
		if (!paramBillingResult.isSuccess()) {
			// Oh noes, there was a problem.
			Log.d(this.manager.TAG,
					"Problem setting up In-app Billing: " + paramBillingResult);
		} else {
			this.manager.queryInventory();
		}
	}
}
