package com.telsalor.try_laba;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.view.View;

import com.android.vending.billing.StandInBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The balance stored under "money" in the DATA preferences, or -1 if none was saved.
	 */
	private static int savedMoney() {
		return app().getSharedPreferences("DATA", Context.MODE_PRIVATE).getInt("money", -1);
	}

	/** Taps start and waits until the reels roll and the stop button counts. */
	private static void spin(MainActivity activity) {
		activity.startButton.performClick();
		awaitRunning(activity);
	}

	private static void awaitRunning(MainActivity activity) {
		// Polls up to 400 times, about four seconds, because the spin gets running on its own
		// thread after the click.
		for (int i = 0; i < 400 && !activity.isRunning; i++) {
			Host.run(10);
		}
		assertTrue("the spin never got running", activity.isRunning);
		Host.run(50); // the spin thread arms the timer just after
	}

	/** Three taps on stop, each reel's offset set so that it stops at the given index. */
	private static void stopAt(MainActivity activity, int index1, int index2, int index3) {
		// Each offset is five times the stop index, so the tap that follows stops that reel there;
		// an offset of 60 gives index 12.
		activity.reel1Offset = index1 * 5;
		activity.stopButton.performClick();
		activity.reel2Offset = index2 * 5;
		activity.stopButton.performClick();
		activity.reel3Offset = index3 * 5;
		activity.stopButton.performClick();
	}

	@Test
	public void betCoinSetsTheBetOnlyWhileIdleAndNotInAutoPlay() {
		MainActivity activity = Host.start(new StandInBillingService());
		activity.btnPlus30.performClick();
		assertEquals(30, activity.betAmount);
		assertEquals("30", activity.betText.getText().toString());
		spin(activity);
		// The bet leaves the balance when the spin starts: 2000 - 30 = 1970.
		assertEquals(2000 - 30, MainActivity.money);
		// Tapped while the reels run, the 50 coin leaves the bet at 30.
		activity.btnPlus50.performClick();
		assertEquals(30, activity.betAmount);
		stopAt(activity, 3, 12, 7);
		// With auto-play on, even an idle screen ignores the coin, and the shown bet stays 30.
		activity.isAutoPlay = true;
		activity.btnPlus10.performClick();
		assertEquals("30", activity.betText.getText().toString());
	}

	@Test
	public void startTakesTheBetSlidesTheCoinAndRollsTheReels() {
		MainActivity activity = Host.start(new StandInBillingService());
		float coinX = activity.btnPlus10.getX();
		// Pressing start takes the default bet of 10 at once, both on screen and in the stored
		// balance.
		activity.startButton.performClick();
		assertEquals("1990", MainActivity.moneyText.getText().toString());
		assertEquals(1990, savedMoney());
		// After 700 ms the coin has slid toward the slot; it is back at its start once the spin
		// runs.
		Host.run(700);
		assertTrue("the coin slides to the slot", activity.btnPlus10.getX() < coinX);
		// Reel 1 moves first, and when its offset first leaves 0, reel 3 has not yet moved.
		for (int i = 0; i < 400 && activity.reel1Offset == 0; i++) {
			Host.run(10);
		}
		assertEquals("reel 3 starts later", 0, activity.reel3Offset);
		awaitRunning(activity);
		Host.run(300);
		assertEquals(coinX, activity.btnPlus10.getX(), 0.01);
		assertTrue(activity.reel2Offset > 0 && activity.reel3Offset > 0);
		assertTrue(activity.scrollView3.getScrollY() > 0);
		assertNotNull(activity.animTimer);
		stopAt(activity, 3, 12, 7);
	}

	@Test
	public void aBetAboveTheBalanceOpensTheStore() {
		MainActivity activity = Host.start(new StandInBillingService());
		// A balance of 5 cannot cover the bet of 10, so start opens the store's progress dialog
		// and takes nothing.
		MainActivity.money = 5;
		activity.startButton.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(5, MainActivity.money);
		assertTrue(activity.isIdle);
		activity.isStoreWaiting = false; // ends the store's wait
	}

	@Test
	public void stopsTheReelsInTurnAndPaysAFullLine() {
		MainActivity activity = Host.start(new StandInBillingService());
		spin(activity);
		// An offset of 60 stops reel 1 at index 12, scrolled by 12 reel extra-scroll steps.
		activity.reel1Offset = 60;
		activity.stopButton.performClick();
		assertEquals(12 * activity.reelExtraScroll, activity.scrollView1.getScrollY(), 1);
		activity.reel2Offset = 60;
		activity.stopButton.performClick();
		assertEquals(12, activity.reel2Index);
		activity.reel3Offset = 60;
		activity.stopButton.performClick();
		// Three 12s pay totalCost(12, 10) on top of the 2000 - 10 left after the bet, shown and
		// saved alike; the win line and frame join the reel layout and the animation runs.
		int won = PriceTable.totalCost(12, 10);
		assertEquals(2000 - 10 + won, MainActivity.money);
		assertEquals(String.valueOf(2000 - 10 + won), MainActivity.moneyText.getText().toString());
		assertEquals(2000 - 10 + won, savedMoney());
		assertSame(activity.labaLayout, activity.winLine.getParent());
		assertSame(activity.labaLayout, activity.winFrame3.getParent());
		assertTrue(activity.anim.isRunning());
		assertTrue(activity.isIdle);
		// A further stop tap once idle pays nothing more.
		activity.stopButton.performClick();
		assertEquals(2000 - 10 + won, MainActivity.money);
		// The next spin takes the win line off the layout.
		spin(activity);
		assertNull(activity.winLine.getParent());
		stopAt(activity, 3, 12, 7);
	}

	@Test
	public void linesPayBySymbolPairsPayTheBetAndTopStopsWrap() {
		MainActivity activity = Host.start(new StandInBillingService());
		spin(activity);
		// Per the table, three equal or consecutive stops pay the middle stop's price for the bet
		// (14, 13, 12 pays for 13), a matching or neighbouring pair pays back the bet of 10, and
		// 3, 12, 7 pays 0.
		int[][] cases = {
				// reel 1, 2, 3 and the payout for a bet of 10
				{12, 12, 12, PriceTable.totalCost(12, 10)},
				{14, 13, 12, PriceTable.totalCost(13, 10)},
				{11, 12, 13, PriceTable.totalCost(12, 10)},
				{12, 12, 5, 10}, {3, 12, 12, 10}, {13, 12, 5, 10}, {3, 12, 11, 10},
				{3, 12, 7, 0},
				{0, 12, 5, 10}, // 0 counts as 12 when no line stands
		};
		for (int[] c : cases) {
			activity.isIdle = false; // as a spin leaves them
			activity.isRunning = true;
			activity.stopPhase = 3;
			activity.reel1Index = activity.reel2Index = activity.reel3Index = -1;
			int before = MainActivity.money;
			stopAt(activity, c[0], c[1], c[2]);
			// The change in balance is the case's payout, and the failure message names the three
			// stops.
			assertEquals(c[0] + "," + c[1] + "," + c[2], c[3], MainActivity.money - before);
		}
		// totalCost is unitPrice times the bet; 6 is a special type and 12 is not.
		assertEquals(PriceTable.unitPrice(6) * 10, PriceTable.totalCost(6, 10));
		assertTrue(PriceTable.isSpecialType(6) && !PriceTable.isSpecialType(12));
		activity.isPlaying = true;
	}

	@Test
	public void aWinShowersCoinsWithTheMoneySound() {
		MainActivity activity = Host.start(new StandInBillingService());
		// Each coin's starting y, to check that the shower puts every coin back.
		float[] startY = new float[activity.coinViews.length];
		for (int i = 0; i < startY.length; i++) {
			startY[i] = activity.coinViews[i].getY();
		}
		spin(activity);
		// -1 marks no sound, so a changed id shows that the win played one.
		SoundManager.currentStreamId = -1;
		stopAt(activity, 12, 12, 5);
		// Waits up to about 5 s for the first coin to hide after falling below its start.
		for (int i = 0; i < 500 && activity.coinViews[0].getVisibility() == View.VISIBLE; i++) {
			Host.run(10);
		}
		assertNotEquals(-1, SoundManager.currentStreamId);
		assertTrue("coins past the middle hide", activity.coinViews[0].getY() > startY[0]);
		// Then waits up to about 15 s for it to show again, when every coin must be back at its
		// start y and visible.
		for (int i = 0; i < 1500 && activity.coinViews[0].getVisibility() != View.VISIBLE; i++) {
			Host.run(10);
		}
		for (int i = 0; i < startY.length; i++) {
			assertEquals(startY[i], activity.coinViews[i].getY(), 0.01);
			assertEquals(View.VISIBLE, activity.coinViews[i].getVisibility());
		}
	}

	@Test
	public void withNoStopTheTimerStopsTheReelsAndSpinsAgainUntilStopIsTapped() {
		MainActivity activity = Host.start(new StandInBillingService());
		spin(activity);
		// roundsSinceAd rises with each spin, so a rise of one shows that the timer stopped the
		// reels and started the next spin by itself within about 16 s.
		int rounds = activity.roundsSinceAd;
		for (int i = 0; i < 1600 && activity.roundsSinceAd == rounds; i++) {
			Host.run(10);
		}
		assertEquals("the next spin started by itself", rounds + 1, activity.roundsSinceAd);
		assertTrue(activity.isAutoPlay);
		awaitRunning(activity);
		// Three stop taps end the spin; 4.5 s later no further round has started and the screen is
		// still idle.
		activity.stopButton.performClick();
		activity.stopButton.performClick();
		activity.stopButton.performClick();
		assertTrue(activity.isIdle);
		Host.run(4500);
		assertEquals(rounds + 1, activity.roundsSinceAd);
		assertTrue(activity.isIdle);
	}

	@Test
	public void aJackpotStoresTheEncryptedTimeAndTheClaimEmailCarriesIt() throws Exception {
		MainActivity activity = Host.start(new StandInBillingService());
		spin(activity);
		// The first spin stops wherever the reels are; the loop below then forces a line of 6.
		activity.stopButton.performClick();
		activity.stopButton.performClick();
		activity.stopButton.performClick();
		// reel 3 is nudged off a line of 6 at random: try a bounded number of times
		for (int i = 0; i < 100 && activity.encryptedDate.isEmpty(); i++) {
			// Clears what the game handler still has queued, so an earlier attempt cannot act
			// during the next one.
			activity.gameHandler.removeCallbacksAndMessages(null);
			activity.isIdle = false;
			activity.isRunning = true;
			activity.isAutoPlay = true;
			activity.stopPhase = 0;
			// Puts the activity in the state of a third stop on a line of 6 and calls
			// onReelStopped directly.
			activity.reel1Index = activity.reel2Index = activity.reel3Index = 6;
			activity.onReelStopped();
		}
		// The stored value decrypts to the win's local time in this pattern, within a minute of
		// now.
		Date won = new SimpleDateFormat("yyyy/MM/dd!HH:mm:ss")
				.parse(new AesCipher("YOUR_CIPHER_KEY").decrypt(activity.encryptedDate));
		assertTrue(Math.abs(won.getTime() - System.currentTimeMillis()) < 60000);
		assertTrue(activity.winDialog.isShowing());
		int rounds = activity.roundsSinceAd;
		// After a jackpot no spin starts by itself within 4 s, so roundsSinceAd stays put.
		Host.run(4000);
		assertEquals("no auto play after a jackpot", rounds, activity.roundsSinceAd);
		// The dialog's button starts a chooser around an email whose text includes the encrypted
		// time.
		activity.winDialog.findViewById(R.id.button1).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(activity.encryptedDate));
		activity.isPlaying = true;
	}

	@Test
	public void theBannerRotatesEverySecondAndOpensTheAdShown() {
		MainActivity activity = Host.start(new StandInBillingService());
		// The banner has view id 7, and its first click opens the page of the first ad.
		AdView banner = activity.findViewById(7);
		banner.performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("try_sheepcounter"));
		int[] seen = new int[3];
		// Each wait allows up to 3 s for a change, and the ads come as ad2, ad3 and back to ad1.
		for (int n = 0; n < 3; n++) {
			int before = banner.getAdResId();
			for (int i = 0; i < 300 && banner.getAdResId() == before; i++) {
				Host.run(10);
			}
			seen[n] = banner.getAdResId();
		}
		assertArrayEquals(new int[] {R.drawable.ad2, R.drawable.ad3, R.drawable.ad1}, seen);
		banner.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().contains("try_sheepcounter"));
		// A second later the next ad is up, and its click opens a different page.
		Host.run(1000);
		banner.performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("facebook"));
		// After destroy, the shown ad stays the same for 1.5 s.
		Host.controller.pause().stop().destroy();
		int last = banner.getAdResId();
		Host.run(1500);
		assertEquals("no rotation once the screen is gone", last, banner.getAdResId());
	}

	@Test
	public void theRatingPromptComesAfterRatingIntervalRoundsAndGoRaisesIt() {
		// A stored showRatingDialogCount of 55 becomes the rating interval.
		app().getSharedPreferences("DATA", Context.MODE_PRIVATE).edit()
				.putInt("showRatingDialogCount", 55).commit();
		MainActivity activity = Host.start(new StandInBillingService());
		assertEquals(55, activity.ratingInterval);
		// With the prompt due, start shows the rating dialog without taking a bet: the balance
		// stays 2000 and the count is stored as 1.
		activity.startButton.performClick();
		assertEquals(2000, MainActivity.money);
		assertEquals(1, app().getSharedPreferences("DATA", 0).getInt("showRatingDialogCount", 0));
		AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button opens the app's Play Store page, stores the first-rating flag as
		// false and raises the interval from 55 to 105.
		rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.run(0);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=com.telsalor.try_laba", page.getDataString());
		assertFalse(app().getSharedPreferences("DATA", 0).getBoolean("isFirstShowRatingDialog", true));
		assertEquals(105, activity.ratingInterval);
	}

	@Test
	public void aDailyAlarmAtMidnightRaisesALowBalanceTo1000() throws Exception {
		MainActivity activity = Host.start(new StandInBillingService());
		// Exactly one alarm is scheduled, for the coming midnight and repeating every 86,400,000
		// ms; the times are compared in whole seconds.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(midnight.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
		assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
		// Firing it with 400 raises the balance to 1000, saved and shown; with 1500 the balance
		// stays 1500.
		MainActivity.money = 400;
		alarm.operation.send();
		Host.run(0);
		assertEquals(1000, savedMoney());
		assertEquals("1000", MainActivity.moneyText.getText().toString());
		MainActivity.money = 1500;
		alarm.operation.send();
		Host.run(0);
		assertEquals(1500, MainActivity.money);
	}

	@Test
	public void musicAndTheScreenLockHoldOnlyWhileInFront() throws Exception {
		Host.start(new StandInBillingService());
		// SoundManager keeps its current player in a private static field, read here by
		// reflection.
		java.lang.reflect.Field field = SoundManager.class.getDeclaredField("player");
		field.setAccessible(true);
		MediaPlayer music = (MediaPlayer) field.get(null);
		PowerManager.WakeLock screenLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		assertTrue(screenLock.isHeld());
		// Pausing stops the music and releases the wake lock, and stop, restart and resume bring
		// both back.
		Host.controller.pause();
		assertFalse(music.isPlaying());
		assertFalse(screenLock.isHeld());
		Host.controller.stop().restart().resume();
		assertTrue(music.isPlaying());
		assertTrue(screenLock.isHeld());

		// Each new track replaces the player and stops the one before, for a chosen track and a
		// random one alike.
		SoundManager.playMusic(R.raw.laba);
		assertFalse("the old track stops", music.isPlaying());
		MediaPlayer next = (MediaPlayer) field.get(null);
		assertTrue(next.isPlaying());
		SoundManager.playRandomMusic();
		assertFalse("the old track stops", next.isPlaying());
		assertTrue(((MediaPlayer) field.get(null)).isPlaying());
	}
}
