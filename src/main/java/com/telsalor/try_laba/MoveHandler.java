/*
 * Moves the activity's frame image down by frameStep pixels for every message received, ignoring
 * what the message holds.
 */
package com.telsalor.try_laba;

import android.os.Handler;
import android.os.Message;

class MoveHandler extends Handler {
	final MainActivity activity;

	MoveHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		float y = activity.frameImage.getY();
		activity.frameImage.setY(y + activity.frameStep);
	}
}
