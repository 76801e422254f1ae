// Stand-in for the Play Store's billing service, which can't be had here. It answers unpaid:
// billing is supported and every SKU asked about is described, but it sells nothing and owns no
// purchase until a test's own call to giveOwned. It holds no Play signing key, so the purchases
// that it lists carry no signature.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInBillingService extends IInAppBillingService.Stub {
	static final int OK = 0, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4, ALREADY_OWNED = 7,
			NOT_OWNED = 8;

	/** Owned purchases: token to SKU. */
	private final Map<String, String> owned = new LinkedHashMap<>();

	/** Makes the player own sku; only a test calls this. Returns the purchase token. */
	public String giveOwned(String packageName, String sku) {
		owned.put(token(packageName, sku), sku);
		return token(packageName, sku);
	}

	private static String token(String packageName, String sku) {
		return "inapp:" + packageName + ":" + sku;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			details.add(json("productId", sku, "type", type, "price", "0.00 (" + sku + ")"));
		}
		Bundle bundle = response(OK);
		bundle.putStringArrayList("DETAILS_LIST", details);
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		return response(owned.containsKey(token(packageName, sku)) ? ALREADY_OWNED : ITEM_UNAVAILABLE);
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
		for (Map.Entry<String, String> purchase : owned.entrySet()) {
			if (purchase.getKey().equals(token(packageName, purchase.getValue()))) {
				skus.add(purchase.getValue());
				data.add(json("packageName", packageName, "productId", purchase.getValue(),
						"purchaseToken", purchase.getKey()));
				signatures.add("");
			}
		}
		Bundle bundle = response(OK);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return bundle;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? OK : NOT_OWNED;
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}

	private static String json(String... keysAndValues) {
		JSONObject object = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				object.put(keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return object.toString();
	}
}
