/*
 * Background poll for the buy dialog: it checks up to 20 times, 500 ms apart, for roughly 10
 * seconds in all. It leaves early when the user cancels and otherwise stops once billing setup is
 * done.
 */
package com.telsalor.try_laba;

import android.app.ProgressDialog;

class PurchaseWaitTask implements Runnable {
	final BuyClickListener parent;
	private final ProgressDialog wait;

	PurchaseWaitTask(BuyClickListener parent, ProgressDialog wait) {
		this.parent = parent;
		this.wait = wait;
	}

	@Override
	public void run() {
		// poll up to 20 times, every 500 ms, until billing is ready
		for (int i = 0; i < 20; i++) {
			if (parent.activity.billingManager.isSetupDone() && parent.activity.isStoreWaiting) {
				wait.dismiss();
				// The dialog must be built on the UI thread, so it is posted there instead of
				// created on this worker thread.
				parent.activity.runOnUiThread(new BuyDialogTask(this));
				break;
			} else {
				if (!parent.activity.isStoreWaiting) {
					break;
				} else {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
