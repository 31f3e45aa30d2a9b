/*
 * Builds the order settings screen as a flat list of SettingsObject rows in settingsValues. The
 * list holds section headers, whose handlers have no method or target, and value rows bound by
 * method name to the shared order settings model. refreshSettings rebuilds the whole list; some
 * rows appear only for the CFD client type or when configuration flags are on. The show* helpers
 * then insert or remove the dependent distance and triggering side rows to match the current model
 * values, and report whether they changed the list. activate and the change event handler use that
 * result to choose between notifying the adapter and a full rebuild, while objectCreated disables
 * the boundary distance row while boundaries are off.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderSettingsModelImp;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.AccountDetailOrdersViewModel;
import com.bralatro.android.widgets.settings.SettingsDetailsItemWidget;
import com.bralatro.iphone.api.model.enums.ClientAppType;

import java.util.ArrayList;

import static com.bralatro.android.activities.settings.SettingsMethodHandler.newMethodHandler;
import static com.bralatro.android.model.SettingsDetailType.*;

public class SettingsDetailsOrdersFragment extends SettingsDetailsActivityTemplateFragment<AccountDetailOrdersViewModel> {

    /**
     * Method names that identify the triggering rows; showTriggeringSideSettings finds rows by
     * comparing getMethodName against these, so a row built with a different string would never be
     * found or removed.
     */
    private static final String STOP_ENTRY_TRIGGER_METHOD    = "stopOrderTriggeringDefaultStopEntryTriggeringSideValue";
    private static final String STOP_LOSS_TRIGGER_METHOD     = "stopOrderTriggeringDefaultStopLossTriggeringSideValue";
    private static final String STOP_ORDER_TRIGGERING_ENABLED_METHOD = "stopOrderTriggeringEnabled";

    /**
     * Static accessor for the orders view model held on the AppModel singleton; the constructor
     * stores it in model.
     */
    public static AccountDetailOrdersViewModel getModel() {
        return AppModel.instance.ordersDetailSettingsViewModel;
    }

    /**
     * Builds the full row list at construction, before any view exists, so settingsValues is
     * already filled when onCreateView runs.
     */
    public SettingsDetailsOrdersFragment() {
        model = getModel();
        settingsValues = new ArrayList<>();
        refreshSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes to the view model's change port; the string matches the
        // handleSettingsChangeValue method below, so renaming one means renaming the other.
        connectObject(model.updatedChangedPort, "handleSettingsChangeValue");
        return getContentView();
    }

    /**
     * Clears and refills settingsValues in display order. Each header row has a handler with null
     * method and target plus SEPARATOR_HEADER, which is why the show* searches skip rows whose
     * method name is null.
     */
    private void refreshSettings() {
        settingsValues.clear();
        OrderSettingsModelImp orderModel = AppModel.instance.settings.order;

        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_TICKET_DISPLAY.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
        //Quantity Designator Toggle(CFD Only)
        if (appModel.getClientAppType() == ClientAppType.ANDROID_CFD) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_QUANTITY_DESIGNATOR.toString(), newMethodHandler("quantityDesignatorValue", orderModel, TRADING_QUANTITY_DESIGNATOR)));
        }
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_REMEMBER_LAST_QUANTITY_SHORT.toString(), newMethodHandler("rememberQuantity", orderModel, TRADING_REMEMBER_QUANTITY)));

        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_PRE_ORDER_CONFIRMATION.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_PLACING_AN_ORDER.toString(), newMethodHandler("preorderConfirmationPlacingOrder", orderModel, PREORDER_CONFIRM_PLACING_ORDER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_STOP_LOSS_MARGIN.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
        // With enhanced risk management the default stop loss row shows a type string; without it
        // a plain stopLossByDefault row is used, so exactly one of the two appears.
        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_SL_TYPE_BY_DEFAULT.toString(), newMethodHandler("stopLossByDefaultTypeString", orderModel, STOP_LOSS_BY_DEFAULT_TYPE)));
        } else {
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_STOP_LOSS_BY_DEFAULT.toString(), newMethodHandler("stopLossByDefault", orderModel, STOP_LOSS_BY_DEFAULT)));
        }
        // This type row is the anchor that showStopLossDefaultDistance inserts the
        // stopLossDistance row after; the distance row itself is not added here.
        settingsValues.add(new SettingsObject(StringLiterals.instance.STOPLOSS_DISTANCE_STYLE.toString(), newMethodHandler("stopLossDistanceTypeString", orderModel, STOP_LOSS_ORDER_DISTANCE_TYPE)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_TAKE_PROFIT.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_TAKE_PROFIT_BY_DEFAULT.toString(), newMethodHandler("takeProfitByDefault", orderModel, TAKE_PROFIT_BY_DEFAULT)));
        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_DEFAULT_DISTANCE_STYLE.toString(), newMethodHandler("takeProfitDistanceTypeString", orderModel, TAKE_PROFIT_DISTANCE_TYPE)));
        }
        // The take profit distance row is always added; only its title depends on the flag,
        // SETTINGS_DISTANCE when enhanced and SETTINGS_DISTANCE_IN_PERCENT otherwise.
        settingsValues.add(new SettingsObject(
                AppConfigurationUtil.instance.enhancedRiskManagementOptions()
                        ? StringLiterals.instance.SETTINGS_DISTANCE.toString()
                        : StringLiterals.instance.SETTINGS_DISTANCE_IN_PERCENT.toString(),
                newMethodHandler("takeProfitDistance", orderModel, TAKE_PROFIT_ORDER_DEFAULT_DISTANCE)
        ));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_LIMIT_ORDERS.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_DEFAULT_EXPIRY.toString(), newMethodHandler("limitDefaultExpiryString", orderModel, LIMIT_ORDER_DEFAULT_EXPIRY)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_DISTANCE_IN_PERCENT.toString(), newMethodHandler("limitDistanceInPoints",  orderModel, LIMIT_ORDER_DEFAULT_DISTANCE)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_SE_ORDERS.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_DEFAULT_EXPIRY.toString(), newMethodHandler("stopEntrydefaultExpiryString", orderModel, SE_ORDER_DEFAULT_EXPIRY)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_DISTANCE_IN_PERCENT.toString(), newMethodHandler("stopEntryDistanceInPoints", orderModel, SE_ORDER_DEFAULT_DISTANCE)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_BOUNDARIES.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_BOUNDARY_ENABLE_DESCRIPTION.toString(), newMethodHandler("boundariesEnabled", orderModel, BOUNDARIES_ENABLED)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_BOUNDARY_DISTANCE_DESCRIPTION.toString(), newMethodHandler("boundaryValue", orderModel, BOUNDARY_EDIT)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.FORWARDS.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_FORWARDS_DESCRIPTION.toString(), newMethodHandler("forwardsExpiryTypeString", orderModel, FORWARDS_TYPE_EDIT)));
        // The triggering section, toggle included, exists only when custom stop order triggering
        // is configured; without it the toggle row is absent and showTriggeringSideSettings never
        // inserts the side rows.
        if (AppConfigurationUtil.instance.enableCustomStopOrderTriggeringBehaviours()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_TRIGGERING.toString(), newMethodHandler(null, null, SEPARATOR_HEADER)));
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_STOP_ORDER_ENABLE_DESCRIPTION.toString(), newMethodHandler(STOP_ORDER_TRIGGERING_ENABLED_METHOD, orderModel, STOP_ORDER_TRIGGERING_ENABLED)));
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_SE_TRIGGERING_DESCRIPTION.toString(), newMethodHandler(STOP_ENTRY_TRIGGER_METHOD, orderModel, STOP_ENTRY_TRIGGERING_TYPE)));
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION.toString(), newMethodHandler(STOP_LOSS_TRIGGER_METHOD, orderModel, STOP_LOSS_TRIGGERING_TYPE)));
        }

        // Once the base list is built, dependent rows are adjusted. The stop loss distance row is
        // inserted when the distance type is not margin, and the two triggering side rows added
        // above are removed again if triggering is switched off.
        showStopLossDefaultDistance(!orderModel.isStopLossDistanceTypeMargin());
        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions()) {
            // Inserts a take profit distance row only if none exists and a
            // takeProfitDistanceTypeString row is present to anchor it.
            showTakeProfitDefaultDistance(true);
        }
        showTriggeringSideSettings(orderModel.getStopOrderTriggeringEnabled());
    }

    @Override
    protected void activate() {
        // Reapplies triggering and stop loss distance visibility from the current model on each
        // activation, then notifies the adapter; unlike refreshSettings it edits the existing list
        // in place instead of replacing every row.
        super.activate();
        final OrderSettingsModelImp orderSettingsModel = AppModel.instance.settings.order;
        showTriggeringSideSettings(orderSettingsModel.getStopOrderTriggeringEnabled());
        showStopLossDefaultDistance(!orderSettingsModel.isStopLossDistanceTypeMargin());
        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions()) {
            showTakeProfitDefaultDistance(true);
        }
        notifyDataSetChanged();
    }

    @EventHandler
    public void handleSettingsChangeValue(AccountDetailOrdersViewModel.UpdatedChangedEvent event) {
        OrderSettingsModelImp orderSettingsModel = AppModel.instance.settings.order;
        // Both helpers are called unconditionally and their results stored first, so each edits
        // the list even when the other has already changed it.
        final boolean stopLossDistanceShown = showStopLossDefaultDistance(!orderSettingsModel.isStopLossDistanceTypeMargin());
        final boolean triggeringSettingsShown = showTriggeringSideSettings(orderSettingsModel.getStopOrderTriggeringEnabled());
        // Example: switching the stop loss distance type away from margin inserts the distance
        // row, stopLossDistanceShown is true and the adapter is only notified. A change that moves
        // no rows, such as editing a value, falls through to the rebuild below.
        if (stopLossDistanceShown | triggeringSettingsShown) {
            notifyDataSetChanged();
        } else {
            //No item was added or removed, so the whole list is rebuilt
            refreshSettings();
            // Reloads after the rebuild because refreshSettings replaced every row with a new
            // SettingsObject.
            reloadDataSet();
        }
    }


    @Override
    public void objectCreated(SettingsDetailsItemWidget widget, SettingsObject object) {
        // Called for each row widget. The boundary distance row is enabled only while boundaries
        // are on; every other row, including one with a null object or handler, is set enabled.
        if (object != null && object.handler != null && object.handler.getSettingType() == BOUNDARY_EDIT) {
            widget.setEnabled(AppModel.instance.settings.order.getBoundariesEnabled());
        }
        else {
            widget.setEnabled(true);
        }
    }

    /**
     * Shows/hides the triggering side preferences
     * @return true if it is required to refresh the settings
     */
    private boolean showTriggeringSideSettings(boolean show) {
        boolean needsToBeRefreshed = false;
        OrderSettingsModelImp orderModel = AppModel.instance.settings.order;

        SettingsObject stopOrderTiggering = null;
        SettingsObject stopEntry = null;
        SettingsObject stopLoss = null;
        // One pass finds the toggle row and the two side rows by method name; if a name occurred
        // twice, the last match would win.
        for (SettingsObject obj : settingsValues) {
            final String methodName = obj.getMethodName();
            if (methodName != null) {
                if (methodName.equals(STOP_ORDER_TRIGGERING_ENABLED_METHOD)) {
                    stopOrderTiggering = obj;
                } else if (methodName.equals(STOP_ENTRY_TRIGGER_METHOD)) {
                    stopEntry = obj;
                } else if (methodName.equals(STOP_LOSS_TRIGGER_METHOD)) {
                    stopLoss = obj;
                }
            }
        }

        // Rows are inserted only when the toggle row exists, so with custom triggering not
        // configured nothing is added. Example: with the toggle at index 30, the stop entry row
        // goes to 31 and the stop loss row to 32, giving the order toggle, stop entry, stop loss.
        if (show && stopOrderTiggering != null) { // it shows the triggering side preferences
            if (stopEntry == null) {
                final int beforePosition = settingsValues.indexOf(stopOrderTiggering) + 1;
                stopEntry = new SettingsObject(StringLiterals.instance.SETTINGS_SE_TRIGGERING_DESCRIPTION.toString(), newMethodHandler(STOP_ENTRY_TRIGGER_METHOD, orderModel, STOP_ENTRY_TRIGGERING_TYPE));
                settingsValues.add(beforePosition, stopEntry);
                needsToBeRefreshed = true;
            }
            if (stopLoss == null) {
                // Indexed from stopEntry, which is either the row just inserted or one already
                // present, so the stop loss row always lands right after the stop entry row.
                final int beforePosition = settingsValues.indexOf(stopEntry) + 1;
                settingsValues.add(beforePosition, new SettingsObject(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION.toString(), newMethodHandler(STOP_LOSS_TRIGGER_METHOD, orderModel, STOP_LOSS_TRIGGERING_TYPE)));
                needsToBeRefreshed = true;
            }
        } else if (!show) {
            // Hiding removes whichever side rows exist and leaves the toggle row itself in place,
            // so it can show them again later.
            if (stopEntry != null) {
                settingsValues.remove(stopEntry);
                needsToBeRefreshed = true;
            }
            if (stopLoss != null) {
                settingsValues.remove(stopLoss);
                needsToBeRefreshed = true;
            }
        }
        // False means the list is unchanged, for example showing when both side rows already exist
        // or hiding when neither does.
        return needsToBeRefreshed;
    }

    /**
     * Shows/hides the stop loss default distance
     * @return true if it is required to refresh the settings
     */
    private boolean showStopLossDefaultDistance(boolean show) {
        boolean needsToBeRefreshed = false;
        OrderSettingsModelImp orderModel = AppModel.instance.settings.order;

        SettingsObject stopLossDistanceTypeObject = null;
        SettingsObject stopLossDistanceObject = null;
        // Scans for the distance type row, which serves as the anchor, and for an existing
        // distance row.
        for(SettingsObject obj:settingsValues) {
            final String methodName = obj.getMethodName();
            if (methodName != null) {
                if (methodName.equals("stopLossDistanceTypeString")) {
                    stopLossDistanceTypeObject = obj;
                } else if (methodName.equals("stopLossDistance")) {
                    stopLossDistanceObject = obj;
                }
            }
        }

        // Inserts the distance row directly after the type row, only when that anchor exists and
        // no distance row is already there, so repeated calls add at most one. Example: with the
        // type row at index 12 the distance row lands at 13. The title follows the same enhanced
        // flag rule as the take profit row.
        if (show) {
            if (stopLossDistanceObject == null && stopLossDistanceTypeObject != null) {
                final int beforePosition = settingsValues.indexOf(stopLossDistanceTypeObject) + 1;
                String title = AppConfigurationUtil.instance.enhancedRiskManagementOptions()
                        ? StringLiterals.instance.SETTINGS_DISTANCE.toString()
                        : StringLiterals.instance.SETTINGS_DISTANCE_IN_PERCENT.toString();
                settingsValues.add(beforePosition, new SettingsObject(title, newMethodHandler("stopLossDistance", orderModel, STOP_LOSS_ORDER_DEFAULT_DISTANCE)));
                needsToBeRefreshed = true;
            }
        } else if (!show && stopLossDistanceObject != null) {
            settingsValues.remove(stopLossDistanceObject);
            needsToBeRefreshed = true;
        }

        return needsToBeRefreshed;
    }

    /**
     * Shows/hides the take profit default distance
     * @return true if it is required to refresh the settings
     */
    private boolean showTakeProfitDefaultDistance(boolean show) {
        boolean needsToBeRefreshed = false;
        OrderSettingsModelImp orderModel = AppModel.instance.settings.order;

        SettingsObject takeProfitDistanceTypeObject = null;
        SettingsObject takeProfitDistanceObject = null;
        // Same search as the stop loss helper, keyed on the take profit method names.
        for(SettingsObject obj:settingsValues) {
            if (obj.getMethodName() != null) {
                if (obj.getMethodName().equals("takeProfitDistanceTypeString")) {
                    takeProfitDistanceTypeObject = obj;
                } else if (obj.getMethodName().equals("takeProfitDistance")) {
                    takeProfitDistanceObject = obj;
                }
            }
        }

        if (show) {
            // The anchor takeProfitDistanceTypeString row is added by refreshSettings only with
            // enhanced risk management, so without that flag nothing is inserted here.
            if (takeProfitDistanceObject == null && takeProfitDistanceTypeObject != null) {
                final int beforePosition = settingsValues.indexOf(takeProfitDistanceTypeObject) + 1;
                String title = AppConfigurationUtil.instance.enhancedRiskManagementOptions()
                        ? StringLiterals.instance.SETTINGS_DISTANCE.toString()
                        : StringLiterals.instance.SETTINGS_DISTANCE_IN_PERCENT.toString();
                settingsValues.add(beforePosition, new SettingsObject(title, newMethodHandler("takeProfitDistance", orderModel, TAKE_PROFIT_ORDER_DEFAULT_DISTANCE)));
                needsToBeRefreshed = true;
            }
        } else if (!show && takeProfitDistanceObject != null) {
            // Removes only the distance row; the take profit type row stays so a later show call
            // has its anchor.
            settingsValues.remove(takeProfitDistanceObject);
            needsToBeRefreshed = true;
        }

        return needsToBeRefreshed;
    }
}
