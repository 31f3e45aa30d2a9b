package com.bralatro.android.chart;

public final class R
{
    public static final class drawable
    {
        public static final int factsheet_chart_resize_divider = 2131165473;
        public static final int factsheet_chart_resize_thumb = 2131165474;
        public static final int m_chart_data_overlay_blue = 2131166046;
        public static final int m_chart_value_point_dot = 2131166047;
        public static final int m_draw_buy = 2131166048;
        public static final int m_draw_sell = 2131166049;
        public static final int m_drawing_tools_delete = 2131166050;
        public static final int m_drawing_tools_thumb = 2131166052;
        public static final int m_factsheet_chart_time_selection_border_thumb = 2131166053;
        public static final int m_factsheet_chart_time_selection_range = 2131166054;
        public static final int m_factsheet_chart_time_selection_range_lines = 2131166055;
        public static final int m_overviewchart_bg_pattern = 2131166066;
        private drawable()
        {
        }
    }

    private R()
    {
    }
}
