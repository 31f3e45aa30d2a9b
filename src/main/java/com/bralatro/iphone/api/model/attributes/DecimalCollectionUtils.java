package com.bralatro.iphone.api.model.attributes;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalCollectionUtils
{
    /**
     * The max number of decimal places that can be represented
     */
    public static final int MAX_ALLOWED_SCALE = 8;
    
    /**
     * Sign comes from the first value, all values share one exponent, and each later value becomes
     * an int offset from the first mantissa. For example, 1.25 and 1200 give exponent -2, mantissa
     * 125 and deltas [119875]. With no arguments the result is an empty collection with no
     * exponent.
     */
    public static DecimalCollection packDecimals(BigDecimal... decimals)
    {
        DecimalCollection dc = new DecimalCollection();
        ExponentMantissaPair[] emPairs = new ExponentMantissaPair[decimals.length];
        
        // Convert all numbers to have the same exponent
        boolean isNegative = false;
        int minExponent = Integer.MAX_VALUE;
        int i = 0;
        for (BigDecimal decimal : decimals)
        {
            BigDecimal stripped = decimal.stripTrailingZeros();
            // Only the first value decides the sign. If it is negative, every value is negated, so
            // the stored mantissa is non-negative and later values are relative to the flipped
            // sign.
            if (i == 0)
            {
                if (stripped.compareTo(BigDecimal.ZERO) < 0)
                {
                    stripped = stripped.negate();
                    isNegative = true;
                }
            }
            else if (isNegative)
            {
                stripped = stripped.negate();
            }
            // More than 8 decimal places are floored after any negation. For example, 0.123456789
            // becomes mantissa 12345678 at exponent -8.
            if (stripped.scale() > MAX_ALLOWED_SCALE)
            {
                BigDecimal fiveScale = stripped.setScale(MAX_ALLOWED_SCALE, RoundingMode.FLOOR);
                emPairs[i] = new ExponentMantissaPair(-fiveScale.scale(), fiveScale.movePointRight(fiveScale.scale()).longValue());
            }
            else if (stripped.scale() > 0)
            {
                emPairs[i] = new ExponentMantissaPair(-stripped.scale(), stripped.movePointRight(stripped.scale()).longValue());
            }
            else if (stripped.scale() < 0)
            {
                // A negative scale means stripping removed integer zeros: 1200 is 12 at scale -2,
                // which gives mantissa 12 and exponent 2.
                emPairs[i] = new ExponentMantissaPair(-stripped.scale(), stripped.movePointRight(stripped.scale()).longValue());
            }
            else
            {
                emPairs[i] = new ExponentMantissaPair(-stripped.scale(), stripped.longValue());
            }
            // The smallest exponent becomes the common one, because rescaling to it only
            // multiplies mantissas and drops no digits.
            minExponent = Math.min(emPairs[i].getExponent(), minExponent);
            i++;
        }
        
        i = 0;
        long firstMantissa = 0;
        for (ExponentMantissaPair emPair : emPairs)
        {
            long exponentMatchMantissa = getMantissaForExponent(emPair, minExponent);
            if (i == 0)
            {
                if (minExponent != Integer.MAX_VALUE)
                {
                    dc.setExponent(minExponent);
                }
                if (isNegative)
                {
                    dc.setIsNegative(isNegative);
                }
                dc.setMantissa(exponentMatchMantissa);
                firstMantissa = exponentMatchMantissa;
            }
            else
            {
                dc.getDeltas().add(Math.toIntExact(exponentMatchMantissa - firstMantissa));
            }
            i++;
        }
            
        return dc;
    }

    /**
     * Scales a mantissa to a smaller exponent. For example, 12 at exponent 2 becomes 12 × 10^4 =
     * 120000 at exponent -2. This relies on the target exponent not exceeding the pair's own, as
     * packDecimals ensures.
     */
    private static long getMantissaForExponent(ExponentMantissaPair emPair, int exponent)
    {
        long result = 0;
        if (emPair.getExponent() == exponent)
        {
            result = emPair.getMantissa();
        }
        else
        {
            int diff = Math.abs(exponent - emPair.getExponent());
            result = emPair.getMantissa() * (long) Math.pow(10, diff);
        }
        return result;
    }

    /**
     * Reverses packDecimals. Each value is the mantissa plus its delta, shifted by the exponent
     * and negated when the sign flag is set. Mantissa 125, exponent -2 and deltas [119875] give
     * 1.25 and 1200.00. The exponent must be set, because it is unboxed below.
     */
    public static BigDecimal[] unpackDecimals(DecimalCollection dc)
    {
        BigDecimal[] decimals = new BigDecimal[dc.getDeltas().size() + 1];
        long mantissa = dc.getMantissa();
        for (int i = 0; i < decimals.length; i++)
        {
            BigDecimal bd = null;
            if (i == 0)
            {
                bd = new BigDecimal(mantissa);
            }
            else
            {
                bd = new BigDecimal(mantissa + dc.getDeltas().get(i - 1));
            }
            if (dc.getExponent() != 0)
            {
                bd = bd.movePointRight(dc.getExponent());
            }
            
            if (dc.hasIsNegative() && (dc.getIsNegative() != null) && dc.getIsNegative().booleanValue())
            {
                bd = bd.negate();
            }
            decimals[i] = bd;
        }
        
        return decimals;
    }
    
    /**
     * Compacts a list into a string.
     *
     * The string is a pipe-delimited value which contains the following:
     * Value 1: the exponent, or 0 if no exponent is set
     * Value 2: the mantissa value, negated if the collection is negative
     * Value 3: An encoded list of integer values corresponding to the deltas.  The '@' char delimits the values, or is empty if no values are set
     *
     * @param decimalCollection The list to encode
     * @return The encoded string, or null if the list was null
     */
    public static String encodeDecimalCollectionToCompactStr(DecimalCollection decimalCollection)
    {
        // For example, exponent -2, mantissa 125, negative, deltas [5, -3] encode as
        // "-2|-125|5@-3". With no deltas the string ends in '|'.
        String result = null;

        if (decimalCollection != null)
        {
            StringBuffer sb = new StringBuffer();

            // Print out the exponent value
            if (decimalCollection.hasExponent())
            {
                sb.append(decimalCollection.getExponent());
            }
            else
            {
                sb.append('0');
            }
            sb.append('|');

            // Print out the mantissa value
            if (decimalCollection.hasIsNegative() &&
                (decimalCollection.getIsNegative() != null) &&
                (decimalCollection.getIsNegative().booleanValue()))
            {
                // The sign is carried on the mantissa only. Deltas are written as stored, relative
                // to the sign-flipped values.
                sb.append(decimalCollection.getMantissa() * -1);
            }
            else
            {
                sb.append(decimalCollection.getMantissa());
            }
            sb.append('|');

            // Print out the deltas
            int i = 0;
            for (int delta : decimalCollection.getDeltas())
            {
                if (i > 0)
                {
                    sb.append('@');
                }
                sb.append(delta);

                i++;
            }

            result = sb.toString();
        }

        return result;
    }

    /**
     * Decodes a compact string into a DecimalCollection
     *
     * @param compactStr The compact str
     * @return The decimal collection
     */
    public static DecimalCollection decodeCompactStrToDecimalCollection(String compactStr)
    {
        DecimalCollection decimalCollection = null;

        // A string shorter than 2 characters returns null, and one with no '|' returns an empty
        // collection. A malformed number throws NumberFormatException.
        if (compactStr != null && compactStr.length() >= 2)
        {
            decimalCollection = new DecimalCollection();

            String[] parts = compactStr.split("\\|");
            if (parts.length >= 2)
            {
                // Parse out the exponent value
                decimalCollection.setExponent(Integer.valueOf(parts[0]));

                // Parse out the mantissa value
                long decodedMantissa = Long.valueOf(parts[1]);
                if (decodedMantissa < 0L)
                {
                    decodedMantissa = decodedMantissa * -1L;
                    decimalCollection.setIsNegative(Boolean.TRUE);
                }
                decimalCollection.setMantissa(decodedMantissa);

                // Parse out the deltas; split drops the trailing empty part when there are none
                if (parts.length > 2)
                {
                    String[] deltaParts = parts[2].split("@");
                    for (int i = 0; i < deltaParts.length; i++)
                    {
                        decimalCollection.getDeltas().add(Integer.valueOf(deltaParts[i]));
                    }
                }
            }
        }

        return decimalCollection;
    }

    private static class ExponentMantissaPair
    {
        private long mantissa = 0;
        private int exponent = 0;
        
        public ExponentMantissaPair(int exponent, long mantissa)
        {
            super();
            this.mantissa = mantissa;
            this.exponent = exponent;
        }


        public long getMantissa()
        {
            return mantissa;
        }
        
        
        public int getExponent()
        {
            return exponent;
        }
    }
}
