/*
 * Wraps a native chart engine in an OpenGL view. Most methods are native calls; the Java side
 * converts enums to ordinals, passes native events on to the IChartActivity delegate, and feeds
 * touches to the engine with wall-clock timestamps. Rendering is adaptive: a touch starts a burst
 * of continuous frames that post_render counts down, and the view then falls back to on-demand
 * rendering. post_render also detects pane layout changes, applies queued cache-clear requests and
 * runs deferred preset stores. Presets move through the static IChartPresetManager:
 * setSelectedPreset picks a key, loadChartPreset requests it, onLoadChartPreset applies it, and
 * only after that answer may doStorePreset write chart state back.
 */
package com.bralatro.android.chart;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bralatro.android.base.log.Logger;
import com.bralatro.android.model.ChartPresetModel;
import com.bralatro.android.model.ChartProperty;
import com.bralatro.android.model.ChartPropertySet;
import com.bralatro.android.model.ChartRenderSetupDrawingToolSelection;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.ChartTechnicalsParams;
import com.bralatro.android.view.model.ChartTechnicals;
import com.bralatro.common.charting.ChartPresetProperty;
import com.bralatro.common.charting.ChartTimeSelectionMode;
import com.bralatro.common.charting.ChartToolTechnicalType;
import com.bralatro.common.charting._ChartPreset;
import com.bralatro.common.charting._ChartPresetTechnical;
import com.squareup.wire.ByteString;
import com.squareup.wire.Wire;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CompoundChartView extends GLView implements
        IChartPresetManager.LoadChartPresetCallback {
    public static final boolean DISPLAY_LOGS = true;
    /**
     * Shared by every instance and read without a null check by loadChartPreset and doStorePreset,
     * so it must be assigned before either runs.
     */
    public static IChartPresetManager sChartPresetManager;
    protected final Logger log = new Logger(getClass());
    /**
     * Holds a pointer to our C++ object
     */
    private long cpp_obj_ptr;
    /**
     * Current data source; setDataSourceManager disposes the previous one when replacing it.
     */
    private ChartDataSourceManager dsm;
    /**
     * Starts false, so onTouchEvent ignores all touches until setInteractivityEnabled(true) is
     * called.
     */
    private boolean interactivityEnabled;
    /**
     * Frames left in the current render burst. Touch handling writes it and post_render decrements
     * it; volatile makes each write visible to the other thread.
     */
    private volatile int renderBurstFrameCount;
    /**
     * Starts false, so the delayed idle re-render in manageAdaptiveRenderingOnRender does nothing
     * until resumeRendering is called.
     */
    private volatile boolean renderingEnabled;
    private IChartActivity delegateIF;

    /**
     * Cache-clear tick count waiting for the next frame; post_render takes it and resets it to 0
     * in one atomic step, so a request is applied once.
     */
    private AtomicInteger clearCacheCountRequested = new AtomicInteger(0);

    /**
     * True until the first frame after construction or after resumeRendering; that frame fires
     * delegateIF.onRenderStart and clears it.
     */
    private boolean isRenderStart = true;
    /**
     * Set by storePreset; post_render performs the store only once no render burst is running, and
     * doStorePreset clears the flag.
     */
    private boolean isStorePreset = false;

    /**
     * Separates the first surface creation from later ones; only the later ones request a cache
     * clear.
     */
    private boolean firstSurfaceCreated = false;

    // last known chart rect values, used to detect layout changes
    private int main_chart_height = 0;
    private int study_chart_top = 0;
    private int study_chart2_top = 0;
    private int study_chart3_top = 0;

    /**
     * Preset whose key is loaded and stored; null means presets are off, and loadChartPreset and
     * doStorePreset then do nothing.
     */
    private ChartPresetModel selectedPreset = null;
    /**
     * False from each new preset selection until onLoadChartPreset answers; doStorePreset refuses
     * to store while it is false, so chart state cannot overwrite a preset that has not been
     * applied yet.
     */
    private boolean presetKeyLoaded = false;

    /**
     * delegateIF must be non-null, because its context is read before anything else. The context's
     * resources go to ChartImageLoader before the native object is created.
     */
    public CompoundChartView(IChartActivity delegateIF) {
        super(delegateIF.getChartContext());
        this.delegateIF = delegateIF;

        Context chartContext = delegateIF.getChartContext();

        ChartImageLoader.useResources(chartContext.getResources());

        __new();

        doubleTapGestureListener = new GestureDetector(chartContext, new DoubleTapGestureListener());
    }

    private native void __new(String fontFamily);

    /**
     * Passing the instance already held does nothing; otherwise the old manager is disposed before
     * the new one takes its place.
     */
    public void setDataSourceManager(ChartDataSourceManager dsm,
                                     boolean tryAddFXSpecificValues) {
        if (this.dsm == dsm) {
            return;
        }

        if (this.dsm != null) {
            this.dsm.dispose();
        }

        this.dsm = dsm;

        // A null manager is passed to the native side as pointer 0L.
        setDataSourceManager(this.dsm != null ? this.dsm.getCppObjPtr() : 0L,
                tryAddFXSpecificValues);
    }

    private native void __new();

    private native void setDataSourceManager(long cpp_obj_ptr,
                                             boolean tryAddFXSpecificValues);

    /**
     * Asks the shared preset manager for the selected key with this view as callback; the result
     * arrives in onLoadChartPreset. With no preset selected it only logs.
     */
    public void loadChartPreset() {
        if (selectedPreset == null) {
            log.info(getClass().getSimpleName(), "ATTT",
                    "Not loading preset: presetKey not set.", this);
            return;
        }
        log.info(getClass().getSimpleName(), "ATTT",
                "loading Chart Preset for presetKey ", selectedPreset.getKey(), this);

        sChartPresetManager.requestPreset(selectedPreset.getKey(), this);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);

        log.info(getClass().getSimpleName(), "onSurfaceChanged()", this);
    }

    public native void onSurfaceChanged();

    /**
     * Runs the native surface-changed handling on each creation. Every creation after the first
     * also queues a one-tick cache clear, which post_render applies on the next frame.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);

        log.info(getClass().getSimpleName(), "onSurfaceCreated()", this);

        onSurfaceChanged();

        if (!firstSurfaceCreated) {
            firstSurfaceCreated = true;
        } else {
            requestClearCaches(1);
        }
    }

    public native void resetChart();

    /**
     * Flushes chart data held by the view.
     */
    public native void flushChartData();

    public native String getProductCode();

    public native long getStartTimeMillis();

    public native long getEndTimeMillis();

    public native void resetTimeSelection();

    /**
     * Called when the view's window becomes visible.
     */
    public native void viewDidAppear();

    @Deprecated
    public native void viewDidDisappear();

    /**
     * Destroy native chart control.
     */
    public void disposeAll() {
        super.disposeView();
        dispose();
    }

    protected native void dispose();

    @Override
    public native void render(int w, int h);

    /**
     * Runs after each rendered frame. It updates burst state, reports pane layout changes, applies
     * queued cache clears, signals the first frame after a (re)start, and runs a deferred preset
     * store once the burst is over.
     */
    @Override
    protected void post_render() {
        manageAdaptiveRenderingOnRender();

        Rect chartRect = getChartRect(ChartViewType.CHART_VIEW_MAIN);
        Rect sChartRect = getChartRect(ChartViewType.CHART_VIEW_STUDY);
        Rect s2ChartRect = getChartRect(ChartViewType.CHART_VIEW_STUDY2);
        Rect s3ChartRect = getChartRect(ChartViewType.CHART_VIEW_STUDY3);
        // Compares the main pane's height and the tops of the three study panes with the values
        // from the last frame, so delegateIF.onChartRectChanged fires only on a real change.
        if (chartRect.height() != main_chart_height
                || sChartRect.top != study_chart_top
                || s2ChartRect.top != study_chart2_top
                || s3ChartRect.top != study_chart3_top) {

            main_chart_height = chartRect.height();
            study_chart_top = sChartRect.top;
            study_chart2_top = s2ChartRect.top;
            study_chart3_top = s3ChartRect.top;

            if (delegateIF != null)
                delegateIF.onChartRectChanged();
        }


        // getAndSet(0) takes the request and resets it at once; a request set after this point
        // waits for the next frame.
        int cleanCacheCount = clearCacheCountRequested.getAndSet(0);
        if (cleanCacheCount > 0) {
            clearCaches(cleanCacheCount);
        }

        if (isRenderStart) {
            delegateIF.onRenderStart();
            isRenderStart = false;
        }

        // Storing waits until renderBurstFrameCount reaches 0, so a store asked for during a touch
        // burst runs on the first frame after the burst ends.
        if (isStorePreset && renderBurstFrameCount == 0) {
            doStorePreset();
        }
    }

    /**
     * Fed every touch event, so it sees whole tap sequences.
     */
    private final GestureDetector doubleTapGestureListener;

    /**
     * onDoubleTap returns true, which is what makes the detector's onTouchEvent report true for a
     * double tap.
     */
    private class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    /**
     * Converts each touch to the native began, moved, ended or cancelled call and always consumes
     * the event while interactivity is on. A down or move also starts a 30-frame render burst.
     */
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (!interactivityEnabled) {
            return false;
        }

        // The detector sees every event, even ones that are not double taps; it reports true only
        // on the second tap, which then triggers onChartDoubleClick.
        if (doubleTapGestureListener.onTouchEvent(evt)) {
            delegateIF.onChartDoubleClick();
        }

        // Event times are on the uptime clock and are converted to wall-clock time by taking their
        // age off the current time. Example: currentTimeMillis 1,000,000, uptime 5,000, event time
        // 4,980 gives ts = 1,000,000 - 20 = 999,980.
        long ts = System.currentTimeMillis()
                - (SystemClock.uptimeMillis() - evt.getEventTime());
        int action = evt.getActionMasked();

        // For down, pointer-down, up and pointer-up events the action index selects the pointer
        // that changed.
        int index = evt.getActionIndex();
        // pointer ids are passed to the native side offset by 0x01000000
        int pid = evt.getPointerId(index) - 0x01000000;
        int x = (int) evt.getX(index);
        int y = (int) evt.getY(index);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                setRenderBurst(30);
                delegateIF.onChartTouchBegin();
                onTouchBegan(ts, pid, x, y);
                break;
            // A move event carries every active pointer, so each one is sent to the native side
            // with its own id and position, all with the same timestamp.
            case MotionEvent.ACTION_MOVE:
                setRenderBurst(30);
                for (int i = 0; i < evt.getPointerCount(); ++i) {
                    index = i;
                    pid = evt.getPointerId(index) - 0x01000000;
                    x = (int) evt.getX(index);
                    y = (int) evt.getY(index);

                    onTouchMoved(ts, pid, x, y);
                }
                break;
            // Both the last-pointer up and a secondary pointer up end the touch for that pointer
            // and notify the delegate.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                delegateIF.onChartTouchEnd();
                onTouchEnded(ts, pid, x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                delegateIF.onChartTouchEnd();
                onTouchCancelled(ts, pid, x, y);
                break;
        }

        // Returns true for any action, including ones not in the switch, so the event is consumed.
        return true;
    }

    private native void onTouchBegan(long ts, int pid, int x, int y);

    private native void onTouchMoved(long ts, int pid, int x, int y);

    private native void onTouchEnded(long ts, int pid, int x, int y);

    private native void onTouchCancelled(long ts, int pid, int x, int y);

    /**
     * Only a change to VISIBLE is passed on to the native side; other visibility values just go to
     * the superclass.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE) {
            viewDidAppear();
        }
    }

    public native void setOverviewChartPosition(float top, float bottom);

    public native float getOverviewChartHeight();

    public native void setTextScale(float scale);

    public native void setRenderUIScale(float scale);

    public native void setChartExtensionInset(float pixels);

    public native void setChartTheme(int theme);

    public native void setIntervalTimeCode(String timeCode);

    public native void setRangeTimeCode(String timeCode);

    public native String getIntervalTimeCode();

    public native String getRangeTimeCode();

    public native void setDetailSampleLODLocked(boolean lodLocked);

    public native boolean isDetailSampleLODLocked();

    public native void setTimeRange(long startTime, long endTime);

    public native void setHasPresetKey(boolean hasPresetKey);

    private native int getChartTimeSelectionModeInt();

    private native long getDisplayRangePct();

    public native void setDisplayRangePct(long displayRangePct);

    private native void setChartRenderMode(int renderSetupType, boolean enable,
                                           boolean enableOverlay);

    private native void setDrawingTool(int drawingTool, boolean enable);

    public native void clearAllChartDrawings();

    public native void showDrawingTools(boolean visible);

    public native boolean isDrawingToolsEditEnabled();

    private native int getColorForProperty(int renderSetupType,
                                           ChartProperty prop);

    private native ChartPropertySet getDefaultRenderSetupProperties(int chartToolRenderSetupType);

    private native byte[] getSerialisedDrawTools();

    private native void setSerialisedDrawTools(byte[] serialsedDrawTools);

    public native void clearAllChartTechnicals();

    public native void clearAllChartTools();

    public native void disableAllDrawingTools();

    private native ChartPropertySet getPropertySetForTool(
            int chartToolRenderSetupType);

    private native void setChartRenderMode(int chartToolRenderSetupType,
                                           ChartPropertySet propertySet, boolean displayOverlays);

    private native String getChartRenderModeTitleKey(
            int chartToolRenderSetupType);

    private native boolean isRenderModeEnabled(int chartToolRenderSetupType);

    private native Rect getChartRect(int chartToolSelectionType);

    public native int getChartTypeForRenderMode(
            int chartToolRenderSetupSelectionType);

    private native int getRenderSetupTypeFromStr(String key);

    private native String getStrFromRenderSetupType(int renderSetupSelectionType);

    private native boolean isTechnicalOverlayTool(
            int chartToolRenderSetupType);

    private native boolean isTechnicalStudyTool(int chartToolRenderSetupType);

    public native int getChartExtensionIntervals();

    public native void setChartExtensionIntervals(int chartExtensionIntervals);

    private native void setOrderMarkerValue(double value, int markerId,
                                            boolean enabled);

    private native void addOrderMarker(int markerId, double value, int type,
                                       boolean useTitle, boolean enabled);

    private native void removeOrderMarker(int markerId);

    public native void setBinaryOptionMarker(long expiry, long startTime, long endTime, double strike, double amount, int callOrPut, boolean isEuro, double barrier,
                                             int fxType, String fxCurrency, int status, int markerType, boolean isVisible, double size);

    public native void selectOrderId(String orderId);

    public native void deselectOrderId(String orderId);

    public native void setLivePriceEnabled(boolean enabled);

    public native boolean isLivePriceEnabled();

    public native void setCrosshairEnabled(boolean enable);

    public native boolean isCrosshairEnabled();

    public native void setDynamicLineEnabled(boolean enable);

    public native boolean isDynamicLineEnabled();

    public native void setMagnificationGlassEnabled(boolean enable);

    public native boolean isMagnificationGlassEnabled();

    public native void setActivePointersEnabled(boolean enable);

    public native boolean isActivePointersEnabled();

    public native void showTradePlots(boolean show);

    public native boolean isShowTradePlots();

    public native double getPerformance();

    public native double getVolatility();

    /**
     * Overwrites rather than adds to any request still pending, so two calls before a frame leave
     * only the second count.
     */
    public void requestClearCaches(int forTicks) {
        clearCacheCountRequested.set(forTicks);
    }

    /**
     * Clear caches stored in chart controller.
     */
    private native void clearCaches(int forTicks);

    public void setDrawingTool(ChartRenderSetupDrawingToolSelection drawingTool,
                               boolean enable) {
        setDrawingTool(drawingTool.ordinal(), enable);
    }

    /**
     * Turns the key into an ordinal on the native side and then into a ChartRenderSetupType. A key
     * with no matching ordinal gives null, and the enum overload then throws NullPointerException
     * on ordinal().
     */
    public void setChartRenderMode(String key, boolean enable,
                                   boolean enableOverlay) {
        setChartRenderMode(
                mapRenderSetupTypeFromOrdinal(getRenderSetupTypeFromStr(key)), enable,
                enableOverlay);
    }

    public void setChartRenderMode(ChartRenderSetupType renderSetup,
                                   boolean enable, boolean enableOverlay) {
        setChartRenderMode(renderSetup.ordinal(), enable, enableOverlay);
    }

    /**
     * Linear search over the enum values; returns null when no constant has the given ordinal.
     */
    private ChartRenderSetupType mapRenderSetupTypeFromOrdinal(int ordinal) {
        ChartRenderSetupType ret = null;

        for (ChartRenderSetupType e : ChartRenderSetupType.values()) {
            if (e.ordinal() == ordinal) {
                ret = e;
                break;
            }
        }

        return ret;
    }

    public void setChartRenderMode(ChartRenderSetupType renderSetup,
                                   ChartPropertySet propertySet, boolean displayOverlays) {
        setChartRenderMode(renderSetup.ordinal(), propertySet, displayOverlays);
    }

    /**
     * Checks price render modes in a fixed order (overview, then line, candle, OHLC, spread and
     * Heiken-Ashi) and returns the first enabled one, or null if none is enabled.
     */
    public ChartRenderSetupType getChartType() {
        ChartRenderSetupType type = null;

        if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_OVERVIEW)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_OVERVIEW;
        }

        else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_LINE_MID)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_LINE_MID;
        } else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_LINE_BUY)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_LINE_BUY;
        } else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_LINE_SELL)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_LINE_SELL;
        }

        else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_MID)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_MID;
        } else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_BUY)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_BUY;
        } else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_SELL)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_SELL;
        }

        else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_MID)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_MID;
        } else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_BUY)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_BUY;
        } else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_SELL)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_SELL;
        }

        else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_LINE_SPREAD)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_LINE_SPREAD;
        }

        else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_MID)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_MID;
        } else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_BUY)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_BUY;
        } else if (isRenderModeEnabled(ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_SELL)) {
            type = ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_SELL;
        }

        return type;
    }

    public ChartPropertySet getDefaultRenderSetupProperties(
            ChartRenderSetupType renderSetup) {
        return getDefaultRenderSetupProperties(renderSetup.ordinal());
    }

    /**
     * Holds the shared ChartJNILock around the native call so it cannot run at the same time as
     * other code holding that lock. Unlocking in finally releases it even when the call throws.
     */
    public void addOrderMarkerSynch(int markerId, double value, int type,
                                    boolean useTitle, boolean enabled) {
        ChartJNILock.instance().lock();

        try {
            addOrderMarker(markerId, value, type, useTitle, enabled);
        } finally {
            ChartJNILock.instance().unlock();
        }
    }

    public void removeOrderMarkerSynch(int markerId) {
        ChartJNILock.instance().lock();

        try {
            removeOrderMarker(markerId);
        } finally {
            ChartJNILock.instance().unlock();
        }
    }

    public void setOrderMarkerValueSynch(double value, int markerId,
                                         boolean enabled) {
        ChartJNILock.instance().lock();

        try {
            setOrderMarkerValue(value, markerId, enabled);
        } finally {
            ChartJNILock.instance().unlock();
        }
    }

    /**
     * Maps the native marker id to an OrderValueMarker before handing the new value to the
     * delegate.
     */
    public void onOrderMarkerValueUpdate(double newValue, int markerId) {
        delegateIF.onOrderMarkerValueUpdate(newValue,
                OrderValueMarker.valueOf(markerId));
    }

    public int getColorForProperty(ChartRenderSetupType renderSetup,
                                   ChartProperty prop) {
        return getColorForProperty(renderSetup.ordinal(), prop);
    }

    public ChartPropertySet getPropertySetForTool(
            ChartRenderSetupType renderSetup) {
        return getPropertySetForTool(renderSetup.ordinal());
    }

    public String getChartRenderModeTitleKey(ChartRenderSetupType renderSetup) {
        return getChartRenderModeTitleKey(renderSetup.ordinal());
    }

    public boolean isRenderModeEnabled(ChartRenderSetupType renderSetup) {
        return isRenderModeEnabled(renderSetup.ordinal());
    }

    /**
     * Enum overloads like this one pass the constant's ordinal, so the Java enum order must match
     * the native numbering.
     */
    public Rect getChartRect(ChartViewType viewType) {
        return getChartRect(viewType.ordinal());
    }

    public ChartViewType getChartTypeForRenderMode(
            ChartRenderSetupType renderSetupType) {
        return ChartViewType.valueOf(getChartTypeForRenderMode(renderSetupType
                .ordinal()));
    }

    public boolean isTechnicalOverlayTool(ChartRenderSetupType renderSetupType) {
        return isTechnicalOverlayTool(renderSetupType.ordinal());
    }

    public boolean isTechnicalStudyTool(ChartRenderSetupType renderSetupType) {
        return isTechnicalStudyTool(renderSetupType.ordinal());
    }

    /*
     * Builds technicals for the given type, taking the enabled tool's
     * properties unless defaults are requested.
     */
    public ChartTechnicals createTechnical(
            ChartTechnicalsParams technicalsParams, boolean useAsDefault) {
        ChartTechnicals technicals = new ChartTechnicals();

        ChartRenderSetupType type = technicalsParams.getType();
        technicals.setType(technicalsParams.getType());
        // Takes the tool's current properties only if the tool is enabled and defaults were not
        // asked for; otherwise it uses the default set for that type.
        if (!useAsDefault && isRenderModeEnabled(type)) {
            technicals.setProperties(getPropertySetForTool(type));
        } else {
            technicals.setProperties(getDefaultRenderSetupProperties(type));
        }

        return technicals;
    }

    /**
     * Matches the native integer against each mode's getValue(); an unmatched value gives
     * TimeSelectionModeUnknown, never null.
     */
    public ChartTimeSelectionMode getChartTimeSelectionMode() {
        int val = getChartTimeSelectionModeInt();

        for (ChartTimeSelectionMode mode : ChartTimeSelectionMode.values()) {
            if (mode.getValue() == val)
                return mode;
        }

        return ChartTimeSelectionMode.TimeSelectionModeUnknown;
    }

    /**
     * Passes straight to delegateIF.
     */
    private void onChartDisplayRangeChanged() {
        delegateIF.onChartDisplayRangeChanged();
    }

    private void onTraceStateChanged(boolean isTraceMode) {
    }

    private void onRenderSetupChanged() {
        delegateIF.onRenderSetupChanged();
    }

    private void onPerformanceVolatilityValuesChanged(double performance,
                                                      double volatility) {
        delegateIF.onPerformanceVolatilityValuesChanged(performance, volatility);
    }

    private void onMagnifyingGlassStateChanged(boolean state) {
        delegateIF.onMagnifyingGlassStateChanged(state);
    }

    private void setDataOverlayVisible(boolean visible) {
        delegateIF.setDataOverlayVisible(visible);
    }

    private void setDataOverlayLeftCoord(float leftCoord) {
        delegateIF.setDataOverlayLeftCoord(leftCoord);
    }

    private void setDataOverlayData(boolean chartFeedLatestUpdateIsLive,
                                    boolean volTickTransparent, boolean upTick, int precision,
                                    double price, long utcTimeMs, long startUtcTimeMs,
                                    long endUtcTimeMs, double vOpen, double vHigh, double vLow,
                                    double vClose) {
        delegateIF.setDataOverlayData(chartFeedLatestUpdateIsLive,
                volTickTransparent, upTick, precision, price, utcTimeMs,
                startUtcTimeMs, endUtcTimeMs, vOpen, vHigh, vLow, vClose);
    }

    private float getDataOverlayWidth() {
        return delegateIF.getDataOverlayWidth();
    }

    private void onSelectedOrderIdChanged(String orderId) {
        delegateIF.onSelectedOrderIdChanged(orderId);
    }

    /**
     * Selecting a preset equal to the current one does nothing. Any other choice, null included,
     * marks the load as not finished and tells the native side whether a key is set.
     */
    public void setSelectedPreset(ChartPresetModel preset) {
        if (preset != null && preset.equals(selectedPreset)) {
            return; // already set to valid preset
        }

        presetKeyLoaded = false;

        selectedPreset = preset;

        setHasPresetKey(selectedPreset != null);
    }

    /**
     * Null when no preset is selected.
     */
    String getPresetKey() {
        return selectedPreset != null ? selectedPreset.getKey() : null;
    }

    /**
     * Only sets the flag; the store itself runs from post_render once no render burst is running.
     */
    private void storePreset() {
        isStorePreset = true;
    }

    /**
     * Refuses, and only logs, while the selected preset's load has not answered or when no preset
     * is selected. In every case finally clears the flag, so a refused store is dropped, not
     * retried.
     */
    private void doStorePreset() {
        try {
            if (!presetKeyLoaded) {
                log.info(getClass().getSimpleName(),
                        "storePreset()",
                        "Not storing preset: preset load request not finished yet.", this);
                return;
            }

            if (selectedPreset == null) {
                log.info(getClass().getSimpleName(), "storePreset()",
                        "Not storing preset: presetKey not set.", this);
                return;
            }

            log.info(getClass().getSimpleName(), "storePreset()",
                    "Storing preset at key: ", selectedPreset, this);

            // Fetches the stored preset for the key and then writes back a preset built from the
            // chart's current state.
            _ChartPreset preset = sChartPresetManager
                    .getPresetForKey(selectedPreset.getKey());
            preset = updatePresetFromChart(preset);
            sChartPresetManager.storePreset(selectedPreset.getKey(), preset);
        } finally {
            isStorePreset = false;
        }
    }

    /**
     * Sets presetKeyLoaded even when the result is null, so a failed load still allows later
     * stores, which then write the chart's current state under the key.
     */
    @Override
    public void onLoadChartPreset(_ChartPreset chartPreset) {
        if (chartPreset != null) {
            updateChartFromPreset(chartPreset);
            delegateIF.onChartPresetLoaded(true);
            log.info(getClass().getSimpleName(), "onLoadChartPreset()",
                    "onLoadChartPreset at key: ", selectedPreset, this);

        } else {
            delegateIF.onChartPresetLoaded(false);
        }

        presetKeyLoaded = true;
    }

    /**
     * Builds a new preset from chart state alone: chart type, time selection, drawings, enabled
     * technicals, display toggles, extension intervals and display range.
     */
    private _ChartPreset updatePresetFromChart(_ChartPreset preset) {
        _ChartPreset.Builder builder = new _ChartPreset.Builder();

        ChartRenderSetupType chartType = getChartType();
        if (chartType != null) {
            builder.chartTypeKey(getStrFromRenderSetupType(chartType.ordinal()));
        }
        builder.intervalLock(isDetailSampleLODLocked());
        builder.timeSelectionMode(getChartTimeSelectionMode());

        // Only the field for the current selection mode is filled. Interval mode stores the tick
        // code, range mode the range code, and From/To both dates.
        switch (builder.timeSelectionMode) {
            case TimeSelectionModeInterval:
                builder.tickTimeCode(getIntervalTimeCode());
                break;
            case TimeSelectionModeRange:
                builder.rangeTimeCode(getRangeTimeCode());
                break;
            case TimeSelectionModeFrom:
            case TimeSelectionModeTo:
                // Stored in whole seconds, dropping the milliseconds; on load a value under
                // 2000000000 is multiplied back by 1000. Both ends of the range are written
                // here.
                builder.fromDate(getStartTimeMillis() / 1000L);
                builder.toDate(getEndTimeMillis() / 1000L);
                break;
            case TimeSelectionModeUnknown:
            default:
                break;
        }
        // A locked interval always stores the tick code, even when the selection mode is not
        // interval.
        if (builder.intervalLock) {
            builder.tickTimeCode(getIntervalTimeCode());
        }

        // Drawing tools are stored only when the native side returns bytes; a null result leaves
        // the field unset.
        byte[] serialsedDrawTools = getSerialisedDrawTools();
        if (serialsedDrawTools != null) {
            builder.serializedDrawingTools(ByteString.of(serialsedDrawTools));
        }

        // Keys sort the technicals: main-pane entries start at 1 and study entries at their pane's
        // top plus 100, so overlays come first and studies follow in screen order. Adding num
        // keeps entries for the same pane distinct and in enum order.
        java.util.SortedMap<Integer, _ChartPresetTechnical> pTechnicalMap = new java.util.TreeMap<Integer, _ChartPresetTechnical>();
        int num = 0;
        // This will loop through all the potential technical, and overlays,
        // from main, study 1, 2 and 3 And if the type is enabled and not 'none'
        // that will be the selected technical for that view
        for (ChartRenderSetupType type : ChartRenderSetupType.values()) {
            // Only technical overlay or study tools that are enabled and assigned to a pane are
            // saved; CHART_VIEW_NONE entries are skipped.
            if (isTechnicalOverlayTool(type) || isTechnicalStudyTool(type)) {
                if (isRenderModeEnabled(type)) {
                    ChartViewType viewType = getChartTypeForRenderMode(type);
                    if (!viewType.equals(ChartViewType.CHART_VIEW_NONE)) {
                        ChartPropertySet pset = getPropertySetForTool(type);
                        _ChartPresetTechnical.Builder pTbuilder = new _ChartPresetTechnical.Builder();
                        addPropertiesToTechnical(pTbuilder, pset);
                        pTbuilder.enabled(true);
                        pTbuilder.key(getStrFromRenderSetupType(type.ordinal()));
                        pTbuilder.type(mapTechnicalToolTypeFromChartViewType(viewType));
                        // Example: a main overlay found first gets key 1 + 0 = 1; a study in a
                        // pane with top 400 found second gets 400 + 100 + 1 = 501.
                        int index = getTechnicalIndexForViewType(viewType);
                        pTechnicalMap.put(index + num, pTbuilder.build());
                        num++;
                    }
                }
            }
        }
        // The list is rebuilt from the sorted map, so the preset holds technicals in key order.
        builder.technicals = new java.util.ArrayList<_ChartPresetTechnical>();
        for (_ChartPresetTechnical pT : pTechnicalMap.values()) {
            builder.technicals.add(pT);
        }

        builder.showDynamicLine(isDynamicLineEnabled());
        builder.showCrosshair(isCrosshairEnabled());
        builder.showMagnifyingGlass(isMagnificationGlassEnabled());
        builder.showActivePointers(isActivePointersEnabled());
        builder.showTradePlots(isShowTradePlots());

        builder.chartExtensionIntervals(getChartExtensionIntervals());
        // The displayRangeMS field is filled from getDisplayRangePct, and updateChartFromPreset
        // reads it back into setDisplayRangePct.
        builder.displayRangeMS(getDisplayRangePct());

        return builder.build();
    }

    /**
     * Applies a loaded preset. Missing optional fields fall back to defaults: no interval lock,
     * "30m" interval, "1D" range, 0 dates, toggles off, 0 extension intervals and a display range
     * of 25.
     */
    private void updateChartFromPreset(_ChartPreset preset) {
        if (preset.chartTypeKey != null) {
            if (preset.chartTypeKey != null) {
                setChartRenderMode(preset.chartTypeKey, true, false);
            }
        }

        // Wire.get returns the fallback when the field is null.
        setDetailSampleLODLocked(Wire.get(preset.intervalLock, false));

        // Unknown or unlisted modes fall through to the default branch, which sets a "30m"
        // interval.
        switch (preset.timeSelectionMode) {
            case TimeSelectionModeInterval:
                setIntervalTimeCode(Wire.get(preset.tickTimeCode, "30m"));
                break;
            case TimeSelectionModeRange:
                setRangeTimeCode(Wire.get(preset.rangeTimeCode, "1D"));
                break;
            case TimeSelectionModeFrom:
            case TimeSelectionModeTo:
                long from = Wire.get(preset.fromDate, 0L);
                long to = Wire.get(preset.toDate, 0L);

                // Each date is adjusted in two steps: values under 500000000 first have 978265000
                // added, then values under 2000000000 are multiplied by 1000. Example:
                // 1,600,000,000 skips the first step and becomes 1,600,000,000,000; 0 becomes
                // 978,265,000 and then 978,265,000,000; values of 2000000000 or more are left as
                // they are.
                if (from < 500000000) {
                    from += 978265000L;
                }

                if (from < 2000000000) {
                    from *= 1000L;
                }

                if (to < 500000000) {
                    to += 978265000L;
                }

                if (to < 2000000000) {
                    to *= 1000L;
                }

                setTimeRange(from, to);
                break;
            case TimeSelectionModeUnknown:
            default:
                setIntervalTimeCode("30m");
        }

        // Drawings are replaced only when the preset has serialized data; otherwise the chart
        // keeps its current drawings.
        if (preset.serializedDrawingTools != null) {
            setSerialisedDrawTools(preset.serializedDrawingTools.toByteArray());
        }

        // For each enabled technical: turn its render mode on, fetch the tool's current
        // properties, overwrite them with the stored values, then apply them with overlays shown.
        // Disabled entries are skipped.
        for (_ChartPresetTechnical technical : preset.technicals) {
            if (technical.enabled) {
                int renderSetup = getRenderSetupTypeFromStr(technical.key);
                setChartRenderMode(renderSetup, true, false);
                ChartPropertySet props = getPropertySetForTool(renderSetup);
                setValueOnChartPropertySet(props, technical.properties);
                setChartRenderMode(renderSetup, props, true);
            }
        }

        setDynamicLineEnabled(Wire.get(preset.showDynamicLine, false));
        setCrosshairEnabled(Wire.get(preset.showCrosshair, false));
        setMagnificationGlassEnabled(Wire.get(preset.showMagnifyingGlass,
                false));
        setActivePointersEnabled(Wire.get(preset.showActivePointers, false));

        showTradePlots(Wire.get(preset.showTradePlots, false));

        setChartExtensionIntervals(Wire.get(preset.chartExtensionIntervals, 0));
        setDisplayRangePct(Wire.get(preset.displayRangeMS, 25L));
    }

    // property type codes: 0 int32, 1 uint32, 2 int64, 3 uint64,
    // 4 float32, 5 float64, 6 bool
    private void addPropertiesToTechnical(
            _ChartPresetTechnical.Builder technicalChartpreset,
            com.bralatro.android.model.ChartPropertySet properties) {
        // Copies each chart property into a preset property, using the property's type code to
        // choose the typed field.
        java.util.List<com.bralatro.android.model.ChartProperty> pSet = properties
                .getProperties();

        java.util.List<ChartPresetProperty> props = new java.util.ArrayList<ChartPresetProperty>();
        for (int i = 0; i < pSet.size(); ++i) {
            com.bralatro.android.model.ChartProperty cProp = pSet.get(i);
            ChartPresetProperty.Builder prop = new ChartPresetProperty.Builder();

            // Each cast must match the boxed type the native side put in value; a mismatch throws
            // ClassCastException.
            switch (cProp.type) {
                case ChartProperty.CHART_PROPERTY_INT32:
                    Integer unboxedInt = (Integer) cProp.value;
                    prop.int32_val(unboxedInt);
                    break;
                case ChartProperty.CHART_PROPERTY_UINT32:
                    // Keeps the low 32 bits and stores them as an int. Example: 4294967295L masks
                    // to 0xFFFFFFFF and is stored as -1.
                    long unboxedCNumber1 = (Long) cProp.value;
                    long unboxedCNumber2 = unboxedCNumber1 & 0x0000FFFFFFFFL;
                    prop.uint32_val(Long.valueOf(unboxedCNumber2).intValue());
                    break;
                case ChartProperty.CHART_PROPERTY_INT64:
                    Long unboxedCNumber3 = (Long) cProp.value;
                    prop.int64_val(unboxedCNumber3);
                    break;
                case ChartProperty.CHART_PROPERTY_UINT64:
                    Long unboxedCNumber4 = (Long) cProp.value;
                    prop.uint64_val(unboxedCNumber4);
                    break;
                case ChartProperty.CHART_PROPERTY_BOOL:
                    Boolean unboxedCBool = (Boolean) cProp.value;
                    prop.bool_val(unboxedCBool);
                    break;
                case ChartProperty.CHART_PROPERTY_FLOAT32:
                    Float unboxedCFloat = (Float) cProp.value;
                    prop.float32_val(unboxedCFloat);
                    break;
                case ChartProperty.CHART_PROPERTY_FLOAT64:
                    Double unboxedCDouble = (Double) cProp.value;
                    prop.float64_val(unboxedCDouble);
                    break;
            }
            // A property with an unrecognised type code is still added, with no value field set,
            // so list positions stay aligned with the chart's property list.
            props.add(prop.build());
        }

        technicalChartpreset.properties(props);
    }

    private void setValueOnChartPropertySet(
            com.bralatro.android.model.ChartPropertySet properties,
            java.util.List<ChartPresetProperty> pSet) {
        // Matches by position: entry i of pSet updates chart property i, so pSet must have at
        // least as many entries as the chart's list, or get(i) throws IndexOutOfBoundsException.
        java.util.List<com.bralatro.android.model.ChartProperty> props = properties
                .getProperties();

        for (int i = 0; i < props.size(); ++i) {
            com.bralatro.android.model.ChartProperty prop = props.get(i);
            ChartPresetProperty pProp = pSet.get(i);

            // The first non-null field, in the order int32, int64, uint32, uint64, bool, float32,
            // float64, sets both value and type; an entry with no field set leaves the property
            // unchanged.
            if (pProp.int32_val != null) {
                prop.value = pProp.int32_val;
                prop.type = ChartProperty.CHART_PROPERTY_INT32;
            } else if (pProp.int64_val != null) {
                prop.value = pProp.int64_val;
                prop.type = ChartProperty.CHART_PROPERTY_INT64;
            } else if (pProp.uint32_val != null) {
                prop.value = (long) pProp.uint32_val;
                prop.type = ChartProperty.CHART_PROPERTY_UINT32;
            } else if (pProp.uint64_val != null) {
                prop.value = pProp.uint64_val;
                prop.type = ChartProperty.CHART_PROPERTY_UINT64;
            } else if (pProp.bool_val != null) {
                prop.value = pProp.bool_val;
                prop.type = ChartProperty.CHART_PROPERTY_BOOL;
            } else if (pProp.float32_val != null) {
                prop.value = pProp.float32_val;
                prop.type = ChartProperty.CHART_PROPERTY_FLOAT32;
            } else if (pProp.float64_val != null) {
                prop.value = pProp.float64_val;
                prop.type = ChartProperty.CHART_PROPERTY_FLOAT64;
            }
        }
    }

    /**
     * Main-pane technicals are overlays and the three study panes hold studies; any other pane
     * maps to the unknown technical type.
     */
    private com.bralatro.common.charting.ChartToolTechnicalType mapTechnicalToolTypeFromChartViewType(
            ChartViewType type) {
        com.bralatro.common.charting.ChartToolTechnicalType pType;

        switch (type) {
            case CHART_VIEW_MAIN:
                pType = ChartToolTechnicalType.CHART_TOOL_TECHNICAL_OVERLAY;
                break;

            case CHART_VIEW_STUDY:
            case CHART_VIEW_STUDY2:
            case CHART_VIEW_STUDY3:
                pType = ChartToolTechnicalType.CHART_TOOL_TECHNICAL_STUDY;
                break;

            default:
                pType = ChartToolTechnicalType.CHART_TOOL_TECHNICAL_UNKNOWN;
                break;
        }

        return pType;
    }

    /**
     * Gives the sort base used by updatePresetFromChart: study panes use their current top plus
     * 100 and every other pane uses 1, so the result depends on the current layout.
     */
    private int getTechnicalIndexForViewType(
            ChartViewType type) {
        Rect chartRect = getChartRect(type);
        int indexBase;

        switch (type) {
            case CHART_VIEW_STUDY:
            case CHART_VIEW_STUDY2:
            case CHART_VIEW_STUDY3:
                indexBase = chartRect.top + 100;
                break;

            default:
                indexBase = 1;
                break;
        }

        return indexBase;
    }

    /**
     * Tells renderer to render a "burst" of high frames, leading rendering to stay in burst mode for
     * at least framesToRender frames.
     *
     * @param framesToRender Amount of frames to spend in Render Burst modes
     */
    public void setRenderBurst(int framesToRender) {
        // Replaces, rather than adds to, any frames left; manageAdaptiveRenderingOnRender counts
        // them down one per frame.
        renderBurstFrameCount = framesToRender;
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    /**
     * Disables rendering.
     *
     * @return true if rendering was enabled before the call.
     */
    public boolean stopRendering() {
        // Clearing the burst count and switching to on-demand rendering stops continuous frames,
        // and a delayed re-render still pending sees renderingEnabled false and does nothing.
        boolean wasEnabled = renderingEnabled;
        renderingEnabled = false;
        renderBurstFrameCount = 0;

        setRenderMode(RENDERMODE_WHEN_DIRTY);
        return wasEnabled;
    }

    /**
     * Enables rendering.
     *
     * @return true if already enabled.
     */
    public boolean resumeRendering() {
        boolean alreadyEnabled = renderingEnabled;
        // Re-arms isRenderStart so delegateIF.onRenderStart fires again on the first frame after
        // resuming.
        isRenderStart = true;
        renderingEnabled = true;
        if (renderBurstFrameCount > 0) {
            setRenderMode(RENDERMODE_CONTINUOUSLY);
        } else {
            requestRender();
        }
        return alreadyEnabled;
    }

    // Called from post_render for every rendered frame.
    private void manageAdaptiveRenderingOnRender() {
        // Decrements before checking, so setRenderBurst(30) gives 30 frames counted by this method
        // before the view can go idle, unless the native side reports an animation.
        if (renderBurstFrameCount > 0) {
            renderBurstFrameCount--;
        }
        boolean isAnimating = isAnimating();
        // Stays continuous while burst frames remain or the native side is animating; it switches
        // mode only when the mode differs from the one needed.
        if (renderBurstFrameCount > 0 || isAnimating) {
            if (getRenderMode() == RENDERMODE_WHEN_DIRTY) {
                setRenderMode(RENDERMODE_CONTINUOUSLY);
            }
        } else {
            if (getRenderMode() == RENDERMODE_CONTINUOUSLY) {
                setRenderMode(RENDERMODE_WHEN_DIRTY);
            }
            // Request one more render after a short delay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 200 ms later and only re-renders if rendering is still enabled and the
                    // view is still on demand. The frame it triggers comes back here and schedules
                    // the next one, so an idle chart redraws about every 200 ms until
                    // stopRendering.
                    if (renderingEnabled) {
                        if (getRenderMode() == RENDERMODE_WHEN_DIRTY) {
                            requestRender();
                        }
                    }
                }
            }, 200);
        }
    }

    private native boolean isAnimating();

    /**
     * True under the same condition that keeps manageAdaptiveRenderingOnRender continuous.
     */
    private boolean isInBurstMode() {
        return renderBurstFrameCount > 0 || isAnimating();
    }

    /**
     * Read at the start of onTouchEvent; while false every touch is left unconsumed and reaches
     * neither the native side nor the delegate.
     */
    public void setInteractivityEnabled(boolean interactivityEnabled) {
        this.interactivityEnabled = interactivityEnabled;
    }

    public boolean isInteractivityEnabled() {
        return interactivityEnabled;
    }
}
