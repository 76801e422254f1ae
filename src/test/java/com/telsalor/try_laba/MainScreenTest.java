/*
 * Checks the main screen as MainActivity first opens under Host: a balance of 2000 and a bet of
 * 10, each reel three reel-heights tall showing the shared strip bitmap, which is fifteen tall,
 * the buttons, the banner with id 7, thirty coins above the top, and the options menu. It then
 * shows that a balance saved before a new start is the one displayed.
 */
package com.telsalor.try_laba;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.android.vending.billing.StandInBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void opensTheMainScreenWithTheSavedBalance() {
		MainActivity activity = Host.start(new StandInBillingService());
		assertEquals("2000", MainActivity.moneyText.getText().toString());
		assertEquals("10", activity.betText.getText().toString());
		for (ScrollView reel : new ScrollView[] {activity.scrollView1, activity.scrollView2, activity.scrollView3}) {
			ImageView strip = reel.findViewById(R.id.imageView1);
			assertSame(BitmapLoader.background, ((BitmapDrawable) strip.getDrawable()).getBitmap());
			assertEquals(ScreenConfig.reelHeight * 3, reel.getHeight());
			assertEquals(ScreenConfig.reelWidth, reel.getWidth());
		}
		assertEquals(ScreenConfig.reelHeight * 15, BitmapLoader.background.getHeight());
		assertTrue(activity.startButton.isShown() && activity.stopButton.isShown() && activity.storeButton.isShown());
		assertTrue(activity.btnPlus10.isShown() && activity.btnPlus30.isShown() && activity.btnPlus50.isShown());
		assertTrue(activity.findViewById(7) instanceof AdView);
		assertEquals(30, activity.coinViews.length);
		for (ImageView coin : activity.coinViews) {
			assertTrue(coin.getY() < 0);
		}
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));

		// After saveMoney stores 1234, a fresh Host.start shows that balance.
		MainActivity.money = 1234;
		MainActivity.saveMoney(activity);
		Host.start(new StandInBillingService());
		assertEquals("1234", MainActivity.moneyText.getText().toString());
	}
}
