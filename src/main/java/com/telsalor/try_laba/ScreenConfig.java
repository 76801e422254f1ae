package com.telsalor.try_laba;

import android.content.Context;

/**
 * Screen sizes worked out in MainActivity.onCreate and BitmapLoader, and the player's purchase
 * state.
 */
public class ScreenConfig {
	public static int screenWidth, screenHeight, statusBarHeight;
	public static int rowHeight, cellWidth, halfCell, contentWidth;
	public static int reelWidth, reelHeight;
	public static int backgroundWidth, backgroundHeight;

	/** Whether the player has bought coins; a purchased player is shown no interstitials. */
	public static boolean purchased = false;

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * True while no purchase state is stored; MainActivity.checkPurchased stores it. A stored state
	 * sets purchased.
	 */
	public static boolean shouldCheckPurchase(Context context) {
		String stored = context.getSharedPreferences("DATA", Context.MODE_PRIVATE)
				.getString("isPurchased", "");
		if (!stored.equals("")) {
			purchased = stored.equals("true");
		}
		return stored.equals("");
	}
}
