/*
 * Hosts the chart view inside an inflated RelativeLayout and draws overlay views around it: a
 * message label, a loading spinner, a crosshair data box, one strip of technical labels per chart
 * pane, and a popup for configuring a technical, shown over a tinted background. Most public
 * methods pass straight through to the chart. Others keep the chart and the shared AppModel chart
 * menu view model in step: refreshModelFromChart and updateChartMenuModel copy chart state into
 * the model, while the date, interval and drawing-tool handlers push model values into the chart.
 * updateRenderSetupLabels rebuilds the label strips from the enabled overlay and study modes, and
 * the listener callbacks open, reset, confirm or cancel the popup. The constructor creates the
 * chart, and onDestroy sets it to null, so after destruction only the methods that test the chart
 * for null can still be called.
 */
package com.bralatro.android.controls;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.Settings;
import com.bralatro.android.chart.ChartDataSourceManager;
import com.bralatro.android.chart.ChartLabelFormatter;
import com.bralatro.android.chart.ChartTechnicalParamsLabelsKt;
import com.bralatro.android.chart.ChartViewType;
import com.bralatro.android.chart.CompoundChartView;
import com.bralatro.android.chart.IChartActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartPresetModel;
import com.bralatro.android.model.ChartProperty;
import com.bralatro.android.model.ChartPropertySet;
import com.bralatro.android.model.ChartRenderSetupDrawingToolSelection;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.ChartTechnicalsParams;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.util.TimeCodeUtil;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.android.view.model.ChartTechnicals;
import com.bralatro.android.view.model.ChartThemeType;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Listens to its own label controls and popup, so edit-mode changes and popup button presses come
 * back into this class.
 */
