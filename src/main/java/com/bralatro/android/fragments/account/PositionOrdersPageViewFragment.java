/*
 * Hosts a four-page pager of positions, orders, executions and history, with the first two tab
 * titles showing counts of positions and open orders. The starting tab comes from the SELECTED_TAB
 * argument, else positions. Each page change sets the app's current activity and tells the
 * registered TabSelectionListener, and it logs a screen view only when the tab really changes;
 * onResume logs the current tab again. An active-orders port event recounts positions and open
 * orders and rewrites every tab title from the adapter. Page positions and TabTypes ordinals are
 * converted directly in both directions, so their order must match.
 */
package com.bralatro.android.fragments.account;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.mvp.executions.fragments.ExecutionsFragment;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

public class PositionOrdersPageViewFragment
        extends BaseFragment {

    /**
     * Argument key whose value is read back as a TabTypes constant.
     */
    public static final String SELECTED_TAB = "PositionOrdersPageViewFragment selectedTab";
    // Allows updating the differnt tabs in activities
    private TabSelectionListener tabSelectionListener = TabSelectionListener.NONE;

    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Both counts stay zero until the first active-orders event, so titles start without a count
     * suffix.
     */
    private int numberOfPositions;
    private int numberOfOrders;

    /**
     * Compared with each newly selected page so the same tab is not logged twice in a row.
     */
    private TabTypes currentlySelectedTab = TabTypes.POSITIONS;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.positions_orders_page_view_fragment, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);

        // Parsed before setupViews, because setupViews moves the pager to this tab.
        parseBundle(getArguments());
        setupViews();
        // The handler is passed by name as a string, so it has to match the public method
        // onActiveOrdersChanged below.
        connectObject(appModel.account.activeOrdersChangedPort, "onActiveOrdersChanged");

        return view;
    }

    //<editor-fold desc="Public Methods and Interfaces">
    public interface TabSelectionListener {
        /**
         * No-op default so updateTab can be called without a null check when no listener was set.
         */
        TabSelectionListener NONE = new TabSelectionListener() {
            @Override
            public void updateTab(TabTypes selectedTab) {

            }
        };
        void updateTab(TabTypes selectedTab);
    }

    public void setTabSelectionListener(TabSelectionListener tabSelectionListener) {
        this.tabSelectionListener = tabSelectionListener;
    }

    public void onActiveOrdersChanged(AccountModel.ActiveOrdersChangedEvent event) {
        AppModel appModel = AppModel.instance;
        // Both counts come from the account's positions and open orders, and the titles are
        // rebuilt only after both are stored.
        numberOfPositions = appModel.account.getPositionsAndOpenOrders().getProductsForPositions().size();
        numberOfOrders = appModel.account.getPositionsAndOpenOrders().getOpenOrders().size();
        updateTabTitles();
    }

    private void updateTabTitles() {
        // Each tab takes its text from the adapter's getPageTitle, which appends the current
        // counts.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(viewPager.getAdapter().getPageTitle(i));
        }
    }

    public String getNumberOfPositions() {
        // Example: 3 positions gives " (3)"; 0 gives an empty string, so the title shows no count.
        return (numberOfPositions == 0) ? "" : " (" + String.valueOf(numberOfPositions) + ")";
    }

    public String getNumberOfOrders() {
        return (numberOfOrders == 0) ? "" : " (" + String.valueOf(numberOfOrders) + ")";
    }

    private void parseBundle(Bundle args) {
        if (args == null) {
            return;
        }
        // A missing key yields null and leaves the default positions tab.
        TabTypes selectedTab = (TabTypes) args.get(SELECTED_TAB);
        if (selectedTab != null) {
            currentlySelectedTab = selectedTab;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the current tab on every resume, apart from the change-driven logging in
        // onPageSelected.
        trackTabChanged(currentlySelectedTab);
    }

    private void setupViews() {

        // Setup Adapter
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Page 0 and any unlisted position fall to the positions fragment.
                switch (position) {
                    case 1:
                        return new OrdersTabletFragment();
                    case 2:
                        return new ExecutionsFragment();
                    case 3:
                        return new HistoryFragment();
                    default:
                        return new CFDSBPositionsFragmentExpandingTable();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0 :
                        // Only the positions and orders titles carry a count suffix.
                        return StringLiterals.instance.MENU_POSITIONS.toString() + getNumberOfPositions();
                    case 1 :
                        return StringLiterals.instance.MENU_ORDERS.toString() + getNumberOfOrders();
                    case 2 :
                        return StringLiterals.instance.MENU_EXECUTIONS.toString();
                    case 3 :
                        return StringLiterals.instance.MENU_HISTORY.toString();
                    default:
                        return "";
                }
            }

            @Override
            public int getCount() {
                // Four pages, one per TabTypes constant.
                return 4;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Maps the page position straight to the enum ordinal; a page index with no
                // matching constant would throw.
                TabTypes selectedTab = TabTypes.values()[position];
                updateCurrentActivityBasedUponSelectedDynamicFragment(selectedTab);
                // Update tab in the activity
                tabSelectionListener.updateTab(selectedTab);

                if (currentlySelectedTab != selectedTab) {
                    currentlySelectedTab = selectedTab;
                    trackTabChanged(currentlySelectedTab);
                }
            }
        });

        // The tab layout builds its tabs from the adapter, including the titles with counts.
        tabLayout.setupWithViewPager(viewPager);
        // Moves to the starting tab after the listener is attached, by its ordinal.
        viewPager.setCurrentItem(currentlySelectedTab.ordinal());
    }

    private void trackTabChanged(TabTypes selectedTab) {
        // Nothing is logged while the fragment has no activity or when no tab is given.
        if (getActivity() == null || selectedTab == null) {
            return;
        }

        IAnalytics analytics = InjectorProviderKt.getApplicationComponent()
                .analytics();
        switch (selectedTab) {
            case POSITIONS:
                analytics.trackEvent(ScreenViewEvent.Positions.INSTANCE);
                break;
            case ORDERS:
                analytics.trackEvent(ScreenViewEvent.Orders.INSTANCE);
                break;
            case EXECUTIONS:
                analytics.trackEvent(ScreenViewEvent.Executions.INSTANCE);
                break;
            case HISTORY:
                analytics.trackEvent(ScreenViewEvent.History.INSTANCE);
                break;
         }
    }

    private void updateCurrentActivityBasedUponSelectedDynamicFragment(TabTypes fragmentType) {
        switch (fragmentType) {
            case POSITIONS:
                AppModel.instance.setCurrentActivity(Activities.ACCOUNT_POSITIONS);
                break;

            case HISTORY:
                AppModel.instance.setCurrentActivity(Activities.ACCOUNT_HISTORY);
                break;

            case ORDERS:
                AppModel.instance.setCurrentActivity(Activities.ACCOUNT_ORDERS);
                break;

            case EXECUTIONS:
                AppModel.instance.setCurrentActivity(Activities.ACCOUNT_EXECUTIONS);
                break;

            default:
                AppModel.instance.setCurrentActivity(Activities.ACCOUNT_POSITIONS);
                break;
        }
    }

    public void setViewPagerCurrentItem(TabTypes tabType) {
        viewPager.setCurrentItem(tabType.ordinal());
    }

    /**
     * The bell shows only on executions and only when the configuration enables notifications;
     * mail shows only on history, and expand shows only on positions.
     */
    public void refreshMenuItemsVisibility(Menu menu, TabTypes tabType) {
        setNotificationMenuItemVisibility(menu, (tabType == TabTypes.EXECUTIONS)
                && AppConfigurationUtil.instance.showNotificationsModule());
        setEmailMenuItemVisibility(menu, (tabType == TabTypes.HISTORY));
        setExpandMenuItemVisibility(menu, (tabType == TabTypes.POSITIONS));
    }

    private void setNotificationMenuItemVisibility(Menu menu, boolean visible) {
        MenuItem item = menu.findItem(R.id.action_notification_bell);
        item.setVisible(visible);
    }

    private void setExpandMenuItemVisibility(Menu menu, boolean visible) {
        menu.findItem(R.id.action_expand).setVisible(visible);
    }

    private void setEmailMenuItemVisibility(Menu menu, boolean visible) {
        MenuItem item = menu.findItem(R.id.action_mail);
        item.setVisible(visible);
    }

    //</editor-fold>

    public enum TabTypes {POSITIONS, ORDERS, EXECUTIONS, HISTORY}

}
