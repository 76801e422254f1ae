/*
 * Starts the store flow. It marks the activity as waiting and shows a cancellable progress dialog,
 * then starts a thread running PurchaseWaitTask, which waits for billing and opens the buy dialog.
 */
package com.telsalor.try_laba;

import android.app.ProgressDialog;
import android.view.View;

class BuyClickListener implements View.OnClickListener {
	final MainActivity activity;

	BuyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isStoreWaiting = true;
		final ProgressDialog wait = new ProgressDialog(activity);
		wait.setOnCancelListener(new DialogCancelListener(this, wait));
		wait.show();
		new Thread(new PurchaseWaitTask(this, wait)).start();
	}

}
