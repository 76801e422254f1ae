/*
 * Runs on a Timer thread and posts FirstTimerStep, SecondTimerStep and ThirdTimerStep to the UI
 * thread in that order. Each step sets isAutoPlay and calls onReelStopped on MainActivity.
 */
package com.telsalor.try_laba;

import java.util.TimerTask;

/**
 * Fires three UI steps, each later step reel2Delay ms after the previous one.
 */
class AnimationTimerTask extends TimerTask{
		
		final MainActivity activity;
		
		AnimationTimerTask(MainActivity activity){
			this.activity = activity;
		}
		@Override
		public void run() {
            for (int i = 0; i < 3; i++) {                
            	if (i == 0) {	            		
        			activity.runOnUiThread(new FirstTimerStep(this));
        		} else if (i == 1) {
    				try {
    					// Sleeping here blocks only the timer thread, not the UI. An interrupt is
    					// just printed, so the next step is then posted early.
    					Thread.sleep(activity.reel2Delay);
    				} catch (InterruptedException e) {
    					e.printStackTrace();
    				}
    				activity.runOnUiThread(new SecondTimerStep(this));
            		} else if (i == 2) {
            				try {
    							Thread.sleep(activity.reel2Delay);
    						} catch (InterruptedException e) {
    							e.printStackTrace();
    						}              		
    				activity.runOnUiThread(new ThirdTimerStep(this));
            				// Once the third step is posted, the timer is purged and cancelled, so
            				// it schedules nothing more. SpinTask also cancels any leftover
            				// animTimer before scheduleSpinTimer.
            				activity.animTimer.purge(); 
            				activity.animTimer.cancel();
            		}
            }         			
		}
	}
