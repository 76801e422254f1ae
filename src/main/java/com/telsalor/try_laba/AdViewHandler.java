/*
 * Handler bound to the looper of the thread that creates it; every message, whatever it holds,
 * advances AdView to its next ad.
 */
package com.telsalor.try_laba;

import android.os.Handler;
import android.os.Message;

class AdViewHandler extends Handler {
	final AdView adView;

	AdViewHandler(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void handleMessage(Message message) {
		adView.nextAd();
	}
}
