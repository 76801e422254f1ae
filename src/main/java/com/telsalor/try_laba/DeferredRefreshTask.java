package com.telsalor.try_laba;

/**
 * Wraps showAd so it can be posted to a handler.
 */
class DeferredRefreshTask implements Runnable {
    final MainActivity activity;
  
    DeferredRefreshTask(MainActivity activity) {
        this.activity = activity;           
    }

    @Override
    public void run() {      
        activity.showAd();
    }
    }
