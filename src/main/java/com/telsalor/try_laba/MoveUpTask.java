/*
 * Moves the frame image up by frameStep pixels, the opposite of MoveHandler's step.
 */
package com.telsalor.try_laba;

class MoveUpTask implements Runnable {
	final MainActivity activity;

	MoveUpTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.frameImage.setY(activity.frameImage.getY() - activity.frameStep);
	}
}
