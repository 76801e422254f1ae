/*
 * Self-reposting animation for the first reel. Each run scrolls scrollView1 down a fifth of a row
 * and counts the step in reel1Offset. At the bottom it jumps back to the top, and it always posts
 * itself again after scrollDelay1.
 */
package com.telsalor.try_laba;

import android.widget.LinearLayout;

class AutoScrollTask implements Runnable {
	final MainActivity activity;
	private final LinearLayout layout;

	AutoScrollTask(MainActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.getHeight();
		int layoutHeight = layout.getMeasuredHeight();
		int scrollHeight = activity.scrollView1.getHeight();
		// Row height is a fifteenth of the content, matching BitmapLoader's split: 1500 px gives
		// 100 px rows and 20 px steps. ScrollTask reads this same value.
		activity.reelExtraScroll = layoutHeight / 15.0f;
		// Before layout the height is 0, so the run only reposts itself and tries again later.
		if(layoutHeight > 0) {
			activity.scrollView1.scrollBy(0, (int)(activity.reelExtraScroll/5.0f)); //scroll by a fifth of a row
			activity.reel1Offset++;
			if (activity.scrollView1.getScrollY() == layoutHeight - scrollHeight) {
				activity.scrollView1.scrollBy(0, 0 - (layoutHeight - scrollHeight));
				activity.reel1Offset = 0; //reached the end: jump back to the start and keep rolling
				activity.uiHandler.postDelayed(this, activity.scrollDelay1);
			} else {
				activity.uiHandler.postDelayed(this, activity.scrollDelay1);
			}
		} else {
			activity.uiHandler.postDelayed(this, activity.scrollDelay1);
		}
	}
}
