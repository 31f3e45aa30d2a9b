/*
 * Describes one editable chart setting as a type code, a name, a value and its allowed range.
 * isValid picks its check by the runtime class of value and casts min and max to that same class.
 * Both bounds must therefore be non-null and of the same boxed type as value, or the cast or the
 * unboxing throws.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;

public class ChartProperty extends AModelObject
{
    public static final int CHART_PROPERTY_INT32 = 0;
    public static final int CHART_PROPERTY_UINT32 = 1;
    public static final int CHART_PROPERTY_INT64 = 2;
    public static final int CHART_PROPERTY_UINT64 = 3;
    public static final int CHART_PROPERTY_FLOAT32 = 4;
    public static final int CHART_PROPERTY_FLOAT64 = 5;
    public static final int CHART_PROPERTY_BOOL = 6;
    public static final int CHART_PROPERTY_RGBA = 7;
    public static final int CHART_PROPERTY_LIST = 8;
    public static final int CHART_PROPERTY_TEXT = 9;

    public
    int pid;
    public int type;
    public String name;
    public Object value;
    public int askUser;
    public Object valueStep;
    public Object min;
    public Object max;
    public String unitName;


    public boolean isValid()
    {
        if (value instanceof Integer)
        {
            Integer valueObj = (Integer) value;
            Integer minObj = (Integer) min;
            Integer maxObj = (Integer) max;
            // For an unsigned 32-bit property, zero is rejected before the range check: value 0
            // with min 0 and max 10 gives false, while value 5 gives true.
            if (type == CHART_PROPERTY_UINT32 && valueObj == 0)
            {
                // a zero unsigned value is treated as invalid
                return false;
            }
            return valueObj >= minObj && valueObj <= maxObj;
        }
        if (value instanceof Float)
        {
            Float valueObj = (Float) value;
            Float minObj = (Float) min;
            Float maxObj = (Float) max;
            return valueObj >= minObj && valueObj <= maxObj;
        }
        if (value instanceof Double)
        {
            Double valueObj = (Double) value;
            Double minObj = (Double) min;
            Double maxObj = (Double) max;
            return valueObj >= minObj && valueObj <= maxObj;
        }
        if (value instanceof Long)
        {
            Long valueObj = (Long) value;
            Long minObj = (Long) min;
            Long maxObj = (Long) max;
            // Tests the UINT32 code again, so a Long value of zero is rejected only when the type
            // says UINT32, not UINT64.
            if (type == CHART_PROPERTY_UINT32 && valueObj == 0)
            {
                // a zero unsigned value is treated as invalid
                return false;
            }
            return valueObj >= minObj && valueObj <= maxObj;
        }
        // Booleans have no range and always pass; any other value class, including null and
        // String, fails.
        if (value instanceof Boolean)
        {
            return true;
        }
        return false;
    }
}
