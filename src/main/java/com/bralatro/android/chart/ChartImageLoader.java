/*
 * Loads chart bitmaps by filename from a fixed table of drawable resources and exposes their size
 * and ARGB pixels to callers. The static useResources must be called before constructing a loader,
 * since decoding uses the Resources stored there. A filename missing from the table, or any
 * exception while decoding, leaves no bitmap; the size getters then return 0 and getPixels returns
 * null. close recycles the bitmap, and finalize calls it as a fallback.
 */
package com.bralatro.android.chart;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

public class ChartImageLoader
{
    private static Resources res = null;

    public static void useResources(Resources res)
    {
        ChartImageLoader.res = res;
    }

    /**
     * Double-brace initialization: an anonymous HashMap subclass filled once when the class loads;
     * keys must match the filenames callers pass exactly.
     */
    private static final Map<String, Integer> filename_resid = new HashMap<String, Integer>()
    {{
        put("m_chart_value_point_dot.png", R.drawable.m_chart_value_point_dot);
        put("m_drawing_tools_thumb.png", R.drawable.m_drawing_tools_thumb);
        put("m_drawing_tools_delete.png", R.drawable.m_drawing_tools_delete);
        put("m_factsheet_chart_time_selection_border_thumb.png", R.drawable.m_factsheet_chart_time_selection_border_thumb);
        put("m_factsheet_chart_time_selection_range.png", R.drawable.m_factsheet_chart_time_selection_range);
        put("m_factsheet_chart_time_selection_range_lines.png", R.drawable.m_factsheet_chart_time_selection_range_lines);
        put("m_overviewchart_bg_pattern.png", R.drawable.m_overviewchart_bg_pattern);
        put("m_draw_sell.png", R.drawable.m_draw_sell);
        put("m_draw_buy.png", R.drawable.m_draw_buy);
        put("m_chart_data_overlay_blue.png", R.drawable.m_chart_data_overlay_blue);
        put("factsheet_chart_resize_thumb.png", R.drawable.factsheet_chart_resize_thumb);
        put("factsheet_chart_resize_divider.png", R.drawable.factsheet_chart_resize_divider);
    }};

    private Bitmap loaded_bmp;

    public ChartImageLoader(String filename)
    {
        try
        {
            final Integer res_id = filename_resid.get(filename);
            if(res_id != null)
                loaded_bmp = BitmapFactory.decodeResource(res, res_id);
        }
        catch(Exception e)
        {
        }
    }

    public int getWidth()
    {
        return loaded_bmp != null ? loaded_bmp.getWidth() : 0;
    }

    public int getHeight()
    {
        return loaded_bmp != null ? loaded_bmp.getHeight() : 0;
    }

    public int[] getPixels()
    {
        if (loaded_bmp == null)
            return null;

        final int wdth = loaded_bmp.getWidth();
        final int hght = loaded_bmp.getHeight();

        // Returns null only when both sides are below 1; otherwise pixels come back row by row, so
        // pixel (x, y) is at y*width+x, for example index 9 for (1, 2) in a 4-wide image.
        if (wdth < 1 && hght < 1)
            return null;

        final int px_cnt = wdth * hght;
        int[] px = new int[px_cnt];
        loaded_bmp.getPixels(px, 0, wdth, 0, 0, wdth, hght);
        return px;
    }

    /**
     * Copies all of bm into px with the bitmap's width as row stride; px must hold at least
     * width*height ints.
     */
    public void getPixels(Bitmap bm, int[] px)
    {
        final int wdth = bm.getWidth();
        bm.getPixels(px, 0, wdth, 0, 0, wdth, bm.getHeight());
    }

    public void close()
    {
        // Nulling the field after recycling makes later close calls no-ops and makes the getters
        // report an empty image.
        if (loaded_bmp != null)
        {
            loaded_bmp.recycle();
            loaded_bmp = null;
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        close();
        super.finalize();
    }
}
