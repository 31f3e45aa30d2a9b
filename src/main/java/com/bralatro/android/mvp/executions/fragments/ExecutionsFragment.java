/*
 * Shows the executions history list. It inflates the header row and the list, labels the headers
 * from string literals, and builds a presenter that sets header visibility and alignment for phone
 * or tablet. Once the activity is created it connects a slot to the account's history-changed
 * port. Each event passes the new history and the current filter items to the presenter, which
 * returns rows through setListData and may scroll through scrollToExecutionPosition. Visibility
 * changes register or unregister the fragment with the notification manager, and becoming visible
 * clears trade execution alerts.
 */
package com.bralatro.android.mvp.executions.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.mvp.executions.controls.ExecutionsListItemData;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.notifications.NotificationManager;
import com.bralatro.android.notifications.NotificationType;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;

import java.util.List;

public class ExecutionsFragment extends Fragment implements IExecutionsFragmentViewModel {

    /**
     * The first three labels are shown only on tablets; the last three get their gravity from the
     * presenter.
     */
    TextView dateTimeHeaderLabel;
    TextView typeHeaderLabel;
    TextView productHeaderLabel;
    TextView unitsHeaderLabel;
    TextView priceHeaderLabel;
    TextView profitLossHeaderLabel;

    ListView listView;

    private ExecutionsFragmentPresenter presenter;
    /**
     * Read once in onCreateView; it decides the options menu, the header layout and the row layout
     * the presenter picks.
     */
    private boolean isTablet;

    // Slots

    /**
     *  Notifications about History Entries

     *  Notification: received from the model
     *  Response: the presenter refreshes the list
     */
    private ISlot<AccountModel.HistoryValuesChangedEvent> historyChangedSlot = new ISlot<AccountModel.HistoryValuesChangedEvent>() {
        @Override
        public void receive(AccountModel.HistoryValuesChangedEvent data) {
            // Delivered only between onActivityCreated and onDestroy, while the slot is connected
            // to the port.
            historyUpdated(data);
        }
    };

    //region Lifecycle methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the bell menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        isTablet = BuildConfigProvider.instance.isTablet();

        // init view
        View view = inflater.inflate(R.layout.executions_fragment_layout, container, false);

        // get views
        dateTimeHeaderLabel = view.findViewById(R.id.executions_fragment_date_time_header_label);
        typeHeaderLabel = view.findViewById(R.id.executions_fragment_type_header_label);
        productHeaderLabel = view.findViewById(R.id.executions_fragment_product_header_label);
        unitsHeaderLabel = view.findViewById(R.id.executions_fragment_units_header_label);
        priceHeaderLabel = view.findViewById(R.id.executions_fragment_price_header_label);
        profitLossHeaderLabel = view.findViewById(R.id.executions_fragment_profit_loss_header_label);

        listView = view.findViewById(R.id.executions_fragment_list_view);
        // Lets the list take part in nested scrolling with a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(listView, true);

        // set header values
        initHeaders();

        // Must come after the header labels are found, because the presenter constructor at once
        // calls setTabletOnlyHeadersVisible and setCommonHeadersGravity on them.
        initPresenter();

