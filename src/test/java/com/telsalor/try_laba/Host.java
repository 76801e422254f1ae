package com.telsalor.try_laba;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.vending.billing.StandInBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Does the host's part, as Android would: the billing service to bind, media info, the looper. */
public final class Host {
	/** The lifecycle of the activity that start opened last. */
	static ActivityController<MainActivity> controller;

	private Host() {
	}

	/** Binds the billing-service stand-in, gives the media player its info, starts MainActivity. */
	public static MainActivity start(StandInBillingService billing) {
		ScreenConfig.purchased = false; // as in a new process
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", StandInBillingService.class.getName()), billing);
		// media that outlasts any run: Robolectric's replay of a looping end jams its message queue
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		run(0);
		return controller.get();
	}

	/** Lets the main looper, the app's threads and its timers run for about millis. */
	public static void run(long millis) {
		// the main looper's clock moves only when told: it follows the real time that passed
		long now = System.currentTimeMillis(), end = now + millis;
		do {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			long then = now;
			now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - then));
		} while (now < end);
	}
}
