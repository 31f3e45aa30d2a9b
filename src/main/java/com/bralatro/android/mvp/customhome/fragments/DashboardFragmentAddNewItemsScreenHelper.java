/*
 * Fills the tile screen's add-new picker with six titled groups of tile icons in a fixed order:
 * account, trading tools, watchlist, market pulse, about and settings. Each optional icon is gated
 * by a feature flag. Watchlist icons use the dashboard provider held since construction, and every
 * other optional icon uses the feature provider passed to setupAddNewScreen. Account and trading
 * tools always go to index 0, and the remaining groups go to index 1 when two columns are
 * requested, otherwise 0. Market pulse and about are left out entirely when none of their icons
 * pass their checks.
 */
package com.bralatro.android.mvp.customhome.fragments;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileScreen;
import com.bralatro.android.mvp.TileScreen.framework.addnewtilescreen.TileIconGroup;
import com.bralatro.android.mvp.customhome.DashboardFeaturesAvailabilityProvider;
import com.bralatro.android.mvp.customhome.implementations.tileicons.CalendarTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.ClockTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.CmcTvLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.ContactUsLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.ExecutionsTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.HistoryLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.InsightsTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.LegalInfoLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.LogoutLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.NewsTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.NotificationSettingsLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.OrdersTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.PaymentsLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.PositionsTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.PriceAlertsTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.ProductLibraryLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.SettingsLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.SwitchAccountsLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.TermsOfUseLinkTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.WatchlistChartTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.WatchlistNewsTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.WatchlistPricesTileIcon;
import com.bralatro.android.mvp.customhome.implementations.tileicons.WatchlistSentimentTileIcon;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;

/**
 * Holds no state apart from the provider, so one instance can set up any number of tile screens;
 * each call builds new groups and icons rather than reusing earlier ones.
 */
public class DashboardFragmentAddNewItemsScreenHelper {

    /**
     * Supplies only the three watchlist flags checked in setupAddNewScreen; if it is null, the
     * call throws on reaching the watchlist group, after the account and trading tools groups have
     * already been added to the screen.
     */
    private DashboardFeaturesAvailabilityProvider dashboardFeaturesAvailabilityProvider;

    public DashboardFragmentAddNewItemsScreenHelper(DashboardFeaturesAvailabilityProvider dashboardFeaturesAvailabilityProvider) {
        this.dashboardFeaturesAvailabilityProvider = dashboardFeaturesAvailabilityProvider;
    }

