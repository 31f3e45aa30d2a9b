/*
 * Base for speed bet screens that host a FactsheetChartFragment in the child fragment manager, on
 * tablets only. loadChart removes any existing chart, dispatches the product code, builds the
 * chart's arguments and adds it under a fixed tag unless the fragment is paused. removeChart
 * forces the chart inactive and then removes it synchronously. A spinner over the chart pane runs
 * while the first blocking entry from the app model's fragment-blocking port is a
 * FactsheetStateMachine. The blocking ports are connected only between activate and deactivate.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ViewGroup;

import com.bralatro.android.FactsheetStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.factsheet.FactsheetChartFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;

public abstract class SpeedBetChartFragment extends BaseFragment {

    private static final String CHART_FRAGMENT_TAG = "POSITIONS_CHART";

    /** The {@link FactsheetChartFragment} displaying the factsheet chart. */
    protected FactsheetChartFragment chart;
    /**
     * Read here only by loadOrRemoveChart; while it stays false that call removes the chart.
     */
    protected boolean isVisibleToUser = false;
    /**
     * Set by onResume and onPause; loadChart commits no transaction while this is true.
     */
    protected boolean paused = false;
    protected ViewGroup chartPaneSpinnerView;
    /**
     * Lets startChartLoading and stopChartLoading call startLoading and stopLoading only on an
     * actual change of state.
     */
    protected boolean chartPaneLoading;

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LOGGER", "onResume");
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("LOGGER", "onPause");
        paused = true;
    }

    /**
     * Load the chart fragment for the given product model. Only done on tablets.
     */
    protected void loadChart(ProductModel productModel) {
        Log.d("LOGGER", "loadChart");
        // On non-tablets this returns before any chart state changes.
        if (!isTablet()) {
            Log.d("LOGGER", "thids is not a tablet");
            return;
        }

        if (productModel == null) {
            Log.d("LOGGER", "no product available");
            return;
        }

        // The old chart is removed, and its transaction executed, before the new one is created,
        // so the tag holds at most one chart.
        if (chart != null) {
            removeChart();
        }

        // Notify the chart of the product being used.
        eventDispatcher.dispatch(SearchResponseListDetailInfoClickEvent.create(productModel.getCode(), null));

        Bundle currBundleArgs = new Bundle();

        // Options read by the chart from its arguments, by key.
        currBundleArgs.putBoolean("enableRotation", false);
        currBundleArgs.putBoolean("showTop", false);
        currBundleArgs.putBoolean("overridePresetValuesForSpeedbets", true);
        currBundleArgs.putBoolean("enableChartInteractivity", false);

        SpeedBetProductModel speedBetProductModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();

        if (speedBetProductModel != null) {
            // The interval comes from the current tenor's default; without a product model the
            // fallback is 15.
            currBundleArgs.putInt("binaryOptionChartIntervalSec", speedBetProductModel.getCurrentTenor().getDefaultChartIntervalSec());
        } else {
            Log.d("LOGGER", "Tenor set to 5s");
            currBundleArgs.putInt("binaryOptionChartIntervalSec", 15);
        }

        chart = new FactsheetChartFragment();
        chart.setArguments(currBundleArgs);

        // The chart type is taken from the app model for this activity.
        chart.setChartType(AppModel.instance.getSpeedBetChartType((BaseActivity) getActivity()));

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // While paused, the new chart is kept in the field but never added, and a later
        // removeChart still forces it inactive.
        if (!paused) {
            Log.d("LOGGER", "SpeedBetOrderDetailFragment.loadChart not paused, adding chart");
            ft.add(R.id.chart_frame, this.chart, CHART_FRAGMENT_TAG).commit();
        }
    }

    protected void loadOrRemoveChart(ProductModel productModel)
    {
        // Loads the chart while isVisibleToUser is true, otherwise removes it.
        if(isVisibleToUser)
        {
            loadChart(productModel);
        }
        else
        {
            removeChart();
        }
    }

    protected void removeChart()
    {
        if(chart != null) {
            // Pause the chart loop first so the chart management system drops its requests.
            chart.forceChartInactive();

            // Removal allows state loss and runs pending transactions at once, so the chart is
            // detached before the field is cleared.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(chart);
            ft.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
            chart = null;
            Log.i("", "chart removed");
        }
    }

    /**
     * Stops the chart loop but leaves the fragment attached.
     */
    protected void disableChartPriorToRemove() {
        // Pause the chart loop first so the chart management system drops its requests.
        if (chart != null) {
            chart.forceChartInactive();
        }
    }

    @Override
    protected void activate() {
        super.activate();
        // Ports call the methods by name, so these strings must match blockingChanged and
        // fragmentBlockingChanged.
        appModel.blockingChangedPort.connectObject(this, "blockingChanged");
        appModel.fragmentBlockingChangedPort.connectObject(this, "fragmentBlockingChanged");
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        appModel.blockingChangedPort.disconnectObject(this, "blockingChanged");
        appModel.fragmentBlockingChangedPort.disconnectObject(this, "fragmentBlockingChanged");
    }

    public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent event)
    {
        // Events are ignored unless activated is set.
        if (activated)
        {
            // Only the first element of a non-empty set is checked, and the method returns whether
            // it matched or not. Loading stops only when the set is empty, so for example a set
            // holding only some other fragment leaves the spinner as it was.
            if (event.value.size() > 0)
            {
                Class blockingFragment = event.value.iterator().next().getClass();

                if(blockingFragment.equals(FactsheetStateMachine.class))
                {
                    Log.d("LOGGER", "fragmentBlockingChanged");
                    startChartLoading();
                }

                return;
            }

            stopChartLoading();
        }
    }

    protected void startChartLoading()
    {
        // Repeated calls while loading do not start the spinner again.
        if(!chartPaneLoading)
        {
            Log.d("LOGGER", "startChartLoading");
            startLoading(chartPaneSpinnerView);
        }

        chartPaneLoading = true;
    }

    protected void stopChartLoading()
    {
        Log.d("LOGGER", "stopChartLoading");
        // Stops the spinner only if one was started; the flag is cleared either way.
        if(chartPaneLoading)
        {
            stopLoading(chartPaneSpinnerView);
        }

        chartPaneLoading = false;
    }
}
