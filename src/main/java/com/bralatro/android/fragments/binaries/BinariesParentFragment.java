/*
 * Shows the binaries screen as tabs in the support action bar over a swipeable pager, and keeps
 * the two in step. Selecting a tab moves the pager, and paging selects the matching tab and marks
 * only the current page fragment visible. Tabs are built in onCreateView from the pager adapter's
 * titles and removed in onDestroyView. Their text is refreshed on resume, on each order change
 * from the shared binary order model, and on an active-order subscription response. The order
 * listener is attached in onResume and detached in onPause, so order changes made while paused are
 * only picked up by the refresh on resume.
 */
package com.bralatro.android.fragments.binaries;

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
import com.bralatro.android.adapters.binaries.BinariesTabPagerAdapter;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.SwipeableViewPager;
import com.bralatro.android.events.server.ActiveOrderSubscriptionResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.SpeedBetViewModel;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.common.listeners.OrderModelListener;

import java.util.ArrayList;
import java.util.List;

public class BinariesParentFragment extends BaseFragment<SpeedBetViewModel> implements ActionBar.TabListener {
  private BinariesTabPagerAdapter mAppSectionsPagerAdapter;

  /**
   * Read once, when the fragment is constructed, from the shared library model; receive takes its
   * current search result from here.
   */
  public ProductListViewModel productListViewModel = AppModel.instance.library.searchResultsViewModel;

  private SwipeableViewPager mViewPager;
  private ActionBar actionBar;

  /**
   * Tabs in pager order, so refreshTitles can pair each tab with the adapter title at the same
   * index.
   */
  private List<ActionBar.Tab> actionBarTabs = new ArrayList<>();


  /**
   * Held in a field so the instance removed in onPause is the same one added in onResume.
   */
  private OrderModelListener<IBinaryOrder> orderChangeListener = new OrderModelListener<IBinaryOrder>() {
    @Override
    public void orderChangedEvent(IBinaryOrder order) {
      onOrderChanged();
    }
  };

  public BinariesParentFragment() {
    // Binds the base fragment's model to the shared speed-bet view model at construction, before
    // any view exists.
    model = getModel();
  }

  public static SpeedBetViewModel getModel() {
    return AppModel.instance.speedBetViewModel;
  }

  @Override
  protected void activate() {
    super.activate();
  }

  @Override
  protected void deactivate() {
    super.deactivate();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with the add in onResume so the listener is registered only while the fragment is
    // resumed.
    removeOrderChangeListener();
  }

  @Override
  public void onResume() {
    super.onResume();
    addOrderChangeListener();

    // Titles may depend on orders that changed while the listener was detached, so they are
    // recomputed on every resume.
    refreshTitles();
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {

    View binariesMenu = inflater.inflate(R.layout.binaries_page_view, container, false);

    setContentView(binariesMenu, false);

    mAppSectionsPagerAdapter = new BinariesTabPagerAdapter(getChildFragmentManager());

    // Assumes the hosting activity is an AppCompatActivity with a support action bar; otherwise
    // the cast or the calls below throw.
    actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    actionBar.setTitle(StringLiterals.instance.MENU_BINARIES.toString());
    // Specify that we will be displaying tabs in the action bar.
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

    mViewPager = (SwipeableViewPager) binariesMenu.findViewById(R.id.pager);
    mViewPager.setAdapter(mAppSectionsPagerAdapter);
    // Keeps the action bar tab and the page visibility hints in step with swipes.
    mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);

        actionBar.setSelectedNavigationItem(position);

        // Clears the custom visibility hint on every other page before setting it on the selected
        // one, so exactly one page is marked visible after each change.
        for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
          if (i != position) {
            BaseFragment fragment = (BaseFragment) mAppSectionsPagerAdapter.instantiateItem(mViewPager, i);
            fragment.customSetUserVisibleHint(false);
          }
        }

        BaseFragment fragment = (BaseFragment) mAppSectionsPagerAdapter.instantiateItem(mViewPager, position);
        fragment.customSetUserVisibleHint(true);

        // On tablets swiping is turned off on any page past the first. For example, paging from 0
        // to 1 locks swiping, so the way back is the tab, and returning to page 0 re-enables it.
        if (isTablet()) {
          if (position > 0) {
            mViewPager.setSwipeable(false);
          }
          else {
            mViewPager.setSwipeable(true);
          }
        }

      }
    });

    // One tab per adapter page in the same order, so a tab's position equals its page index, which
    // onTabSelected relies on.
    for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
      // Create a tab with text corresponding to the page title defined by the adapter.
      // Also specify this fragment, which implements the TabListener interface, as the
      // listener for when this tab is selected.
      ActionBar.Tab tab = actionBar.newTab()
                                   .setText(mAppSectionsPagerAdapter.getPageTitle(i))
                                   .setTabListener(this);

      actionBarTabs.add(tab);
      // Adding the first tab selects it and calls onTabSelected, which moves the pager, so
      // mViewPager must already be set up before this loop.
      actionBar.addTab(tab);
    }

    return binariesMenu;

  }

  @Override
  public void onDestroyView() {
    // All at once: removing the selected tab alone would select another one, moving the pager.
    actionBar.removeAllTabs();
    // Emptied so refreshTitles does not touch removed tabs and a recreated view does not append a
    // second set.
    actionBarTabs.clear();
    super.onDestroyView();
  }

  @ModelDataBinding
  public void receive(ProductListViewModel.SearchResultChangedEvent event) {
    // While the search is still waiting for results, the event is only logged; otherwise the
    // current results are pushed into slot 0 of the ticket container.
    if (AppModel.instance.library
                         .searchViewModel
                         .getState() == SearchViewState.WAITING_FOR_RESULT) {
      Log.i("", "Waiting for results");
    }
    else {
      AppModel.instance.speedBetTabbedTicketContainerActivity.setData(0, productListViewModel.getSearchResult());
    }
  }

  @Override
  public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    // Moves the pager to the tab's index. The pager's page listener then reselects the same tab,
    // and the selection settles at that position.
    mViewPager.setCurrentItem(tab.getPosition());
  }

  @Override
  public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
  }

  @Override
  public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
  }

  @SuppressWarnings("unused")
  @EventHandler
  public void handleActiveOrdersSubscriptionsResponse(ActiveOrderSubscriptionResponseEvent event) {
    // Titles are refreshed whenever the active-order subscription responds, whether or not the
    // fragment is resumed.
    refreshTitles();
  }

  private void onOrderChanged() {
    refreshTitles();
  }

  private void refreshTitles() {
    // Counter matches each tab to the adapter title at the same position.
    int i = 0;
    for (ActionBar.Tab t : actionBarTabs) {
      t.setText(mAppSectionsPagerAdapter.getPageTitle(i++));
    }
  }

  private void addOrderChangeListener() {
    // The order model can be null, so the listener is only attached when one exists, and the
    // remove below is guarded the same way.
    if (AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null) {
      AppModel.instance.binariesAppParentModel.getBinaryOrderModel().addOrderModelListener(orderChangeListener);
    }
  }

  private void removeOrderChangeListener() {
    if (AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null) {
      AppModel.instance.binariesAppParentModel.getBinaryOrderModel().removeOrderModelListener(orderChangeListener);
    }
  }

}
