/*
 * Parses one product description JSON from the billing service into its product id and price, with
 * absent fields read as empty strings.
 */
package com.telsalor.try_laba.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** A product as the billing service describes it. */
public class SkuDetails {
	private final String sku;
	private final String price;

	SkuDetails(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		this.sku = object.optString("productId");
		this.price = object.optString("price");
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}
}
