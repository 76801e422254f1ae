/*
 * Decides what a click does while isIdle. Too little money opens the store. When an unpaid user's
 * roundsSinceAd reaches 10, it runs checkNetwork. At ratingInterval it shows the rating dialog.
 * Otherwise it charges the bet, clears the win markers and starts a SpinTask thread.
 */
package com.telsalor.try_laba;

import android.view.View;

	/**
	 * 點擊監聽類，開始一局
	 */
	class SpinClickListener implements View.OnClickListener {
		final MainActivity activity;

		SpinClickListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// 空閒則進行下一局
			if (activity.isIdle) {
				// Clearing isIdle first makes further clicks do nothing. Each branch that starts
				// no round sets it back to true.
				activity.isIdle = false;
				if ((activity.money - activity.betAmount) < 0) {
					activity.clickStore();
					activity.isIdle = true;
				} else if (!ScreenConfig.purchased && activity.roundsSinceAd >= 10) {
					// 非付費用戶無限局進行跳出廣告
					activity.checkNetwork();	
					activity.isIdle = true;
					// roundsSinceAd counts rounds since the last ad check and restarts at 1.
					activity.roundsSinceAd = 1;
				} else {
					if (MainActivity.ratingCount >= activity.ratingInterval) {
						// 達到局數則跳出評分視窗
						activity.showRatingDialog();
						activity.isIdle = true;
						// ratingCount is static and restarts at 1, and saveRatingCount persists
						// it.
						MainActivity.ratingCount = 1;
						activity.saveRatingCount(activity);
					} else {
						activity.roundsSinceAd++;
						MainActivity.ratingCount++;
						activity.saveRatingCount(activity);
						// 進入遊戲中
						activity.isPlaying = true;
						activity.labaLayout.removeView(activity.winLine);
						activity.labaLayout.removeView(activity.winFrame1);
						activity.labaLayout.removeView(activity.winFrame2);
						activity.labaLayout.removeView(activity.winFrame3);
						// The bet is deducted, shown and saved before the spin starts. For
						// example, money 100 with betAmount 30 leaves 70.
						MainActivity.money = MainActivity.money - activity.betAmount;
						MainActivity.moneyText.setText(MainActivity.money + "");
						MainActivity.saveMoney(activity);
	
						// 準備亂數表
						new Thread(new SpinTask(this)).start();									
					}
				}
			}
		}

		
	}
