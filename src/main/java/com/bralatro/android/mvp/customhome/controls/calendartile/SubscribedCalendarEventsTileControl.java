/*
 * Shows economic calendar events as a row of swipeable pages with dot indicators, a pause button
 * for auto-scrolling and a trailing "more" page. init wires the views and an adapter that reads
 * calendarEntries, subscribes to subscribed-entry change events, and starts a main-thread tick
 * that pushes the current time into each item every second. Each change runs onEntriesChanged,
 * which merges the current subscribed entries with those remembered from earlier updates, sorts
 * and trims them, and rebuilds the pages and dots. With no subscribed entries it falls back to
 * general entries for the fourteen days around now, which are requested only once. refresh()
 * rebuilds without the remembered entries, and onRemoved() ends the tick loop.
 */
package com.bralatro.android.mvp.customhome.controls.calendartile;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.EconomicCalendarStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendarRequestEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.model.EconomicCalendarModelComparator;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewAutoScroller;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListAdditionalItemsControl;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.WeakSubscription;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.view.model.EconomicCalendarViewModel;
import com.bralatro.android.view.model.MarketImpact;
import com.github.dmstocking.optional.java.util.Optional;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SubscribedCalendarEventsTileControl extends RelativeLayout {
    /**
     * Page cap before trimming starts; every constructor sets it to 10.
     */
    private final int maxItems;
    /**
     * Used only in the general-entries fallback: once more than this many triggered events are
     * counted, the oldest page is dropped instead of the newest.
     */
    private final int maxSuggestedTriggered;
    private ListNoItemsControl noItemsControl;
    // A scrollable paged list
    HorizontalPageRecyclerSwipeView pageView;
    private HorizontalPageSwipeViewRecycleAdapter pageViewAdapter;
    // The dots
    DotsPageIndicator pageDots;

    // Button to pause/resume automatic scrolling
    ImageView pauseUnpauseButton;
    /**
     * Pages forward every 4000 ms while running; the pause button starts and stops it.
     */
    private HorizontalPageSwipeViewAutoScroller autoScroller;

    /**
     * Backing list for the adapter, cleared and refilled on each rebuild. A null element is the
     * "more" marker page, appended last.
     */
    private final List<SubscribedCalendarEventsItemData> calendarEntries;
    /**
     * Union of subscribed entries kept across non-forced rebuilds, so an entry that leaves the
     * subscribed list stays on screen until refresh() resets it.
     */
    private List<EconomicCalendarModel> existingSubscribedEntries;

    /**
     * Holds the weak subscription to subscribed-entry change events.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Bound to the main looper, so tick runs happen on the UI thread.
     */
    private Handler handler;

    /**
     * Set once by removeTickCallback; a run that is already dequeued then returns without
     * reposting, so the loop ends.
     */
    private boolean stopTask = false;

    /**
     * Reposts itself: when the user is not touching the pages, it updates item times and runs
     * again in 1000 ms; during a touch it skips the update and checks again in 200 ms.
     */
    private Runnable onTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (stopTask) {
                return;
            }

            if (!pageView.isUserTouchingView()) {
                onTick();
                handler.postDelayed(onTickRunnable, 1000);
            } else {
                handler.postDelayed(onTickRunnable, 200);
            }
        }
    };

    /**
     * Count of entries beyond maxItems, shown on the "more" page by bindView and set by
     * onEntriesChanged.
     */
    private int additionalEntires = 0;

    private Action1<SubscribedCalendarEventsItemData> onItemClickListener = new Action1<SubscribedCalendarEventsItemData>() {
        @Override
        public void call(SubscribedCalendarEventsItemData data) {
            onItemClick(data);
        }
    };

    /**
     * Stays null until the standalone general request answers; while it is null, a rebuild with no
     * subscribed entries sends that request.
     */
    private List<EconomicCalendarModel> displayedEntries;

    /**
     * Stores the general entries, then rebuilds without force so remembered subscribed entries
     * stay.
     */
    private Action1<List<EconomicCalendarModel>> generalEntriesResponseListener = new Action1<List<EconomicCalendarModel>>() {
        @Override
        public void call(List<EconomicCalendarModel> entries) {
            displayedEntries = entries;
            onEntriesChanged(false);
        }
    };

    /**
     * Any change event, present or empty, starts a non-forced rebuild; the payload is ignored.
     */
    private Consumer<Optional<EconomicCalendarViewModel.SubscribedEntriesChangedEvent>> subscribedEntiresChangedAction = new Consumer<Optional<EconomicCalendarViewModel.SubscribedEntriesChangedEvent>>() {
        @Override
        public void accept(Optional<EconomicCalendarViewModel.SubscribedEntriesChangedEvent> e) {
            onEntriesChanged(false);
        }
    };

    /**
     * Set after the first general request and never cleared here, so the request goes out at most
     * once per control.
     */
    private boolean fullRequestSent = false;
    /**
     * Set by onEntriesChanged; clicks open the Subscribed tab only while this is true.
     */
    private boolean showingSubscribedEvents = false;
    
    /**
     * All three constructors set the same limits and lists, then run init.
     */
    public SubscribedCalendarEventsTileControl(Context context) {
        super(context);
        maxItems = 10;
        maxSuggestedTriggered = 3;
        calendarEntries = new LinkedList<>();
        existingSubscribedEntries = new ArrayList<>();

        init(context);
    }

    public SubscribedCalendarEventsTileControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxItems = 10;
        maxSuggestedTriggered = 3;
        calendarEntries = new LinkedList<>();
        existingSubscribedEntries = new ArrayList<>();

        init(context);
    }

    public SubscribedCalendarEventsTileControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxItems = 10;
        maxSuggestedTriggered = 3;
        calendarEntries = new LinkedList<>();
        existingSubscribedEntries = new ArrayList<>();

        init(context);
    }

    /**
     * Passes the page width straight to the page view.
     */
    public void setSinglePageWidth(int screenWeight) {
        pageView.setPageWidthExplictly(screenWeight);
    }

    /**
     * Ends the tick loop; the handler drops any pending run.
     */
    public void onRemoved() {
        removeTickCallback();
    }

    private void removeTickCallback() {
        stopTask = true;
        handler.removeCallbacks(onTickRunnable);
    }

    /**
     * In layout-editor preview the method stops after inflating, so no views are looked up, the
     * handler stays null and no model or subscription is touched.
     */
    private void init(Context context) {
        inflate(context, R.layout.subscribed_calendar_events_layout, this);

        if (isInEditMode()) {
            return;
        }

        pageView = (HorizontalPageRecyclerSwipeView) findViewById(R.id.subscribed_calendar_events_page_view);
        // The dots
        pageDots = (DotsPageIndicator) findViewById(R.id.subscribed_calendar_events_page_dots);
        pauseUnpauseButton = (ImageView) findViewById(R.id.subscribed_calendar_events_pause_unpause);
        // Stopping shows the red image and resuming shows the green one, so the image tracks the
        // scroller's state.
        pauseUnpauseButton.setOnClickListener(view -> {
            if (autoScroller.isRunning()) {
                autoScroller.stop();
                pauseUnpauseButton.setImageResource(R.drawable.red_rounded_rect);
            } else {
                autoScroller.start();
                pauseUnpauseButton.setImageResource(R.drawable.green_rounded_rect);
            }
        });

        autoScroller = new HorizontalPageSwipeViewAutoScroller(pageView);
        autoScroller.setTimeBetweenAutoScrolls(4000);

        // When the page changes update the dots
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> pages) {
                pageDots.setCurrentPage(pages);
            }
        });

        // If the number of pages changes update the dots
        pageView.addNumberOfPagesChangedListener(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                pageDots.setMaxNumberOfPages(integer);
            }
        });

        // If a dot is touched by the user then set the page to be that page
        pageDots.setOnDotTouchedListener(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // If it's the current page don't set it
                if (integer.intValue() != pageView.getFirstCurrentPage()) {
                    pageView.setCurrentPage(integer);
                }
            }
        });

        pageView.setHorizontalScrollBarEnabled(false);

        // View type 0 is an event item and type 1 is the "more" page, chosen by whether the entry
        // at that position is null.
        pageViewAdapter = new HorizontalPageSwipeViewRecycleAdapter() {
            @Override
            public int getCount() {
                return calendarEntries.size();
            }

            @Override
            public View createView(Integer type, Context context) {
                //a null event denotes the "N additional triggered events"
                if (type == 0) {
                    SubscribedCalendarEventsItemControl itemControl = new SubscribedCalendarEventsItemControl(context);
                    itemControl.setOnItemClickListener(onItemClickListener);
                    return itemControl;
                } else {
                    ListAdditionalItemsControl additionalControl = new ListAdditionalItemsControl(context);
                    additionalControl.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the calendar, picking the Subscribed tab first only when
                            // subscribed events are shown.
                            if (showingSubscribedEvents) {
                                AppModel.instance.economicCalendarViewModel.setTabToDisplay(EconomicCalendarViewModel.CalendarTabs.Subscribed);
                            }
                            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ECONOMIC_CALENDAR));
                        }
                    });

                    return additionalControl;
                }
            }

            @Override
            public int getViewType(int position) {
                if (calendarEntries.get(position) == null) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public void bindView(int position, View view, Context context) {
                // The "more" page gets the literal text, the count of extra entries and the
                // call-to-action text.
                if (getViewType(position) == 0) {
                    ((SubscribedCalendarEventsItemControl)view).setData(calendarEntries.get(position));
                } else {
                    ((ListAdditionalItemsControl)view).setText(
                            StringLiterals.instance.DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE.toString(),
                            String.valueOf(additionalEntires),
                            StringLiterals.instance.DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE_CTA.toString());
                }
            }
        };
        pageView.setAdapter(pageViewAdapter);

        // Starts with the error message; setupTACState replaces it with the terms message and its
        // call to action when they are not accepted.
        noItemsControl = new ListNoItemsControl(context);
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_ERROR.toString(), "");
        noItemsControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ECONOMIC_CALENDAR));
            }
        });
        pageView.setNoItemsView(noItemsControl);

        // The first tick runs one second after init.
        handler = new Handler(context.getMainLooper());
        handler.postDelayed(onTickRunnable, 1000);

        setupTACState();
        setupSubscriptions();
    }

    private void onItemClick(SubscribedCalendarEventsItemData data) {
        if (data == null) {
            return;
        }
        // The item is preselected only in subscribed mode; in fallback mode a click just opens the
        // calendar.
        if (showingSubscribedEvents) {
            AppModel.instance.economicCalendarViewModel.setTabToDisplay(EconomicCalendarViewModel.CalendarTabs.Subscribed);
            AppModel.instance.economicCalendarViewModel.setPreselectedItem(data.getModel());
        }
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ECONOMIC_CALENDAR));
    }

    private void setupTACState() {
        // Only the empty-state text changes here; onEntriesChanged separately leaves the list
        // empty while the terms are not accepted.
        if (!acceptedTAC()) {
            noItemsControl.setup(
                    StringLiterals.instance.DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC.toString(),
                    StringLiterals.instance.DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC_CTA.toString());
        }
    }

    private boolean acceptedTAC() {
        return AppConfigurationUtil.instance.acknowledgePriceAlertAndEconomicCalendar();
    }

    private void setupSubscriptions() {
        // Events arrive on the main-thread scheduler, so onEntriesChanged runs on the UI thread.
        subscriptions.add(new WeakSubscription<>(AppModel.instance.economicCalendarViewModel.getSubscribedEntriesChangedPublisher(),
                subscribedEntiresChangedAction, SchedulerHelper.getInstance().mainThread()));

        EconomicCalendarStateMachine.instance.initCalendarModel();
    }

    /**
     * Rebuilds calendarEntries from scratch. The old size is read before clearing so the adapter
     * can be told whether the page count changed. Without accepted terms the list is emptied and
     * the method returns before the adapter is notified.
     */
    private void onEntriesChanged(boolean force) {
        int currentSize = calendarEntries.size();
        calendarEntries.clear();

        if (!acceptedTAC()) {
            return;
        }

        List<EconomicCalendarModel> subscribedEntries = AppModel.instance.economicCalendarViewModel.getSubscribedEntries();

        //get both incoming entries and previously known subscribed entries
        List<EconomicCalendarModel> entriesToDisplay = new ArrayList<>(subscribedEntries);
        // A forced rebuild skips the merge, so only the current subscribed entries stay and the
        // remembered set is reset to them.
        if (!force) {
            for (EconomicCalendarModel existingEntry : existingSubscribedEntries) {
                if (!entriesToDisplay.contains(existingEntry)) {
                    entriesToDisplay.add(existingEntry);
                }
            }
        }

        //remember the combined entries for the next update
        existingSubscribedEntries = new ArrayList<>();
        existingSubscribedEntries.addAll(entriesToDisplay);

        // Order follows EconomicCalendarModelComparator; the trimming below removes from the head
        // or the tail of this order.
        Collections.sort(entriesToDisplay, new EconomicCalendarModelComparator());

        int noOfEntites = entriesToDisplay.size();

        //check if we have subscribed events or show the top unsubscribed events
        if (noOfEntites > 0) {
            showingSubscribedEvents = true;
            int triggeredEvents = 0;

            for (EconomicCalendarModel entry : entriesToDisplay) {
                SubscribedCalendarEventsItemData data = new SubscribedCalendarEventsItemData(entry);

                // Item data that equals an item already in the list is not added twice.
                if (!calendarEntries.contains(data)) {
                    calendarEntries.add(data);
                }

                if (entry.getActual() != null) {
                    triggeredEvents++;
                }

                // Trimming begins only once the list holds more than maxItems items.
                if (calendarEntries.size() <= maxItems) {
                    continue;
                }

                //if we exceeded our threshold, drop the oldest entry while there are many triggered events,
                //otherwise drop the newest one and stop
                if (triggeredEvents > 5) {
                    calendarEntries.remove(0);
                    triggeredEvents--;
                } else {
                    calendarEntries.remove(calendarEntries.size() - 1);
                    break;
                }
            }

            //add the "X additional triggered events" item if we have more entries than we display
            if (entriesToDisplay.size() > maxItems) {
                calendarEntries.add(null);
            }
        }
        //fall back to the general entries
        else {
            // The fallback uses the general entries with the lower threshold maxSuggestedTriggered
            // (3) in place of 5.
            if (displayedEntries != null) {
                showingSubscribedEvents = false;
                int triggeredEvents = 0;

                for (EconomicCalendarModel entry : displayedEntries) {
                    calendarEntries.add(new SubscribedCalendarEventsItemData(entry));

                    if (entry.getActual() != null) {
                        triggeredEvents++;
                    }

                    if (calendarEntries.size() > maxItems) {
                        if (triggeredEvents > maxSuggestedTriggered) {
                            calendarEntries.remove(0);
                            triggeredEvents--;
                        } else {
                            calendarEntries.remove(calendarEntries.size() - 1);
                            break;
                        }
                    }
                }
            } else {
                // The response listener stores the entries and calls back into this method, which
                // then takes the branch above.
                sendFullDisplayedEntiresRequest();
            }
        }

        // The flag is true when the page count differs from that before the rebuild.
        pageViewAdapter.notifyDataSetChanged(currentSize != calendarEntries.size());

        if (calendarEntries.size() > 0) {
            //set the dots for the triggered events
            Set<Integer> dotsToSet = new HashSet<>();
            int index = 0;
            for (SubscribedCalendarEventsItemData entry : calendarEntries) {
                // Only non-null items whose model is in entriesToDisplay and has an actual value
                // get custom dots. In the fallback path entriesToDisplay is empty, so no dot is
                // marked.
                if (entry != null && entriesToDisplay.contains(entry.getModel()) && entry.getModel().getActual() != null) {
                    dotsToSet.add(index);
                }
                index++;
            }

            // The dot count comes from the page view's own page count, not from the list size.
            pageDots.setMaxNumberOfPages(pageView.getNumberOfPages());

            pageDots.removeAllCustomDotsDrawables();
            pageDots.addCustomDotsDrawables(dotsToSet, R.drawable.tile_screen_dot_large_on, R.drawable.tile_screen_dot_large_off);

            // Example: 14 merged entries give 4 extra and the text "+4"; 150 give 140 extra and
            // the text ">99". At 10 or fewer the text is cleared.
            if (entriesToDisplay.size() > maxItems) {
                additionalEntires = entriesToDisplay.size() - maxItems;
                if (additionalEntires < 100) {
                    pageDots.setLastDotText("+" + String.valueOf(additionalEntires));
                } else {
                    pageDots.setLastDotText(">99");
                }
            } else {
                additionalEntires = 0;
                pageDots.setLastDotText(null);
            }
        } else {
            // An empty list shows no dots and clears the custom dot images.
            pageDots.setMaxNumberOfPages(0);
            pageDots.setCustomDotsDrawables(0,0,0);
        }
    }

    private void sendFullDisplayedEntiresRequest() {
        // The request carries generalEntriesResponseListener, which fills displayedEntries.
        if (!fullRequestSent) {
            EconomicCalendarStateMachine.instance.sendStandaloneRequestEvent(createGeneralRequestEvent(), generalEntriesResponseListener);
            fullRequestSent = true;
        }
    }

    /**
     * Builds a window from seven days before now to seven days after, with an empty list and an
     * impact mask that ORs the Low and Medium values.
     */
    private EconomicCalendarRequestEvent createGeneralRequestEvent() {
        Calendar fromCal = Calendar.getInstance();
        fromCal.add(Calendar.DAY_OF_MONTH, -7);
        Calendar toCal = Calendar.getInstance();
        toCal.add(Calendar.DAY_OF_MONTH, 7);

        return EconomicCalendarRequestEvent.create(
                fromCal.getTime(),
                toCal.getTime(),
                new ArrayList<>(),
                MarketImpact.Low.getValue() | MarketImpact.Medium.getValue());
    }

    private void onTick() {
        long millis = new Date().getTime();

        // The loop locks calendarEntries and skips the null "more" marker, which has no time to
        // update.
        synchronized (calendarEntries) {
            for (SubscribedCalendarEventsItemData item : calendarEntries) {
                if (item != null) {
                    item.setCurrentTime(millis);
                }
            }
        }
    }

    /**
     * Forces a rebuild that drops the remembered subscribed entries and shows only the current
     * ones.
     */
    public void refresh() {
        onEntriesChanged(true);
    }
}