public class CompoundChartControl
        extends RelativeLayout
        implements ChartRenderSetupLabelControlListener, ChartTechnicalsPopupControlListener {

    /**
     * Created in initaliseView and set to null by onDestroy; callers reach it directly because the
     * field is public.
     */
    public CompoundChartView chart;

    private TextView messageLabel;
    private RelativeLayout renderSetupLabels;
    private LinearLayout renderSetupLabelsMainChart;
    private LinearLayout renderSetupLabelsStudy1Chart;
    private LinearLayout renderSetupLabelsStudy2Chart;
    private LinearLayout renderSetupLabelsStudy3Chart;
    private ChartCrosshairBoxControl chartCrosshairBoxControl;
    private TintedBackgroundControl tintedBackgroundControl;

    private ChartTechnicalsPopupControl chartTechnicalsPopupControl;
    /**
     * The technical built for the open popup from activeChartTechnicalParams; the confirm and
     * reset callbacks read it, so it must be set before either can run.
     */
    private ChartTechnicals chartTechnicalsCached;
    private ChartTechnicalsParams activeChartTechnicalParams;

    /**
     * Kept as a single instance so that removeCallbacks in didChangeEditMode can cancel the
     * pending run before a new one is posted.
     */
    private Runnable removeEditModeRunnable;

    /**
     * Holds the labels built by the last updateRenderSetupLabels call, including any that were not
     * placed in a strip, so that edit mode reaches every one of them.
     */
    private List<ChartRenderSetupLabelControl> allRenderSetupLabelControls = new ArrayList<>();

    private ViewGroup spinnerView;
    /**
     * False by default, so the spinner calls do nothing until setChartRequiresSpinner(true) is
     * called.
     */
    private boolean chartRequiresSpinner;

    private boolean DISPLAY_LOGS = false;

    /**
     * Supplies the Context for the superclass and is also handed to the chart view.
     */
    private IChartActivity chartActivity;

    public CompoundChartControl(IChartActivity chartActivity) {
        super(chartActivity.getChartContext());
        this.chartActivity = chartActivity;
        initaliseView();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this control, so
     * findViewById resolves them directly on it.
     */
    private void initaliseView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.compound_chart, this, true);
        this.messageLabel = (TextView) findViewById(R.id.chart_message_text);
        this.renderSetupLabels = (RelativeLayout) findViewById(R.id.chart_rendersetup_labels);
        this.chartCrosshairBoxControl = (ChartCrosshairBoxControl) findViewById(R.id.chart_crosshair);
        this.renderSetupLabelsMainChart = (LinearLayout) findViewById(R.id.chart_rendersetup_labels_main_chart);
        this.renderSetupLabelsStudy1Chart = (LinearLayout) findViewById(R.id.chart_rendersetup_labels_study1_chart);
        this.renderSetupLabelsStudy2Chart = (LinearLayout) findViewById(R.id.chart_rendersetup_labels_study2_chart);
        this.renderSetupLabelsStudy3Chart = (LinearLayout) findViewById(R.id.chart_rendersetup_labels_study3_chart);
        this.tintedBackgroundControl = (TintedBackgroundControl) findViewById(R.id.chart_tinted_background);

        this.spinnerView = (ViewGroup) findViewById(R.id.chart_spinner_view);

        // Inserting at child index 1 places the chart above the first inflated child and beneath
        // the later ones, because RelativeLayout draws children in index order.
        this.chart = new CompoundChartView(chartActivity);
        addView(this.chart, 1);

        // Both overlays start hidden and are shown only when callers ask for them.
        setCrosshairVisibility(false);
        setRenderSetupLabelVisibility(false);

        removeEditModeRunnable = new Runnable() {
            @Override
            public void run() {
                CompoundChartControl.this.didChangeEditMode(false);
            }
        };
    }

    /**
     * bringToFront moves the spinner to the end of the child list, so it draws above the chart and
     * above any popup added later.
     */
    public void startLoadingSpinner() {
        if (chartRequiresSpinner) {
            this.spinnerView.setVisibility(View.VISIBLE);
            this.spinnerView.bringToFront();
        }
    }

    public void stopLoadingSpinner() {
        if (chartRequiresSpinner) {
            this.spinnerView.setVisibility(View.GONE);
        }
    }

    /**
     * The theme is read from the persisted settings and passed to both the menu model and the
     * chart, so the two agree. The text scale goes to the menu model only, and rendering is
     * stopped until a caller resumes it.
     */
    public void setChartInitialState(
            boolean isLivePriceEnabled,
            boolean interactivityEnabled,
            boolean isHiddenMode,
            float scaleDensity) {
        this.chart.setLivePriceEnabled(isLivePriceEnabled);
        this.chart.setInteractivityEnabled(interactivityEnabled);
        this.chart.setIsHiddenMode(isHiddenMode);
        this.chart.setRenderUIScale(scaleDensity);

        ChartThemeType chartThemeType = ChartThemeType.fromValue(AppModel.instance.settings.chart.getChartThemeValue());
        AppModel.instance.chartMenuViewModel.setChartTheme(chartThemeType);
        this.chart.setChartTheme(chartThemeType.getValue());

        BigDecimal textScale = AppModel.instance.settings.chart.getChartTextScale();
        AppModel.instance.chartMenuViewModel.setChartTextScale(textScale);

        this.chart.stopRendering();

        hideOverviewChart();
    }

    /**
     * Passes the full 0 to 1 span to the chart; unlike the public setOverviewChartPosition, it
     * requests no render burst.
     */
    private void hideOverviewChart() {
        this.chart.setOverviewChartPosition(0, 1);
    }

    public void setSelectedPreset(ChartPresetModel presetModel) {
        this.chart.setSelectedPreset(presetModel);
    }

    public void loadChartPreset() {
        this.chart.loadChartPreset();
    }

    @SuppressWarnings("unused")
    public void enableChartRenderMode(ChartRenderSetupType type) {
        this.chart.setChartRenderMode(type, true, false);
    }

    @SuppressWarnings("unused")
    public void disableChartRenderMode(ChartRenderSetupType type) {
        this.chart.setChartRenderMode(type, false, false);
    }

    public ChartRenderSetupType getChartType() {
        return this.chart.getChartType();
    }

    @SuppressWarnings("unused")
    public double getVolatility() {
        // Returns -1.0 once onDestroy has cleared the chart.
        return this.chart == null ? -1.0d : this.chart.getVolatility();
    }

    @SuppressWarnings("unused")
    public double getPerformance() {
        // Returns -1.0 once onDestroy has cleared the chart, the same as getVolatility.
        return this.chart == null ? -1.0d : this.chart.getPerformance();
    }

    /**
     * Detaches the data source with isOnline false, the same call onDestroy makes before disposing
     * the chart.
     */
    public void clearDataSourceManager() {
        this.chart.setDataSourceManager(null, false);
    }

    public void setChartVisibility(boolean boolValue) {
        ViewHelper.setViewToVisibility(this.chart, boolValue, false);
    }

    public void setDataSourceManager(ChartDataSourceManager dataSourceManager, boolean isOnline) {
        this.chart.setDataSourceManager(dataSourceManager, isOnline);
    }

    public void showChartMessage(boolean value) {
        ViewHelper.setViewToVisibility(this.messageLabel, value ? View.VISIBLE : View.GONE);
    }

    public void setChartMessage(String message) {
        ViewHelper.setTextValue(this.messageLabel, message);
    }

    /**
     * Copies the chart's visible range, interval, toggles and enabled render modes into the menu
     * model. The range length is converted from milliseconds to seconds for the range time code:
     * for example, start 0 and end 3,600,000 give dateDiff 3,600,000 and displaySeconds 3600.0.
     */
    public void refreshModelFromChart() {
        if (this.chart != null) {
            long fromDateMillis = chart.getStartTimeMillis();
            long toDateMillis = chart.getEndTimeMillis();
            long dateDiff = toDateMillis - fromDateMillis;
            double displaySeconds = ((double) dateDiff) * 0.001;

            // Keeps, in enum order, each render setup type the chart reports as enabled.
            List<ChartRenderSetupType> enabledRenderModes =
                    ArraysKt.filter(
                            ChartRenderSetupType.values(),
                            this::isRenderModeEnabled);

            ChartMenuViewModel menuModel = AppModel.instance.chartMenuViewModel;
            menuModel.updateFromChart(
                    chart.getStartTimeMillis(),
                    chart.getEndTimeMillis(),
                    TimeCodeUtil.instance.TimeCodeFromInterval(displaySeconds),
                    chart.getIntervalTimeCode(),
                    chart.isDetailSampleLODLocked(),
                    chart.isCrosshairEnabled(),
                    chart.isDynamicLineEnabled(),
                    chart.isMagnificationGlassEnabled(),
                    chart.isShowTradePlots(),
                    chart.isActivePointersEnabled(),
                    chart.getChartExtensionIntervals(),
                    enabledRenderModes);
        }
    }

    public void clearAllChartDrawings() {
        this.chart.clearAllChartDrawings();
    }

    public boolean isRenderModeEnabled(ChartRenderSetupType type) {
        return this.chart.isRenderModeEnabled(type);
    }

    public boolean isHiddenMode() {
        return this.chart.isHiddenMode();
    }

    public void setIsHiddenMode(boolean value) {
        this.chart.setIsHiddenMode(value);
    }

    @SuppressWarnings("unused")
    public boolean isDynamicLineEnabled() {
        return this.chart.isDynamicLineEnabled();
    }

    public void setRenderBurst(int burst) {
        this.chart.setRenderBurst(burst);
    }

    public void removeOrderMarkerSynch(int index) {
        this.chart.removeOrderMarkerSynch(index);
    }

    @SuppressWarnings("unused")
    public void selectOrderId(String orderId) {
        this.chart.selectOrderId(orderId);
    }

    public void setOrderMarkerValueSynch(double marker, int position, boolean skipChartRefresh) {
        this.chart.setOrderMarkerValueSynch(marker, position, skipChartRefresh);
    }

    public void addOrderMarkerSynch(int index, double value, int color, boolean addAtEnd, boolean skipChartRefresh) {
        this.chart.addOrderMarkerSynch(index, value, color, addAtEnd, skipChartRefresh);
    }

    public void setBinaryOptionMarker(
            long OCTime,
            long startTimeMillis,
            long endTimeMillis,
            double strikePrice,
            double payout,
            int color,
            boolean showLevelLine,
            double minSpreadThreshold,
            int position,
            String labelText,
            int positionColor,
            int positionLineStyle,
            boolean snapPointerOnTarget,
            double visibleTimeRangeRatio) {
        if (this.chart != null) {
            this.chart.setBinaryOptionMarker(OCTime,
                    startTimeMillis,
                    endTimeMillis,
                    strikePrice,
                    payout,
                    color,
                    showLevelLine,
                    minSpreadThreshold,
                    position,
                    labelText,
                    positionColor,
                    positionLineStyle,
                    snapPointerOnTarget,
                    visibleTimeRangeRatio);
        }
    }

    /**
     * Choosing the drawing-tools type applies the menu's current drawing tool rather than a render
     * mode, and does nothing if no tool is picked. Every other type is switched on, never off.
     */
    public void onChartTypeChanged(ChartRenderSetupType type) {
        if (type == ChartRenderSetupType.CHART_SETUP_DRAWING_TOOLS) {
            ChartRenderSetupDrawingToolSelection drawingTool = AppModel.instance.chartMenuViewModel.getDrawingTool();
            if (drawingTool != null) {
                this.chart.setDrawingTool(drawingTool, true);
            }
        } else {
            this.chart.setChartRenderMode(type, true, false);
        }
    }

    /**
     * The settings flag is raised only when a tool is actually selected, so a null selection
     * changes neither the chart nor the model.
     */
    public void onDrawingToolChanged() {
        ChartRenderSetupDrawingToolSelection drawingTool = AppModel.instance.chartMenuViewModel.getDrawingTool();
        if (drawingTool != null) {
            this.chart.setDrawingTool(drawingTool, true);
            AppModel.instance.chartMenuViewModel.setSettingsDrawingToolsEnabled(true);
        }
    }

    /**
     * The new end date is paired with the menu model's start date. The time range is set only if
     * either end differs from what the chart shows, so an unchanged range does not trigger a new
     * setTimeRange.
     */
    public void onToDateChanged(Date date) {
        long fromDate = AppModel.instance.chartMenuViewModel.getDisplayFromDate().getTime();
        long toDate = date.getTime();
        if (fromDate != this.chart.getStartTimeMillis() || toDate != this.chart.getEndTimeMillis()) {
            this.chart.setTimeRange(fromDate, toDate);
        }
    }

    /**
     * Mirrors onToDateChanged: the new start date is paired with the menu model's end date, and
     * the range is applied only when it differs.
     */
    public void onFromDateChanged(Date date) {
        long fromDate = date.getTime();
        long toDate = AppModel.instance.chartMenuViewModel.getDisplayToDate().getTime();
        if (fromDate != this.chart.getStartTimeMillis() || toDate != this.chart.getEndTimeMillis()) {
            this.chart.setTimeRange(fromDate, toDate);
        }
    }

    /**
     * The argument must not be null, since equals is called on it. On a change, the crosshair box
     * gets the same code so its readout follows the chart's interval.
     */
    public void setIntervalTimeCode(String intervalTimeCode) {
        if (!intervalTimeCode.equals(this.chart.getIntervalTimeCode())) {
            this.chart.setIntervalTimeCode(intervalTimeCode);
            this.chartCrosshairBoxControl.setIntervalTimeCode(intervalTimeCode);
        }
    }

    public void setRangeTimeCode(String rangeTimeCode) {
        this.chart.setRangeTimeCode(rangeTimeCode);
    }

    public void setCrosshairEnabled(boolean enabled) {
        this.chart.setCrosshairEnabled(enabled);
    }

    public void setDynamicLineEnabled(boolean enabled) {
        this.chart.setDynamicLineEnabled(enabled);
    }

    public void setMagnificationGlassEnabled(boolean enabled) {
        this.chart.setMagnificationGlassEnabled(enabled);
    }

    public void setActivePointersEnabled(boolean enabled) {
        this.chart.setActivePointersEnabled(enabled);
    }

    public void setDetailSampleLODLocked(boolean value) {
        this.chart.setDetailSampleLODLocked(value);
    }

    public void showTradePlots(boolean boolValue) {
        this.chart.showTradePlots(boolValue);
    }

    public void showDrawingTools(boolean boolValue) {
        this.chart.showDrawingTools(boolValue);
    }

    public void clearAllChartTools() {
        this.chart.clearAllChartTools();
    }

    public boolean stopRendering() {
        if (this.chart != null) {
            return this.chart.stopRendering();
        }
        return false;
    }

    /**
     * Works in the opposite direction to the date handlers, writing the chart's current visible
     * range into the menu model.
     */
    public void updateChartMenuModel() {
        ChartMenuViewModel menuModel = AppModel.instance.chartMenuViewModel;
        long startTimeMillis = this.chart.getStartTimeMillis();
        long endTimeMillis = this.chart.getEndTimeMillis();
        menuModel.setDisplayFromDate(new Date(startTimeMillis));
        menuModel.setDisplayToDate(new Date(endTimeMillis));
    }

    /**
     * Requests a render burst of 15 right away, so the new position is drawn without waiting for
     * other input.
     */
    public void setOverviewChartPosition(float startPointScale, float endPointScale) {
        this.chart.setOverviewChartPosition(startPointScale, endPointScale);
        this.chart.setRenderBurst(15);
    }

    public void resetChart() {
        this.chart.resetChart();
    }

    /**
     * Requests a render burst of 5 so the new theme is drawn straight away.
     */
    public void setChartTheme(ChartThemeType themeValue) {
        this.chart.setChartTheme(themeValue.getValue());
        setRenderBurst(5);
    }

    public void setChartExtensionIntervals(int value) {
        this.chart.setChartExtensionIntervals(value);
    }

    public void onResume() {
        this.chart.onResume();
    }

    /**
     * Also closes the technicals popup, so it is not left open after the pause.
     */
    public void onPause() {
        this.chart.onPause();
        this.hideTechnicalsPopup();
    }

    /**
     * The data source is detached before the chart is disposed. Clearing the field makes the
     * null-guarded methods fall back to their defaults afterwards.
     */
    public void onDestroy() {
        if (this.chart != null) {
            this.chart.setDataSourceManager(null, false);
            this.chart.disposeAll();
            this.chart = null;
        }
    }

    public boolean resumeRendering() {
        return this.chart.resumeRendering();
    }

    public void setActiveProduct(ProductModel product) {
        this.chartCrosshairBoxControl.setActiveProduct(product);
    }

    /**
     * Returns the declared layout width, not the measured width, so it is a negative constant when
     * the layout uses MATCH_PARENT or WRAP_CONTENT.
     */
    public int getCrosshairBoxWidthPx() {
        return this.chartCrosshairBoxControl.getLayoutParams().width;
    }

    /**
     * Forwards every argument to the crosshair box unchanged and in the same order.
     */
    public void setDataOverlayData(boolean isIntraday, boolean isCandle, boolean locked, int priceDigits, double ohlcUpColor, long opXPos, long downColor, long timeCodeSeconds, double timeCodeXPos, double isFlat, double xPos, double yPos) {
        this.chartCrosshairBoxControl.setDataOverlayData(isIntraday, isCandle, locked, priceDigits, ohlcUpColor, opXPos, downColor, timeCodeSeconds, timeCodeXPos, isFlat, xPos, yPos);
    }

    /**
     * INVISIBLE rather than GONE keeps the box in the layout with its size, so getWidth in
     * setCrosshairXPos still returns a measured width while the box is hidden.
     */
    public void setCrosshairVisibility(boolean boolValue) {
        ViewHelper.setViewToVisibility(this.chartCrosshairBoxControl, boolValue ? View.VISIBLE : View.INVISIBLE);
    }

    // RenderSetupLabel -----------------------------------------------------------------------------------------------
    public boolean isRenderSetupLabelsVisible() {
        return this.renderSetupLabels.getVisibility() == View.VISIBLE;
    }

    public void setRenderSetupLabelVisibility(boolean boolValue) {
        ViewHelper.setViewToVisibility(this.renderSetupLabels, boolValue, false);
    }

    /**
     * Posting defers the work until after layout, so the box width and chart rect are measured.
     * The box normally sits at the main pane's left edge, or 0 without a chart. When the crosshair
     * x is closer to the left than the box width plus half the padding, the box moves right to its
     * width plus the padding. For example, with scaleDensity 2 the padding is 50 and a box 200
     * wide: left 150 is under 225, so the margin becomes 250, while left 300 keeps the pane edge.
     */
    public void setCrosshairXPos(final int left) {
        chartCrosshairBoxControl.post(new Runnable() {
            @Override
            public void run() {
                Rect chartRect = null;
                if (chart != null) {
                    chartRect = chart.getChartRect(ChartViewType.CHART_VIEW_MAIN);
                }

                final int crossHairBoxWidth = chartCrosshairBoxControl.getWidth();
                final int crossHairMaxWidth = chartRect != null ? chartRect.left : 0;
                // The cast truncates, so a scaled padding of 52.5 becomes 52.
                final int padding = (int) (25 * Settings.scaleDensity);

                int newMargin = crossHairMaxWidth;
                if (left < crossHairBoxWidth + (int) (padding / 2.0f)) {
                    newMargin = crossHairBoxWidth + padding;
                }

                setMarginLeftOnLinearLayout(CompoundChartControl.this.chartCrosshairBoxControl, newMargin);
            }
        });

    }

    /**
     * Does nothing while the labels are hidden or after the chart is destroyed. Each strip, and
     * the crosshair box, is placed 1px below the top of its pane. All labels are then rebuilt from
     * scratch for every enabled overlay or study type.
     */
    public void updateRenderSetupLabels() {
        if (!this.isRenderSetupLabelsVisible() || this.chart == null) return;

        Rect chartRect1 = chart.getChartRect(ChartViewType.CHART_VIEW_MAIN);
        Rect chartRect2 = chart.getChartRect(ChartViewType.CHART_VIEW_STUDY);
        Rect chartRect3 = chart.getChartRect(ChartViewType.CHART_VIEW_STUDY2);
        Rect chartRect4 = chart.getChartRect(ChartViewType.CHART_VIEW_STUDY3);

        setMarginTopOnLinearLayout(this.renderSetupLabelsMainChart, chartRect1.top + 1);
        setMarginTopOnLinearLayout(this.renderSetupLabelsStudy1Chart, chartRect2.top + 1);
        setMarginTopOnLinearLayout(this.renderSetupLabelsStudy2Chart, chartRect3.top + 1);
        setMarginTopOnLinearLayout(this.renderSetupLabelsStudy3Chart, chartRect4.top + 1);

        setMarginTopOnLinearLayout(this.chartCrosshairBoxControl, chartRect1.top + 1);

        // Old labels are removed from the views and from the list first, so repeated calls never
        // duplicate a label.
        renderSetupLabelsMainChart.removeAllViews();
        renderSetupLabelsStudy1Chart.removeAllViews();
        renderSetupLabelsStudy2Chart.removeAllViews();
        renderSetupLabelsStudy3Chart.removeAllViews();
        allRenderSetupLabelControls.clear();

        ChartRenderSetupType[] allTypes = ChartRenderSetupType.values();

        for (ChartRenderSetupType type : allTypes) {
            if (!chart.isRenderModeEnabled(type) ||
                    !(chart.isTechnicalOverlayTool(type) || chart.isTechnicalStudyTool(type))) {
                continue;
            }

            ChartPropertySet chartPropertySet = chart.getPropertySetForTool(type);

            ChartTechnicalsParams params = ChartTechnicalsParams.getParamForType(type);

            ChartRenderSetupLabelControl labelControl = new ChartRenderSetupLabelControl(getContext());
            labelControl.setChartTechnicalsParams(params);
            labelControl.setText(ChartTechnicalParamsLabelsKt.getLabelFromParams(params).toString());
            labelControl.setListener(this);

            allRenderSetupLabelControls.add(labelControl);
            // Only the first property sets the caption color; an empty or null property list
            // leaves the label's default color.
            if (chartPropertySet.getProperties() != null && !chartPropertySet.getProperties().isEmpty()) {
                labelControl.setCaptionColor(chart.getColorForProperty(type, chartPropertySet.getProperties().get(0)));
            }

            List<String> properties = new ArrayList<>();

            for (ChartProperty property : chartPropertySet.getProperties()) {
                // Float and Double values go through their string form, so new BigDecimal keeps
                // the printed digits rather than the exact binary expansion. They are then rounded
                // to 2 places, half up: 2.345 becomes 2.35. Other valid Numbers such as Integer
                // are printed as they are, and invalid or non-numeric properties are skipped.
                if ((property.isValid() && (property.value instanceof Float)) ||
                        (property.isValid() && (property.value instanceof Double))) {
                    BigDecimal decimal = new BigDecimal(property.value.toString()).setScale(2, RoundingMode.HALF_UP);
                    String formattedString = NumberUtils.instance.amountFromNumber(decimal, 2, true);
                    properties.add(formattedString);
                } else if (property.isValid() && (property.value instanceof Number)) {
                    properties.add(property.value.toString());
                }
            }

            labelControl.setCaptionProperties(properties);

            // Overlays draw on the main price pane, so all of them share the main strip.
            if (chart.isTechnicalOverlayTool(type)) {
                renderSetupLabelsMainChart.addView(labelControl);
            } else {
                LinearLayout renderSetupLabelsGroup = null;
                ChartViewType chartType = chart.getChartTypeForRenderMode(type);
                switch (chartType) {
                    case CHART_VIEW_STUDY: {
                        renderSetupLabelsGroup = renderSetupLabelsStudy1Chart;
                        break;
                    }
                    case CHART_VIEW_STUDY2: {
                        renderSetupLabelsGroup = renderSetupLabelsStudy2Chart;
                        break;
                    }
                    case CHART_VIEW_STUDY3: {
                        renderSetupLabelsGroup = renderSetupLabelsStudy3Chart;
                        break;
                    }
                    default:
                        break;
                }
                // A study whose pane maps to none of the three study strips stays in
                // allRenderSetupLabelControls but is not added to any view.
                if (renderSetupLabelsGroup != null) {
                    renderSetupLabelsGroup.addView(labelControl);
                }
            }

            labelControl.setEditMode(false);
        }
    }

    /**
     * The cast requires the view's parent to be a RelativeLayout; setLayoutParams is called again
     * so that the margin change triggers a new layout.
     */
    private void setMarginTopOnLinearLayout(LinearLayout renderSetupLabelsMainChart, int topMargin) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) renderSetupLabelsMainChart.getLayoutParams();
        params.topMargin = topMargin;
        renderSetupLabelsMainChart.setLayoutParams(params);
    }

    /**
     * Follows the same rules as setMarginTopOnLinearLayout, but sets the left margin instead of
     * the top.
     */
    private void setMarginLeftOnLinearLayout(LinearLayout renderSetupLabelsMainChart, int leftMargin) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) renderSetupLabelsMainChart.getLayoutParams();
        params.leftMargin = leftMargin;
        renderSetupLabelsMainChart.setLayoutParams(params);
    }

    /**
     * Goes through didChangeEditMode, so a touch also restarts the 5 second timer.
     */
    public void chartWasTouched() {
        didChangeEditMode(false);
    }

    /**
     * Counts the same enabled overlay and study types that updateRenderSetupLabels turns into
     * labels.
     */
    @SuppressWarnings("unused")
    public int getStudyAndOverlayCount() {
        int count = 0;

        for (ChartRenderSetupType type : ChartRenderSetupType.values()) {
            if (!chart.isRenderModeEnabled(type)) {
                continue;
            }

            if (chart.isTechnicalOverlayTool(type) || chart.isTechnicalStudyTool(type)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Only one popup can be open: a call made while one is shown is ignored. The popup is added as
     * the last child so it draws above the chart and overlays. Its layout params, generated by
     * this RelativeLayout, get a centering rule.
     */
    public void showTechnicalsPopup(ChartTechnicalsParams params) {
        if (this.chartTechnicalsPopupControl != null) {
            return;
        }

        tintedBackgroundControl.showTint();
        activeChartTechnicalParams = params;

        chartTechnicalsCached = chart.createTechnical(
                activeChartTechnicalParams,
                false);

        MLString title = ChartTechnicalParamsLabelsKt.getTitleFromParams(activeChartTechnicalParams);
        chartTechnicalsCached.setTitle(title);

        chartTechnicalsPopupControl = new ChartTechnicalsPopupControl(getContext());
        chartTechnicalsPopupControl.setChartTechnicalsParams(params);
        chartTechnicalsPopupControl.setChartPropertySet(chartTechnicalsCached.getProperties());
        chartTechnicalsPopupControl.setListener(this);

        addView(chartTechnicalsPopupControl);

        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) chartTechnicalsPopupControl.getLayoutParams();
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        chartTechnicalsPopupControl.setLayoutParams(relativeParams);
    }

    /**
     * Does nothing when no popup is open. Clearing the field lets showTechnicalsPopup open a new
     * popup; the cached technical and params are kept.
     */
    public void hideTechnicalsPopup() {
        if (this.chartTechnicalsPopupControl == null) return;

        tintedBackgroundControl.hideTint();
        removeView(chartTechnicalsPopupControl);
        chartTechnicalsPopupControl = null;
    }

    /**
     * Acts as a toggle: a disabled technical opens the popup so it can be configured before being
     * enabled, while an enabled one is switched off at once without a popup.
     */
    public void onTechnicalSelectedHandler(ChartTechnicalsParams sender) {
        if (!chart.isRenderModeEnabled(sender.getType())) {
            showTechnicalsPopup(sender);
        } else {
            chart.setChartRenderMode(sender.getType(), false, false);
        }
    }

    public void setChartRequiresSpinner(boolean chartRequiresSpinner) {
        this.chartRequiresSpinner = chartRequiresSpinner;
    }

    public boolean isChartRequiresSpinner() {
        return this.chartRequiresSpinner;
    }

    /**
     * A null scale is ignored. The shared formatter scale is set even after the chart is
     * destroyed, and the chart's caches are cleared before the new scale is applied.
     */
    public void updateTextScaleOnChart(BigDecimal textScale) {
        if (textScale != null) {
            ChartLabelFormatter.setChartTextScale(textScale.floatValue());

            if (this.chart != null) {
                this.chart.requestClearCaches(5);
                this.chart.setTextScale(textScale.floatValue());
            }
        }
    }

    public void requestRender() {
    }

    /**
     * Applies the mode to every label and re-arms the 5 second reset. The runnable itself calls
     * this method, so each time it fires it posts itself again and resets the labels every 5
     * seconds.
     */
    @Override
    public void didChangeEditMode(boolean editMode) {
        for (ChartRenderSetupLabelControl labelControl : allRenderSetupLabelControls) {
            labelControl.setEditMode(editMode);
        }

        this.removeCallbacks(removeEditModeRunnable);
        this.postDelayed(removeEditModeRunnable, 5000);
    } // didChangeEditMode (ChartRenderSetupLabelControlListener)

    @Override
    public void onTechnicalsPopupCancelClicked() {
        hideTechnicalsPopup();
    }

    /**
     * Requires an open popup, since it reads both the cached technical and the popup control. The
     * type is enabled first, then the property set edited in the popup is applied, and only after
     * that is the popup closed.
     */
    @Override
    public void onTechnicalsPopupConfirmClicked() {
        chart.setChartRenderMode(chartTechnicalsCached.getType(), true, true);
        chart.setChartRenderMode(chartTechnicalsCached.getType(), chartTechnicalsPopupControl.getChartPropertySet(), true);

        hideTechnicalsPopup();
    }

    /**
     * Rebuilds the technical from the same params, passing true in place of the false used when
     * the popup opened, and shows its properties in the open popup; the popup must be open.
     */
    @Override
    public void resetChartTechnicalsParams() {
        chartTechnicalsCached = chart.createTechnical(
                activeChartTechnicalParams,
                true);

        chartTechnicalsPopupControl.setChartPropertySet(chartTechnicalsCached.getProperties());
    }

}
