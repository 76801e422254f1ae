package com.telsalor.try_laba;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.android.vending.billing.StandInBillingService;
import com.telsalor.try_laba.billing.BillingManager;
import com.telsalor.try_laba.billing.BillingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/** The billing-service stand-in, with the SKUs asked for noted; it sells only when told. */
	static class NotingBillingService extends StandInBillingService {
		/**
		 * The SKUs in the order getBuyIntent got them; tests compare the whole list, so each extra
		 * or reordered request fails them.
		 */
		final List<String> asked = new ArrayList<>();
		boolean sells;

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
			asked.add(sku);
			if (!sells) {
				return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
			}
			// A successful answer carries code 0 and a buy intent, so the purchase flow goes on to
			// wait for onActivityResult instead of reporting at once.
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", 0);
			bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
					new Intent(), PendingIntent.FLAG_IMMUTABLE));
			return bundle;
		}
	}

	private static void goOffline() {
		// With a null active network the connectivity shadow reports the device as offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Taps the store button and waits for the buy dialog. */
	private static Dialog openStore(MainActivity activity) {
		activity.storeButton.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// Polls in 10-step slices, at most 300 times, until the latest dialog holds the 5000
		// button; the assertion below fails if it never appears.
		for (int i = 0; i < 300 && ShadowDialog.getLatestDialog().findViewById(R.id.button5000) == null; i++) {
			Host.run(10);
		}
		Dialog buy = ShadowDialog.getLatestDialog();
		assertNotNull("the buy dialog shows", buy.findViewById(R.id.button5000));
		return buy;
	}

	@Test
	public void aPackTakesTheNoAdSkuUntilThePlayerHasPurchasedAndTheStandInSellsNothing() {
		NotingBillingService billing = new NotingBillingService();
		MainActivity activity = Host.start(billing);
		Dialog buy = openStore(activity);
		buy.findViewById(R.id.button5000).performClick();
		// The 5000 button asks for the no-ad SKU because ScreenConfig.purchased is still false
		// here.
		Host.run(100);
		ScreenConfig.purchased = true;
		buy.findViewById(R.id.button850000).performClick();
		Host.run(100);
		assertEquals(List.of("sku_buy_coin_5000_no_ad", "sku_buy_coin_850000"), billing.asked);
		assertEquals(2000, MainActivity.money);
		goOffline();
		// Offline, the tap shows an alert and sends no new request, so the count stays at 2.
		buy.findViewById(R.id.button30000).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(2, billing.asked.size());
	}

	@Test
	public void cancellingTheWaitEndsItWithNoBuyDialog() {
		MainActivity activity = Host.start(new StandInBillingService());
		BillingManager.iabHelper.setupDone = false; // billing not ready yet
		activity.storeButton.performClick();
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Cancelling before setup finishes must drop the pending store opening.
		wait.cancel();
		Host.run(0);
		BillingManager.iabHelper.setupDone = true;
		// Setup completes afterwards, yet the latest dialog is still the cancelled wait dialog, so
		// no buy dialog followed.
		Host.run(1500);
		assertFalse(wait.isShowing());
		assertSame(wait, ShadowDialog.getLatestDialog());
	}

	@Test
	public void purchaseResultsComeBackThroughOnActivityResult() {
		NotingBillingService billing = new NotingBillingService();
		MainActivity activity = Host.start(billing);
		List<BillingResult> results = new ArrayList<>();
		billing.sells = true;
		BillingManager.iabHelper.launchPurchaseFlow(activity, "sku_buy_coin_5000", 10001,
				(result, purchase) -> results.add(result), "payload");
		// Request code 10002 differs from the 10001 given to launchPurchaseFlow, so the listener
		// is not called.
		activity.onActivityResult(10002, Activity.RESULT_OK, new Intent());
		assertTrue("another request code is not the billing helper's", results.isEmpty());
		Intent data = new Intent()
				.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"sku_buy_coin_5000\",\"purchaseToken\":\"t\"}")
				.putExtra("INAPP_DATA_SIGNATURE", "bm90IGEgc2lnbmF0dXJl");
		activity.onActivityResult(10001, Activity.RESULT_OK, data);
		assertEquals(-1003, results.get(0).getResponse());
		assertEquals(2000, MainActivity.money);
		BillingManager.iabHelper.launchPurchaseFlow(activity, "sku_buy_coin_5000", 10001,
				(result, purchase) -> results.add(result), "payload");
		// A cancelled result is reported as -1005.
		activity.onActivityResult(10001, Activity.RESULT_CANCELED, new Intent());
		assertEquals(-1005, results.get(1).getResponse());
		billing.sells = false;
		BillingManager.iabHelper.launchPurchaseFlow(activity, "sku_buy_coin_5000", 10001,
				(result, purchase) -> results.add(result), "payload");
		// Without a sale, getBuyIntent answers ITEM_UNAVAILABLE and the listener hears 4 at once,
		// with no activity result.
		assertEquals(4, results.get(2).getResponse());
	}

	@Test
	public void everyTenthRoundShowsAnInterstitialToAPlayerWhoHasNotPurchased() {
		MainActivity activity = Host.start(new StandInBillingService());
		assertTrue("an ad was loaded at start", activity.adLoaded);
		// A count of 10 makes the next round show the ad; afterwards the count reads 1.
		activity.roundsSinceAd = 10;
		activity.startButton.performClick();
		Host.run(0);
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		assertEquals(1, activity.roundsSinceAd);
		assertEquals(2000, MainActivity.money);
		ad.dismiss();
		// Dismissing reports onAdClosed, which loads the next ad; Host.run(0) lets the stub's
		// posted load run.
		Host.run(0);
		activity.roundsSinceAd = 10;
		activity.startButton.performClick();
		Host.run(0);
		assertNotSame("closing loads the next", ad, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Once purchased, a tenth round shows no dialog, so the latest alert stays the same.
		ScreenConfig.purchased = true;
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Host.run(0);
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		activity.roundsSinceAd = 10;
		activity.startButton.performClick();
		Host.run(0);
		assertSame("a purchased player is shown none", last, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineTheAdIsOwedAndNotLoaded() {
		goOffline();
		MainActivity activity = Host.start(new StandInBillingService());
		// Offline at start, the ad is marked as owed instead of being requested.
		assertTrue(activity.adPending);
		assertFalse(activity.adLoaded);
	}
}
