/*
 * Drives in-app purchases of coin packs. The constructor binds the billing service, which
 * BillingServiceConnection later stores in service, and creates the static helper; when helper
 * setup succeeds, SetupFinishedListener calls queryInventory, and InventoryListener then fills the
 * price fields and sets inventoryLoaded. purchase maps a coin count and ad flag to a product id
 * and launches the helper's flow, and PurchaseListener either consumes the result through
 * consumeCoins or credits coins at once. hasPurchases and consumeTestPurchase call the bound
 * service rather than the helper, so they depend on the service connection having completed.
 */
package com.telsalor.try_laba.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.telsalor.try_laba.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {

	/**
	 * Coin amounts serve both as the switch keys in purchase and as the amounts credited once a
	 * purchase or consume succeeds.
	 */
	public static final int COIN_5000 = 5000;
	public static final int COIN_30000 = 30000;
	public static final int COIN_65000 = 65000;
	public static final int COIN_175000 = 175000;
	public static final int COIN_375000 = 375000;
	public static final int COIN_850000 = 850000;

	/**
	 * Regular product ids: only these six have their details requested in queryInventory, and only
	 * these are consumed after purchase.
	 */
	final String sku5000 = "sku_buy_coin_5000";
	final String sku30000 = "sku_buy_coin_30000";
	final String sku65000 = "sku_buy_coin_65000";
	final String sku175000 = "sku_buy_coin_175000";
	final String sku375000 = "sku_buy_coin_375000";
	final String sku850000 = "sku_buy_coin_850000";

	/**
	 * Ids chosen when purchase is called with noAd set; PurchaseListener credits them without
	 * consuming them, and queryInventory does not ask for their details.
	 */
	final String sku5000NoAd = "sku_buy_coin_5000_no_ad";
	final String sku30000NoAd = "sku_buy_coin_30000_no_ad";
	final String sku65000NoAd = "sku_buy_coin_65000_no_ad";
	final String sku175000NoAd = "sku_buy_coin_175000_no_ad";
	final String sku375000NoAd = "sku_buy_coin_375000_no_ad";
	final String sku850000NoAd = "sku_buy_coin_850000_no_ad";

	/**
	 * Static, so creating a second BillingManager replaces the helper the first one uses; dispose
	 * sets it back to null.
	 */
	public static BillingHelper iabHelper;
	/**
	 * Null until BillingServiceConnection receives the binder, and set back to null on disconnect.
	 */
	IInAppBillingService service;

	MainActivity activity;
	String TAG = "";
	/**
	 * Each price keeps this placeholder until InventoryListener finds details for its product id.
	 */
	String price5000 = "load fail";
	String price30000 = "load fail";
	String price65000 = "load fail";
	String price175000 = "load fail";
	String price375000 = "load fail";
	String price850000 = "load fail";
	/**
	 * Set only by InventoryListener after a successful query; queryInventoryIfNeeded reads it.
	 */
	boolean inventoryLoaded = false;
	boolean initialized = false;

	public BillingManager(MainActivity paramActivity) {
		this.activity = paramActivity;

		// The intent names the store app's package explicitly. The binder arrives asynchronously,
		// so service is still null when the constructor returns.
		Intent serviceIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		paramActivity.bindService(serviceIntent,
				new BillingServiceConnection(this, paramActivity),
				Context.BIND_AUTO_CREATE);

		iabHelper = new BillingHelper(
				paramActivity,
				"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlMMvjdKVPI6BGLUk9IrIvGL0mIfoakPYRRcnb2rvKOXTlRJU66cXQyIjKvWIiXc5JRPHNVE9qbhiSOmIhMd8pniqM5lj6HEmuJ6NoaErIjIJyOs65jl0y1HfQZN8jeAXJLP00qL6vISP2hrZuJOSP/Nfkq0ggBRtJ+ibv1dO+aYTKxfeS7SYPIG0GAlrXDX2DsxOJB9RGzJ6acBDiaBrtSTjbVpOVL9ZgpvtXAjz6caplAXahJCB9m1GtOqvZ1ObFFTNOh5k1S42FlCobZldFJ3ZVy912aib+3oIV2GyGI4q4XPaNFGHWQKmISMVifRfI4o4JftsTr9p+50buKyFqwIDAQAB");

		// Setup finishes asynchronously, and SetupFinishedListener starts the inventory query only
		// when setup succeeds.
		iabHelper.startSetup(new SetupFinishedListener(this));
	}

	final void queryInventory() {
		List skus = new ArrayList();
		skus.add(sku5000);
		skus.add(sku30000);
		skus.add(sku65000);
		skus.add(sku175000);
		skus.add(sku375000);
		skus.add(sku850000);

		// Passing true asks for product details as well as owned purchases, which is what lets
		// InventoryListener read prices.
		iabHelper.queryInventoryAsync(true, skus,
				new InventoryListener(this));
	}

	/**
	 * Example: purchase(65000, true) selects sku_buy_coin_65000_no_ad. A coin count that matches
	 * none of the six constants leaves sku as the empty string, and that value is passed to the
	 * flow unchanged.
	 */
	public void purchase(int coins, boolean noAd) {
		PurchaseListener purchaseListener = new PurchaseListener(this);
		String sku = "";
		if (!noAd)
			switch (coins) {
			case COIN_5000:
				sku = sku5000;
				break;
			case COIN_30000:
				sku = sku30000;
				break;
			case COIN_65000:
				sku = sku65000;
				break;
			case COIN_175000:
				sku = sku175000;
				break;
			case COIN_375000:
				sku = sku375000;
				break;
			case COIN_850000:
				sku = sku850000;
				break;
			}
		else
			switch (coins) {
			case COIN_5000:
				sku = sku5000NoAd;
				break;
			case COIN_30000:
				sku = sku30000NoAd;
				break;
			case COIN_65000:
				sku = sku65000NoAd;
				break;
			case COIN_175000:
				sku = sku175000NoAd;
				break;
			case COIN_375000:
				sku = sku375000NoAd;
				break;
			case COIN_850000:
				sku = sku850000NoAd;
				break;
			}
		// buyTestItem uses the same request code 10001 and the same extra string.
		iabHelper.launchPurchaseFlow(activity, sku, 10001,
				purchaseListener,
				"bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
	}

	/**
	 * Buys the reserved test product id and reports through TestPurchaseListener instead of
	 * PurchaseListener.
	 */
	public void buyTestItem() {
		TestPurchaseListener purchaseListener = new TestPurchaseListener(this);
		iabHelper.launchPurchaseFlow(activity, "android.test.purchased",
				10001, purchaseListener,
				"bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
	}

	/**
	 * The consume runs asynchronously, and ConsumeListener credits coins only when it reports
	 * success.
	 */
	void consumeCoins(Purchase paramPurchase, int coins) {
		iabHelper.consumeAsync(paramPurchase, new ConsumeListener(this, coins));
	}

	/**
	 * Builds the token "inapp:<package>:android.test.purchased" and calls the bound service
	 * synchronously on the calling thread; a response of 0 means the consume succeeded.
	 */
	public void consumeTestPurchase() {
		String token = "inapp:" + activity.getPackageName()
				+ ":android.test.purchased";
		int response;
		try {
			Log.d("", "Running");
			response = this.service.consumePurchase(BillingHelper.API_VERSION, activity.getPackageName(),
					token);
			if (response == 0)
				Log.d("Consumed", "Consumed");
			else
				Log.d("", "No" + response);
		} catch (RemoteException localRemoteException) {
			Log.d("Errorr", "" + localRemoteException);
		}
	}

	public boolean isSetupDone() {
		return iabHelper.setupDone;
	}

	/**
	 * A query runs only while no earlier query has succeeded. A failed query leaves the flag
	 * false, so the next call tries again.
	 */
	public void queryInventoryIfNeeded() {
		if (!inventoryLoaded) {
			queryInventory();
		}
	}

	/**
	 * Asks the bound service for owned in-app items and passes no continuation token, so only the
	 * first page is read. Returns true only when the response code is 0 and the purchase data list
	 * is non-empty; any other code, or a RemoteException, gives false.
	 */
	public boolean hasPurchases() {
		int response;
		boolean result = false;
		try {
			Bundle purchases = service.getPurchases(BillingHelper.API_VERSION,
					this.activity.getPackageName(), BillingHelper.ITEM_TYPE_INAPP, null);
			response = purchases.getInt("RESPONSE_CODE");
			if (response == 0) {
				purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList purchaseData = purchases
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				purchases.getStringArrayList("INAPP_DATA_SIGNATURE");
				purchases.getString("INAPP_CONTINUATION_TOKEN");
				if (purchaseData.size() != 0)
					result = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Clears the static helper, so every later user of iabHelper sees null.
	 */
	public void dispose() {
		if (this.iabHelper != null)
			this.iabHelper.dispose();
		this.iabHelper = null;
	}
}
