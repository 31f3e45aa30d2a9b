/*
 * Holds one selected binaries strike: an expiry time, a primary price and an optional second
 * price. Any field a constructor does not receive stays null. The static helper compares two
 * instances and accepts null for either one.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;

public class BinariesSelectedStrikeDataModel {

    public Date expiryTime;

    public BigDecimal price;

    public BigDecimal priceAdditional;

    public BinariesSelectedStrikeDataModel() {
        this.price = null;
        this.priceAdditional = null;
        this.expiryTime = null;
    }

    public BinariesSelectedStrikeDataModel(Date expiry, BigDecimal primaryStrike) {
        this.expiryTime = expiry;
        this.price = primaryStrike;
        this.priceAdditional = null;
    }

    public BinariesSelectedStrikeDataModel(Date expiry, BigDecimal primaryStrike, BigDecimal secondaryStrike) {
        this.expiryTime = expiry;
        this.price = primaryStrike;
        this.priceAdditional = secondaryStrike;
    }

    /**
     * If both are null they are equal, and if only one is null they are not. Otherwise only price
     * and priceAdditional are compared, through NumberUtils, so two models that differ only in
     * expiryTime count as equal.
     */
    public static boolean areEqual(BinariesSelectedStrikeDataModel first, BinariesSelectedStrikeDataModel second) {
        boolean equal = true;
        if (first == null && second == null) {
            return equal;
        }
        if (first != null && second != null) {
            equal = NumberUtils.areEqual(first.price, second.price) && NumberUtils.areEqual(first.priceAdditional, second.priceAdditional);
        } else {
            equal = false;
        }
        return equal;
    }
}
