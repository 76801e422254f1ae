/*
 * Worker task that runs the helper's blocking inventory query and reports back through a handler.
 * The result starts as a success with response 0. If the query throws, the exception's result
 * replaces it and the inventory stays null. flagEndAsync runs on both paths before the notifier is
 * posted, and nothing is posted if the helper was disposed or no listener was given.
 */
package com.telsalor.try_laba.billing;

import android.os.Handler;

import java.util.List;

class QueryInventoryRunnable implements Runnable {
	private final boolean querySkuDetails;
	private final List moreSkus;
	private final BillingHelper.OnQueryInventoryFinishedListener listener;
	private final Handler handler;
	final BillingHelper helper;

	QueryInventoryRunnable(BillingHelper helper, boolean querySkuDetails,
			List moreSkus, BillingHelper.OnQueryInventoryFinishedListener listener,
			Handler handler) {
		this.helper = helper;
		this.querySkuDetails = querySkuDetails;
		this.moreSkus = moreSkus;
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public void run() {
		BillingResult result = new BillingResult(0, "Inventory refresh successful.");
		Inventory inv = null;
		try {
			inv = this.helper.queryInventory(this.querySkuDetails,
					this.moreSkus);
		} catch (BillingException ex) {
			result = ex.getResult();
		}

		this.helper.flagEndAsync();
		if ((!this.helper.disposed) && (this.listener != null))
			this.handler.post(new InventoryNotifier(this, this.listener, result, inv));
	}
}
