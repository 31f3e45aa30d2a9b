/*
 * Builds the ordered list of collapsible sections for the action drawer, each one holding items
 * that pair an icon and label with an ActionBarPosition. createDrawerItems is the entry point and
 * calls one private builder per section in a fixed order, skipping any builder that returns null.
 * Which items appear depends on the feature flags in itemAvailability, the customer hub data, the
 * live-account state and a bottom-bar flag that is read with a blocking call on the account
 * component. Each titled section's expanded state is read back from the app model through
 * readDrawerState. A static table maps zero-based hub view indexes to hub positions.
 */
package com.bralatro.android.mvp.actiondrawer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.customerhub.CustomerHubFragmentActivity;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubDataManager;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubViewData;
import com.bralatro.android.mvp.customerhub.datamanager.ICustomerHubData;
import com.bralatro.android.notifications.NotificationType;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DrawerItemCreator {

    /**
     * Needed by readDrawerState and by the package manager lookup for the version row.
     */
    private final Context context;
    private final AppModel appModel;
    /**
     * Feature flags that decide which optional items and sections are built; each builder queries
     * them again on every call rather than caching them.
     */
    private CCMSFeatureAvailabilityProvider itemAvailability;
    /**
     * Decides between the hub and non-hub account layouts and supplies the visible hub views that
     * become drawer items.
     */
    private final CustomerHubDataManager customerHubDataManager;
    private final IBuildConfigProvider buildConfig;

    public DrawerItemCreator(Context context, AppModel appModel, CCMSFeatureAvailabilityProvider itemAvailability, CustomerHubDataManager customerHubDataManager, IBuildConfigProvider buildConfig) {
        this.context = context;
        this.appModel = appModel;
        this.itemAvailability = itemAvailability;
        this.customerHubDataManager = customerHubDataManager;
        this.buildConfig = buildConfig;
    }

    /**
     * Ten slots, so only hub views at indexes 0 to 9 get a distinct hub position; the array index
     * is the zero-based order of the visible view.
     */
    private static ActionBarPosition[] customerHubPositions = new ActionBarPosition[]{
            ActionBarPosition.AB_CUSTOMER_HUB_POS_01,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_02,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_03,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_04,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_05,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_06,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_07,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_08,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_09,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_10
    };

    /**
     * Index 0 gives POS_01 and index 9 gives POS_10, while 10 or any negative index falls through
     * to AB_NOT_IN_ACTION_BAR, so an eleventh hub view is still built but gets that fallback
     * position.
     */
    public static ActionBarPosition getActionBarPositionFromInt(int position) {
        if (position >= 0 && position < customerHubPositions.length) {
            return customerHubPositions[position];
        } else {
            return ActionBarPosition.AB_NOT_IN_ACTION_BAR;
        }
    }

    /**
     * Builds a new list on each call, in this order: switch accounts, account value, hub and
     * account sections, trading tools, market pulse, support, settings, misc. The first two and
     * last two are always present; the others are added only when their builder returns non-null.
     */
    public List<ActionDrawerCollapsableSectionData> createDrawerItems() {
        List<ActionDrawerCollapsableSectionData> elements = new ArrayList<>();
        elements.add(getSwitchAccountsSection());
        elements.add(getAccountValueSection());

        // With a My Account page the hub gets its own titled section and the account section omits
        // payments; otherwise a headerless hub section is added only when the hub has items,
        // followed by the non-hub account section.
        if (customerHubDataManager.customerHubHasMyAccountPage()) {
            elements.add(getCustomerHubSection());
            ActionDrawerCollapsableSectionData accountSection = getAccountSectionForCustomerHub();
            if (accountSection != null) {
                elements.add(accountSection);
            }

        } else {
            if (customerHubDataManager.customerHubHasAnyItems()) {
                elements.add(getNonCmcCustomerHubSection());
            }

            ActionDrawerCollapsableSectionData accountSection = getAccountSectionForNonCustomerHub();
            if (accountSection != null) {
                elements.add(accountSection);
            }
        }

        ActionDrawerCollapsableSectionData tradingSection = getTradingToolsSection();
        if (tradingSection != null) {
            elements.add(tradingSection);
        }

        ActionDrawerCollapsableSectionData marketPulseSection = getMarketPulseSection();
        if (marketPulseSection != null) {
            elements.add(marketPulseSection);
        }

        ActionDrawerCollapsableSectionData supportSection = getSupportSection();
        if (supportSection != null) {
            elements.add(supportSection);
        }

        elements.add(getSettingsSection());
        elements.add(getMiscSection());
        return elements;
    }

    @NonNull
    private ActionDrawerCollapsableSectionData getMiscSection() {
        // Header titled with MENU_ABOUT; false is passed to readDrawerState as the value to use
        // for this header's stored state.
        ActionDrawerCollapsableSectionData miscSection = new ActionDrawerCollapsableSectionData(
                StringLiterals.instance.MENU_ABOUT.toString(), ActionBarPosition.AB_HEADER_MISC, null,
                true, appModel.readDrawerState(context, ActionBarPosition.AB_HEADER_MISC, false));

        if (itemAvailability.isTermsOfUseAvailable()) {
            miscSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_terms_of_use_white_24dp,
                    StringLiterals.instance.MENU_TERMS_OF_USE.toString(), ActionBarPosition.AB_TERMS_OF_USE));
        }

        if (itemAvailability.isLegalInfoAvailable()) {
            miscSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_legal_information_white_24dp,
                    StringLiterals.instance.MENU_LEGAL_INFO.toString(), ActionBarPosition.AB_LEGAL_INFORMATION));
        }

        if (itemAvailability.isContactUsAvailable()) {
            miscSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_mail_outline_white_24dp,
                    StringLiterals.instance.MENU_CONTACT_US.toString(), ActionBarPosition.AB_CONTACT_US));
        }

        // The version row reads versionName from the app's own package info; if the lookup throws
        // NameNotFoundException the row is omitted and the section is still returned with its
        // other items.
        try {
            // Label text, then a colon and a space, then the package version name.
            String versionString = StringLiterals.instance.MENU_APP_VERSION.toString() + ": "
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            ActionDrawerCollapsableItemData versionItem = new ActionDrawerCollapsableItemData(
                    R.drawable.blank,
                    versionString, ActionBarPosition.AB_VERSION_NUMBER);
            // The version row is display-only: no arrow and not clickable, unlike every other item
            // built here.
            versionItem.setArrowVisible(false);
            versionItem.setClickable(false);
            miscSection.addItem(versionItem);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", "Cant get " + "package name: " + e.toString());
        }

        return miscSection;
    }

    @NonNull
    private ActionDrawerCollapsableSectionData getSettingsSection() {
        ActionDrawerCollapsableSectionData settingsSection = new ActionDrawerCollapsableSectionData(
                StringLiterals.instance.MENU_SETTINGS.toString(), ActionBarPosition.AB_HEADER_SETTINGS, null,
                true, appModel.readDrawerState(context, ActionBarPosition.AB_HEADER_SETTINGS, false));

        // The general settings item is always present, so this section is never empty;
        // notifications is added after it only when that module is available.
        settingsSection.addItem(new ActionDrawerCollapsableItemData(
                R.drawable.ic_settings_white_24dp,
                StringLiterals.instance.MENU_SETTINGS.toString(), ActionBarPosition.AB_SETTINGS));

        if (itemAvailability.isNotificationsModuleAvailable()) {
            settingsSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_notifications_white_24dp,
                    StringLiterals.instance.MENU_NOTIFICATIONS.toString(),
                    ActionBarPosition.AB_NOTIFICATIONS_MAIN_SETTINGS));
        }

        return settingsSection;
    }

    @Nullable
    private ActionDrawerCollapsableSectionData getSupportSection() {

        // Returns null when all four support features are off, so the caller leaves the section
        // out instead of showing a header with no items.
        if (!itemAvailability.isCmcPlatformToursAvailable()
                && !itemAvailability.isCmcTradingStrategyAvailable()
                && !itemAvailability.isCmcEducationAvailable()
                && !itemAvailability.isCmcTradingSmartSeriesAvailable()) {
            return null;
        }

        ActionDrawerCollapsableSectionData supportSection = new ActionDrawerCollapsableSectionData(
                StringLiterals.instance.MENU_SUPPORT.toString(), ActionBarPosition.AB_SUPPORT_SECTION, null,
                true, appModel.readDrawerState(context, ActionBarPosition.AB_SUPPORT_SECTION, false));

        // Items follow the same order as the checks above: platform tours, trading strategy,
        // trader events (driven by the education flag), trading smart series.
        if (itemAvailability.isCmcPlatformToursAvailable()) {
            supportSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_platform_tours_white_24dp,
                    StringLiterals.instance.MENU_SUPPORT_PLATFORM_TOURS.toString(),
                    ActionBarPosition.AB_CMC_PLATFORM_TOURS));
        }

        if (itemAvailability.isCmcTradingStrategyAvailable()) {
            supportSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_trading_strategy_white_24dp,
                    StringLiterals.instance.MENU_SUPPORT_TRADING_STRATEGY.toString(),
                    ActionBarPosition.AB_CMC_TRADING_STRATEGY));
        }

        if (itemAvailability.isCmcEducationAvailable()) {
            supportSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_live_trader_events_white_24dp,
                    StringLiterals.instance.MENU_SUPPORT_TRADER_EVENTS.toString(),
                    ActionBarPosition.AB_CMC_LIVE_TRADER_EVENTS));
        }

        if (itemAvailability.isCmcTradingSmartSeriesAvailable()) {
            supportSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_school_white_24dp,
                    StringLiterals.instance.MENU_SUPPORT_TRADING_SMART.toString(),
                    ActionBarPosition.AB_CMC_TRADING_SMART));
        }

        return supportSection;
    }

    @Nullable
    private ActionDrawerCollapsableSectionData getMarketPulseSection() {
        // With the bottom bar on, this section is dropped whatever the feature flags say.
        if (isBottomBarEnabled()) return null;

        // Null when none of the six market pulse features is available, so no empty header is
        // shown.
        if (!itemAvailability.isNewsAvailable()
                && !itemAvailability.isInsightsAvailable()
                && !itemAvailability.isCalendarAvailable()
                && !itemAvailability.isCmcTvAvailable()
                && !itemAvailability.isCmcTwitterAvailable()
                && !itemAvailability.isMarketAnalysisAvailable()) {
            return null;
        }

        // Note the header uses AB_TRADING_MISC as its position, and that same position is the key
        // for its stored drawer state.
        ActionDrawerCollapsableSectionData marketPulseSection = new ActionDrawerCollapsableSectionData(
                StringLiterals.instance.MENU_MARKET_PULSE.toString(), ActionBarPosition.AB_TRADING_MISC, null,
                true, appModel.readDrawerState(context, ActionBarPosition.AB_TRADING_MISC, false));

        if (itemAvailability.isNewsAvailable()) {
            marketPulseSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_news_orange_24dp,
                    StringLiterals.instance.MENU_MARKET_PULSE_NEWS.toString(), ActionBarPosition.AB_NEWS));
        }

        if (itemAvailability.isInsightsAvailable()) {
            marketPulseSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_forum_white_24dp,
                    StringLiterals.instance.MENU_MARKET_PULSE_INSIGHTS.toString(), ActionBarPosition.AB_INSIGHTS));
        }

        if (itemAvailability.isCalendarAvailable()) {
            marketPulseSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_event_white_24dp,
                    StringLiterals.instance.MENU_MARKET_PULSE_CALENDAR.toString(), ActionBarPosition.AB_CALENDAR));
        }

        if (itemAvailability.isCmcTvAvailable()) {
            marketPulseSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_play_circle_outline_white_24dp,
                    StringLiterals.instance.MENU_CMC_TV.toString(), ActionBarPosition.AB_CMC_TV));
        }

        if (itemAvailability.isCmcTwitterAvailable()) {
            marketPulseSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_twitter_white_24dp,
                    StringLiterals.instance.MENU_CMC_TWITTER.toString(), ActionBarPosition.AB_CMC_TWITTER));
        }

        if (itemAvailability.isMarketAnalysisAvailable()) {
            marketPulseSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_mode_edit_white_24dp,
                    StringLiterals.instance.MENU_CMC_MARKETS_BLOG.toString(),
                    ActionBarPosition.AB_CMC_MARKET_ANALYSIS));
        }

        return marketPulseSection;
    }

    /**
     * Reads login state from the shared AppModel.instance, and when logged out returns false
     * without touching the account component. When logged in it blocks the calling thread until
     * the bottom-bar availability stream emits its first value. A null value counts as false.
     */
    private boolean isBottomBarEnabled() {
        if(!AppModel.instance.isLoggedIn()) return false;
        Boolean isBottomBar = InjectorProviderKt.getAccountComponent()
                .getFeatureAvailabilityProvider()
                .getBottomBarAvailable()
                .blockingFirst();
        return isBottomBar != null ? isBottomBar : false;
    }

    @Nullable
    private ActionDrawerCollapsableSectionData getTradingToolsSection() {
        // Hidden entirely when the bottom bar is enabled; otherwise the three items below are
        // always present.
        if (isBottomBarEnabled()) return null;

        ActionDrawerCollapsableSectionData tradingToolsSection = new ActionDrawerCollapsableSectionData(
                StringLiterals.instance.MENU_TRADING_TOOLS.toString(), ActionBarPosition.AB_TRADING_TOOLS, null,
                true, appModel.readDrawerState(context, ActionBarPosition.AB_TRADING_TOOLS, false));

        tradingToolsSection.addItem(new ActionDrawerCollapsableItemData(
                R.drawable.ic_search_white_24dp,
                StringLiterals.instance.MENU_LIBRARY.toString(), ActionBarPosition.AB_LIBRARY));

        tradingToolsSection.addItem(new ActionDrawerCollapsableItemData(
                R.drawable.ic_list_white_24dp,
                StringLiterals.instance.MENU_WATCHLIST.toString(), ActionBarPosition.AB_WATCHLISTS));

        // Unlike the other two items, price alerts is built with a NotificationType as an extra
        // argument.
        tradingToolsSection.addItem(new ActionDrawerCollapsableItemData(
                R.drawable.ic_alarm_white_24dp,
                StringLiterals.instance.MENU_PRICE_ALERTS.toString(), ActionBarPosition.AB_PRICE_ALERTS, NotificationType.PRICE_ALERT));

        return tradingToolsSection;
    }

    /**
     * Hub variant: null when the bottom bar is on, and it never adds payments because
     * getCustomerHubSection already appends the payments item.
     */
    private ActionDrawerCollapsableSectionData getAccountSectionForCustomerHub() {
        if (isBottomBarEnabled()) return null;

        ActionDrawerCollapsableSectionData accountSection = createAccountSection();
        fillAccountSection(accountSection);

        return accountSection;
    }

    /**
     * Case trace: payments off and bottom bar on gives null. Payments on and bottom bar on gives
     * the header with only the payments item. Bottom bar off gives the full account items, plus
     * payments at the end when that module is available.
     */
    private ActionDrawerCollapsableSectionData getAccountSectionForNonCustomerHub() {
        if (!itemAvailability.isPaymentsModuleAvailable()) {
            if (isBottomBarEnabled()) {
                return null;
            }
        }

        ActionDrawerCollapsableSectionData accountSection = createAccountSection();

        // isBottomBarEnabled may run twice in one call, each time doing the blocking read again.
        if (!isBottomBarEnabled()) {
            fillAccountSection(accountSection);
        }

        if (itemAvailability.isPaymentsModuleAvailable()) {
            appendPayments(accountSection);
        }

        return accountSection;
    }

    /**
     * Both account variants share this header, so they also share one stored expanded state under
     * AB_HEADER_ACCOUNT.
     */
    private ActionDrawerCollapsableSectionData createAccountSection() {
        return new ActionDrawerCollapsableSectionData(
                StringLiterals.instance.MENU_ACCOUNT.toString(), ActionBarPosition.AB_HEADER_ACCOUNT, null,
                true, appModel.readDrawerState(context, ActionBarPosition.AB_HEADER_ACCOUNT, false));
    }

    private void fillAccountSection(ActionDrawerCollapsableSectionData accountSection) {
        // The open-live-account item needs both conditions: the hub has no items and the user has
        // no live account. The hub check goes through appModel's own data manager rather than the
        // customerHubDataManager field.
        if (!appModel.getCustomerHubDataManager().customerHubHasAnyItems() && !appModel.getHasLiveAccount()) {
            accountSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_logo_white_24dp,
                    StringLiterals.instance.OPEN_UP_A_LIVE_ACCOUNT.toString(),
                    ActionBarPosition.AB_OPEN_A_LIVE_ACCOUNT));
        }

        if (itemAvailability.isDashboardAvailable()) {
            accountSection.addItem(new ActionDrawerCollapsableItemData(
                    R.drawable.ic_cmc_dashboard_white_24dp,
                    StringLiterals.instance.MENU_DASHBOARD.toString(), ActionBarPosition.AB_DASHBOARD));
        }

        // Resulting order: open live account, dashboard, positions, orders, executions, history;
        // positions, executions and history are added unconditionally.
        accountSection.addItem(getPositionsItemData());

        if (itemAvailability.isOrdersAvailable()) {
            accountSection.addItem(getOrdersItemData());
        }

        accountSection.addItem(getExecutionsItemData());
        accountSection.addItem(getHistoryItemData());
    }

    private void appendPayments(ActionDrawerCollapsableSectionData accountSection) {
        accountSection.addItem(getPaymentsItem());
    }

    private ActionDrawerCollapsableSectionData getSwitchAccountsSection() {
        // Built with a null title and both flags false, and its only item is the account switcher.
        ActionDrawerCollapsableSectionData switchAccountSection = new ActionDrawerCollapsableSectionData(null,
                ActionBarPosition.AB_SWITCH_ACCOUNTS_HEADER, null,
                false, false);
        ActionDrawerCollapsableItemData switchItem = new ActionDrawerCollapsableItemData(
                R.drawable.ic_cmc_switch_account_white_24dp,
                StringLiterals.instance.MENU_ACCOUNT_SWITCH.toString(),
                ActionBarPosition.AB_SWITCH_ACCOUNT);

        // Subtext shows the current account name under the switch label.
        switchItem.setSubtext(appModel.getCurrentAccountName());
        switchItem.setBackgroundColor(R.color.C6);
        switchAccountSection.addItem(switchItem);
        return switchAccountSection;
    }

    private ActionDrawerCollapsableSectionData getNonCmcCustomerHubSection() {
        // Same null title and false flags as the switch-accounts section; it holds only the hub
        // items and no payments item.
        ActionDrawerCollapsableSectionData accountSection = new ActionDrawerCollapsableSectionData(null,
                ActionBarPosition.AB_CUSTOMER_HUB_POS_HEADER, null,
                false, false);

        for (ActionDrawerCollapsableItemData data : getHubItemsData()) {
            accountSection.addItem(data);
        }

        return accountSection;
    }

    private ActionDrawerCollapsableSectionData getCustomerHubSection() {
        // Titled, with its expanded state read under AB_CUSTOMER_HUB_POS_HEADER.
        ActionDrawerCollapsableSectionData accountSection = new ActionDrawerCollapsableSectionData(
                StringLiterals.instance.MENU_ACCOUNT_CUSTOMERHUB.toString(),
                ActionBarPosition.AB_CUSTOMER_HUB_POS_HEADER, null,
                true, appModel.readDrawerState(context, ActionBarPosition.AB_CUSTOMER_HUB_POS_HEADER, false));

        List<ActionDrawerCollapsableItemData> dataList = getHubItemsData();

        for (ActionDrawerCollapsableItemData hubItemData : dataList) {
            accountSection.addItem(hubItemData);
        }

        // Payments goes after every hub item, so it always ends this section when present.
        if (itemAvailability.isPaymentsModuleAvailable()) {
            accountSection.addItem(getPaymentsItem());
        }

        return accountSection;
    }

    @NonNull
    private ActionDrawerCollapsableSectionData getAccountValueSection() {
        // A section with a single placeholder item that carries only the AB_HEADER_ACCOUNT_VALUE
        // position, with null in place of icon and label.
        ActionDrawerCollapsableSectionData section = new ActionDrawerCollapsableSectionData(null,
                ActionBarPosition.AB_HEADER_ACCOUNT_VALUE, null,
                false, false);

        section.addItem(new ActionDrawerCollapsableItemData(null, null, ActionBarPosition.AB_HEADER_ACCOUNT_VALUE));
        return section;
    }

    @NonNull
    private ActionDrawerCollapsableItemData getPaymentsItem() {
        return new ActionDrawerCollapsableItemData(
                R.drawable.ic_cmc_payments_white_24dp,
                StringLiterals.instance.MENU_TAG_WEBPAYMENT.toString(), ActionBarPosition.AB_PAYMENTS);
    }

    @NonNull
    private ActionDrawerCollapsableItemData getPositionsItemData() {
        return new ActionDrawerCollapsableItemData(
                R.drawable.ic_cmc_positions_white_24dp,
                StringLiterals.instance.MENU_POSITIONS.toString(), ActionBarPosition.AB_POSITIONS);
    }

    @NonNull
    private ActionDrawerCollapsableItemData getOrdersItemData() {
        return new ActionDrawerCollapsableItemData(
                R.drawable.ic_cmc_orders_white_24dp,
                StringLiterals.instance.MENU_ORDERS.toString(), ActionBarPosition.AB_ORDERS);
    }

    @NonNull
    private ActionDrawerCollapsableItemData getExecutionsItemData() {
        // Executions carries NotificationType.TRADE_EXEC_ALERT as an extra argument, as price
        // alerts does.
        return new ActionDrawerCollapsableItemData(
                R.drawable.ic_cmc_executions_white_24dp,
                StringLiterals.instance.MENU_EXECUTIONS.toString(), ActionBarPosition.AB_EXECUTIONS, NotificationType.TRADE_EXEC_ALERT);
    }

    @NonNull
    private ActionDrawerCollapsableItemData getHistoryItemData() {
        return new ActionDrawerCollapsableItemData(
                R.drawable.ic_history_white_24dp,
                StringLiterals.instance.MENU_HISTORY.toString(), ActionBarPosition.AB_HISTORY);
    }

    @NonNull
    private List<ActionDrawerCollapsableItemData> getHubItemsData() {

        List<ActionDrawerCollapsableItemData> itemList = new ArrayList<>();
        ICustomerHubData customerHubData = customerHubDataManager.getData();

        // The null check is on the available views, while the loop below walks the visible views;
        // a null available list yields an empty result, so the hub sections get no items.
        if (customerHubData.getAvailableViews() == null) {
            return itemList;
        }

        int hubPosition = 0;

        for (CustomerHubViewData view : customerHubData.getVisibleViews()) {
            // The counter counts only visible views, so for example the third visible view
            // (hubPosition 2) gets AB_CUSTOMER_HUB_POS_03.
            ActionBarPosition position =
                    DrawerItemCreator.getActionBarPositionFromInt(hubPosition);
            // Icon resource 0 is passed because the image comes from the asset URL set below.
            ActionDrawerCollapsableItemData newItem = new ActionDrawerCollapsableItemData(
                    0,
                    view.getLocalizedText(), position);

            // The navigation bundle is built from the same position the item carries, so both
            // agree even when the fallback AB_NOT_IN_ACTION_BAR is used.
            newItem.setBundle(CustomerHubFragmentActivity.createCustomerHubNavigationBundle(position));
            newItem.setImageUrl(view.getAssetUrl());
            // Badge count comes straight from the hub view data.
            newItem.setBadgeCount(view.getBadgeCount());
            itemList.add(newItem);
            hubPosition++;
        }
        return itemList;
    }

}
