/*
 * Runs on the UI thread: sets isAutoPlay to true before onReelStopped, so that call sees auto play
 * as on.
 */
package com.telsalor.try_laba;

class FirstTimerStep implements Runnable {
    final AnimationTimerTask timer;

    FirstTimerStep(AnimationTimerTask timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
    	timer.activity.isAutoPlay=true;
		timer.activity.onReelStopped();		
        }
        }
