/*
 * Shows the account summary widget at the top and a list of account sections with counts, plus an
 * optional bottom action widget. Row counts are computed from the shared AppModel.instance.account
 * each time a row is bound. The bind step also records on each row model whether it has items, and
 * the click handler reads that flag to either navigate or show an error dialog. The list is placed
 * vertically centered in the space between the summary and the bottom widget. Order, history and
 * warning change events reload or update the view. Activation subscribes to account updates and
 * reloads the list, and deactivation unsubscribes.
 */
package com.bralatro.android.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.events.account.AccountManageSubscriptionEvent;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AccountOverviewItemType;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountItemModel;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.view.model.AccountActivityViewModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleClickListDelegate;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.account.AccountDemoBottomWidget;
import com.bralatro.android.widgets.account.AccountFullCashWidget;
import com.bralatro.android.widgets.account.AccountOverviewItemWidget;
import com.bralatro.android.widgets.account.AccountTransferBottomWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

public class AccountOverviewFragment extends BaseFragment<AccountActivityViewModel> {

    /**
     * Kept as fields because the change handlers, activate and the warning handler use them after
     * onCreateView has built them.
     */
    private AccountFullCashWidget account;
    private ListItemWidget        listView;

    public AccountOverviewFragment() {
        model = getModel();
    }

