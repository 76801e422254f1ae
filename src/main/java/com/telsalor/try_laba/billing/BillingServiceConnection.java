/*
 * Receives the billing binder requested in BillingManager's constructor, stores its interface in
 * the manager's service field, and clears that field on disconnect. On connect it also calls the
 * activity's checkPurchased when ScreenConfig.shouldCheckPurchase allows; this is the earliest
 * point at which service-based checks can run.
 */
package com.telsalor.try_laba.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.telsalor.try_laba.MainActivity;
import com.telsalor.try_laba.ScreenConfig;

class BillingServiceConnection implements ServiceConnection {
	private final MainActivity activity;
	final BillingManager manager;

	BillingServiceConnection(BillingManager paramBillingManager,
			MainActivity paramActivity) {
		this.manager = paramBillingManager;
		this.activity = paramActivity;
	}

	@Override
	public void onServiceDisconnected(ComponentName paramComponentName) {
		this.manager.service = null;
	}

	@Override
	public void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {
		this.manager.service = IInAppBillingService.Stub
				.asInterface(paramIBinder);
		if (ScreenConfig.shouldCheckPurchase(this.activity))
			this.activity.checkPurchased();
	}
}
