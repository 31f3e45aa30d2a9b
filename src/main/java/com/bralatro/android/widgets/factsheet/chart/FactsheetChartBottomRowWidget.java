/*
 * Runs the technicals setup popup that sits over the chart. When a technical is selected, it
 * either switches off an indicator the chart already renders or opens the popup to configure one.
 * The popup is created on first open and added to the RelativeLayout given to setFSView. It is
 * removed later by a posted Runnable, and whether it is showing is judged by whether its view has
 * a parent. activate connects the popup's cancel, confirm and reset buttons to handlers by
 * method-name strings, and deactivate disconnects them. setContext must supply a BaseActivity
 * before any dialog opens.
 */
package com.bralatro.android.widgets.factsheet.chart;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.chart.CompoundChartView;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartTechnicalsParams;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.android.view.model.ChartTechnicals;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.chartmenu.ChartMenuTechnicalButtonClickEvent;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

/**
 * The widget displayed at the bottom of the chart.
 */
public class FactsheetChartBottomRowWidget
        extends StyleableContainerWidget {

    private RelativeLayout fsview;
    private ChartTechnicalsParams activeChartTechnicalParams;

    private BaseActivity activity;
    private ChartMenuViewModel model = AppModel.instance.chartMenuViewModel;
    private ChartToolsTechnicalsPopupWidget technicalsPopup;

    private ChartTechnicals chartTechnicalsCached;
    private float currDisplayRangePct = MIN_DISPLAY_RANGE_PCT;
    private CompoundChartView chart;
    private static final float MIN_DISPLAY_RANGE_PCT = 20;
    private static final float MAX_DISPLAY_RANGE_PCT = 100;
    private static final float DISPLAY_RANGE_PCT_STEP = 20;

    public IActionPort<ClickEvent> getRelatedForwardsClick = new ActionPort<>(ClickEvent.class);

    public FactsheetChartBottomRowWidget(CompoundChartView chart) {
        super(CSSStyles.instance.factsheetChartBottom);

        this.chart = chart;
        model = AppModel.instance.chartMenuViewModel;
        setLayout(Layout.BASIC_LAYOUT);

        // The row's height comes from the style's default-state height, so it stays fixed and does
        // not depend on its content.
        setHeight(getStyle().getHeight(CSSStates.getDefault()));
    }

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
    }

    public void setFSView(RelativeLayout value) {
        fsview = value;
    }

    @Override
    public void activate() {
        super.activate();

        // On the first activation the popup is still null, so nothing is connected here;
        // toggleTechnicalDialog connects the handlers when it creates the popup.
        enableTechicals();
    }

    @Override
    public void deactivate() {
        super.deactivate();

        if (isToolsMenuVisible() && isTechnicalPopupVisible()) {
            toggleTechnicalDialog(null);
        }

        // The three handlers connected in enableTechicals are disconnected so that a deactivated
        // row gets no popup clicks. The popup itself is kept, so the next activate reconnects the
        // same instance.
        if (technicalsPopup != null) {
            technicalsPopup.deactivate();
            technicalsPopup.cancelButton.click.disconnectObject(this, "onTechnicalsPopupCancelClicked");
            technicalsPopup.confirmButton.click.disconnectObject(this, "onTechnicalsPopupConfirmClicked");
            technicalsPopup.resetButton.click.disconnectObject(this, "onTechnicalsPopupResetClicked");
        }
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        // The context must be a BaseActivity or this cast throws ClassCastException. The stored
        // activity is used to disable and re-enable the main menu button around the popup.
        activity = (BaseActivity)context;
    }

    @Override
    public void destroy() {
        super.destroy();
        activity = null;

        // Once the popup is dropped, the next toggleTechnicalDialog with a non-null argument
        // builds a fresh one.
        if (technicalsPopup != null) {
            technicalsPopup.destroy();
            technicalsPopup = null;
        }
    }

    public void clearData() {
        onPerformanceValueChanged(Double.MAX_VALUE);
        onVolatilityValueChanged(Double.MAX_VALUE);
    }

    @Override
    public void setEnabled(Boolean value) {
        super.setEnabled(value);
    }

    public void onPerformanceValueChanged(double val) {
        // Do nothing
    }

    public void onVolatilityValueChanged(double val) {
        // Do Nothing
    }

    public void onIntervalTimeCodeChanged(ChartMenuViewModel.IntervalTimeCodeChangedEvent message) {
        // Do nothing
    }

    public void onZoomInClicked(ClickEvent event) {
    }

    public void onZoomOutClicked(ClickEvent event) {
    }

    public void onChartDisplayIntervalChanged(ChartMenuViewModel.DisplayIntervalTimeCodeChangedEvent message) {
        // Do nothing
    }

    public void onTechnicalsChanged() {
    }


    public void onTechnicalSelectedHandler(ChartMenuTechnicalButtonClickEvent event) {
        // Cancelling the event and stopping its bubbling keeps other handlers from also acting on
        // this selection.
        event.cancel();
        event.cancelBubbling();

        // A short click on a technical the chart already renders turns it off. A long click, or a
        // technical not yet rendered, opens the setup dialog instead.
        if (chart.isRenderModeEnabled(event.chartTechnicalsParams.getType()) && !event.longClick) {
            // Disable
            chart.setChartRenderMode(event.chartTechnicalsParams.getType(), false, false);
        } else {
            // Show dialog
            toggleTechnicalDialog(event.chartTechnicalsParams);
        }

        onTechnicalsChanged();
    }

    public void onTechnicalsPopupCancelClicked(ClickEvent event) {
        toggleTechnicalDialog(null);
    }

    public void onTechnicalsPopupConfirmClicked(ClickEvent event) {
        // Remove the technical and re add with any paramater changes
        chart.setChartRenderMode(chartTechnicalsCached.getType(), true, true);
        // This reads the popup's current params, so it relies on chartTechnicalsCached having been
        // set when the dialog opened.
        chart.setChartRenderMode(chartTechnicalsCached.getType(), technicalsPopup.getParams(), true);
        onTechnicalsChanged();
        toggleTechnicalDialog(null);
    }

    public void onTechnicalsPopupResetClicked(ClickEvent event) {
        // Reset fields to default
        technicalsPopup.setTitle(chartTechnicalsCached.getTitle());
        // Set the default params in the UI
        technicalsPopup.setParams(chartTechnicalsCached.getProperties());
    
        // Recreate the chart technical object with the default params
        // Ensure we do not register
        chartTechnicalsCached = chart.createTechnical(activeChartTechnicalParams, true);
    
        // chartTechnicalsCached is replaced before configureFrom, so the popup is refilled from
        // the newly created default technical rather than from the edited one.
        technicalsPopup.configureFrom(chartTechnicalsCached);
    }

    /**
     * A null argument can only close the popup. While it is hidden, null does nothing; while it is
     * visible, any argument closes it.
     */
    public void toggleTechnicalDialog(ChartTechnicalsParams chartTechnicalsParam) {
        if (!isTechnicalPopupVisible()) {
            if (chartTechnicalsParam != null) {
                activity.disableMainMenuButton();

                if (technicalsPopup == null) {
                    technicalsPopup = new ChartToolsTechnicalsPopupWidget();
                    technicalsPopup.setGravity(Gravity.CENTER);

                    technicalsPopup.setContext(context);

                    // A new popup missed the connections made in activate, so its button handlers
                    // are connected here right after creation.
                    enableTechicals();
                }
                activeChartTechnicalParams = chartTechnicalsParam;

                // Convert the selected technical to the actual object: REGISTER it
                this.chartTechnicalsCached = chart.createTechnical(this.activeChartTechnicalParams, false);

                // Configure the popup with the fields for the technical
                technicalsPopup.configureFrom(this.chartTechnicalsCached);

                // fsview must already be set through setFSView. Once the view has a parent,
                // isTechnicalPopupVisible reports true.
                fsview.addView(technicalsPopup.getView());
            }
        } else {
            activity.enableMainMenuButton();
            // Removal is asynchronous, so isTechnicalPopupVisible stays true until the posted
            // Runnable has detached the view.
            safeRemove(technicalsPopup);
        }
    }

    /**
     * Hides the widget at once, then detaches its view on a later loop pass. new Handler() binds
     * to the calling thread's Looper, so this must run on a thread that has one.
     */
    private void safeRemove(AWidget<?> widget) {
        if (widget != null) {
            widget.setVisible(false);

            if (widget.getView() != null) {
                // Do this in a runnable as the remove triggers a deactivate which goes back up to this method
                // to trigger a remove which has already been started, causing an invalid state exception as the widget
                // is still part of the view hierarchy
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        View v = widget.getView();
                        if (v != null) {
                            // The view may already be detached by the time the Runnable runs; then
                            // nothing is done and visibility stays false.
                            if (v.getParent() != null){
                                try {
                                    final ViewGroup vg = (ViewGroup) v.getParent();
                                    vg.removeView(v);
                                    // Visibility is restored after detaching so that the same
                                    // popup instance shows up when it is next added to fsview. Any
                                    // exception from the removal is swallowed.
                                    widget.setVisible(true);
                                } catch (final Exception e) {
                                }
                            }
                        }
                    }
                });
            }
        }
    }