    public static AccountActivityViewModel getModel() {
        return AppModel.instance.accountActivityViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        StyleableContainerWidget content = new StyleableContainerWidget(CSSStyles.instance.accountBackground);
        content.setLayout(Layout.BASIC_LAYOUT);

        account = (AccountFullCashWidget) content.addWidget(new AccountFullCashWidget());
        {
            account.setLeft(5);
            account.setRight(5);
            account.setTop(5);
            // Returning true marks every touch on the summary widget as consumed, so the view's
            // own touch handling is not run.
            account.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        ASimpleDataSource<AccountOverviewItemWidget, AccountItemModel> datasource = new ASimpleDataSource<AccountOverviewItemWidget, AccountItemModel>("FILTER_WIDGET") {
            @Override
            public Integer getCellSize(ListItemWidget listWidget) {
                return AccountOverviewItemWidget.getWidgetHeight();
            }

            @Override
            public AccountOverviewItemWidget createObject(String key) {
                return new AccountOverviewItemWidget(key);
            }

            @Override
            public void objectCreated(AccountOverviewItemWidget widget, AccountItemModel viewModel) {
                // Defaults used when the row model or its type is null: empty texts and qty 0,
                // which hides the sub-label and arrow.
                AccountOverviewItemType itemType = null;
                String labelValue = "";
                String subLabelValue = "";
                int qty = 0;
                if (viewModel != null) {
                    itemType = viewModel.getAccountOverviewItemType();
                }
                if (itemType != null) {
                    // viewModel is non-null here, because itemType is only set when viewModel is
                    // non-null.
                    labelValue = viewModel.getLabel().toString();
                    // Any type not listed keeps qty 0, so its sub-label and arrow stay hidden.
                    switch (itemType) {
                        case POSITIONS: {
                            PositionsAndOpenOrders accountPO = AppModel.instance.account.getPositionsAndOpenOrders();
                            if ((accountPO == null) || (accountPO.getProductsForPositions() == null)) {
                                qty = 0;
                            } else {
                                qty = accountPO.getProductsForPositions().size();
                            }
                            // Stored on the shared row model, which cellClicked reads to decide
                            // between navigating and showing an error.
                            viewModel.setHasItems(qty > 0);
                            // Plural text only when qty is above 1: qty 1 gives "1 " plus the
                            // singular label, and qty 3 gives "3 " plus the plural. For qty 0 the
                            // singular text is built but hidden.
                            subLabelValue = qty + " " + ((qty > 1) ? StringLiterals.instance.ACCOUNT_POSITIONS_ITEMS : StringLiterals.instance.ACCOUNT_POSITIONS_ITEM);
                        }
                        break;
                        case ORDERS: {
                            final PositionsAndOpenOrders accountPO = AppModel.instance.account.getPositionsAndOpenOrders();
                            if ((accountPO == null) || (accountPO.getOpenOrders() == null)) {
                                qty = 0;
                            } else {
                                qty = accountPO.getOpenOrders().size();
                            }
                            viewModel.setHasItems(qty > 0);
                            // Orders reuse the positions item/items wording.
                            subLabelValue = qty + " " + ((qty > 1) ? StringLiterals.instance.ACCOUNT_POSITIONS_ITEMS : StringLiterals.instance.ACCOUNT_POSITIONS_ITEM);
                        }
                        break;
                        case HISTORY: {
                            if (AppModel.instance.account.getHistoryValues() == null) {
                                qty = 0;
                            } else {
                                qty = AppModel.instance.account.getHistoryValues().size();
                            }
                            viewModel.setHasItems(qty > 0);
                            // History uses the activity/activities wording instead.
                            subLabelValue = qty + " " + ((qty > 1) ? StringLiterals.instance.ACCOUNT_ACTIVITIES : StringLiterals.instance.ACCOUNT_ACTIVITY);
                        }
                        break;
                    }
                }
                // Sub-widgets may be null, so each one is set only when present.
                if (widget.label != null) {
                    widget.label.setText(labelValue);
                }
                if (widget.subLabel != null) {
                    widget.subLabel.setText(subLabelValue);
                    widget.subLabel.setVisible(qty > 0);
                }
                if (widget.arrow != null) {
                    widget.arrow.setVisible(qty > 0);
                }
            }
        };
        // The data is the shared accountItems list, which cellClicked also indexes, so a row index
        // maps to the same model.
        datasource.setData(appModel.account.accountItems);
        {
            // Scales a 10-unit inset by the screen ratio, truncated to an int. A ratio of 2.0
            // gives 5, and 0.75 gives 13 (from 13.33).
            int shift = (int) (10.f / getScaleRatio());
            listView = (ListItemWidget) content.addWidget(new ListItemWidget());
            listView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            listView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Lines the list's sides up with the summary's inner content, plus the scaled shift.
            listView.setLeft(account.getContent().getLeft() + account.getContent().getPaddingLeft() + shift);
            listView.setRight(account.getContent().getRight() + account.getContent().getPaddingRight() + shift);

            listView.setDataSource(datasource);
            listView.setDelegate(new ASimpleClickListDelegate() {
                @Override
                public void cellClicked(ListItemWidget listWidget, final int index) {
                    final AccountItemModel itemModel = appModel.account.accountItems.get(index);
                    // Relies on hasItems having been set when this row was bound. A type other
                    // than the three listed shows the dialog with an empty body.
                    if (!itemModel.getHasItems()) {
                        String dialogError = "";
                        if (itemModel.getAccountOverviewItemType() == AccountOverviewItemType.POSITIONS) {
                            dialogError = StringLiterals.instance.NO_POSITIONS_MESSAGE.toString();
                        } else if (itemModel.getAccountOverviewItemType() == AccountOverviewItemType.ORDERS) {
                            dialogError = StringLiterals.instance.NO_ORDERS_MESSAGE.toString();
                        } else if (itemModel.getAccountOverviewItemType() == AccountOverviewItemType.HISTORY) {
                            dialogError = StringLiterals.instance.NO_ACCOUNT_HISTORY_MESSAGE.toString();
                        }
                        eventDispatcher.dispatch(AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE).setBody(dialogError));
                    } else {
                        EventDispatcher.instance.dispatch(NavigateEvent.create(itemModel.getActivity()));
                    }
                }
            });
        }
        StyleableContainerWidget bottomButton = null;
        // Demo users get the demo widget unless account opening is disabled. Live users get the
        // transfer widget unless payments are hidden. Otherwise there is no bottom widget.
        if ((appModel.getLoginType() == UserTypeProto.Demo ) && !AppConfigurationUtil.instance.disableAccountOpeningOptions() ) {
            bottomButton = new AccountDemoBottomWidget(CSSStyles.instance.accountDemoBottom);
        } else if ((appModel.getLoginType() == UserTypeProto.Live ) && !AppConfigurationUtil.instance.hideAndroidPaymentsModule()) {
            bottomButton = new AccountTransferBottomWidget(CSSStyles.instance.accountTransferBottom);
        }
        if (bottomButton != null) {
            // Uses the same side insets as the list.
            bottomButton.setLeft(listView.getLeft());
            bottomButton.setRight(listView.getRight());
            content.addWidget(bottomButton);
        }

        setContentWidget(content);

        // Measures the summary at the activity width minus its side insets, so its height is known
        // before layout.
        account.doMeasure(getActivityWidth() - (account.getLeft() + account.getRight()), null);
        int accountHeight = account.getMeasuredHeight();
        int accountBottom = account.getTop() + 3 + accountHeight;
        // Space left for the list: the activity height minus the summary's bottom, minus the
        // bottom widget's margin and height when that widget exists.
        int contentHeight = getActivityHeight() - accountBottom - ((bottomButton == null) ? 0 : bottomButton.getBottom() + bottomButton.getHeight());
        // Centers the rows in the remaining space. For example, with a height of 800, a summary
        // top of 5 and a measured height of 200, accountBottom is 208. With no bottom widget,
        // contentHeight is 592. Three rows of 60 take 180, so the top is (592-180)/2+208 = 414. A
        // list taller than the space gives a negative offset.
        listView.setTop((contentHeight - AccountOverviewItemWidget.getWidgetHeight() * datasource.getData().size()) / 2 + accountBottom);
        listView.invalidateLayout();
        // Each port is wired to the public handler named by the string.
        connectObject(AppModel.instance.account.activeOrdersChangedPort, "onActiveOrdersChanged");
        connectObject(AppModel.instance.account.historyValuesChangedPort, "onHistoryValuesChanged");
        connectObject(AppModel.instance.account.accountWarningStateChangedPort, "onAccountWarningStateChanged");
        return getContentView();
    }

    /**
     * Reloading rebinds every row, which recomputes counts and hasItems from the account model.
     */
    public void onActiveOrdersChanged(final AccountModel.ActiveOrdersChangedEvent message) {
        listView.reloadData();
    }

    public void onHistoryValuesChanged(final AccountModel.HistoryValuesChangedEvent message) {
        listView.reloadData();
    }

    @Override
    protected void activate() {
        super.activate();
        // Subscribes before reloading, then rebinds so the counts reflect the current account
        // data.
        eventDispatcher.dispatch(AccountManageSubscriptionEvent.suscribe());
        listView.reloadData();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // Pairs with the subscribe in activate.
        eventDispatcher.dispatch(AccountManageSubscriptionEvent.unsuscribe());
    }

    public Activities getSwipeLeftActivity() {
        return Activities.LIBRARY_SEARCH;
    }

    public Activities getSwipeRightActivity() {
        return Activities.WATCHLIST;
    }

    /**
     * Passes the warning change to the summary widget, which displays it.
     */
    public void onAccountWarningStateChanged(AccountModel.AccountWarningStateChangedEvent event) {
        account.accountWarningStateChanged(event);
    }

}
