/*
 * In-memory result of an inventory query: product details and owned purchases, each keyed by
 * product id. Adding a second entry with the same id replaces the first, so each id maps to at
 * most one details object and one purchase. The package-private adders fill the maps, and the list
 * getters return new lists, so changing a returned list does not change the maps.
 */
package com.telsalor.try_laba.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Inventory {
	Map<String, SkuDetails> skuDetailsMap = new HashMap();
	Map<String, Purchase> purchaseMap = new HashMap();

	Inventory() {
	}

	public SkuDetails getSkuDetails(String sku) {
		return this.skuDetailsMap.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return this.purchaseMap.get(sku);
	}

	public boolean hasPurchase(String sku) {
		return this.purchaseMap.containsKey(sku);
	}

	public boolean hasSkuDetails(String sku) {
		return this.skuDetailsMap.containsKey(sku);
	}

	public void erasePurchase(String sku) {
		if (this.purchaseMap.containsKey(sku)) {
			this.purchaseMap.remove(sku);
		}
	}

	List<String> getAllOwnedSkus() {
		return new ArrayList(this.purchaseMap.keySet());
	}

	/**
	 * Walks the purchase values and keeps the product id of each purchase whose item type equals
	 * itemType. An empty list means no purchase matched.
	 */
	List<String> getOwnedSkusOfType(String itemType) {
		List<String> skus = new ArrayList();
		Iterator localIterator = this.purchaseMap.values().iterator();
		while (true) {
			if (!localIterator.hasNext())
				return skus;
			Purchase localPurchase = (Purchase) localIterator.next();
			if (localPurchase.getItemType().equals(itemType))
				skus.add(localPurchase.getSku());
		}
	}

	List<Purchase> getAllPurchases() {
		return new ArrayList(this.purchaseMap.values());
	}

	void addSkuDetails(SkuDetails paramSkuDetails) {
		this.skuDetailsMap.put(paramSkuDetails.getSku(), paramSkuDetails);
	}

	void addPurchase(Purchase paramPurchase) {
		this.purchaseMap.put(paramPurchase.getSku(), paramPurchase);
	}
}
