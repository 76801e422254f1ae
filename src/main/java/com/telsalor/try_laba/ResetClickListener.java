/*
 * Clears isAutoPlay before calling onReelStopped, the reverse of the flag the timer steps set.
 */
package com.telsalor.try_laba;

import android.view.View;

class ResetClickListener implements View.OnClickListener{
		
		final MainActivity activity;
		
		ResetClickListener(MainActivity activity){
			this.activity = activity;
		}
	@Override
		public void onClick(View v) {
			activity.isAutoPlay = false;
			activity.onReelStopped(); 
		}
	}
