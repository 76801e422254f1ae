/*
 * A Runnable whose run only calls showAd on the activity it holds.
 */
package com.telsalor.try_laba;

class ShowAdTask implements Runnable {
    final MainActivity activity;
  
    ShowAdTask(MainActivity activity) {
        this.activity = activity;           
    }

    @Override
    public void run() {      
        activity.showAd();
    }
    }
