/*
 * Robolectric tests of BillingManager and PurchaseListener against StandInBillingService, checking
 * prices, the stored purchase flag and credited balances. manager reads the activity's private
 * billingManager by reflection, prefs opens the "DATA" preferences that hold "isPurchased" and
 * "money", and shown parses the balance view. Tests grant ownership with giveOwned between
 * Host.start calls and poll with Host.run where results arrive later.
 */
package com.telsalor.try_laba.billing;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.vending.billing.StandInBillingService;
import com.telsalor.try_laba.Host;
import com.telsalor.try_laba.MainActivity;
import com.telsalor.try_laba.R;
import com.telsalor.try_laba.ScreenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private static final String PACKAGE = "com.telsalor.try_laba";

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DATA", Context.MODE_PRIVATE);
	}

	/** The BillingManager that MainActivity made. */
	private static BillingManager manager(MainActivity activity) throws Exception {
		// Reflection ties this to the field name; renaming the field breaks every test here.
		Field field = MainActivity.class.getDeclaredField("billingManager");
		field.setAccessible(true);
		return (BillingManager) field.get(activity);
	}

	/** The balance shown. */
	private static int shown(MainActivity activity) {
		// Throws NumberFormatException if the view shows anything but an integer.
		return Integer.parseInt(((TextView) activity.findViewById(R.id.textView4)).getText().toString());
	}

	private static Purchase purchase(String sku, String token) throws Exception {
		return new Purchase("inapp", "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}", "");
	}

	@Test
	public void setupRecordsThePricesAndStoresThatNothingIsOwned() throws Exception {
		BillingManager manager = manager(Host.start(new StandInBillingService()));
		// Polls in 10-step slices, at most 300 times, until the inventory is loaded.
		for (int i = 0; i < 300 && !manager.inventoryLoaded; i++) {
			Host.run(10);
		}
		assertTrue(manager.isSetupDone());
		String[] prices = {manager.price5000, manager.price30000, manager.price65000,
				manager.price175000, manager.price375000, manager.price850000};
		String[] skus = {manager.sku5000, manager.sku30000, manager.sku65000,
				manager.sku175000, manager.sku375000, manager.sku850000};
		for (int i = 0; i < 6; i++) {
			assertTrue(prices[i], prices[i].contains(skus[i] + ")"));
		}
		// With nothing owned, setup stores "false".
		assertEquals("false", prefs().getString("isPurchased", ""));
		assertFalse(ScreenConfig.purchased);
	}

	@Test
	public void thePurchaseStateIsAskedOnlyWhileNoneIsStored() throws Exception {
		StandInBillingService billing = new StandInBillingService();
		billing.giveOwned(PACKAGE, "sku_buy_coin_5000");
		Host.start(billing);
		assertEquals("true", prefs().getString("isPurchased", ""));
		assertTrue(ScreenConfig.purchased);
		// The second start reads the stored "true" back.
		Host.start(billing);
		assertTrue("read back after a restart", ScreenConfig.purchased);

		// With "false" stored, the owned purchase is not asked for again, so the flag stays false.
		prefs().edit().putString("isPurchased", "false").commit();
		Host.start(billing);
		assertEquals("false", prefs().getString("isPurchased", ""));
		assertFalse(ScreenConfig.purchased);
	}

	@Test
	public void aTestPurchaseAlreadyOwnedIsConsumedAndMarksThePlayer() throws Exception {
		StandInBillingService billing = new StandInBillingService();
		BillingManager manager = manager(Host.start(billing));
		manager.buyTestItem();
		// Nothing owned yet, so the flag is unchanged.
		assertEquals("false", prefs().getString("isPurchased", ""));
		billing.giveOwned(PACKAGE, "android.test.purchased");
		manager.buyTestItem();
		assertEquals("true", prefs().getString("isPurchased", ""));
		assertTrue(ScreenConfig.purchased);
		// The owned test item is consumed, leaving no purchases.
		assertFalse("consumed", manager.hasPurchases());
	}

	@Test
	public void aVerifiedPurchaseCreditsItsPackAndAPlainSkuOnlyOnceConsumed() throws Exception {
		StandInBillingService billing = new StandInBillingService();
		MainActivity activity = Host.start(billing);
		PurchaseListener listener = new PurchaseListener(manager(activity));
		BillingResult success = new BillingResult(0, "Success");

		listener.onPurchaseFinished(success, purchase("sku_buy_coin_5000_no_ad", "a"));
		// The no-ad pack credits 5000: 2000 + 5000 = 7000, saved and marking the player.
		assertEquals(7000, shown(activity));
		assertEquals(7000, prefs().getInt("money", 0));
		assertEquals("true", prefs().getString("isPurchased", ""));
		assertTrue(ScreenConfig.purchased);

		// consumePurchase answers NOT_OWNED for this token, so no credit follows.
		listener.onPurchaseFinished(success, purchase("sku_buy_coin_30000", "not owned"));
		Host.run(500);
		assertEquals("a consume the service refuses credits nothing", 7000, shown(activity));

		String token = billing.giveOwned(PACKAGE, "sku_buy_coin_30000");
		listener.onPurchaseFinished(success, purchase("sku_buy_coin_30000", token));
		// The real token consumes and credits after a delay: 7000 + 30000 = 37000.
		for (int i = 0; i < 300 && shown(activity) == 7000; i++) {
			Host.run(10);
		}
		assertEquals(37000, shown(activity));
		assertEquals(37000, prefs().getInt("money", 0));
	}
}
