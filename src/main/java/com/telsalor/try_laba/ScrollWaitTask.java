package com.telsalor.try_laba;

class ScrollWaitTask implements Runnable {
	final MainActivity activity;

	ScrollWaitTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// step the frame once a second until it reaches the bottom of the layout
		do {
			if (activity.frameImage.getY() + activity.frameImage.getHeight() >= activity.moneyInLayout.getHeight()) {
				break;
			} else {
				activity.gameHandler.sendEmptyMessage(0);
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (true);
		activity.isStopped = false;
	}
}
