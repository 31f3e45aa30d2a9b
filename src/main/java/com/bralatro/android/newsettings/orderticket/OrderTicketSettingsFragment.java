/*
 * Builds the order-ticket settings screen. onCreateView inflates the layout, binds every row,
 * attaches click handlers and sets titles, then calls updateViews to fill checkboxes, summaries
 * and visibility from the shared order settings. Checkable rows dispatch a SettingChangeValueEvent
 * with the inverse of the box's current state. Other rows open a dialog through showDialog, some
 * after first dispatching an edit event or calling the settings state machine. When the view
 * model's updatedChangedPort fires, handleSettingsChangeValue reruns updateViews, so the screen
 * follows the model rather than the clicks. Several groups are titled and filled only while a
 * build-config or AppConfigurationUtil flag is on.
 */
package com.bralatro.android.newsettings.orderticket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.settings.SettingEditEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderSettingsModelImp;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.newsettings.controls.SettingsCheckableItem;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.android.view.model.AccountDetailOrdersViewModel;

public class OrderTicketSettingsFragment extends BaseFragment<AccountDetailOrdersViewModel> {

    LinearLayout limitStopEntryLayout;

    SettingsHeader tradingHeader;
    SettingsItem quantityDesignator;
    SettingsCheckableItem saveTicketQuantity;
    SettingsHeader preorderConfirmationHeader;
    SettingsCheckableItem preorderConfirmation;
    SettingsHeader slOrderHeader;
    SettingsItem slOrderDefault;
    SettingsItem slDefaultDistanceStyle;
    SettingsItem slDefaultDistance;
    SettingsHeader tpOrderHeader;
    SettingsCheckableItem tpOrderDefault;
    SettingsItem tpDefaultDistanceStyle;
    SettingsItem tpOrderDefaultDistance;
    SettingsHeader limitOrders;
    SettingsItem limitOrderDefaultExpiry;
    SettingsItem limitOrderDefaultDistance;
    SettingsHeader seOrdersHeader;
    SettingsItem seDefaultExpiry;
    SettingsItem seDefaultDistance;
    SettingsHeader boundariesHeader;
    SettingsCheckableItem boundariesEnabled;
    SettingsItem boundariesDistance;
    SettingsHeader forwardsHeader;
    SettingsItem forwardsSettlement;

    SettingsHeader triggeringHeader;
    SettingsCheckableItem customStopOrderTriggering;
    SettingsItem defaultStopEntryTriggering;
    SettingsItem defaultStopLossTriggering;

