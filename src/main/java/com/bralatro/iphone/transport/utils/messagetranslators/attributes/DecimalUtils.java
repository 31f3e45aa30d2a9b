package com.bralatro.iphone.transport.utils.messagetranslators.attributes;

import com.bralatro.framework.api.protos.DecimalProto;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Class to
 * 1. Encode a BigDecimal to DecimalProto
 * 2. Decoded a DecimalProto to BigDecimal
 * 3. Encode a Double to DecimalProto
 * 4. Decoded a DecimalProto to a Double
 */
public class DecimalUtils {

    /**
     * The minimum value of BigDecimal allowed in the system; it is decoded as null.
     */
    public static final BigInteger MIN_VALUE = new BigInteger("-79228162514264337593543950335");
    /**
     * The maximum scale allowed.
     */
    public static final int MAXIMUM_SCALE = 28;

    /**
     * @param bigDecValue The big decimal value to encode
     * @return DecimalProto returns a DecimalProto which is generic holder of big decimals,
     *         or null if the value is null
     *         <p>
     *         The algorithm converts the big decimal into decimalProto taking into consideration
     *         1. The scale of the DecimalProto cannot have negative values,
     *         so a negative scale is set to 0
     *         2. A scale greater than MAXIMUM_SCALE is rejected with an exception
     *         3. An unscaled value wider than 64 bits is rounded to a scale of at most 16
     *         <p>
     */
    public static DecimalProto encodeBigDecimal(BigDecimal bigDecValue) {

        com.bralatro.framework.api.protos.DecimalProto.Builder decimalBuilder;
        DecimalProto result = null;
        BigDecimal value = bigDecValue;

        if (bigDecValue != null) {
            // A negative scale only stands for trailing zeros, so setScale(0) is exact. For
            // example, 1.2E+3 (unscaled 12, scale -2) becomes 1200 at scale 0.
            if (bigDecValue.scale() < 0)
                value = bigDecValue.setScale(0);
            else if (bigDecValue.scale() > MAXIMUM_SCALE)
                throw new RuntimeException("Scale=" + bigDecValue.scale() + " is greater  than Maximum allowed scale=" + MAXIMUM_SCALE);
            decimalBuilder = new com.bralatro.framework.api.protos.DecimalProto.Builder();
            decimalBuilder.scale = value.scale();
            // The sign is carried separately and the words hold only the magnitude, so zero is
            // encoded as non-negative.
            decimalBuilder.isNegative = value.signum() == -1;

            BigInteger intVal = value.unscaledValue();
            byte[] bytes = intVal.abs().toByteArray();
            // The magnitude is 12 big-endian bytes, read as the high, mid and low 32-bit words.
            byte[] padbytes = new byte[12];
            int offset = 0;
            if (intVal.abs().bitLength() > 64) {
                // An unscaled value wider than 64 bits is rounded HALF_DOWN to scale at most 16, which can
                // drop digits. The scale check above ran on the unrounded value.
                BigDecimal temp = value.setScale(Math.min(16, value.scale()), RoundingMode.HALF_DOWN);
                value = temp;
                intVal = value.unscaledValue().abs();
                decimalBuilder.scale = value.scale();
                bytes = intVal.toByteArray();
                System.arraycopy(bytes, 0, padbytes, padbytes.length - bytes.length, bytes.length);
            } else if (intVal.abs().bitLength() < 64) {
                // A value under 64 bits is right-aligned, so high stays 0. For example, 1.50 is
                // unscaled 150 at scale 2, giving high=0, mid=0, low=150.
                System.arraycopy(bytes, 0, padbytes, padbytes.length - bytes.length, bytes.length);
            } else {
                //case when the high bits are set i.e unsigned
                System.arraycopy(bytes, 0, padbytes, padbytes.length - bytes.length, bytes.length);
            }
            decimalBuilder.high = byteArrayToInt(padbytes, offset + 0);
            decimalBuilder.mid = byteArrayToInt(padbytes, offset + 4);
            decimalBuilder.low = byteArrayToInt(padbytes, offset + 8);
            result = decimalBuilder.build();
        }
        return result;
    }

    /**
     * @param decimalProto the protobuf Value
     * @return the BigDecimal value, or null if the proto is null or holds MIN_VALUE
     * Throws a RuntimeException if the scale is outside 0..MAXIMUM_SCALE
     */
    public static BigDecimal decodeBigDecimal(DecimalProto decimalProto) {
        BigDecimal result = null;
        if (decimalProto != null) {
            if (decimalProto.scale < 0 || decimalProto.scale > MAXIMUM_SCALE)
                throw new RuntimeException("Scale=" + decimalProto.scale + " is not in the range 0 <= scale =<" + MAXIMUM_SCALE);
            int sign = decimalProto.isNegative ? -1 : 1;
            byte[] magnitude = new byte[12];
            intToByteArray(decimalProto.high, magnitude, 0);
            intToByteArray(decimalProto.mid, magnitude, 4);
            intToByteArray(decimalProto.low, magnitude, 8);
            // The magnitude is read as unsigned. With isNegative set and all words zero, the
            // result is plain zero.
            BigInteger bigInteger = new BigInteger(sign, magnitude);
            // The sentinel is compared on the unscaled integer, so it decodes to null at any
            // scale.
            if (!bigInteger.equals(MIN_VALUE)) {
                result = new BigDecimal(bigInteger, decimalProto.scale);
            }
        }
        return result;
    }

    /**
     * @param value the double value to encode
     * @return the protobuf object
     */
    public static DecimalProto encodeDouble(double value) {
        // Going through Double.toString keeps the short decimal form, so 0.1 becomes unscaled 1 at
        // scale 1. NaN and infinities make the BigDecimal constructor throw NumberFormatException.
        BigDecimal bigDecValue = new BigDecimal(Double.toString(value));

        return encodeBigDecimal(bigDecValue);

    }

    /**
     * @param decimalProto the protobuf Value
     * @return the double value, or 0 if the decoded value is null
     */
    public static double decodeDouble(DecimalProto decimalProto) {
        BigDecimal result = decodeBigDecimal(decimalProto);
        // A null proto and the MIN_VALUE sentinel both come back as 0, which is indistinguishable
        // from a real zero.
        if (result == null) {
            return 0d;
        } else {
            return result.doubleValue();
        }
    }

    /**
     * Converts 4 bytes starting at a given index of a byte array to int.
     */
    private static int byteArrayToInt(byte[] buffer, int index) {
        int value = 0;
        for (int i = index, shift = 24; i < index + 4; i++, shift -= 8) {
            // Masking with 0xFF stops each byte from sign-extending. For example, bytes 00 00 00
            // 96 give 150.
            value |= (buffer[i] & 0xFF) << shift;
        }
        return value;
    }

    /**
     * Writes an int as 4 big-endian bytes starting at a given index of a byte array.
     */
    private static void intToByteArray(int value, byte[] buffer, int index) {
        for (int i = index + 3, shift = 0; i >= index; i--, shift += 8)
            buffer[i] = (byte) ((value >> shift) & 0xFF);
    }


}
