/*
 * Ordered list of chart properties; getProperties hands out the live list, and getProperty throws
 * for a position outside zero to count minus one.
 */
package com.bralatro.android.model;

import java.util.ArrayList;
import java.util.List;

public class ChartPropertySet
{
    List<ChartProperty> properties = new ArrayList<ChartProperty>();

    public List<ChartProperty> getProperties()
    {
        return properties;
    }

    public void addProperty(ChartProperty chartProperty)
    {
        properties.add(chartProperty);
    }

    public int getPropertyCount()
    {
        return properties.size();
    }

    public ChartProperty getProperty(int position)
    {
        return properties.get(position);
    }
}
