/*
 * Drives a library search filter screen where a step slider picks a date range and two range
 * sliders pick performance and volatility bounds. Slider bounds and selections are read from the
 * shared ProductSearchViewModel's range filters, looked up by filter code and then by the active
 * date range. A finished drag or a date-range change dispatches SearchFilterRangesChangeTask, and
 * search-changed events come back through receive, which refreshes the hit labels and, after
 * resetSliders, finishes the reset. On stop, the filters on the simple search model are either
 * reset or, on non-tablet builds, overwritten with the current slider values.
 */
package com.bralatro.android.fragments.library;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.PerformanceRangeSeekBar;
import com.bralatro.android.controls.RangeSeekBar;
import com.bralatro.android.controls.StepSeekBar;
import com.bralatro.android.controls.VolatilityRangeSeekBar;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.FilterRangeValue;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.RangeFilterModel;
import com.bralatro.android.tasks.search.SearchFilterRangesChangeTask;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.ui.DrawingUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.DateRangeProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCodeProto;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * As StepSeekBarListener it receives the time slider's events: indexSelected only records the
 * chosen range and highlights its label, while touchesEnded applies the change to the sliders and
 * the search.
 */
public class PerformanceVolatilityFragment extends BaseFragment<ProductSearchViewModel>
        implements StepSeekBar.StepSeekBarListener {
    private StepSeekBar timeSlider;
    private PerformanceRangeSeekBar<BigDecimal> performanceSlider;
    private VolatilityRangeSeekBar<BigDecimal> volatilitySlider;
    private TextView currentHitsLabel;
    private TextView totalHitsLabel;
    private TextView perfFromLabel;
    private TextView perfToLabel;
    private TextView volFromLabel;
    private TextView volToLabel;
    private LinearLayout volatilitySliderContainer;
    private View content;
    /**
     * activeDateRange is the second lookup key into each range filter's values; previousDateRange
     * is the range last applied to the sliders, so touchesEnded can skip work when the drag ends
     * on the same step.
     */
    private DateRangeProto activeDateRange;
    private DateRangeProto previousDateRange;
    /**
     * Last hit counts received from the search; a totalHits of -1 is shown as the searching state.
     */
    private int currentHits;
    private int totalHits;
    /**
     * One label view per time slider step, in the same order, so a slider index is also an index
     * into this list.
     */
    private List<TextView> timeRangeTextViews;

    /**
     * Set by resetSliders and cleared by the next SearchChangedEvent, which moves the thumbs in
     * completeReset.
     */
    private boolean isResetting;

    public PerformanceVolatilityFragment() {
        // Both start at the first DateRangeProto constant, matching slider step 0 and the label
        // highlighted in setupTimeRangeSlider; indexSelected maps slider steps onto
        // DateRangeProto.values() by position.
        this.activeDateRange = DateRangeProto.values()[0];
        this.previousDateRange = DateRangeProto.values()[0];
        this.currentHits = 0;
        this.totalHits = 0;
        this.timeRangeTextViews = new ArrayList<>();

        this.isResetting = false;

        // The model lives on the AppModel singleton, so filter state outlives this fragment
        // instance.
        this.model = getModel();
    }

    public static ProductSearchViewModel getModel() {
        return AppModel.instance.library.performanceValitylityViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToRoot false because the view is returned to the framework, which
        // attaches it.
        content = inflater.inflate(R.layout.performance_volatility, container, false);

        // Consume all touches on the content view.
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ViewHelper.setTextValue((Button) content.findViewById(R.id.perfVolResetButton),
                StringLiterals.instance.LIBRARY_BUTTON_RESET.toString());

        ViewHelper.setTextValue((TextView) content.findViewById(R.id.timeRangeLabel),
                StringLiterals.instance.LIBRARY_RANGE_FILTER_TIMERANGE.toString());

        ViewHelper.setTextValue((TextView) content.findViewById(R.id.perfToLabel),
                StringLiterals.instance.LIBRARY_RANGE_FILTER_TO.toString());

        // Not every layout variant has a done button, so it is labelled only when present.
        if (content.findViewById(R.id.doneButton) != null) {
            ((Button) content.findViewById(R.id.doneButton)).setText(
                    StringLiterals.instance.DONE.toString());
        }

        this.currentHitsLabel = (TextView) content.findViewById(R.id.currentHitsLabel);
        this.totalHitsLabel = (TextView) content.findViewById(R.id.totalHitsLabel);

        // Each setup method reads the content view and the model's active range values, so they
        // must run after inflation; the volatility slider is created before its labels are first
        // filled, because those labels read its selected values.
        setupTimeRangeSlider();
        setupPerformanceSlider();
        setupVolatilitySlider();

        setContentView(content, false);

        return content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity)getActivity()).setActionBarTitle(
                StringLiterals.instance.LIBRARY_RANGE_FILTER_HEADLINE_SHORT.toString());
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("", "ON STOP");
        // With no range filters or only full-range selections, the simple search model's filters
        // are reset; otherwise phones push the slider values to it so the simple search picks them
        // up.
        if (hasNoPerformanceVolatilityFilter()) {
            ProductSearchViewHandler.resetPerformanceAndVolatility(SearchFragmentSimple.getModel());
        } else {
            if (!BuildConfigProvider.instance.isTablet()) {
                // Make sure any changed values are sent to the ProductSearchModel
                sendRangeEvent(SearchFragmentSimple.getModel());
            }
        }
    }

    public boolean hasNoPerformanceVolatilityFilter() {
        // Short-circuits so filterApplied, which reads the range filter values, runs only when the
        // search has range filters.
        return !model.getSearch().containsRangeFilters() || !filterApplied();
    }

    private void setupTimeRangeSlider() {
        // Seven steps, in the order the slider shows them; the first step is live.
        List<String> timeRangeLabels = new ArrayList<String>();
        timeRangeLabels.add(StringLiterals.instance.TIMECODE_LIVE.toString());
        timeRangeLabels.add(StringLiterals.instance.TIMECODE_1D.toString());
        timeRangeLabels.add(StringLiterals.instance.TIMECODE_1W.toString());
        timeRangeLabels.add(StringLiterals.instance.TIMECODE_1MTH.toString());
        timeRangeLabels.add(StringLiterals.instance.TIMECODE_3M.toString());
        timeRangeLabels.add(StringLiterals.instance.TIMECODE_6M.toString());
        timeRangeLabels.add(StringLiterals.instance.TIMECODE_1Y.toString());

        timeSlider = ((StepSeekBar) content.findViewById(R.id.timeSlider));
        timeSlider.setLabels(timeRangeLabels);
        timeSlider.addListener(this);

        TableLayout timeRangeSlidertable = (TableLayout) content.findViewById(R.id.timeSliderLabelTable);
        timeRangeSlidertable.setGravity(Gravity.CENTER);

        TableRow horizontalTableRow = new TableRow(this.getActivity());
        horizontalTableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT));

        // Cleared because onCreateView can run again on the same fragment instance, and stale
        // views from the earlier layout would break the index mapping in indexSelected.
        timeRangeTextViews.clear();
        for (String label : timeRangeLabels) {
            TextView customTextView = new TextView(this.getActivity());

            // Every step label starts in C3; the selected one is switched to C0 here and in
            // indexSelected.
            customTextView.setTextAppearance(this.getActivity(), R.style.CMCTextStyle_3);
            customTextView.setTextColor(this.getResources().getColor(R.color.C3));
            customTextView.setGravity(Gravity.CENTER);
            customTextView.setPadding(0, 0, 20, 0);
            ViewHelper.setTextValue(customTextView, label);

            horizontalTableRow.addView(customTextView);
            timeRangeTextViews.add(customTextView);
        }

        // Make sure the first label is highlighted correctly and add it to the table
        timeRangeTextViews.get(0).setTextColor(this.getResources().getColor(R.color.C0));
        timeRangeSlidertable.addView(horizontalTableRow);
        timeRangeSlidertable.invalidate();
    }

    /**
     * Slider bounds are the min and max criteria of the active date range; the labels first show
     * those bounds, not the selected values. A FilterRangeValue for the active range must exist,
     * as it is not null-checked here.
     */
    private void setupPerformanceSlider() {
        FilterRangeValue performance = getPerformanceSliderValues();
        LinearLayout seekLayout = (LinearLayout) content.findViewById(R.id.performanceSliderContainer);

        ViewHelper.setTextValue((TextView) content.findViewById(R.id.distanceLabel),
                StringLiterals.instance.LIBRARY_RANGE_FILTER_PERFORMANCE.toString());

        perfFromLabel = (TextView) content.findViewById(R.id.perfFromValue);
        perfToLabel = (TextView) content.findViewById(R.id.perfToValue);

        performanceSlider = new PerformanceRangeSeekBar<BigDecimal>(performance.getMinCriteria(),
                performance.getMaxCriteria(), getActivity());

        // Labels update on every drag step through onRangeSeekBarValuesChanged, but a search is
        // dispatched only once per gesture, in onRangeSeekBarTouchesCompleteListener.
        performanceSlider.setNotifyWhileDragging(true);
        performanceSlider.setOnRangeSeekBarChangeListener(
                new RangeSeekBar.OnRangeSeekBarChangeListener<BigDecimal>() {
                    @Override
                    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, BigDecimal minValue, BigDecimal maxValue) {
                        updatePerformanceValues(minValue.doubleValue(), maxValue.doubleValue());
                    }

                    @Override
                    public void onRangeSeekBarTouchesCompleteListener(RangeSeekBar<?> bar, BigDecimal minValue, BigDecimal maxValue) {
                        updatePerformanceValues(minValue.doubleValue(), maxValue.doubleValue());
                        sendRangeEvent(model);
                    }
                });

        updatePerformanceValues(performance.getMinCriteria().doubleValue(),
                performance.getMaxCriteria().doubleValue());

        // add RangeSeekBar to page
        seekLayout.addView(performanceSlider);
    }

    private void setupVolatilitySlider() {
        FilterRangeValue volatility = getVolatilitySliderValues();

        volatilitySliderContainer = (LinearLayout) content.findViewById(R.id.volatilitySliderContainer);

        ViewHelper.setTextValue((TextView) content.findViewById(R.id.volatilityLabel),
                StringLiterals.instance.LIBRARY_RANGE_FILTER_VOLATILITY.toString());

        volFromLabel = (TextView) content.findViewById(R.id.volFromValue);
        volToLabel = (TextView) content.findViewById(R.id.volToValue);

        volatilitySlider = new VolatilityRangeSeekBar<BigDecimal>(volatility.getMinCriteria(),
                volatility.getMaxCriteria(), getActivity());

        volatilitySlider.setNotifyWhileDragging(true);
        volatilitySlider.setOnRangeSeekBarChangeListener(
                new RangeSeekBar.OnRangeSeekBarChangeListener<BigDecimal>() {
                    @Override
                    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, BigDecimal minValue, BigDecimal maxValue) {
                        updateVolatilityValues(minValue.doubleValue(), maxValue.doubleValue());
                    }

                    @Override
                    public void onRangeSeekBarTouchesCompleteListener(RangeSeekBar<?> bar, BigDecimal minValue, BigDecimal maxValue) {
                        updateVolatilityValues(minValue.doubleValue(), maxValue.doubleValue());
                        sendRangeEvent(model);
                    }
                });

        updateVolatilityValues(volatility.getMinCriteria().doubleValue(),
                volatility.getMaxCriteria().doubleValue());

        // add RangeSeekBar to page
        volatilitySliderContainer.addView(volatilitySlider);
        // Hidden at first because the slider starts on the first step; touchesEnded shows it for
        // any later step.
        volatilitySliderContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Refreshes only the text labels from the model's selected values, not the slider thumbs; a
     * missing range value is skipped rather than dereferenced.
     */
    public void updateSliders() {
        FilterRangeValue performance = getPerformanceSliderValues();
        FilterRangeValue volatility = getVolatilitySliderValues();

        if (performance != null) {
            updatePerformanceValues(performance.getSelectedMin().doubleValue(),
                    performance.getSelectedMax().doubleValue());
        }
        if (volatility != null) {
            updateVolatilityValues(volatility.getSelectedMin().doubleValue(),
                    volatility.getSelectedMax().doubleValue());
        }
    }

    /**
     * Resets the model and dispatches a new search, but leaves the thumbs alone; setting
     * isResetting makes the next SearchChangedEvent call completeReset to move them.
     */
    public void resetSliders() {
        ProductSearchViewHandler.resetPerformanceAndVolatility(model);
        new SearchGetResultsTask(model, SearchResultFragment.getModel())
                .setShouldReturnFoundHits(BuildConfigProvider.instance.isTablet())
                .dispatch();
        isResetting = true;
    }

    /**
     * Moves all four thumbs to the full bounds, falling back to zero where a criterion is missing,
     * then relabels from the model. For example, performance criteria of -0.3 and 0.5 put the
     * thumbs at -0.3 and 0.5.
     */
    private void completeReset() {
        isResetting = false;
        FilterRangeValue performance = getPerformanceSliderValues();
        FilterRangeValue volatility = getVolatilitySliderValues();
        BigDecimal performanceMin = performance.getMinCriteria() != null ? performance.getMinCriteria() : BigDecimal.ZERO;
        BigDecimal performanceMax = performance.getMaxCriteria() != null ? performance.getMaxCriteria() : BigDecimal.ZERO;
        BigDecimal volatilityMin = volatility.getMinCriteria() != null ? volatility.getMinCriteria() : BigDecimal.ZERO;
        BigDecimal volatilityMax = volatility.getMaxCriteria() != null ? volatility.getMaxCriteria() : BigDecimal.ZERO;
        performanceSlider.setSelectedMinValue(performanceMin);
        performanceSlider.setSelectedMaxValue(performanceMax);
        volatilitySlider.setSelectedMinValue(volatilityMin);
        volatilitySlider.setSelectedMaxValue(volatilityMax);
        updateSliders();
    }

    /**
     * The lower label gets a plus sign even at zero while the upper does not; each value is
     * coloured by its own sign.
     */
    private void updatePerformanceValues(double minValue, double maxValue) {
        String perfMinValue = formatPerformanceValue(minValue, true);
        String perfMaxValue = formatPerformanceValue(maxValue, false);

        ViewHelper.setTextValue(perfFromLabel, perfMinValue);
        perfFromLabel.setTextColor(getPerformanceValueColor(minValue));
        ViewHelper.setTextValue(perfToLabel, perfMaxValue);
        perfToLabel.setTextColor(getPerformanceValueColor(maxValue));
    }

    private void updateVolatilityValues(double minValue, double maxValue) {
        String volMinValue = formatVolatilityValue(minValue);
        String volMaxValue = formatVolatilityValue(maxValue);

        ViewHelper.setTextValue(volFromLabel, volMinValue);
        // The colour comes from the slider's normalized thumb position, not from the value passed
        // in, so it follows the thumb rather than the model.
        volFromLabel.setTextColor(getVolatilityValueColor(volatilitySlider.valueToNormalized(volatilitySlider.getSelectedMinValue())));
        ViewHelper.setTextValue(volToLabel, volMaxValue);
        volToLabel.setTextColor(getVolatilityValueColor(volatilitySlider.valueToNormalized(volatilitySlider.getSelectedMaxValue())));
    }

    private FilterRangeValue getPerformanceSliderValues() {
        return getActiveFilterRangeValue(RangeFilterCodeProto.PERFORMANCE_SCALE);
    }

    private FilterRangeValue getVolatilitySliderValues() {
        return getActiveFilterRangeValue(RangeFilterCodeProto.VOLATILITY_SCALE);
    }

    /**
     * The search must hold a range filter for the code; the date-range lookup may still return
     * null, which only some callers check.
     */
    private RangeFilterModel getRangeFilterModel(RangeFilterCodeProto code) {
        return model.getSearch().getRangeFilters().get(code);
    }

    private FilterRangeValue getActiveFilterRangeValue(RangeFilterCodeProto code) {
        return getRangeFilterModel(code).getValues().get(this.activeDateRange);
    }

    private int getVolatilityValueColor(double value) {
        // Blends between two fixed ARGB colours by the given fraction; a NaN fraction is treated
        // as 0 so the first colour is used.
        return DrawingUtils.blendColors(-2647340, -2162435, (float) (Double.isNaN(value) ? 0 : value));
    }

    private int getPerformanceValueColor(double value) {
        // Negative values get one fixed colour, zero and positive values the other.
        return value < 0 ? -2686976 : -16656629;
    }

    private String formatPerformanceValue(double perfValue, boolean shouldIncludePlusForZero) {
        String value = NumberUtils.instance.percentageFromNumber(createValidDecimal(perfValue), 2, false);
        // A plus is prefixed to non-negative values above 0.001, or to zero when requested.
        // Traced: 0.05 gets one; 0.0 gets one for the lower label but not the upper; 0.0005 for
        // the upper label gets none; -0.02 never gets one.
        return perfValue >= 0 && (perfValue > 0.001 || shouldIncludePlusForZero) ? "+" + value : value;
    }

    private String formatVolatilityValue(double symbolValue) {
        return NumberUtils.instance.percentageFromNumber(createValidDecimal(symbolValue), 2, false);
    }

    private BigDecimal createValidDecimal(double d) {
        // new BigDecimal(double) keeps the exact binary expansion, so 0.1 becomes a value with
        // scale 55.
        BigDecimal bigDecimal = new BigDecimal(d);

        // Scales above 28 are cut to 28 digits toward zero, so the 0.1 example is sent as 0.1
        // followed by 27 zeros, truncated rather than rounded.
        return (bigDecimal.scale() > 28) ? bigDecimal.setScale(28, RoundingMode.DOWN) : bigDecimal;
    }

    /**
     * Takes the model as a parameter so onStop can send the same values to the simple search model
     * instead of this screen's model.
     */
    private void sendRangeEvent(ProductSearchViewModel model) {
        SearchFilterRangesChangeTask action = new SearchFilterRangesChangeTask(model, SearchResultFragment.getModel())
                .setTimeScaleValue(this.activeDateRange)
                .setPerformanceMinValue(this.createValidDecimal(performanceSlider.getSelectedMinValue().doubleValue()))
                .setPerformanceMaxValue(this.createValidDecimal(performanceSlider.getSelectedMaxValue().doubleValue()));

        // Volatility bounds are sent only for ranges other than LIVE; with LIVE only the time
        // scale and performance bounds go out.
        if (!this.activeDateRange.equals(DateRangeProto.LIVE)) {
            action.setVolatilityMinValue(this.createValidDecimal(volatilitySlider.getSelectedMinValue().doubleValue()))
                    .setVolatilityMaxValue(this.createValidDecimal(volatilitySlider.getSelectedMaxValue().doubleValue()));
        }

        // Hit counts are requested back only on tablet builds.
        action.setShouldReturnHits(BuildConfigProvider.instance.isTablet());
        action.dispatch();
    }

    @ModelDataBinding
    public void receive(final ProductSearchViewModel.SearchChangedEvent value) {
        ProductSearchModel search = value.value;

        currentHits = search.getNumberOfHits();
        totalHits = search.getTotalHits();
        // Mirror the hit counts into the simple search model
        SearchFragmentSimple.getModel().getSearch().setNumberOfHits(currentHits);
        SearchFragmentSimple.getModel().getSearch().setTotalHits(totalHits);

        if (totalHits == -1) {
            ViewHelper.setTextValue(totalHitsLabel, "");
            ViewHelper.setTextValue(currentHitsLabel, StringLiterals.instance.PRODUCT_LIBRARY_SEARCHING.toString());
        } else {
            ViewHelper.setTextValue(currentHitsLabel, NumberUtils.instance.stringFromNumber(currentHits) + " ");

            // The local totalHits shadows the field, so this.totalHits is needed for the number;
            // %i in the literal is replaced by the formatted total.
            String totalHits = StringLiterals.instance.LIBRARY_TOTAL_ITEMS.toString().replace(
                    "%i", NumberUtils.instance.stringFromNumber(this.totalHits));
            ViewHelper.setTextValue(totalHitsLabel, totalHits);
        }
        // The reset finishes on the first event after resetSliders, which is expected to be the
        // reset search's result.
        if (isResetting) {
            completeReset();
        }
    }

    /**
     * Only highlights and records the range; sliders and the search change in touchesEnded. The
     * index must lie inside DateRangeProto.values().
     */
    @Override
    public void indexSelected(int index) {
        for (int i = 0; i < timeRangeTextViews.size(); i++) {
            TextView v = timeRangeTextViews.get(i);
            v.setTextColor(getResources().getColor(index == i ? R.color.C0 : R.color.C3));
        }
        this.activeDateRange = DateRangeProto.values()[index];
    }

    @Override
    public void touchesEnded() {
        // Only update slider values when the selected date range has changed
        if (!activeDateRange.equals(previousDateRange)) {
            // Recorded first so a later touchesEnded on the same step does nothing.
            previousDateRange = activeDateRange;

            FilterRangeValue performance = getPerformanceSliderValues();
            FilterRangeValue volatility = getVolatilitySliderValues();
            // Missing range values or criteria fall back to zero, giving a collapsed 0 to 0 range
            // instead of a failure.
            BigDecimal performanceMin = (performance != null && performance.getMinCriteria() != null) ? performance.getMinCriteria() : BigDecimal.ZERO;
            BigDecimal performanceMax = (performance != null && performance.getMaxCriteria() != null) ? performance.getMaxCriteria() : BigDecimal.ZERO;
            BigDecimal volatilityMin = (volatility != null && volatility.getMinCriteria() != null) ? volatility.getMinCriteria() : BigDecimal.ZERO;
            BigDecimal volatilityMax = (volatility != null && volatility.getMaxCriteria() != null) ? volatility.getMaxCriteria() : BigDecimal.ZERO;

            // The range is changed before the thumbs so the new selections lie inside the new
            // bounds.
            performanceSlider.updateRange(performanceMin, performanceMax);
            performanceSlider.setSelectedMinValue(performanceMin);
            performanceSlider.setSelectedMaxValue(performanceMax);

            volatilitySlider.updateRange(volatilityMin, volatilityMax);
            volatilitySlider.setSelectedMinValue(volatilityMin);
            volatilitySlider.setSelectedMaxValue(volatilityMax);

            updateSliders();

            // The volatility slider is hidden on the first step and shown on every later one.
            volatilitySliderContainer.setVisibility(timeSlider.getCurrentIndex() > 0 ? View.VISIBLE : View.INVISIBLE);

            // Sends a search with the new range's full bounds.
            sendRangeEvent(model);
        }
    }

    /**
     * A filter counts as applied when its selection differs from its bounds after the bounds pass
     * through createValidDecimal, or when its range value is missing. BigDecimal.equals also
     * compares scale, so a selection of 0.50 against a bound of 0.5 counts as applied. Here the
     * criteria must be non-null when a range value exists.
     */
    private boolean filterApplied() {
        FilterRangeValue performance = getPerformanceSliderValues();
        FilterRangeValue volatility = getVolatilitySliderValues();
        boolean performanceApplied = !(performance != null
                && createValidDecimal(performance.getMaxCriteria().doubleValue()).equals(performance.getSelectedMax())
                && createValidDecimal(performance.getMinCriteria().doubleValue()).equals(performance.getSelectedMin()));
        boolean volatilityApplied = !(volatility != null
                && createValidDecimal(volatility.getMaxCriteria().doubleValue()).equals(volatility.getSelectedMax())
                && createValidDecimal(volatility.getMinCriteria().doubleValue()).equals(volatility.getSelectedMin()));
        return performanceApplied || volatilityApplied;
    }
}
