/*
 * Carries the parameters of one chart data request and delivers its result to native code. The
 * only constructor is private, and the getters expose request fields that nothing in the class
 * changes after construction. When data arrives, setResponse flattens each point's price list into
 * one long array, records whether any rows came back, and hands the array to the native
 * onChartDataResponse.
 */
package com.bralatro.android.chart;

import com.bralatro.iphone.api.model.attributes.DecimalCollectionUtils;

import java.math.BigDecimal;
import java.util.List;

public class ChartDataRequest
{
	public static final boolean DISPLAY_LOGS = false;

    private long cpp_obj_ptr;

    private String productCode;
    private String timeCode;

    private int intervalUnit;
    private int intervalLength;
    private long startTimeMillis;
    private int intervalCount;
    private int skipLiveData;
    private int pivotInterval;
    private boolean blockUI;

    public boolean sent;
    private boolean wasCanceled = false;
    private boolean wasSuccessful = false;

    private ChartDataRequest(String productCode, String timeCode, int intervalUnit,
						     int intervalLength, long startTimeMillis, int intervalCount,
						     int skipLiveData, int pivotInterval, boolean blockUI)
    {
        this.productCode = productCode;
        this.timeCode = timeCode;
        this.intervalUnit = intervalUnit;
        this.intervalLength = intervalLength;
        this.startTimeMillis = startTimeMillis;
        this.intervalCount = intervalCount;
        this.skipLiveData = skipLiveData;
        this.pivotInterval = pivotInterval;
        this.blockUI = blockUI;
    }

    public String getProductCode()                    { return productCode; }
    public String getTimeCode()                       { return timeCode; }
    public int    getIntervalUnit()                   { return intervalUnit; }
    public int	  getIntervalLength()                 { return intervalLength; }
    public long   getStartTimeMillis()                { return startTimeMillis; }
    public int	  getIntervalCount()                  { return intervalCount; }
    public int    getPivotInterval()                  { return pivotInterval; }
    public boolean isBlockUI()                        { return blockUI; }
    public int	  getSkipLiveDataOption()             { return skipLiveData; }

    private void cancel()
    {
        wasCanceled = true;
    }

    public boolean wasSuccessful()
    {
        return wasSuccessful;
    }

    public boolean wasCanceled()
    {
        return wasCanceled;
    }

    /**
     * Each point must carry at least four prices per entry in fields, in field order; with fewer,
     * indexing past the end of the unpacked array throws. A null list throws before anything is
     * sent.
     */
    public void setResponse(List<Integer> fields, List<PointPrice> points)
    {
		final int col_cnt = fields.size();
        // Each field takes six longs per row, so one row holds col_cnt*6 values; with 2 fields and
        // 3 points the stride is 12 and the array is 36 longs.
        final int field_stride = col_cnt*6;
		final int row_cnt = points.size();
        long[] field_data = new long[row_cnt*field_stride];

        for (int i=0; i<row_cnt; i++)
        {
            int col_idx = 0;
            int col_offs;

            BigDecimal[] prices = DecimalCollectionUtils.unpackDecimals(points.get(i).prices);
            int prices_idx = 0;

            for (int support_field : fields)
            {
                col_offs = col_idx * 6;
                // Record layout within a row is field id, point timestamp, then four prices;
                // prices are read in sequence, so field k uses prices 4k to 4k+3.
                field_data[col_offs +  i*field_stride] = support_field;
                field_data[(col_offs + 1) + i*field_stride] = points.get(i).millisecondsSinceEpoch;
                // Raw bit patterns let native code reinterpret each long as the exact double; the
                // BigDecimal to double conversion may already round.
                field_data[(col_offs + 2) + i*field_stride] = Double.doubleToRawLongBits(prices[prices_idx++].doubleValue());
                field_data[(col_offs + 3) + i*field_stride] = Double.doubleToRawLongBits(prices[prices_idx++].doubleValue());
                field_data[(col_offs + 4) + i*field_stride] = Double.doubleToRawLongBits(prices[prices_idx++].doubleValue());
                field_data[(col_offs + 5) + i*field_stride] = Double.doubleToRawLongBits(prices[prices_idx++].doubleValue());
                col_idx++;
            }
        }

        // An empty response still reaches native code, with an empty array and a count of 0, but
        // is marked unsuccessful.
        wasSuccessful = (row_cnt > 0);
        // The count passed is records, not longs: 3 points by 2 fields gives 6.
        onChartDataResponse(timeCode, field_data, row_cnt*col_cnt);
    }

    private native void onChartDataResponse(String timeCode, long[] data, int data_count);
    private native void onRequestDidStart();
    private native void onRequestDidStop();
}
