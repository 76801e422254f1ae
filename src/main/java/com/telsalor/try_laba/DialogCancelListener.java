/*
 * On cancel, clears isStoreWaiting so PurchaseWaitTask's loop exits without opening the buy
 * dialog, then dismisses the progress dialog.
 */
package com.telsalor.try_laba;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final BuyClickListener parent;
	private final ProgressDialog wait;

	DialogCancelListener(BuyClickListener parent, ProgressDialog wait) {
		this.parent = parent;
		this.wait = wait;
	}


	@Override
	public void onCancel(final DialogInterface dialog) {
		parent.activity.isStoreWaiting = false;
		wait.dismiss();
	}
}