// Widget visible accessors

    public boolean isToolsMenuVisible() {
        return false;
    }

    private boolean isTechnicalPopupVisible() {
        return technicalsPopup != null && technicalsPopup.getView() != null && technicalsPopup.getView().getParent() != null;
    }

    private boolean isSettingsPopupVisible() {
        return false;
    }

    /**
     * Back is handled only while isToolsMenuVisible reports true. In that case every branch sets
     * result to false, and a visible technicals popup is closed. Any other key, or Back with the
     * menu hidden, returns true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isToolsMenuVisible()) {
                // Hide any popups or the menu
                if (isTechnicalPopupVisible()) {
                    toggleTechnicalDialog(null);
                    result = false;
                } else if (isSettingsPopupVisible()) {
                    result = false;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    @Deprecated
    public void updateChartModelAndWidgets() {
// Do nothing
    }

    public void onChartSettingsResetClicked(ClickEvent event) {
        chart.resetChart();
    }
    public void onChartSettingsDeleteClicked(ClickEvent event) {
        chart.clearAllChartDrawings();
    }
    public void onChartSettingsClicked(ClickEvent event) {
        // do nothing
    }
    public void onChartSettingsDoneClicked(ClickEvent event) {
        // do nothing
    }
    public void onChartBottomDoneClicked(ClickEvent event) {
        // do nothing
    }
    public void onChartBottomToolClicked(ClickEvent e)
    {
        // do nothing
    }

    public void setDisplayRelatedForwardsButton(boolean hasRelatedProducts) {
    }

// Subscriptions
    private void enableTechicals() {
        // The handlers are looked up by name, so renaming any of the three onTechnicalsPopup
        // methods breaks these connections.
        if (technicalsPopup != null) {
            technicalsPopup.activate();

            technicalsPopup.cancelButton.click.connectObject(this, "onTechnicalsPopupCancelClicked");
            technicalsPopup.confirmButton.click.connectObject(this, "onTechnicalsPopupConfirmClicked");
            technicalsPopup.resetButton.click.connectObject(this, "onTechnicalsPopupResetClicked");
        }
    }
}
