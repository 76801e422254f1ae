/*
 * Handles the end of the query started by BillingManager.queryInventory. On failure it returns at
 * once, so the prices keep their placeholders and inventoryLoaded stays false, which lets
 * queryInventoryIfNeeded retry. Otherwise it checks each of the six regular product ids, copies
 * the price from its details when details exist, and logs whether they were found. It then marks
 * the inventory loaded even if some or all details were missing. The no-ad ids are not looked up.
 */
package com.telsalor.try_laba.billing;

import android.util.Log;

class InventoryListener implements BillingHelper.OnQueryInventoryFinishedListener {

	final BillingManager manager;

	InventoryListener(BillingManager paramBillingManager) {
		this.manager = paramBillingManager;
	}

	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory paramInventory) {
		// When the query threw, the inventory passed in is null, so this path must not touch it.
		if (result.isFailure()) {
			return;
		}
		// Example: if details come back for sku_buy_coin_5000 but not for sku_buy_coin_30000,
		// price5000 takes the store's price string while price30000 keeps "load fail".
		SkuDetails localSkuDetails5000 = paramInventory.getSkuDetails(manager.sku5000);
		if (localSkuDetails5000 != null) {
			Log.e("bill", manager.sku5000 + " not null");
			this.manager.price5000 = localSkuDetails5000.getPrice();
			Log.e("bill", manager.sku5000 + " price:" + manager.price5000);
		} else {
			Log.e("bill", manager.sku5000 + " null");
		}
		SkuDetails localSkuDetails30000 = paramInventory.getSkuDetails(this.manager.sku30000);
		if (localSkuDetails30000 != null) {
			Log.e("bill", this.manager.sku30000 + " not null");
			this.manager.price30000 = localSkuDetails30000.getPrice();
			Log.e("bill", this.manager.sku30000 + " price:" + this.manager.price30000);
		} else {
			Log.e("bill", this.manager.sku30000 + " null");
		}
		SkuDetails localSkuDetails65000 = paramInventory.getSkuDetails(this.manager.sku65000);
		if (localSkuDetails65000 != null) {
			Log.e("bill", this.manager.sku65000 + " not null");
			this.manager.price65000 = localSkuDetails65000.getPrice();
			Log.e("bill", this.manager.sku65000 + " price:" + this.manager.price65000);
		} else {
			Log.e("bill", this.manager.sku65000 + " null");
		}
		SkuDetails localSkuDetails175000 = paramInventory.getSkuDetails(this.manager.sku175000);
		if (localSkuDetails175000 != null) {
			Log.e("bill", this.manager.sku175000 + " not null");
			this.manager.price175000 = localSkuDetails175000.getPrice();
			Log.e("bill", this.manager.sku175000 + " price:" + this.manager.price175000);
		} else {
			Log.e("bill", this.manager.sku175000 + " null");
		}
		SkuDetails localSkuDetails375000 = paramInventory.getSkuDetails(this.manager.sku375000);
		if (localSkuDetails375000 != null) {
			Log.e("bill", this.manager.sku375000 + " not null");
			this.manager.price375000 = localSkuDetails375000.getPrice();
			Log.e("bill", this.manager.sku375000 + " price:" + this.manager.price375000);
		} else {
			Log.e("bill", this.manager.sku375000 + " null");
		}
		SkuDetails localSkuDetails850000 = paramInventory.getSkuDetails(this.manager.sku850000);
		if (localSkuDetails850000 != null) {
			Log.e("bill", this.manager.sku850000 + " not null");
			this.manager.price850000 = localSkuDetails850000.getPrice();
			Log.e("bill", this.manager.sku850000 + " price:" + this.manager.price850000);
		} else {
			Log.e("bill", this.manager.sku850000 + " null");
		}
		// Set after all six lookups, however many found details, so later queryInventoryIfNeeded
		// calls skip the query.
		this.manager.inventoryLoaded = true;
	}
}