    /**
     * Shared order settings read by updateViews; it is assigned in onCreateView before the first
     * updateViews call, and updateViews dereferences it without a check.
     */
    private OrderSettingsModelImp order;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.orderticket_settings_layout, container, false);
        limitStopEntryLayout = view.findViewById(R.id.limit_stop_entry_layout);
        tradingHeader = view.findViewById(R.id.settings_trading_header);
        quantityDesignator = view.findViewById(R.id.quantity_designator);
        saveTicketQuantity = view.findViewById(R.id.save_ticket_quantity);
        preorderConfirmationHeader = view.findViewById(R.id.preorder_confirmation_header);
        preorderConfirmation = view.findViewById(R.id.preorder_confirmation);
        slOrderHeader = view.findViewById(R.id.sl_order_header);
        slOrderDefault = view.findViewById(R.id.sl_order_default);
        slDefaultDistanceStyle = view.findViewById(R.id.sl_default_distance_style);
        slDefaultDistance = view.findViewById(R.id.sl_default_distance);
        tpOrderHeader = view.findViewById(R.id.tp_order_header);
        tpOrderDefault = view.findViewById(R.id.tp_order_default);
        tpDefaultDistanceStyle = view.findViewById(R.id.tp_default_distance_style);
        tpOrderDefaultDistance = view.findViewById(R.id.tp_order_default_distance);
        limitOrders = view.findViewById(R.id.limit_orders);
        limitOrderDefaultExpiry = view.findViewById(R.id.limit_order_default_expiry);
        limitOrderDefaultDistance = view.findViewById(R.id.limit_order_default_distance);
        seOrdersHeader = view.findViewById(R.id.se_orders_header);
        seDefaultExpiry = view.findViewById(R.id.se_default_expiry);
        seDefaultDistance = view.findViewById(R.id.se_default_distance);
        boundariesHeader = view.findViewById(R.id.boundaries_header);
        boundariesEnabled = view.findViewById(R.id.boundaries_enabled);
        boundariesDistance = view.findViewById(R.id.boundaries_distance);
        forwardsHeader = view.findViewById(R.id.forwards_header);
        forwardsSettlement = view.findViewById(R.id.forwards_settlement);

        triggeringHeader = view.findViewById(R.id.triggering_header);
        customStopOrderTriggering = view.findViewById(R.id.custom_stop_order_triggering);
        defaultStopEntryTriggering = view.findViewById(R.id.default_stop_entry_triggering);
        defaultStopLossTriggering = view.findViewById(R.id.default_stop_loss_triggering);

        quantityDesignator.setOnClickListener(view1 -> showDialog(new QuantityDesignatorDialogFragment()));
        // The event carries the negation of the box's state at click time: a checked box
        // dispatches false, an unchecked one true. The box shown on screen is reset from the model
        // by updateViews once the view model reports the change.
        saveTicketQuantity.setOnClickListener((x) -> EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.TRADING_REMEMBER_QUANTITY, !((SettingsCheckableItem) x).getCheckBox().isChecked())));
        preorderConfirmation.setOnClickListener((x) -> EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.PREORDER_CONFIRM_PLACING_ORDER, !((SettingsCheckableItem) x).getCheckBox().isChecked())));
        slOrderDefault.setOnClickListener(view1 -> showDialog(new StopLossDefaultDialogFragment()));
        slDefaultDistanceStyle.setOnClickListener(view1 -> {
            // The state machine call comes before the dialog is built, so it has run by the time
            // the distance-style dialog is created.
            SettingsStateMachine.instance.setStoplossDistanceForTypeCache();
            showDialog(new StopLossDistanceStyleDialogFragment());
        });
        slDefaultDistance.setOnClickListener(view1 -> {
            // The dialog is created without arguments, so the only thing here naming the setting
            // being edited is the SettingEditEvent dispatched just before it. The same pattern is
            // repeated for the take-profit distance with a different detail type.
            eventDispatcher.dispatch(SettingEditEvent.create(SettingsDetailType.STOP_LOSS_ORDER_DEFAULT_DISTANCE));
            showDialog(new NumberEntryDialogFragment());
        });
        tpOrderDefault.setOnClickListener((x) -> EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.TAKE_PROFIT_BY_DEFAULT, !((SettingsCheckableItem) x).getCheckBox().isChecked())));
        tpDefaultDistanceStyle.setOnClickListener(view1 -> {
            SettingsStateMachine.instance.setTakeProfitDistanceForTypeCache();
            showDialog(new TakeProfitDistanceStyleDialogFragment());
        });
        tpOrderDefaultDistance.setOnClickListener(view1 -> {
            eventDispatcher.dispatch(SettingEditEvent.create(SettingsDetailType.TAKE_PROFIT_ORDER_DEFAULT_DISTANCE));
            showDialog(new NumberEntryDialogFragment());
        });
        limitOrderDefaultExpiry.setOnClickListener(view1 -> showDialog(new LimitOrderDefaultExpiryDialogFragment()));
        limitOrderDefaultDistance.setOnClickListener(view1 -> showDialog(new LimitOrderDefaultDistanceDialogFragment()));
        seDefaultExpiry.setOnClickListener(view1 -> showDialog(new StopEntryDefaultExpiryDialogFragment()));
        seDefaultDistance.setOnClickListener(view1 -> showDialog(new StopEntryDefaultDistanceDialogFragment()));
        boundariesEnabled.setOnClickListener((x) -> EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.BOUNDARIES_ENABLED, !((SettingsCheckableItem) x).getCheckBox().isChecked())));
        boundariesDistance.setOnClickListener(view1 -> showDialog(new DefaultBoundaryDistanceDialogFragment()));
        forwardsSettlement.setOnClickListener(view1 -> {
            // The settlement dialog opens only when positions and open orders are loaded
            // (non-null) and hold no forwards orders or positions. If that data is null or any
            // forwards exist, the error alert is shown instead.
            AccountModel account = AppModel.instance.account;
            if (account.getPositionsAndOpenOrders() != null && !account.getPositionsAndOpenOrders().hasForwardsOpenOrdersOrPositions())
                showDialog(new ForwardSettlementDialogFragment());
            else showErrorAlertDialog();
        });
        // Unlike the other checkable rows, this toggle dispatches through dispatchUI rather than
        // dispatch; it still sends the inverse of the current box state.
        customStopOrderTriggering.setOnClickListener((x) -> EventDispatcher.instance.dispatchUI(SettingChangeValueEvent.create(SettingsDetailType.STOP_ORDER_TRIGGERING_ENABLED, !((SettingsCheckableItem) x).getCheckBox().isChecked())));
        defaultStopEntryTriggering.setOnClickListener(view1 -> showDialog(new DefaultStopEntryTriggeringFragment()));
        defaultStopLossTriggering.setOnClickListener(view1 -> showDialog(new DefaultStopLossTriggeringFragment()));

        // The handler is bound by its method name as a string, so renaming
        // handleSettingsChangeValue requires changing this literal too. model must already be set,
        // which the constructor does.
        connectObject(model.updatedChangedPort, "handleSettingsChangeValue");
        order = AppModel.instance.settings.order;

        tradingHeader.setTitle(StringLiterals.instance.SETTINGS_TRADING.toString());
        // The quantity designator title is set only under this build flag; updateViews checks the
        // same flag before filling its summary, so the row stays untitled and without a summary
        // otherwise.
        if (BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.SettingsOrdersShowQuantityDesignator)) {
            quantityDesignator.setTitle(StringLiterals.instance.SETTINGS_QUANTITY_DESIGNATOR.toString());
        }
        saveTicketQuantity.setTitle(StringLiterals.instance.SETTINGS_REMEMBER_LAST_QUANTITY_SHORT.toString());
        preorderConfirmationHeader.setTitle(StringLiterals.instance.SETTINGS_PRE_ORDER_CONFIRMATION.toString());
        preorderConfirmation.setTitle(StringLiterals.instance.SETTINGS_PLACING_AN_ORDER.toString());

        // Stop-loss titles and summaries are gated on the enhanced risk flag, but the stop-loss
        // distance row's visibility in updateViews is not, so it can still be shown while
        // untitled.
        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions()) {
            slOrderHeader.setTitle(StringLiterals.instance.SETTINGS_STOP_LOSS_MARGIN.toString());
            slOrderDefault.setTitle(StringLiterals.instance.STOP_LOSS_BY_DEFAULT_TITLE.toString());
            slDefaultDistanceStyle.setTitle(StringLiterals.instance.SETTINGS_DEFAULT_DISTANCE_STYLE.toString());
            slDefaultDistance.setTitle(StringLiterals.instance.SETTINGS_DISTANCE.toString());
        }
        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions()) {
            tpDefaultDistanceStyle.setTitle(StringLiterals.instance.SETTINGS_DEFAULT_DISTANCE_STYLE.toString());
        }
        tpOrderHeader.setTitle(StringLiterals.instance.SETTINGS_TAKE_PROFIT.toString());
        tpOrderDefault.setTitle(StringLiterals.instance.SETTINGS_TAKE_PROFIT_BY_DEFAULT.toString());
        tpOrderDefaultDistance.setTitle(StringLiterals.instance.SETTINGS_DISTANCE.toString());
        // Limit and stop-entry titles are set only under this flag, and updateViews uses the same
        // flag for their summaries, so both stay in step.
        if (BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.SettingsOrdersShowLimitAndStopEntry)) {
            limitOrders.setTitle(StringLiterals.instance.SETTINGS_LIMIT_ORDERS.toString());
            limitOrderDefaultExpiry.setTitle(StringLiterals.instance.SETTINGS_DEFAULT_EXPIRY.toString());
            limitOrderDefaultDistance.setTitle(StringLiterals.instance.SETTINGS_DISTANCE_IN_PERCENT.toString());
        }
        if (BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.SettingsOrdersShowLimitAndStopEntry)) {
            seOrdersHeader.setTitle(StringLiterals.instance.SETTINGS_SE_ORDERS.toString());
            seDefaultExpiry.setTitle(StringLiterals.instance.SETTINGS_DEFAULT_EXPIRY.toString());
            seDefaultDistance.setTitle(StringLiterals.instance.SETTINGS_DISTANCE_IN_PERCENT.toString());
        }
        boundariesHeader.setTitle(StringLiterals.instance.SETTINGS_BOUNDARIES.toString());
        boundariesEnabled.setTitle(StringLiterals.instance.SETTINGS_BOUNDARY_ENABLE_DESCRIPTION.toString());
        boundariesDistance.setTitle(StringLiterals.instance.SETTINGS_DISTANCE.toString());
        forwardsHeader.setTitle(StringLiterals.instance.FORWARDS.toString());
        forwardsSettlement.setTitle(StringLiterals.instance.SETTINGS_FORWARDS_DESCRIPTION.toString());
        // Only the header and toggle are titled here; the two triggering rows get their titles in
        // updateViews, and only while triggering is enabled.
        if (AppConfigurationUtil.instance.enableCustomStopOrderTriggeringBehaviours()) {
            triggeringHeader.setTitle(StringLiterals.instance.SETTINGS_TRIGGERING.toString());
            customStopOrderTriggering.setTitle(StringLiterals.instance.SETTINGS_STOP_ORDER_ENABLE_DESCRIPTION.toString());
        }

        // First fill of all rows; later fills come from handleSettingsChangeValue.
        updateViews();

        return view;
    }

    /**
     * Runs once when the view is created and again on every UpdatedChangedEvent. Each step sets a
     * value, visibility or checked state outright rather than building on what is already there,
     * so running it again just reflects the current settings.
     */
    private void updateViews() {
        if (BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.SettingsOrdersShowQuantityDesignator))
            quantityDesignator.setSummary(order.getQuantityDesignatorValue());
        saveTicketQuantity.getCheckBox().setChecked(order.getRememberQuantity());
        preorderConfirmation.getCheckBox().setChecked(order.getPreorderConfirmationPlacingOrder());

        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions()) {
            slOrderDefault.setSummary(appModel.settings.order.getStopLossByDefaultTypeString());
            slDefaultDistanceStyle.setSummary(AppModel.instance.settings.order.getStopLossDistanceTypeString());
            slDefaultDistance.setSummary(order.getStopLossDistance());
        }

        // A stop-loss distance type of 0 hides the distance row; any other value shows it. For
        // example, 0 gives GONE and 2 gives VISIBLE. This runs whether or not the enhanced risk
        // flag is on.
        if (Integer.valueOf(AppModel.instance.settings.order.getStopLossDistanceType()) == 0)
            slDefaultDistance.setVisibility(View.GONE);
        else
            slDefaultDistance.setVisibility(View.VISIBLE);


        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions()) {
            tpDefaultDistanceStyle.setSummary(AppModel.instance.settings.order.getTakeProfitDistanceTypeString());
        }

        tpOrderDefault.getCheckBox().setChecked(order.getTakeProfitByDefault());
        tpOrderDefaultDistance.setSummary(AppModel.instance.settings.order.getTakeProfitDistance());
        if (BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.SettingsOrdersShowLimitAndStopEntry)) {
            limitOrderDefaultExpiry.setSummary(AppModel.instance.settings.order.getLimitDefaultExpiryString());
            limitOrderDefaultDistance.setSummary(AppModel.instance.settings.order.getLimitDistanceInPoints());
        }

        if (BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.SettingsOrdersShowLimitAndStopEntry)) {
            seDefaultExpiry.setSummary(AppModel.instance.settings.order.getStopEntryDefaultExpiryString());
            seDefaultDistance.setSummary(AppModel.instance.settings.order.getStopEntryDistanceInPoints());
        }

        // The boundary distance row is enabled only while boundaries are on; it keeps its summary
        // either way.
        boundariesEnabled.getCheckBox().setChecked(order.getBoundariesEnabled());
        boundariesDistance.setSummary(order.getBoundaryValue());
        boundariesDistance.setEnabled(order.getBoundariesEnabled());

        forwardsSettlement.setSummary(AppModel.instance.settings.order.getForwardsExpiryTypeString());

        // When the custom triggering flag is off, none of the triggering rows are touched here, so
        // they keep whatever visibility the layout gave them.
        if (AppConfigurationUtil.instance.enableCustomStopOrderTriggeringBehaviours()) {
            customStopOrderTriggering.getCheckBox().setChecked(order.getStopOrderTriggeringEnabled());
            // Turning triggering on shows both triggering rows and sets their titles and
            // summaries; turning it off hides both.
            if (order.getStopOrderTriggeringEnabled()) {
                defaultStopEntryTriggering.setVisibility(View.VISIBLE);
                defaultStopLossTriggering.setVisibility(View.VISIBLE);
                defaultStopEntryTriggering.setTitle(StringLiterals.instance.SETTINGS_SE_TRIGGERING_DESCRIPTION.toString());
                defaultStopEntryTriggering.setSummary(order.getStopOrderTriggeringDefaultStopEntryTriggeringSideValue());

                defaultStopLossTriggering.setTitle(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION.toString());
                defaultStopLossTriggering.setSummary(order.getStopOrderTriggeringDefaultStopLossTriggeringSideValue());
            } else {
                defaultStopEntryTriggering.setVisibility(View.GONE);
                defaultStopLossTriggering.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any fragment already tagged "dialog" is removed in the same transaction that adds the new
     * one, so at most one settings dialog is open under that tag. addToBackStack lets Back pop the
     * dialog, and DialogFragment.show commits the transaction.
     */
    private void showDialog(DialogFragment newFragment) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        newFragment.show(ft, "dialog");

    }

    /**
     * The alert has only a title and a message and no buttons, so it is closed by Back or by
     * touching outside it, which AlertDialog allows by default.
     */
    private void showErrorAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(StringLiterals.instance.SETTINGS_FORWARDS_DESCRIPTION.toString())
                .setMessage(StringLiterals.instance.SETTINGS_FORWARDS_NOT_EDITABLE.toString())
                .show();
    }

    /**
     * Called through the name-based connection made in onCreateView; it repaints every row from
     * the current settings, whatever setting changed.
     */
    @EventHandler
    public void handleSettingsChangeValue(AccountDetailOrdersViewModel.UpdatedChangedEvent event) {
        updateViews();
    }

    /**
     * Static so the constructor can call it while model is being set.
     */
    public static AccountDetailOrdersViewModel getModel() {
        return AppModel.instance.ordersDetailSettingsViewModel;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. model is
     * assigned here because onCreateView connects to its port.
     */
    public OrderTicketSettingsFragment() {
        model = getModel();
    }
}
