/*
 * Opens an outside web page chosen by the ad that AdView is showing right now: onClick reads the
 * current drawable id and starts a view intent for the address paired with it.
 */
package com.telsalor.try_laba;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final AdView adView;

	AdClickListener(MainActivity activity, AdView adView) {
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {
		// Each of the three ad drawables has its own address, and any other id does nothing, so an
		// ad added to AdView also needs a branch here.
		if(adView.getAdResId() == R.drawable.ad1) {
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.try_sheepcounter.free");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} else if(adView.getAdResId() == R.drawable.ad2) {
			Uri uri = Uri.parse("https://www.facebook.com/pages/example-studio/1000000000");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} else if(adView.getAdResId() == R.drawable.ad3) {
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.cat_shoot");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
	}
}
