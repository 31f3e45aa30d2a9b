/*
 * Holds one packed run of decimals: a base mantissa, a shared exponent, a sign and a list of
 * integer deltas, where each later value is the base mantissa plus its delta. The nullable
 * exponent and sign fields are paired with flags, so the setters record whether a value was ever
 * supplied. Passing null to those setters or to addDelta leaves the object unchanged. equals and
 * hashCode cover the mantissa, exponent and sign.
 */
package com.bralatro.iphone.api.model.attributes;

import java.util.ArrayList;
import java.util.List;

public class DecimalCollection
{
    private long mantissa;
    private Integer exponent;
    /**
     * Becomes true on the first non-null setExponent and is never reset, letting callers tell an
     * explicit exponent from an unset one.
     */
    private boolean exponentFlag;
    /**
     * Starts as an empty mutable list, so addDelta and getDeltas().add work without setup.
     * setDeltas replaces the list reference itself.
     */
    private List<Integer> deltas = new ArrayList<>();
    private Boolean isNegative;
    private boolean isNegativeFlag;
    
    public long getMantissa()
    {
        return mantissa;
    }
    
    public void setMantissa(long mantissa)
    {
        this.mantissa = mantissa;
    }
    
    public Integer getExponent()
    {
        return exponent;
    }
    
    public void setExponent(Integer exponent)
    {
        if (exponent != null)
        {
            this.exponent = exponent;
            exponentFlag = true;
        }
    }
    
    public boolean hasExponent()
    {
        return exponentFlag;
    }
    
    public List<Integer> getDeltas()
    {
        return deltas;
    }
    
    public void setDeltas(List<Integer> deltas)
    {
        this.deltas = deltas;
    }
    
    public void addDelta(Integer delta)
    {
        if (delta != null)
        {
            deltas.add(delta);
        }
    }
    
    public Boolean getIsNegative()
    {
        return isNegative;
    }
    
    public void setIsNegative(Boolean isNegative)
    {
        if (isNegative != null)
        {
            this.isNegative = isNegative;
            isNegativeFlag = true;
        }
    }

    public boolean hasIsNegative()
    {
        return isNegativeFlag;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof DecimalCollection))
        {
            return false;
        }

        DecimalCollection that = (DecimalCollection) o;

        if (this.getMantissa() != that.getMantissa())
        {
            return false;
        }
        if (this.getExponent() != null ? !this.getExponent().equals(that.getExponent()) : that.getExponent() != null)
        {
            return false;
        }
        if (this.getIsNegative() != null ? !this.getIsNegative().equals(that.getIsNegative()) : that.getIsNegative() != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = 17;
        // The cast keeps only the low 32 bits of the mantissa, so mantissas that differ only above
        // bit 31 give the same term here.
        result = 31 * result + (int)this.getMantissa();
        result = 31 * result + (this.getExponent() != null ? this.getExponent().hashCode() : 0);
        result = 31 * result + (this.getIsNegative() != null ? this.getIsNegative().hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("mantissa: ");
        sb.append(mantissa);
        sb.append("\n");
        sb.append("exponent: ");
        sb.append(exponent);
        sb.append("\n");
        sb.append("deltas:[\n ");

        for (Integer delta : deltas)
        {
            sb.append("\t");
            sb.append(delta);
            sb.append("\n");
        }
        // Drops the last character: the newline after the final delta, or the space after "[\n"
        // when there are no deltas.
        sb.setLength(sb.length() - 1);
        sb.append("]\n");
        sb.append("isNegative: ");
        sb.append(isNegative);
        sb.append("\n");
        if (sb.length() > 0)
        {
            // Removes the newline after the sign line, so the text does not end in a line break.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
    
    @Override
    public DecimalCollection clone()
    {
        // Copies through the setters, so a null exponent or sign leaves the clone's presence flag
        // false. The clone receives the same deltas list reference.
        DecimalCollection clone = new DecimalCollection();
        clone.setMantissa(mantissa);
        clone.setExponent(exponent);
        clone.setDeltas(deltas);
        clone.setIsNegative(isNegative);
        
        return clone;
    }
}
