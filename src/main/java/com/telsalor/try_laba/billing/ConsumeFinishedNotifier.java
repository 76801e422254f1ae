/*
 * Passes a consume result to a single-purchase listener on the handler's thread; ConsumeRunnable
 * posts it there. It reports only the first purchase and the first result, so it fits consume
 * calls made with exactly one purchase.
 */
package com.telsalor.try_laba.billing;

import java.util.List;

class ConsumeFinishedNotifier implements Runnable {
	private final BillingHelper.OnConsumeFinishedListener listener;
	private final List purchases;
	private final List results;
	final ConsumeRunnable parent;

	ConsumeFinishedNotifier(ConsumeRunnable paramConsumeRunnable,
			BillingHelper.OnConsumeFinishedListener paramOnConsumeFinishedListener,
			List purchases, List results) {
		this.parent = paramConsumeRunnable;
		this.listener = paramOnConsumeFinishedListener;
		this.purchases = purchases;
		this.results = results;
	}

	@Override
	public void run() {
		this.listener.onConsumeFinished((Purchase) this.purchases.get(0),
				(BillingResult) this.results.get(0));
	}
}
