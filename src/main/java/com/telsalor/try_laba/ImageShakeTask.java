/*
 * Runs on a background thread. It plays the money sound, clears isPlaying and saves each coin's Y,
 * then posts an ImageTiltStep every 50 ms until the coins stop or a new round sets isPlaying. It
 * then stops the sound and restores the saved positions with ImageLayoutTask.
 */
package com.telsalor.try_laba;

class ImageShakeTask implements Runnable {
    final MainActivity activity;
    /**
     * Volatile because ImageTiltStep writes it on the UI thread while run polls it here.
     */
    volatile boolean running = true;

    ImageShakeTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
    SoundManager.playMoneySound();
	activity.betCoin.getImageMatrix();
	activity.betCoin.getScaleX();
	activity.betCoin.getScaleY();
	float[] y=new float[activity.coinViews.length];
	activity.isPlaying = false;
	activity.betCoinShift = 0;
	for(int i=0;i<activity.coinViews.length;i++) {
	y[i] = activity.coinViews[i].getY();	
	}
	int target = ScreenConfig.screenHeight / 2;
	// With screenHeight 1000, target is 500 and step is -25, so each tick adds 25 px to Y.
	float step = -(float) (ScreenConfig.screenHeight / 2) / 20F;
	// 持續移動直到所有圖片離開或新的一局開始
	while (running && ( activity.isPlaying == false)) {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new ImageTiltStep(this,target,step));
	}
	SoundManager.stopSound();
	activity.runOnUiThread(new ImageLayoutTask(this,y));
    }
}
