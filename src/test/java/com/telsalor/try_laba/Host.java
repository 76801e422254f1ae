package com.telsalor.try_laba;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.vending.billing.StandInBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Does the host's part, as Android would: the billing service to bind, media info, the looper. */
final class Host {
	private Host() {
	}

	/** Binds the billing-service stand-in, gives the media player its info, starts MainActivity. */
	static MainActivity start(StandInBillingService billing) {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", StandInBillingService.class.getName()), billing);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		run(0);
		return activity;
	}

	/** Lets the main looper, the app's threads and its timers run for about millis. */
	static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
