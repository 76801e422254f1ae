/*
 * Worker task that consumes each purchase in turn through the helper and then reports back through
 * a handler. Each purchase produces one BillingResult, kept in the same order: a success result
 * with response 0, or the result carried by the BillingException. After the loop it calls
 * flagEndAsync, then posts a notifier for whichever of the single and multi listeners is set. It
 * posts neither if the helper was disposed in the meantime.
 */
package com.telsalor.try_laba.billing;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ConsumeRunnable implements Runnable {
	private final List purchases;
	private final BillingHelper.OnConsumeFinishedListener singleListener;
	private final Handler handler;
	private final BillingHelper.OnConsumeMultiFinishedListener multiListener;
	final BillingHelper helper;

	ConsumeRunnable(BillingHelper paramIabHelper, List purchases,
			BillingHelper.OnConsumeFinishedListener paramOnConsumeFinishedListener,
			Handler paramHandler,
			BillingHelper.OnConsumeMultiFinishedListener paramOnConsumeMultiFinishedListener) {
		this.helper = paramIabHelper;
		this.purchases = purchases;
		this.singleListener = paramOnConsumeFinishedListener;
		this.handler = paramHandler;
		this.multiListener = paramOnConsumeMultiFinishedListener;
	}

	@Override
	public void run() {
		List results = new ArrayList();
		Iterator localIterator = this.purchases.iterator();
		while (localIterator.hasNext()) {
			Purchase localPurchase = (Purchase) localIterator.next();
			try {
				// A failure on one purchase is recorded, and the loop goes on to consume the
				// remaining purchases.
				this.helper.consume(localPurchase);
				results.add(new BillingResult(0,
						"Successful consume of sku " + localPurchase.getSku()));
			} catch (BillingException e) {
				results.add(e.getResult());
			}
		}
		// flagEndAsync runs whether or not any consume failed, and it runs before either listener
		// is posted.
		this.helper.flagEndAsync();
		if ((!this.helper.disposed) && (this.singleListener != null))
			this.handler.post(new ConsumeFinishedNotifier(this,
					this.singleListener, this.purchases,
					results));
		if ((!this.helper.disposed) && (this.multiListener != null))
			this.handler.post(new ConsumeAllFinishedNotifier(this,
					this.multiListener, this.purchases, results));
	}
}