        return view;
    }

    private void initHeaders() {

        ViewHelper.setTextValue(dateTimeHeaderLabel, StringLiterals.instance.EXECUTIONS_HEADER_DATE_TIME.toString());
        ViewHelper.setTextValue(typeHeaderLabel, StringLiterals.instance.EXECUTIONS_HEADER_TYPE.toString());
        ViewHelper.setTextValue(productHeaderLabel, StringLiterals.instance.EXECUTIONS_HEADER_PRODUCT.toString());
        ViewHelper.setTextValue(unitsHeaderLabel, StringLiterals.instance.EXECUTIONS_HEADER_UNITS_AMOUNT.toString());
        ViewHelper.setTextValue(priceHeaderLabel, StringLiterals.instance.EXECUTIONS_HEADER_PRICE.toString());
        ViewHelper.setTextValue(profitLossHeaderLabel, StringLiterals.instance.EXECUTIONS_HEADER_PROFIT_LOSS.toString());

    }

    private void initPresenter() {
        presenter = new ExecutionsFragmentPresenter(this, isTablet, new ExecutionsUtils(), getModel());
    }

    /**
     * Static access to the same shared model that historyUpdated reads filters from; the presenter
     * also uses it for the pending scroll target.
     */
    public static ExecutionsFragmentViewModel getModel() {
        return AppModel.instance.executionsFragmentViewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The port is connected here, after onCreateView has built the presenter, so the presenter
        // already exists when the first history event arrives.
        super.onActivityCreated(savedInstanceState);

        // connection to notification about history
        AppModel.instance.account.historyValuesChangedPort.connect(historyChangedSlot);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Tablets get no options menu, so the notification bell exists only on phones.
        if (isTablet) return;
        inflater.inflate(R.menu.menu_executions, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_notification_bell :
                // The bell opens the execution-alert notification settings through a UI navigation
                // event; returning true marks the item as handled.
                EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.NOTIFICATIONS_EXECUTION_ALERTS_SETTINGS));
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Pairs with the connect in onActivityCreated, so the port no longer holds this fragment's
        // slot once it is destroyed.
        super.onDestroy();

        // disconnection to notifications about history
        AppModel.instance.account.historyValuesChangedPort.disconnect(historyChangedSlot);

    }

    //endregion

    //region IExecutionsFragmentViewModel methods
    @Override
    public ExecutionsFragmentPresenter getPresenter() {
        return presenter;
    }

    //endregion

    //region SLOTS

    private void historyUpdated(AccountModel.HistoryValuesChangedEvent event) {
        // The filter items are read fresh from the model on each event; a null history list is
        // turned into an empty list by the presenter.
        presenter.onHistoryUpdated(event.value, AppModel.instance.executionsFragmentViewModel.getExecutionsFilterItems());
    }

    //endregion

    @Override
    public void setListData(List<ExecutionsListItemData> listData, int layoutId) {
        // Skips the update if no view has been created yet.
        if(listView == null) return;
        // A new adapter is built on every update, using the phone or tablet row layout the
        // presenter chose.
        listView.setAdapter(new BasicMVPAdapter(getContext(), layoutId, listData));
    }

    @Override
    public void setTabletOnlyHeadersVisible(boolean visible) {
        // GONE removes the labels from the layout, so the remaining headers take up the space.
        int visibility = visible ? View.VISIBLE : View.GONE;

        dateTimeHeaderLabel.setVisibility(visibility);
        typeHeaderLabel.setVisibility(visibility);
        productHeaderLabel.setVisibility(visibility);
    }

    @Override
    public void setCommonHeadersGravity(int gravity) {
        unitsHeaderLabel.setGravity(gravity);
        priceHeaderLabel.setGravity(gravity);
        profitLossHeaderLabel.setGravity(gravity);
    }

    @Override
    public void scrollToExecutionPosition(int executionPosition) {
        if (listView != null) {
            // The position is an index into the list last passed to setListData.
            listView.setSelection(executionPosition);
        }
    }

    //region Price Alert Notifications related Methods

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible clears pending trade execution alerts before the fragment registers as
        // the visible one.
        if (isVisibleToUser) {
            clearPriceAlertNotificationList();
            NotificationManager.getInstance().registerCurrentlyVisibleFragment(this);
        }else {
            NotificationManager.getInstance().unregisterCurrentlyVisibleFragment(this);
        }
    }

    private void clearPriceAlertNotificationList() {
        NotificationManager.getInstance().cleanNotificationListFor(NotificationType.TRADE_EXEC_ALERT);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also unregisters on stop, so a stopped fragment does not stay registered as visible when
        // the visibility hint does not change.
        NotificationManager.getInstance().unregisterCurrentlyVisibleFragment(this);
    }
    //endregion
}
