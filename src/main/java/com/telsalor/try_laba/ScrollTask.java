/*
 * Second reel's version of AutoScrollTask, using scrollView2, reel2Offset and scrollDelay2. It
 * reuses the row height that AutoScrollTask stores in reelExtraScroll.
 */
package com.telsalor.try_laba;

import android.widget.LinearLayout;

class ScrollTask implements Runnable {
	final MainActivity activity;
	private final LinearLayout layout;

	ScrollTask(MainActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.getHeight();
		int layoutHeight = layout.getMeasuredHeight();
		int scrollHeight = activity.scrollView2.getHeight();
		// Until AutoScrollTask has set reelExtraScroll the step is 0, so this reel stays still
		// even after layout.
		if(layoutHeight > 0) {
			activity.scrollView2.scrollBy(0, (int)(activity.reelExtraScroll/5.0f)); //scroll by a fifth of a row
			activity.reel2Offset++;
			// ScrollView stops scrolling at the bottom, so the position lands exactly on content
			// minus viewport height, and the reel then returns to the top.
			if (activity.scrollView2.getScrollY() == layoutHeight - scrollHeight) {
				activity.scrollView2.scrollBy(0, 0 - (layoutHeight - scrollHeight));
				activity.reel2Offset = 0; //reached the end: jump back to the start and keep rolling
				activity.uiHandler.postDelayed(this, activity.scrollDelay2);
			} else {
				activity.uiHandler.postDelayed(this, activity.scrollDelay2);
			}
		} else {
			activity.uiHandler.postDelayed(this, activity.scrollDelay2);
		}
	}
}
