/*
 * Kinds of app-wide events carried by GlobalEvent, such as tablet right-pane state, drawer and
 * button clicks, price alert and order updates, and login steps.
 */
package com.bralatro.android.mvp.common.GlobalEventBus;

public enum GlobalEventType {
    TabletViewRightPaneHidden,
    TabletViewRightPaneShown,
    TabletViewRightPaneStateRequest,
    MailButtonClicked,
    SortHistoryToColumn,
    ActionDrawerItemClicked,
    PriceAlertsUpdatedFromServer,
    PriceAlertListUpdated,
    ExpandColapseButtonClicked,
    ActionDrawerGroupExpandedCollapsed,
    CloseSwipe,
    FingerprintDialogHidden,
    ActiveOrdersChanged,
    TriggerDashboardSave,
    StartCmcConfirmEmailDialogClick,
    ForgotPasswordClick,
    CustomerHubDataUpdated,
    LoginFinalized,
    ClientSentimentDisclaimerAccepted
}
