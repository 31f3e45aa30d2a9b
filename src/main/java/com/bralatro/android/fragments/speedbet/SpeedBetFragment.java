/*
 * Hosts a pager of child fragments and mirrors each page as an action-bar tab, so selecting a tab
 * moves the pager and swiping a page selects the matching tab. Only the current page's fragment is
 * marked visible. While active, it listens to the account's speed bet order model and rewrites the
 * second tab's label with the count of open orders. A flag set by goToPage lets a programmatic
 * jump reach the second tab without clearing the selected product and order. Search result events
 * forward results to the ticket container's first data slot.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.adapters.SpeedBetTabPagerAdapter;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.controls.SwipeableViewPager;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.speedbet.IPageView;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.SpeedBetViewModel;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;

import java.util.List;

/**
 * The SpeedBetFragment implements the holder tab fragment that contains
  the SpeedBet pages, one tab per page of the pager adapter
 */
public class SpeedBetFragment extends BaseFragment<SpeedBetViewModel>
        implements ActionBar.TabListener,
        OrderModelListener<ISpeedBetOrder>,
        IPageView {
    private  SpeedBetTabPagerAdapter mAppSectionsPagerAdapter;
    private SwipeableViewPager mViewPager;
    private ActionBar actionBar;
    public ProductListViewModel productListViewModel = AppModel.instance.library.searchResultsViewModel;

    /**
     * Set by goToPage just before the pager moves. The resulting tab selection reads it in
     * onTabSelected, which then resets it to false.
     */
    private boolean clickthroughFromProductSquare = false;

    public SpeedBetFragment() {
        // Every instance uses the single speed bet view model held by AppModel, so state survives
        // recreation of this fragment.
        model = getModel();
    }

    public static SpeedBetViewModel getModel() {
        return AppModel.instance.speedBetViewModel;
    }

    /**
     * A call-back for when a order changes.
     */
    @Override
    public void orderChangedEvent(final ISpeedBetOrder order) {
        refreshOpenPositionBadge();
    }

    /**
     * Subscribe to order change events on activation
     */
    @Override
    protected void activate() {
        super.activate();

        // Registering here lets orderChangedEvent keep the open positions badge current while the
        // fragment is active.
        if(appModel.account.getSpeedBetOrderModel()!= null) {
            appModel.account.getSpeedBetOrderModel().addOrderModelListener(this);
        }
    }

    /**
     * Unsubscribe to order change events on deactivation
     */
    @Override
    protected void deactivate() {
        super.deactivate();

        // Unlike activate, this also guards against a null account before unregistering.
        if(appModel.account != null && appModel.account.getSpeedBetOrderModel() != null) {
            appModel.account.getSpeedBetOrderModel().removeOrderModelListener(this);
        }
    }

    /**
     * On resume refresh the Open Positions Badge
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshOpenPositionBadge();
    }

    /**
     * Build up the Tab View linking each tab to a page of the pager
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is registered before the view and actionBar exist, and
        // refreshOpenPositionBadge needs actionBar.
        if(appModel.account.getSpeedBetOrderModel()!= null) {
            appModel.account.getSpeedBetOrderModel().addOrderModelListener(this);
        }

        View rootView = inflater.inflate(R.layout.speedbet_menu, container, false);
        setContentView(rootView, false);

        // Create the adapter that will return a fragment for each section.
        mAppSectionsPagerAdapter = new SpeedBetTabPagerAdapter(getChildFragmentManager());

        // The cast requires the host activity to be an AppCompatActivity.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(StringLiterals.instance.SPEEDBET_FEATURE_NAME.toString());
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Set up the ViewPager, attaching the adapter and setting up a listener for when the
        // user swipes between sections.
        mViewPager = (SwipeableViewPager) rootView.findViewById(R.id.pager);
        mViewPager.setAdapter(mAppSectionsPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab strip in step with swipes. When the selection changes, the action
                // bar calls onTabSelected.
                actionBar.setSelectedNavigationItem(position);


                // instantiateItem returns the existing fragment for a page or creates it. With
                // three pages and position 1, pages 0 and 2 get false and page 1 gets true.
                for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
                    if (i != position) {
                        ((BaseFragment) mAppSectionsPagerAdapter.instantiateItem(mViewPager, i)).customSetUserVisibleHint(false);
                    }
                }
                ((BaseFragment) mAppSectionsPagerAdapter.instantiateItem(mViewPager, position)).customSetUserVisibleHint(true);
            }
        });

        if(isTablet()) {
            // On tablets, pages change only through the tabs.
            mViewPager.setSwipeable(false);
        }

        // Add a tab for each page, specifying the tab's text and TabListener
        actionBar.removeAllTabs();
        // The action bar belongs to the activity and outlives this view, so the tabs are cleared
        // first to avoid duplicates. Tab index i always matches page index i.
        for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
            actionBar.addTab(
                    actionBar.newTab()
                            .setText(mAppSectionsPagerAdapter.getPageTitle(i))
                            .setTabListener(this));
        }

        return rootView;
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        ;//do nothing
    }

    /**
     * Reset the Title and, when the second tab is selected without a click-through,
     * clear the selected product and order
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        if(tab.getPosition() == 0) {
            actionBar.setTitle(StringLiterals.instance.SPEEDBET_FEATURE_NAME.toString());
        }

        // A user tap on the second tab clears the selected product and order. A jump from goToPage
        // leaves them set because the flag is true.
        if(tab.getPosition() == 1 && !clickthroughFromProductSquare) {
            actionBar.setTitle(StringLiterals.instance.SPEEDBET_FEATURE_NAME.toString());

            AppModel.instance.speedBetTabbedTicketContainerActivity.setSelectedProductModel(null);
            AppModel.instance.account.setSelectedSpeedBetOrderId(null);
        }

        // Moving the pager fires onPageSelected, which selects the same tab again. Since that tab
        // is already selected, this does not loop back here.
        mViewPager.setCurrentItem(tab.getPosition());
        // Consumed after one selection, so later user taps clear the selection again.
        clickthroughFromProductSquare = false;
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        ;//do nothing
    }

    private void refreshOpenPositionBadge() {
        ISpeedBetOrderModel speedBetOrderModel = AppModel.instance.account.getSpeedBetOrderModel();
        if (speedBetOrderModel != null) {
            // Counts only orders accepted by OpenOrderModelFilter. For example, three open orders
            // give the positions label followed by " (3)", while null or empty gives the plain
            // label.
            List<ISpeedBetOrder> openSpeedBetOrders = speedBetOrderModel.getOrders(new OpenOrderModelFilter());
            if (openSpeedBetOrders != null && openSpeedBetOrders.size() > 0) {
                String indicator =  " (" + openSpeedBetOrders.size() + ")";
                // This assumes the action bar already has at least two tabs, which onCreateView
                // adds.
                actionBar.getTabAt(1).setText(StringLiterals.instance.SPEEDBET_TAB_POSITIONS.toString() + indicator);
            } else {
                actionBar.getTabAt(1).setText(StringLiterals.instance.SPEEDBET_TAB_POSITIONS.toString());
            }
        }
    }

    @ModelDataBinding
    public void receive(ProductListViewModel.SearchResultChangedEvent evt) {
        // While a search is still pending it only logs, so incomplete results are never pushed to
        // the ticket container.
        if(AppModel.instance.library.searchViewModel.getState() == SearchViewState.WAITING_FOR_RESULT) {
            Log.i("", "Waiting for results");
        } else {
            // Results always go to data slot 0 of the ticket container.
            AppModel.instance.speedBetTabbedTicketContainerActivity.setData(0, productListViewModel.getSearchResult());
        }
    }

    @Override
    public void goToPage(int pageNumber) {
        // The flag is set before setCurrentItem so that the tab selection that follows sees it.
        clickthroughFromProductSquare = true;
        mViewPager.setCurrentItem(pageNumber);
    }

}