    /**
     * Builds each group fully before handing it to the screen, so every add call receives its
     * final icon list. Both tileScreen and availabilityProvider are dereferenced unconditionally,
     * so neither may be null. Icons appear within a group in the order they are added here.
     */
    public void setupAddNewScreen(TileScreen tileScreen, boolean showTwoColumns, CCMSFeatureAvailabilityProvider availabilityProvider) {

        // Sets the column count before any group is added; the same flag later picks index 1 or 0
        // for the last four groups, so the count and the indices stay consistent.
        tileScreen.setNumberOfColumnsOnAddNewScreen(showTwoColumns ? 2 : 1);

        // Account Group
        TileIconGroup accountGroup = new TileIconGroup(StringLiterals.instance.DASHBOARD_TILEGROUP_ACCOUNT.toString());
        // Positions, executions, history, switch accounts and logout are always offered; only
        // payments and orders depend on the feature provider, so this group is never empty.
        accountGroup.add(new PositionsTileIcon());
        if (availabilityProvider.isPaymentsModuleAvailable())
        {
            accountGroup.add(new PaymentsLinkTileIcon());
        }

        if (availabilityProvider.isOrdersAvailable())
        {
            accountGroup.add(new OrdersTileIcon());
        }
        accountGroup.add(new ExecutionsTileIcon());
        accountGroup.add(new HistoryLinkTileIcon());
        accountGroup.add(new SwitchAccountsLinkTileIcon());
        accountGroup.add(new LogoutLinkTileIcon());

        tileScreen.addTileGroupToAddNewScreen(0, accountGroup);

        // Trading tools group
        TileIconGroup tradingToolsGroup = new TileIconGroup(StringLiterals.instance.DASHBOARD_TILEGROUP_TRADINGTOOLS.toString());
        tradingToolsGroup.add(new ProductLibraryLinkTileIcon());
        tradingToolsGroup.add(new PriceAlertsTileIcon());
        tradingToolsGroup.add(new ClockTileIcon());
        tileScreen.addTileGroupToAddNewScreen(0, tradingToolsGroup);

        // Watchlist Group
        TileIconGroup watchlistGroup = new TileIconGroup(StringLiterals.instance.DASHBOARD_TILEGROUP_WATCHLIST.toString());
        // Prices is added unconditionally, so the watchlist group always has at least one icon and
        // needs no emptiness check before it is added.
        watchlistGroup.add(new WatchlistPricesTileIcon());

        if (dashboardFeaturesAvailabilityProvider.isWatchlistChartsAvaialble()) {
            watchlistGroup.add(new WatchlistChartTileIcon());
        }
        if (dashboardFeaturesAvailabilityProvider.isWatchlistNewsAvailable()) {
            watchlistGroup.add(new WatchlistNewsTileIcon());
        }
        if (dashboardFeaturesAvailabilityProvider.isWatchlistSentmentAvaialble()) {
            watchlistGroup.add(new WatchlistSentimentTileIcon());
        }
        tileScreen.addTileGroupToAddNewScreen(showTwoColumns ? 1 : 0, watchlistGroup);

        // Market Pulse Group
        TileIconGroup marketPulseGroup = new TileIconGroup(StringLiterals.instance.DASHBOARD_TILEGROUP_MARKETPULSE.toString());
        // Every market pulse icon is optional, so with news, insights, calendar and TV all
        // unavailable the group ends up empty.
        if (availabilityProvider.isNewsAvailable())
            marketPulseGroup.add(new NewsTileIcon());
        if (availabilityProvider.isInsightsAvailable())
            marketPulseGroup.add(new InsightsTileIcon());
        if (availabilityProvider.isCalendarAvailable())
            marketPulseGroup.add(new CalendarTileIcon());
        if (availabilityProvider.isCmcTvAvailable())
            marketPulseGroup.add(new CmcTvLinkTileIcon());

        // Adds the group only when at least one icon passed, so no titled group without tiles
        // reaches the screen; the about group below follows the same rule.
        if (marketPulseGroup.getTileIcons().size() > 0) {
            tileScreen.addTileGroupToAddNewScreen(showTwoColumns ? 1 : 0, marketPulseGroup);
        }


        // About Group
        TileIconGroup aboutGroup = new TileIconGroup(StringLiterals.instance.DASHBOARD_TILEGROUP_ABOUT.toString());

        if (availabilityProvider.isTermsOfUseAvailable())
            aboutGroup.add(new TermsOfUseLinkTileIcon());

        if (availabilityProvider.isLegalInfoAvailable())
            aboutGroup.add(new LegalInfoLinkTileIcon());

        if (availabilityProvider.isContactUsAvailable())
            aboutGroup.add(new ContactUsLinkTileIcon());

        if (aboutGroup.getTileIcons().size() > 0) {
            tileScreen.addTileGroupToAddNewScreen(showTwoColumns ? 1 : 0, aboutGroup);
        }

        // Settings Group
        TileIconGroup settingsGroup = new TileIconGroup(StringLiterals.instance.DASHBOARD_TILEGROUP_SETTINGS.toString());
        // Settings is added unconditionally, so, like account, trading tools and watchlist, this
        // group is always present; notification settings joins it only when the notifications
        // module is available.
        settingsGroup.add(new SettingsLinkTileIcon());
        if (availabilityProvider.isNotificationsModuleAvailable()) {
            settingsGroup.add(new NotificationSettingsLinkTileIcon());
        }
        tileScreen.addTileGroupToAddNewScreen(showTwoColumns ? 1 : 0, settingsGroup);
    }
}
