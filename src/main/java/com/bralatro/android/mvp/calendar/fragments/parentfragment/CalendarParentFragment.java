/*
 * Hosts the economic calendar screen as a tabbed two-page ViewPager, with the filtered list at
 * index 0 and the subscribed list at index 1, and serves as the view for CalendarParentPresenter.
 * onCreateView finds the pager and tabs, builds or restores the child fragments, and then creates
 * the presenter, which at once pushes initial data into those children. onResume and onPause start
 * and stop the presenter's listeners. The presenter calls back through the
 * ICalendarParentViewModel methods, which forward data to the children, update the tab title and
 * selection, or dispatch app-wide events through EventDispatcher.
 */
package com.bralatro.android.mvp.calendar.fragments.parentfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendarClearUnseenEventsEvent;
import com.bralatro.android.events.calendar.EconomicCalendarRefreshFilteredEventsAction;
import com.bralatro.android.events.calendarnew.CalendarAlertSubscriptionActionEvent;
import com.bralatro.android.events.calendarnew.CalendarDeleteAlertSubscriptionRequestAction;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.model.EconomicCalendarSettingModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemUtils;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventBus;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventType;
import com.bralatro.android.mvp.calendar.fragments.filteredfragment.CalendarFilteredListFragment;
import com.bralatro.android.mvp.calendar.fragments.filteredfragment.CalendarFilteredListFragmentData;
import com.bralatro.android.mvp.calendar.fragments.filterfragment.CalendarFilterFragment;
import com.bralatro.android.mvp.calendar.fragments.subscribedfragment.CalendarSubscribedListData;
import com.bralatro.android.mvp.calendar.fragments.subscribedfragment.CalendarSubscribedListFragment;
import com.bralatro.android.mvp.utils.adapters.BasicMvpFragmentPagerAdapter;
import com.bralatro.android.view.model.EconomicCalendarViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarParentFragment extends Fragment implements ICalendarParentViewModel {

    private EconomicCalendarViewModel calendarViewModel;
    private EconomicCalendarSettingModel calendarSettings;
    private CalendarParentPresenter presenter;

    ViewPager pager;

    TabLayout tabs;

    private CalendarFilteredListFragment filteredListFragment;
    private CalendarSubscribedListFragment subscribedListFragment;
    private CalendarFilterFragment filterFragment;


    /**
     * The view model and calendar settings are read from the AppModel singleton when the fragment
     * is constructed and are later handed to the presenter in initPresenter.
     */
    public CalendarParentFragment() {
        super();
        calendarViewModel = AppModel.instance.economicCalendarViewModel;
        calendarSettings = AppModel.instance.settings.calendar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.economic_calendar_parent_fragment_layout, container, false);

        pager = (ViewPager) view.findViewById(R.id.calendar_parent_view_pager);
        tabs = (TabLayout) view.findViewById(R.id.calendar_parent_view_title_strip);
        // The fragments must exist before the presenter is built, because its constructor at once
        // calls setFilteredListFragmentData and setSubscribedListFragmentData, which dereference
        // them. A new presenter is made on every onCreateView, so its state, such as the seen
        // flag, starts fresh with each view.
        initFragments();
        initPresenter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with dispose in onPause, so the presenter's listeners run only while the fragment
        // is resumed.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.dispose();
    }

    private void initFragments() {
        createOrRestoreViewPagerFragments();

        // The list order sets the page indexes, filtered at 0 and subscribed at 1, and must match
        // the titles list below and getAlertsTabPosition.
        List<android.support.v4.app.Fragment> fm = new ArrayList<>();
        fm.add(filteredListFragment);
        fm.add(subscribedListFragment);

        List<String> titles = new ArrayList<>();
        titles.add(StringLiterals.instance.ECONOMIC_CALENDAR_TITLE_ALL.toString());
        titles.add(StringLiterals.instance.ECONOMIC_CALENDAR_TITLE_SELECTED.toString());

        // The action bar title is set only when the host is a BaseActivity that has a support
        // action bar.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            if (( ((BaseActivity)getActivity()).getSupportActionBar() != null)) {
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(StringLiterals.instance.MENU_CALENDAR.toString());
            }
        }
        pager.setAdapter(new BasicMvpFragmentPagerAdapter(getChildFragmentManager(), fm, titles));
        // Both the scroll and the selection callbacks report a position, so onPageChanged runs
        // many times during a swipe; the presenter's seen flag keeps the clear-unseen action to a
        // single send. The null check covers callbacks that arrive before initPresenter assigns
        // the presenter.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (presenter != null) {
                    presenter.onPageChanged(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (presenter != null) {
                    presenter.onPageChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ignore
            }
        });
        // Builds the tabs from the adapter's page titles, which is why setAlertsTabTitleCount can
        // look up a tab by its pager index.
        tabs.setupWithViewPager(pager);
    }

    /**
     * After a configuration change the child fragment manager may already hold restored list
     * fragments; reusing them keeps these fields pointing at the instances the manager holds. A
     * new instance is created only for a type that was not found.
     */
    private void createOrRestoreViewPagerFragments() {
        List<android.support.v4.app.Fragment> existingFragments = getChildFragmentManager().getFragments();
        for (android.support.v4.app.Fragment fragment : existingFragments) {
            if (fragment instanceof CalendarFilteredListFragment) {
                this.filteredListFragment = (CalendarFilteredListFragment) fragment;
            } else if (fragment instanceof CalendarSubscribedListFragment) {
                subscribedListFragment = (CalendarSubscribedListFragment) fragment;
            }
        }

        if (filteredListFragment == null) {
            filteredListFragment = new CalendarFilteredListFragment();
        }

        if (subscribedListFragment == null) {
            subscribedListFragment = new CalendarSubscribedListFragment();
        }
    }

    private void initPresenter() {
        // preselectTab runs only after the pager is set up, because it may switch the pager to the
        // alerts tab.
        presenter = new CalendarParentPresenter(this, calendarViewModel, calendarSettings, EventDispatcher.instance, CalendarEventBus.getInstance(), new CalendarItemUtils());
        presenter.preselectTab();
    }

    @Override
    public CalendarParentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setFilteredListFragmentData(CalendarFilteredListFragmentData data) {
        // Called from the presenter's constructor with the initial data object; later updates
        // change that same object.
        filteredListFragment.setPresenterDataWhenReady(data);
    }

    @Override
    public void setSubscribedListFragmentData(CalendarSubscribedListData data) {
        subscribedListFragment.setPresenterDataWhenReady(data);
    }

    @Override
    public void sendCalendarRefreshFilterEvent(Date date) {
        // The presenter sends this with the current date when it is constructed.
        EventDispatcher.instance.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(date));
    }

    @Override
    public void subscribeToSingleCalendarEvent(EconomicCalendarModel data) {
        // Single and recurring alerts use the same action event and differ only in the
        // CalendarEventType passed.
        EventDispatcher.instance.dispatch(CalendarAlertSubscriptionActionEvent
                .create(data, CalendarEventType.singleAlert));
    }

    @Override
    public void unsubscribeFromCalendarEvent(EconomicCalendarModel data) {
        EventDispatcher.instance.dispatch(CalendarDeleteAlertSubscriptionRequestAction.create(data));
    }

    @Override
    public void recurringFromCalendarEvent(EconomicCalendarModel data) {
        EventDispatcher.instance.dispatch(CalendarAlertSubscriptionActionEvent
                .create(data, CalendarEventType.recurring));
    }

    @Override
    public void clearUnseenEvents() {
        EventDispatcher.instance.dispatch(EconomicCalendarClearUnseenEventsEvent.create());
    }

    @Override
    public void setAlertsTabTitleCount(int count) {
        // Builds the alerts tab label: with count 3 it is the selected-title text followed by "
        // (3)", and with a count of 0 or less it is the bare title.
        StringBuilder builder = new StringBuilder();
        builder.append(StringLiterals.instance.ECONOMIC_CALENDAR_TITLE_SELECTED.toString());
        if (count > 0) {

            builder.append(" (");
            builder.append(String.valueOf(count));
            builder.append(")");
        }

        // The tab index comes from getAlertsTabPosition, which matches the page order built in
        // initFragments.
        tabs.getTabAt(getAlertsTabPosition()).setText(builder.toString());
    }

    @Override
    public void setCurrentTab(EconomicCalendarViewModel.CalendarTabs tabId) {

        // A null tab leaves the pager unchanged.
        if (tabId == null) {
            return;
        }

        // Only Subscribed moves the pager. Filetred and any other value keep the page already
        // shown, which on a newly created pager is index 0.
        switch (tabId){
            case Subscribed:
                pager.setCurrentItem(getAlertsTabPosition());
                break;
            case Filetred:
            default: {
                //NOP
                break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Tablet builds return after the super call without inflating menu_calendar, so no
        // calendar items appear.
        if (BuildConfigProvider.instance.isTablet()){
            // suppress menu on tablet
            return;
        }
        inflater.inflate(R.menu.menu_calendar, menu);
        // The bell is made visible only when the notifications module is enabled; otherwise it
        // keeps the visibility set in the menu resource.
        if (AppConfigurationUtil.instance.showNotificationsModule()) {
            menu.findItem(R.id.action_notification_bell).setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notification_bell) {
            // Opens the calendar notification settings through a navigation event and consumes the
            // click; any other item goes to the default handling.
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.NOTIFICATIONS_CALENDAR_SETTINGS));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fixed at 1 to match initFragments, where the subscribed list is added second; change both
     * together.
     */
    @Override
    public int getAlertsTabPosition() {
        return 1;
    }
}
