/*
 * Pairs a Java chart data source with a native object that __new creates in the constructor and
 * __delete releases in dispose, after which cpp_obj_ptr is zero. Requests are forwarded to the
 * activity's request action port. A Handler-driven timer fires the native onLivePriceTimer once
 * per data interval, aligned to interval boundaries of wall-clock time. Order updates go through
 * wrappers that hold the shared ChartJNILock around each native call.
 */
package com.bralatro.android.chart;

import android.os.Handler;

import com.bralatro.android.base.log.Logger;

public class ChartDataSourceManager
{
	public static final boolean DISPLAY_LOGS = false;

    private long cpp_obj_ptr;
    protected final Logger log = new Logger(getClass());
    private IChartActivity activity;
    private String product;

	public ChartDataSourceManager(IChartActivity activity, String product)
	{
        this.activity = activity;
        this.product = product;
        // A null product reaches native code as an empty string, while getProduct still returns
        // null.
        __new((product == null) ? "" : product);
	}

    public void dispose()
	{
        stopLivePriceIntervalTimer();
        // Zeroing the pointer makes a repeated dispose, such as the one from finalize after an
        // explicit dispose, skip the second delete.
        if (cpp_obj_ptr != 0)
        {
            __delete();
            cpp_obj_ptr = 0;
        }
    }

    public long getCppObjPtr() { return cpp_obj_ptr; }
    public String getProduct() { return product; }
    public void sendRequest(ChartDataRequest request)
	{
        activity.getRequestActionPort().send(request);
    }

    /**
     * Volatile so that a stop from another thread is seen by the callback's next check.
     */
    private volatile boolean live_price_timer_started = false;
	/**
	 * Created with no Looper argument, so it binds to the constructing thread's Looper and the
	 * timer callback runs on that thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable livePriceTimerCallback = new Runnable()
	{
		public void run()
		{
			final long c_live_intvl_nanos = getDataIntervalDuration();
			// The native interval is used directly as a millisecond delay; a non-positive value
			// falls back to polling every 1000 ms.
			final long c_live_intvl_millis = (c_live_intvl_nanos > 0) ? (c_live_intvl_nanos) : 1000L;
			// Rescheduling before the checks keeps the chain alive while the interval is
			// unavailable, so ticks resume once it becomes positive.
			handler.postDelayed(this, c_live_intvl_millis);
			if (!live_price_timer_started || c_live_intvl_nanos <= 0) return;

			onLivePriceTimer();
        }
	};

    public final void startLivePriceIntervalTimer()
	{
		// Stopping first removes any pending callback, so a restart never leaves two tick chains
		// running.
		stopLivePriceIntervalTimer();
		live_price_timer_started = true;
		long c_live_intvl_nanos = getDataIntervalDuration();
		if (c_live_intvl_nanos <= 0) c_live_intvl_nanos = 1000L;

		// Align the first tick to the next interval boundary
		final long now = System.currentTimeMillis();
		// Rounds now down to a multiple of the interval and adds one interval: with 60000 and now
		// at 1,000,030,000 the tick lands at 1,000,080,000, a 50,000 ms delay.
		final long next_update_time_millis = ((now/c_live_intvl_nanos)*c_live_intvl_nanos)+c_live_intvl_nanos;
		final long delay_millis = next_update_time_millis-now;
		handler.postDelayed(livePriceTimerCallback, delay_millis);
	}

	public final void stopLivePriceIntervalTimer()
	{
		if (!live_price_timer_started)
			return;

		live_price_timer_started = false;
		handler.removeCallbacks(livePriceTimerCallback);
	}

    @Override
    protected void finalize() throws Throwable
	{
        dispose();
        super.finalize();
    }

    //Native methods:
    public native String getProductCode();
    public native long getDataIntervalDuration();
    private native void onLivePriceTimer();
    private native void onPositionsAndOpenOrdersDidChange();
    public native void onLivePriceUpdate(double a, double b, double d);

    private native void addOrder(String oid, boolean is_buy, double price, double size, double value, double profit, long xPixel);
    private native void clearOrders();

    /**
     * The lock is released in finally, so a native call that throws cannot leave ChartJNILock
     * held; the other two wrappers follow the same pattern.
     */
    public void addOrderSynch(String oid, boolean is_buy, double price, double size, double value, double profit, long xPixel)
    {
        ChartJNILock.instance().lock();
        try
        {
            addOrder(oid, is_buy, price, size, value, profit, xPixel);
        }
        finally
        {
            ChartJNILock.instance().unlock();
        }
    }
    public void clearOrdersSynch()
    {
        ChartJNILock.instance().lock();
        try
        {
            clearOrders();
        }
        finally
        {
            ChartJNILock.instance().unlock();
        }
    }
    public void onPositionsAndOpenOrdersDidChangeSynch()
    {
        ChartJNILock.instance().lock();
        try
        {
            onPositionsAndOpenOrdersDidChange();
        }
        finally
        {
            ChartJNILock.instance().unlock();
        }
    }

    private native void __delete();
    private native void __new(String product);
}
