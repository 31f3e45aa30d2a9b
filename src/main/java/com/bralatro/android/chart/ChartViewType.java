/*
 * Lists the chart view slots and turns an int back into a slot by comparing it with each
 * constant's ordinal in turn.
 */
package com.bralatro.android.chart;

public enum ChartViewType
{
    CHART_VIEW_MAIN, CHART_VIEW_STUDY, CHART_VIEW_STUDY2, CHART_VIEW_STUDY3, CHART_VIEW_OVERVIEW, CHART_VIEW_NONE;

    public static ChartViewType valueOf(int ordinal)
    {
        if (ordinal == CHART_VIEW_MAIN.ordinal())
        {
            return CHART_VIEW_MAIN;
        }

        if (ordinal == CHART_VIEW_STUDY.ordinal())
        {
            return CHART_VIEW_STUDY;
        }

        if (ordinal == CHART_VIEW_STUDY2.ordinal())
        {
            return CHART_VIEW_STUDY2;
        }

        if (ordinal == CHART_VIEW_STUDY3.ordinal())
        {
            return CHART_VIEW_STUDY3;
        }

        if (ordinal == CHART_VIEW_OVERVIEW.ordinal())
        {
            return CHART_VIEW_OVERVIEW;
        }

        // Any int that matches none of the first five ordinals, such as 5, -1 or 9, ends here as
        // CHART_VIEW_NONE rather than throwing.
        return CHART_VIEW_NONE;
    }
}
