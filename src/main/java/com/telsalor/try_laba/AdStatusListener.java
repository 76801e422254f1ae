/*
 * Passes ad events to MainActivity through its flags. A load sets adLoaded, and a failure or a
 * close sets adPending. A close also calls loadAd to request the next ad.
 */
package com.telsalor.try_laba;

import com.google.android.gms.ads.AdListener;

class AdStatusListener extends AdListener{
	
	final MainActivity activity;
	
	AdStatusListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onAdLoaded() {		
		activity.adLoaded=true;	
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		activity.adPending=true;
		
	}
	
	@Override
	public void onAdClosed() {		
		super.onAdClosed();
		activity.adPending=true;
		activity. loadAd();
	}
	
	
}
