/*
 * Passes the results of a multi-purchase consume to its listener. ConsumeRunnable posts this
 * object to a handler, so the callback runs on that handler's thread instead of the worker thread.
 * The purchases and results lists run in parallel, one result per purchase in the same order.
 */
package com.telsalor.try_laba.billing;

import java.util.List;

class ConsumeAllFinishedNotifier implements Runnable {
	private final BillingHelper.OnConsumeMultiFinishedListener listener;
	private final List purchases;
	private final List results;
	final ConsumeRunnable parent;

	ConsumeAllFinishedNotifier(ConsumeRunnable paramConsumeRunnable,
			BillingHelper.OnConsumeMultiFinishedListener listener,
			List purchases, List results) {
		this.parent = paramConsumeRunnable;
		this.listener = listener;
		this.purchases = purchases;
		this.results = results;
	}

	@Override
	public void run() {
		this.listener.onConsumeAllFinished(this.purchases, this.results);
	}
}
