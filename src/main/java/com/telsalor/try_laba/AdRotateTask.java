/*
 * Timer task that runs on the Timer's own thread and only posts an empty message, so the ad switch
 * happens on the handler's thread rather than here.
 */
package com.telsalor.try_laba;

import android.os.Handler;

import java.util.TimerTask;

class AdRotateTask extends TimerTask {
	final AdView adView;
	private final Handler handler;

	AdRotateTask(AdView adView, Handler handler) {
		this.adView = adView;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(0);
	}
}
