/*
 * Converts BigDecimal values to and from two proto forms. DecimalProto holds a sign flag, a scale
 * from 0 to 28 and a 96-bit magnitude split into big-endian high, mid and low ints. Encoding
 * lowers the scale, and in the end gives zero, when the magnitude will not fit. DecimalV2Proto
 * holds a long mantissa, an optional power-of-ten exponent and an optional negative flag.
 */
package com.bralatro.legacy;

import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.model.attributes.DecimalV2Proto;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class DecimalUtils  {


    /**
     * The negative of the largest 96-bit magnitude (2^96 - 1). decodeBigDecimal returns null
     * instead of a value when the decoded number equals it.
     */
    public static final BigInteger MIN_VALUE = new BigInteger("-79228162514264337593543950335");
    public static final int MAXIMUM_SCALE = 28;
    /**
     * Scale used when the unscaled value does not fit in 64 bits
     */
    public static final int MAX_ALLOWED_SCALE = 8;

    public static DecimalProto encodeBigDecimal(BigDecimal value) {
        if (value == null) {
            return null;
        }
        // A negative scale, as in 1.2E+3, is widened to scale 0 (1200), because decodeBigDecimal
        // rejects any scale outside 0 to 28.
        if (value.scale() < 0) {
            value = value.setScale(0, RoundingMode.HALF_UP);
        }
        else if (value.scale() > MAXIMUM_SCALE) {
            value = value.setScale(MAXIMUM_SCALE, RoundingMode.HALF_UP);
        }
        BigInteger unscaledValue;
        boolean isNegative;

        DecimalProto.Builder builder = new DecimalProto.Builder();
        builder.scale(value.scale());
        isNegative = value.signum() == -1;
        unscaledValue = value.unscaledValue().abs();
        byte[] bytes = unscaledValue.toByteArray();
        byte[] data = new byte[12];
        int lowestIndex;

        // toByteArray adds a sign bit, so twelve bytes hold magnitudes below 2^95. A magnitude
        // over 64 bits is retried first at scale 8, which also pads a smaller scale with zeros,
        // then at scale 0, and is finally replaced by zero. isNegative still comes from the
        // original value.
        if (unscaledValue.bitLength() > 64) {
            // We need to reduce the scale and then check if we
            // need to reduce even more
            unscaledValue = value.setScale(MAX_ALLOWED_SCALE, RoundingMode.HALF_DOWN).unscaledValue().abs();
            builder.scale(MAX_ALLOWED_SCALE);
            bytes = unscaledValue.toByteArray();
            if (bytes.length > 12) {
                // We need to reduce the scale even more,
                // no decimal places at all!
                unscaledValue = value.setScale(0, RoundingMode.HALF_DOWN).unscaledValue().abs();
                builder.scale(0);
                bytes = unscaledValue.toByteArray();
                if (bytes.length > 12) {
                    // We are so over the limit now, just make
                    // the value a zero :-(
                    unscaledValue = BigDecimal.ZERO.setScale(0, RoundingMode.HALF_DOWN).unscaledValue();
                    builder.scale(0);
                    bytes = unscaledValue.toByteArray();
                }
            }

            // The reduced value now fits in the 12 byte array
            lowestIndex = data.length - bytes.length;
            // Copying into the low end keeps the big-endian order and leaves the unused high bytes
            // zero.
            System.arraycopy(bytes, 0, data, lowestIndex, bytes.length);
        }
        else {
            // Sometimes the byte array is less than 12 bytes, so the unused bytes in
            // the data array need to be skipped
            lowestIndex = data.length - bytes.length;
            System.arraycopy(bytes, 0, data, lowestIndex, bytes.length);
        }

        builder.isNegative(isNegative);
        builder.high(byteArrayToInt(data, 0));
        builder.mid(byteArrayToInt(data, 4));
        builder.low(byteArrayToInt(data, 8));
        return builder.build();
    }

    /**
     * Reads four bytes at offset as a big-endian int, so 00 00 01 02 gives 258. A top byte of 0x80
     * or more makes the int negative.
     */
    private static int byteArrayToInt(byte[] data, int offset) {
        int pos = 0;
        int r = 0;
        for (int b = offset; b < offset + 4; b++) {
            int temp = (data[b] & 0xFF) << (24 - (8 * pos++));
            r = r | temp;
        }
        return r;
    }

    public static BigDecimal decodeBigDecimal(DecimalProto model) {
        if (model == null) {
            return null;
        }
        int sign;
        byte[] valueArr;
        BigInteger unscaledValue;
        BigDecimal value = null;

        if (model.scale < 0 || model.scale > MAXIMUM_SCALE) {
            throw new RuntimeException("Scale=" + model.scale + " is not in the range 0 <= scale =<" + MAXIMUM_SCALE);
        }
        sign = model.isNegative ? -1 : 1;
        valueArr = new byte[12];
        intToByteArray(model.high, valueArr, 0);
        intToByteArray(model.mid, valueArr, 4);
        intToByteArray(model.low, valueArr, 8);
        // The magnitude bytes are read as unsigned, and a negative flag on a zero magnitude still
        // gives zero.
        unscaledValue = new BigInteger(sign, valueArr);
        if (!unscaledValue.equals(MIN_VALUE)) {
            value = new BigDecimal(unscaledValue, model.scale);
        }
        return value;
    }

    private static void intToByteArray(int integer, byte[] destination, int offset) {
        // Writes the int big-endian, with the low byte at offset + 3 and the high byte at offset.
        for (int k = offset + 3, i = 0; k >= offset; k--, i += 8) {
            destination[k] = (byte) ((integer >> i) & 0xff);
        }
    }

    public static DecimalProto encodeDouble(double value) {
        // Double.toString gives the shortest decimal form, so 0.1 encodes with scale 1 instead of
        // its full binary expansion. NaN and infinities make the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        return encodeBigDecimal(bd);
    }

    public static double decodeDouble(DecimalProto model) {
        BigDecimal bd = decodeBigDecimal(model);
        // A null model and the MIN_VALUE case both decode to 0.0.
        return bd == null ? 0.0 : bd.doubleValue();
    }

    public static BigDecimal decodeDecimalV2Proto(DecimalV2Proto model) {
        if (model == null) {
            return null;
        }

        BigDecimal value = new BigDecimal(model.mantissa);
        if (model.exponent != null) {
            // A negative exponent moves the point left, so mantissa 12345 with exponent -2 gives
            // 123.45.
            value = value.movePointRight(model.exponent);
        }
        if (model.isNegative != null && model.isNegative) {
            value = value.negate();
        }
        return value;
    }

    public static int decodeDecimalV2ProtoToInt(DecimalV2Proto model) {
        final BigDecimal bigDecimal = decodeDecimalV2Proto(model);
        // intValue drops any fraction and keeps only the low 32 bits of larger values.
        return bigDecimal != null ? bigDecimal.intValue() : 0;
    }

    /**
     * Encode a BigDecimal value to DecimalV2Proto
     */
    public static DecimalV2Proto encodeToDecimalV2Proto(BigDecimal decimal) {
        // decimal must not be null. isNegative is set only for negative input, and the exponent
        // only when the scale is positive, so 1.2E+3 becomes mantissa 1200 with no exponent.
        DecimalV2Proto.Builder decimalV2Builder = new DecimalV2Proto.Builder();

        // Keep the mantissa positive and carry the sign in isNegative
        if (decimal.compareTo(BigDecimal.ZERO) < 0) {
            decimal = decimal.negate();
            decimalV2Builder.isNegative(true);
        }

        // Limit the scale to 8 decimal places
        if (decimal.scale() > 8) {
            // FLOOR on the already positive value truncates toward zero, so 1.234567891 becomes
            // mantissa 123456789 with exponent -8.
            BigDecimal decimalCopy = decimal.setScale(8, RoundingMode.FLOOR);
            decimalV2Builder.exponent(-decimalCopy.scale());
            decimalV2Builder.mantissa(decimalCopy.movePointRight(decimalCopy.scale()).longValue());
        } else if (decimal.scale() > 0) {
            decimalV2Builder.exponent(-decimal.scale());
            decimalV2Builder.mantissa(decimal.movePointRight(decimal.scale()).longValue());
        } else {
            decimalV2Builder.mantissa(decimal.longValue());
        }
        return decimalV2Builder.build();
    }
}
