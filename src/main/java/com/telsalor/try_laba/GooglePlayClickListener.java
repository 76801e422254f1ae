/*
 * Handles the rating dialog's button: opens the app's Play Store page, then clears the
 * first-rating flag before saving it and updating the rating interval, so the save records false.
 */
package com.telsalor.try_laba;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class GooglePlayClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	GooglePlayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		MainActivity.isFirstRating = false;
		activity.saveFirstRating(activity);
		activity.updateRatingInterval();
	}
}
