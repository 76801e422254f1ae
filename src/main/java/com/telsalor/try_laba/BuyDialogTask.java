/*
 * Runs on the UI thread, posted by PurchaseWaitTask, and builds the coin-pack dialog. It gives
 * each of the six pack buttons its own purchase listener and then shows the dialog.
 */
package com.telsalor.try_laba;

import android.app.Dialog;
import android.widget.Button;

class BuyDialogTask implements Runnable {
	final PurchaseWaitTask parent;

	BuyDialogTask(PurchaseWaitTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// parent.parent.activity reaches MainActivity through PurchaseWaitTask and
		// BuyClickListener; each listener gets this task so it can walk the same chain.
		final Dialog buyDialog = new Dialog(parent.parent.activity);
		buyDialog.setContentView(R.layout.dialog_buy);
		// If the layout lacks any of these ids, findViewById returns null and setting its listener
		// throws.
		Button button5000 = (Button) buyDialog.findViewById(R.id.button5000);
		Button button30000 = (Button) buyDialog.findViewById(R.id.button30000);
		Button button65000 = (Button) buyDialog.findViewById(R.id.button65000);
		Button button175000 = (Button) buyDialog.findViewById(R.id.button175000);
		Button button375000 = (Button) buyDialog.findViewById(R.id.button375000);
		Button button850000 = (Button) buyDialog.findViewById(R.id.button850000);
		button5000.setOnClickListener(new Buy5000Listener(this));
		button30000.setOnClickListener(new Buy30000Listener(this));
		button65000.setOnClickListener(new Buy65000Listener(this));
		button175000.setOnClickListener(new Buy175000Listener(this));
		button375000.setOnClickListener(new Buy375000Listener(this));
		button850000.setOnClickListener(new Buy850000Listener(this));
		buyDialog.show();
	}
}
