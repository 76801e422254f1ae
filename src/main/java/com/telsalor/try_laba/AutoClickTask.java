/*
 * Clicks the start button in code, but only while MainActivity reports isResumed.
 */
package com.telsalor.try_laba;

class AutoClickTask implements Runnable {
    final MainActivity activity;

    AutoClickTask(MainActivity activity) {
        this.activity = activity;   
    }

    @Override
	public void run() {
	if(activity.isResumed) {
        	activity.startButton .performClick();
		}
    }
    }
