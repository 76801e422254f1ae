/*
 * Sets the bet to COIN_COST_1 and displays it, but only while auto-play is off and isIdle is true;
 * clicks at other times change nothing.
 */
package com.telsalor.try_laba;

import android.view.View;

class Bet10Listener implements View.OnClickListener {
	final MainActivity activity;

	Bet10Listener(MainActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		if(!activity.isAutoPlay && activity.isIdle) {
			activity.betAmount = activity.COIN_COST_1;
			activity.betText.setText(activity.betAmount + "");
		}
	}

}
