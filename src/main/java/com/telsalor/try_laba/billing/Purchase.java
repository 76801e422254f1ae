package com.telsalor.try_laba.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the billing service reports it: its data (JSON) and that data's signature. */
public class Purchase {
	final String itemType;
	final String sku;
	final String token;
	final String originalJson;
	final String signature;

	Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		JSONObject object = new JSONObject(jsonPurchaseInfo);
		this.itemType = itemType;
		this.sku = object.optString("productId");
		this.token = object.optString("purchaseToken");
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
	}

	public String getItemType() {
		return itemType;
	}

	public String getSku() {
		return sku;
	}
}
