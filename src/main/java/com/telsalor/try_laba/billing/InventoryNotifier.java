/*
 * Carries a finished inventory query from QueryInventoryRunnable's worker thread to the handler
 * thread and hands the result and inventory to the listener there. The inventory is null when the
 * query threw.
 */
package com.telsalor.try_laba.billing;

class InventoryNotifier implements Runnable {
	private final BillingHelper.OnQueryInventoryFinishedListener listener;
	private final BillingResult result;
	private final Inventory inventory;
	final QueryInventoryRunnable queryTask;

	InventoryNotifier(QueryInventoryRunnable queryTask,
			BillingHelper.OnQueryInventoryFinishedListener listener, BillingResult result,
			Inventory inv) {
		this.queryTask = queryTask;
		this.listener = listener;
		this.result = result;
		this.inventory = inv;
	}

	@Override
	public void run() {
		this.listener.onQueryInventoryFinished(this.result, this.inventory);
	}
}
