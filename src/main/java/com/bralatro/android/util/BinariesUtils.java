/*
 * Formats binary product prices for display and works out a product's trading status from its
 * expiry. Mid prices are formatted with the product's configured decimal places, plus one extra
 * digit when the config asks for extra precision, and that last character is drawn smaller through
 * a span. Time left is measured against the local clock adjusted by the app's stored server time
 * difference, and the status helpers use it to report an expired, unsettled product as pending
 * settlement.
 */
package com.bralatro.android.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;

public class BinariesUtils {
    public static Spannable getFormattedMidPrice(ProductModel product, Context context) {
        if (product != null) {
            BinaryProductPrice binaryProductPrice = product.getBinaryProductPrice();
            // Any missing piece gives null rather than a partly formatted price, so callers must
            // handle a null Spannable.
            if (binaryProductPrice == null || binaryProductPrice.getMidPrice() == null || binaryProductPrice.getDynamicPriceConfig() == null) {
                return null;
            }
            Log.i("Info", new StringBuilder(512)
                    .append("Handle event [BINARY_MID_PRICE_CHANGE] with value [")
                    .append(product.getName())
                    .append("] [")
                    .append(binaryProductPrice.getMidPrice().toPlainString())
                    .append("]")
                    .toString());

            return getFormattedPrice(context, binaryProductPrice.getMidPrice(), product);
        } else {
            return null;
        }
    }

    public static Spannable getFormattedPrice(Context context, BigDecimal value, ProductModel product) {
        if ((product != null) && (value != null)) {
            if ((product.getBinaryProductPrice() != null) && (product.getBinaryProductPrice().getDynamicPriceConfig() != null)) {
                boolean displayLasDigitSmaller = product.getBinaryProductPrice().getDynamicPriceConfig().isQuoteMidToExtraPrecision();
                // With 4 decimal places and extra precision on, digits is 5 and one trailing
                // character is shrunk; with it off, digits is 4 and nothing is shrunk.
                int digits = product.getBinaryProductPrice().getDynamicPriceConfig().getDecimalPoint() + (displayLasDigitSmaller ? 1 : 0);
                return getFormattedPrice(context, value, digits, displayLasDigitSmaller ? 1 : 0);
            } else {
                // Without a price config, 4 decimal places are used and no span is added.
                return new SpannableString(NumberUtils.instance.priceFromNumber(value, 4));
            }
        } else {
            return null;
        }
    }

    public static Spannable getFormattedPrice(Context context, BigDecimal value, int numDigits, int numberOfDynamicLastDigits) {
        if (value == null) {
            return null;
        }
        String strValue = NumberUtils.instance.priceFromNumber(value, numDigits);
        Spannable spannableString = new SpannableString(strValue);
        if (numberOfDynamicLastDigits > 0) {
            // The span covers the last numberOfDynamicLastDigits characters of the formatted
            // string; for "1.23456" and 1 it spans index 6 to 7, shrinking the final "6" to 75
            // percent.
            spannableString.setSpan(new RelativeSizeSpan(0.75f), strValue.length() - numberOfDynamicLastDigits, strValue.length(), 0);
        }
        return spannableString;
    }

    public static BinaryTradingStatus getCorrectTradingStatus(BinaryTradingStatus binaryTradingStatus, Date mProductExpiry) {
        boolean productExpired = false;
        if (mProductExpiry != null) {
            // Expired only when time left is strictly negative; a null expiry, or exactly 0 ms
            // left, counts as not expired.
            productExpired = BinariesUtils.calculateTimeLeft(mProductExpiry) < 0l;
        }
        // A SETTLED status is returned unchanged; any other status, or null, becomes
        // PENDING_SETTLEMENT once the product has expired and is otherwise returned as given.
        if (binaryTradingStatus == null) {
            if (productExpired) {
                binaryTradingStatus = BinaryTradingStatus.PENDING_SETTLEMENT;
            } else {
                binaryTradingStatus = null;
            }
        } else if (binaryTradingStatus != BinaryTradingStatus.SETTLED) {
            if (productExpired) {
                binaryTradingStatus = BinaryTradingStatus.PENDING_SETTLEMENT;
            }
        }
        return binaryTradingStatus;
    }

    // expiry is the date the product expires
    public static long calculateTimeLeft(Date expiry) {
        if (expiry == null) {
            return 0;
        }
        Date currentDate = new Date();
        // With an expiry 10000 ms past local now and a server time difference of 2000, the result
        // is 8000 ms.
        return expiry.getTime() - currentDate.getTime() - AppModel.instance.getServerTimeDifference();
    }

}
