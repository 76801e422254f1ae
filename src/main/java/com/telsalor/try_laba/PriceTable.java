/*
 * Prices item types by a fixed per-type unit value times an amount. Type codes run from 0 to 14,
 * and amounts are named after their own values. The multiplier is fixed, so scaled values come
 * back unchanged. Type 6 is the special type and also carries the largest unit value, 200.
 */
package com.telsalor.try_laba;

public class PriceTable {
    /**
     * Codes are consecutive so the switch in unitPrice can list each one; a new code needs its own
     * case there, since unmatched codes fall to the default.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
	
    public static final int AMOUNT_200 = 200;
    public static final int AMOUNT_100 = 100;
    public static final int AMOUNT_50 = 50;
    public static final int AMOUNT_30 = 30;
    public static final int AMOUNT_20 = 20;
    public static final int AMOUNT_15 = 15;
    public static final int AMOUNT_13 = 13;
    public static final int AMOUNT_11 = 11;
    public static final int AMOUNT_10 = 10;
    public static final int AMOUNT_8  = 8;
    public static final int AMOUNT_5  = 5;
    public static final int AMOUNT_2  = 2;
    public static final int AMOUNT_1  = 1;

    /**
     * Example: type 3 with amount 5 gives 100 * 5 = 500. The product is a plain int, so very large
     * amounts wrap around.
     */
    public static int totalCost(int itemType, int amount) {
        return unitPrice(itemType) * amount;
    }

    /**
     * Reward multiplier; always 1.
     * @return
     */
    public static int getMultiplier() {
        return 1;
    }


    /**
     * Whether the item type is the special one (type 6).
     * @param itemType
     * @return
     */
    public static boolean isSpecialType(int itemType) {
        return itemType == TYPE_6;
    }

    /**
     * Reward per unit for the given item type; 0 for unknown types.
     * @param itemType
     * @return
     */
    public static int unitPrice(int itemType) {
        // Some types share a value: 0 and 12 give 20, 1 and 13 give 50, and 11 and 14 give 2.
        int result;
        switch (itemType) {
            case TYPE_0: result = AMOUNT_20;
                break;
            case TYPE_1: result = AMOUNT_50;
                break;
            case TYPE_2: result = AMOUNT_10;
                break;
            case TYPE_3: result = AMOUNT_100;
                break;
            case TYPE_4: result = AMOUNT_30;
                break;
            case TYPE_5: result = AMOUNT_8;
                break;
            case TYPE_6: result = AMOUNT_200;
                break;
            case TYPE_7: result = AMOUNT_5;
                break;
            case TYPE_8: result = AMOUNT_15;
                break;
            case TYPE_9: result = AMOUNT_13;
                break;
            case TYPE_10: result = AMOUNT_11;
                break;
            case TYPE_11: result = AMOUNT_2;
                break;
            case TYPE_12: result = AMOUNT_20;
                break;
            case TYPE_13: result = AMOUNT_50;
                break;
            case TYPE_14: result = AMOUNT_2;
                break;
            default: result = 0;
                break;
        }
        return result;
    }

    /**
     * Scales a value by the reward multiplier.
	 * @param original
     * @return
     */
    public static int scaleByMultiplier(int original) {
        // With the multiplier at 1 the input comes back as it was, so 50 stays 50.
        return original * getMultiplier();
    }
}
