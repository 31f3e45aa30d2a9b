/*
 * Identifies one binary position by contract type, tenor name, tenor display order, strike and an
 * optional second strike. getStringValue and valueOf turn a key into an underscore-joined string
 * and back. compareTo, equals and hashCode give the ordering and identity of keys.
 */
package com.bralatro.orders.binary.model;

import java.math.BigDecimal;

public class BinaryPositionKey implements Comparable<BinaryPositionKey>
{
    private BinaryType     type;
    private BigDecimal     strikePrice;
    /**
     * Null when built with the four-argument constructor or parsed from a four-part string;
     * getStringValue then writes only four parts.
     */
    private BigDecimal     strikePriceAdditional;
    private String         tenorName;
    private int            tenorDisplayOrder;

    public BinaryPositionKey(BinaryType type, String tenorName, int tenorDisplayOrder, BigDecimal strikePrice)
    {
        this(type, tenorName, tenorDisplayOrder, strikePrice, null);
    }

    public BinaryPositionKey(BinaryType type, String tenorName, int tenorDisplayOrder, BigDecimal strikePrice, BigDecimal strikePriceAdditional)
    {
        this.type = type;
        this.strikePrice = strikePrice;
        this.strikePriceAdditional = strikePriceAdditional;
        this.tenorName = tenorName;
        this.tenorDisplayOrder = tenorDisplayOrder;
    }

    public BinaryType getType()
    {
        return type;
    }

    public String getTenorName()
    {
        return tenorName;
    }

    public BigDecimal getStrikePrice()
    {
        return strikePrice;
    }

    public BigDecimal getStrikePriceAdditional()
    {
        return strikePriceAdditional;
    }

    /**
     * For example UPDOWN, 5M, 2 and strike 1.2345 give UPDOWN_5M_2_1.2345; toPlainString keeps
     * strikes free of exponent form, so 1E+3 is written 1000.
     */
    public String getStringValue()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(type.name());
        builder.append("_");
        builder.append(tenorName);
        builder.append("_");
        builder.append(tenorDisplayOrder);
        builder.append("_");
        builder.append(strikePrice.toPlainString());
        if (strikePriceAdditional != null)
        {
            builder.append("_");
            builder.append(strikePriceAdditional.toPlainString());
        }

        return builder.toString();
    }

    /**
     * Splits on every underscore, so the round trip holds only if tenorName contains none; a
     * string with too few parts, an unknown type name or an unparsable number throws.
     */
    public static BinaryPositionKey valueOf(String stringValue)
    {
        String[] parts = stringValue.split("_");

        BinaryType type = BinaryType.valueOf(parts[0]);
        String tenorName = parts[1];
        Integer tenorDisplayOrder = Integer.valueOf(parts[2]);
        BigDecimal strikePrice = new BigDecimal(parts[3]);
        BigDecimal strikePriceAdditional = parts.length > 4 ? new BigDecimal(parts[4]) : null;

        return new BinaryPositionKey(type, tenorName, tenorDisplayOrder, strikePrice, strikePriceAdditional);
    }

    @Override
    public int compareTo(BinaryPositionKey other)
    {
        // Ranks by type declaration order first, then by tenor display order ascending.
        int ret = type.ordinal() - other.getType().ordinal();
        if (ret == 0)
        {
            ret = tenorDisplayOrder - other.getTenorDisplayOrder();
        }
        if (ret == 0)
        {
            // The operands are swapped, so strikes sort descending: 1.20 comes before 1.10.
            ret = other.getStrikePrice().compareTo(strikePrice);
        }
        // The second strike breaks a tie only when both keys have one.
        if (ret == 0 && strikePriceAdditional != null && other.getStrikePriceAdditional() != null)
        {
            ret = strikePriceAdditional.compareTo(other.getStrikePriceAdditional());
        }

        return ret;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        BinaryPositionKey that = (BinaryPositionKey) o;

        if (tenorDisplayOrder != that.tenorDisplayOrder)
        {
            return false;
        }
        if (type != that.type)
        {
            return false;
        }
        if (!tenorName.equals(that.tenorName))
        {
            return false;
        }
        // BigDecimal.equals also compares scale, so strikes 1.1 and 1.10 make different keys.
        if (!strikePrice.equals(that.strikePrice))
        {
            return false;
        }
        // Two null second strikes match; one null and one set do not.
        return !(strikePriceAdditional != null ? !strikePriceAdditional.equals(that.strikePriceAdditional) : that.strikePriceAdditional != null);

    }

    @Override
    public int hashCode()
    {
        // tenorDisplayOrder is left out, which still keeps equal keys hashing alike since they
        // share every hashed field.
        int result = type.hashCode();
        result = 31 * result + tenorName.hashCode();
        result = 31 * result + strikePrice.hashCode();
        if (strikePriceAdditional != null)
        {
            result = 31 * result + strikePriceAdditional.hashCode();
        }
        return result;
    }

    public int getTenorDisplayOrder()
    {
        return tenorDisplayOrder;
    }
}
