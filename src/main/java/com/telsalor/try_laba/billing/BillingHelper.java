/*
 * Wraps the Play billing service for one-off in-app items. startSetup binds the service and checks
 * support, and the purchase, query and consume calls then go through the bound service. A purchase
 * runs in two halves: launchPurchaseFlow stores a request code and listener, and the caller's
 * Activity must pass its result on to handleActivityResult, which parses the returned JSON, checks
 * its signature and reports to the listener. Listener calls report outcomes as BillingResult
 * codes, with 0 for success and the negative constants for the helper's own failures, while the
 * synchronous calls throw BillingException. The async variants run on a new thread and set
 * asyncInProgress, which flagEndAsync clears.
 */
package com.telsalor.try_laba.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * In-app billing (API version 3, item type "inapp") through the Play billing service. Every
 * purchase that it hands on is verified against the app's public key.
 */
public class BillingHelper {
	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";

	// the helper's own failure responses; the service's are 0 and up
	static final int REMOTE_EXCEPTION = -1001;
	static final int BAD_RESPONSE = -1002;
	static final int VERIFICATION_FAILED = -1003;
	static final int SEND_INTENT_FAILED = -1004;
	static final int USER_CANCELLED = -1005;
	static final int UNKNOWN_PURCHASE_RESPONSE = -1006;
	static final int MISSING_TOKEN = -1007;

	/**
	 * True only between a successful startSetup, where isBillingSupported answered 0, and dispose.
	 */
	public boolean setupDone = false;
	/**
	 * Set by dispose; nothing here sets it back.
	 */
	public boolean disposed = false;
	/**
	 * Set before an async worker thread starts; flagEndAsync clears it.
	 */
	boolean asyncInProgress = false;

	private final Context context;
	/** The app's key; null when it does not parse, and then no purchase verifies. */
	private final PublicKey publicKey;
	/**
	 * Set when the service connects and nulled on disconnect or dispose; the purchase, query and
	 * consume calls use it as it stands.
	 */
	private IInAppBillingService service;
	private ServiceConnection connection;

	/**
	 * The request code and listener of the purchase flow awaiting its result; the listener is null
	 * while none is pending.
	 */
	private int requestCode;
	private OnPurchaseFinishedListener purchaseListener;

	public BillingHelper(Context context, String base64PublicKey) {
		// The application context, so a helper kept longer than an Activity does not keep that
		// Activity alive.
		this.context = context.getApplicationContext();
		this.publicKey = parseKey(base64PublicKey);
	}

	/** Binds the billing service and reports whether it supports in-app billing. */
	public void startSetup(final OnSetupFinishedListener listener) {
		// onServiceConnected asks whether in-app items are supported and reports to the listener;
		// only a 0 answer marks setup done.
		connection = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = IInAppBillingService.Stub.asInterface(binder);
				try {
					int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
					if (response != 0) {
						listener.onSetupFinished(new BillingResult(response, "Billing v3 is not supported."));
						return;
					}
				} catch (RemoteException e) {
					listener.onSetupFinished(new BillingResult(REMOTE_EXCEPTION, "Remote exception during setup."));
					return;
				}
				setupDone = true;
				listener.onSetupFinished(new BillingResult(0, "Setup successful."));
			}
		};
		// setPackage makes the intent explicit, which Android requires for bindService, and pins
		// it to the Play Store's service.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// If binding cannot start, the listener hears at once with a nonzero response and no
		// connection follows.
		if (!context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
		}
	}

	public void dispose() {
		// Unbinds only while a service is connected, but clears the fields either way; dropping
		// the purchase listener means a later result is not claimed.
		if (connection != null && service != null) {
			context.unbindService(connection);
		}
		setupDone = false;
		disposed = true;
		service = null;
		connection = null;
		purchaseListener = null;
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnPurchaseFinishedListener listener, String payload) {
		try {
			Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku,
					ITEM_TYPE_INAPP, payload);
			// A nonzero RESPONSE_CODE means there is no buy intent, and the listener hears it
			// without a purchase.
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			if (response != 0) {
				listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item " + sku), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// Stored only once a buy intent is in hand, so handleActivityResult claims results
			// only for a flow that actually started.
			this.requestCode = requestCode;
			this.purchaseListener = listener;
			// The caller's Activity receives the result under requestCode and must pass it to
			// handleActivityResult.
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
					new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			listener.onPurchaseFinished(new BillingResult(SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			listener.onPurchaseFinished(new BillingResult(REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
		}
	}

	/**
	 * Hands the result of the purchase flow to its listener. Returns false for a result that is
	 * not the purchase flow's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Before any flow, or once its result was handled, purchaseListener is null and the result
		// is not claimed.
		if (requestCode != this.requestCode || purchaseListener == null) {
			return false;
		}
		OnPurchaseFinishedListener listener = purchaseListener;
		// Cleared before the callback, so the same result delivered twice is claimed only once.
		purchaseListener = null;
		if (data == null) {
			listener.onPurchaseFinished(new BillingResult(BAD_RESPONSE, "Null data in purchase result."), null);
			return true;
		}
		// A missing RESPONSE_CODE reads as 0, so RESULT_OK alone takes the success path.
		int response = data.getIntExtra("RESPONSE_CODE", 0);
		if (resultCode == Activity.RESULT_OK && response == 0) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			Purchase purchase;
			try {
				// Missing or malformed purchase data ends in BAD_RESPONSE (-1002) with no
				// purchase.
				purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, signature);
			} catch (JSONException | NullPointerException e) {
				listener.onPurchaseFinished(new BillingResult(BAD_RESPONSE, "Failed to parse purchase data."), null);
				return true;
			}
			// A purchase that parses but fails verification still reaches the listener, alongside
			// VERIFICATION_FAILED (-1003).
			if (!verify(purchaseData, signature)) {
				listener.onPurchaseFinished(new BillingResult(VERIFICATION_FAILED,
						"Signature verification failed for sku " + purchase.getSku()), purchase);
				return true;
			}
			listener.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onPurchaseFinished(new BillingResult(response, "Problem purchasing item."), null);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onPurchaseFinished(new BillingResult(USER_CANCELLED, "User canceled."), null);
		} else {
			listener.onPurchaseFinished(new BillingResult(UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
		}
		return true;
	}

	/** The owned purchases that verify and, if asked, the details of the given SKUs. */
	public Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws BillingException {
		Inventory inventory = new Inventory();
		try {
			// checkResponse throws a BillingException that the catches below do not take, so it
			// reaches the caller unchanged.
			Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
			checkResponse(owned, "Error refreshing inventory (querying owned items).");
			// Owned items come as two parallel lists, with a purchase's JSON and its signature at
			// the same index.
			ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// A purchase whose signature fails is logged and left out, and the rest still load.
			for (int i = 0; i < data.size(); i++) {
				if (verify(data.get(i), signatures.get(i))) {
					inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, data.get(i), signatures.get(i)));
				} else {
					Log.w("bill", "Purchase signature verification failed: " + data.get(i));
				}
			}
			// Details are asked only for moreSkus, and a nonzero answer throws just as the
			// owned-items query does.
			if (querySkuDetails) {
				Bundle query = new Bundle();
				query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(moreSkus));
				Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, query);
				checkResponse(details, "Error refreshing inventory (querying prices of items).");
				for (String json : details.getStringArrayList("DETAILS_LIST")) {
					inventory.addSkuDetails(new SkuDetails(json));
				}
			}
		} catch (RemoteException e) {
			throw new BillingException(REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
		} catch (JSONException e) {
			throw new BillingException(BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
		}
		return inventory;
	}

	/**
	 * The Handler is created on the calling thread, which must therefore have a Looper, while the
	 * query itself runs on a new thread.
	 */
	public void queryInventoryAsync(boolean querySkuDetails, List moreSkus,
			OnQueryInventoryFinishedListener listener) {
		asyncInProgress = true;
		new Thread(new QueryInventoryRunnable(this, querySkuDetails, moreSkus, listener, new Handler())).start();
	}

	void consume(Purchase purchase) throws BillingException {
		// Purchase reads a missing purchaseToken as an empty string, which fails here with
		// MISSING_TOKEN (-1007) before the service is called.
		if (purchase.token == null || purchase.token.equals("")) {
			throw new BillingException(MISSING_TOKEN, "PurchaseInfo is missing token for sku " + purchase.getSku());
		}
		try {
			int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.token);
			if (response != 0) {
				throw new BillingException(response, "Error consuming sku " + purchase.getSku());
			}
		} catch (RemoteException e) {
			throw new BillingException(REMOTE_EXCEPTION, "Remote exception while consuming sku " + purchase.getSku());
		}
	}

	/**
	 * Wraps the single purchase in a list for ConsumeRunnable; as with queries, the Handler
	 * belongs to the calling thread.
	 */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		List<Purchase> purchases = new ArrayList<Purchase>();
		purchases.add(purchase);
		asyncInProgress = true;
		new Thread(new ConsumeRunnable(this, purchases, listener, new Handler(), null)).start();
	}

	void flagEndAsync() {
		asyncInProgress = false;
	}

	/**
	 * A bundle without RESPONSE_CODE reads as 0 and passes.
	 */
	private static void checkResponse(Bundle bundle, String message) throws BillingException {
		int response = bundle.getInt("RESPONSE_CODE");
		if (response != 0) {
			throw new BillingException(response, message);
		}
	}

	/**
	 * Decodes standard Base64 into X.509 bytes for an RSA key; any failure, a null or malformed
	 * string included, gives null.
	 */
	private static PublicKey parseKey(String base64PublicKey) {
		try {
			return KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64PublicKey)));
		} catch (Exception e) {
			return null;
		}
	}

	/** Whether signature is the app key's SHA1withRSA signature of data. */
	boolean verify(String data, String signature) {
		// Any exception, such as from a null or malformed signature, counts as not verified.
		try {
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(publicKey);
			// The signature covers the UTF-8 bytes of the exact JSON string, so data must be
			// passed exactly as received.
			verifier.update(data.getBytes("UTF-8"));
			return verifier.verify(Base64.getDecoder().decode(signature));
		} catch (Exception e) {
			return false;
		}
	}

	public interface OnSetupFinishedListener {
		void onSetupFinished(BillingResult result);
	}

	public interface OnQueryInventoryFinishedListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inventory);
	}

	/**
	 * purchase is null unless the returned data parsed; on a verification failure it is still set,
	 * alongside the failure code.
	 */
	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, BillingResult result);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeAllFinished(List purchases, List results);
	}
}
