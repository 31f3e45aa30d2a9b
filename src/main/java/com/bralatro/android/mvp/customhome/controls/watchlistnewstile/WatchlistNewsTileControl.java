/*
 * Shows news for one chosen watchlist as a horizontally paged tile. Choosing a watchlist through
 * setWatchlist or setSerializedProperties drops the previous subscription, clears the stored news
 * and starts streaming news for the watchlist's product ids through ProductDetailsStateMachine.
 * The responder keeps a newest-first store of up to 12 items. onNewsChanged copies the first 10
 * into the list the adapter binds, and the adapter fades in items that were not shown before.
 * Changes are held back while the user is past the first page, and the no-items control's message
 * and tap action depend on whether a watchlist is chosen and has products.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistnewstile;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.analysis.legacy.NewsLegacySupportKt;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.news.NewsSubscriptionEvent;
import com.bralatro.android.fragments.news.NewsFragmentNonWidget;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewAutoScroller;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.customhome.controls.NewsAndInsightsHelper;
import com.bralatro.android.mvp.customhome.controls.watchlistnewstile.item.WatchlistNewsTileItemControl;
import com.bralatro.android.mvp.customhome.controls.watchlistnewstile.item.WatchlistNewsTileItemData;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WatchlistNewsTileControl extends RelativeLayout
{
    /**
     * Key under which the chosen watchlist id is written to, and read back from, the tile's
     * property map.
     */
    private static final String watchlistNewsKey = "WATCHLIST_NEWS_KEY";
    /**
     * Cached on every page change; onNewsChanged applies a new list only while this is 0.
     */
    private int firstPage = 0;
    /**
     * Newest-first store filled by the responder; streamed items are inserted at index 0.
     */
    private final List<NewsModel> rawNews = new LinkedList<>();
    /**
     * Snapshot the adapter binds from, at most 10 items; onNewsChanged replaces it with a new list
     * rather than editing it, so oldNews can keep the previous one.
     */
    private List<NewsModel> currentNews = new ArrayList<>();
    /**
     * bindView appends each model it fades in, so an item fades in once until this list is
     * replaced or cleared.
     */
    private List<NewsModel> oldNews = new ArrayList<>(); // to keep track of which items we have seen before for animation purposes
    private NewsAndInsightsHelper helper = new NewsAndInsightsHelper();
    private HorizontalPageSwipeViewAutoScroller autoscroller;
    private Handler handler;
    HorizontalPageRecyclerSwipeView pageView;
    DotsPageIndicator pageDots;
    ImageView pauseUnpauseImage;
    ImageView newsEventTileRefreshImage;
    private WatchlistSettingsItemModel watchlist;
    /**
     * Storing two more items than are shown means that when a shown item is deleted, the 11th
     * stored item moves up to fill its place.
     */
    private static final int maxNewsItemsToDisplay = 10;
    private static final int maxNewsItemsToStore = 12;
    private HorizontalPageSwipeViewRecycleAdapter pageViewAdapter;
    private ListNoItemsControl noItemsControl;
    private Action1<NewsModel> onItemClickListener = this::onItemClicked;
    private Runnable pickWatchlistAction = null;
    /**
     * Set by noWatchlistSet, noWatchlistProducts and unableToLoadData, and read when the no-items
     * control is tapped.
     */
    private boolean noItemsPicksWatchlist = true;
    private Action1<String> setTitleAction = null;

    /**
     * With no pickWatchlistAction set, a tap in the pick case does nothing.
     */
    private View.OnClickListener onNoItemsClickListener = view -> {
        if (noItemsPicksWatchlist) {
            // if the watchlist is not selected (or deleted) we will ask the user to select/edit
            if (pickWatchlistAction != null) {
                pickWatchlistAction.run();
            }
        } else {
            // otherwise open the library search
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
        }
    };

    public WatchlistNewsTileControl(Context context) {
        super(context);
        // Each constructor ends in init, which runs while watchlist is still null.
        init(context);
    }

    public WatchlistNewsTileControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatchlistNewsTileControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Items are removed from the tail, where the oldest entries sit because streamed items are
     * inserted at the front. A list of exactly 12 is left as is, while 13 items are cut down to
     * 12.
     */
    private void trimRawNews() {
        if (rawNews.size() > maxNewsItemsToStore) {
            while (rawNews.size() > maxNewsItemsToStore) {
                rawNews.remove(rawNews.size() - 1);
            }
        }
    }

    /**
     * Registered in setupDataList and removed in onRemoved; both data callbacks read
     * watchlist.getProductIds(), so they expect a watchlist to be set while updates arrive.
     */
    private ProductDetailsStateMachine.NewsResponder newsResponder = new ProductDetailsStateMachine.NewsResponder() {
        @Override
        public void productContentResponse(List<NewsModel> newsList) {

            // A full response replaces the store with the items of type NEWS that belong to the
            // watchlist's products, so 20 matching items are cut to the first 12.
            List<NewsModel> filteredList = helper.filterNewsListFor(newsList, ContentTypeProto.NEWS, watchlist.getProductIds());
            rawNews.clear();
            rawNews.addAll(filteredList);

            trimRawNews();

            onNewsChanged();
        }

        @Override
        public void productStreamingContentUpdate(NewsModel news) {
            // Wrapping the single item lets the same list filter used for full responses apply to
            // it.
            List<NewsModel> soleItem = new ArrayList<>();
            soleItem.add(news);

            List<NewsModel> filteredList = helper.filterNewsListFor(soleItem, ContentTypeProto.NEWS, watchlist.getProductIds());

            // Items that are not NEWS leave the store and the display untouched.
            if (news.getType() != ContentTypeProto.NEWS) {
                return;
            }

            for (NewsModel item : filteredList) {
                switch (item.getStatus()) {
                    case NEW:
                        // Removal matches by equals, so an UPDATE moves the story to the front:
                        // with [A, B, C], an update to C gives [C, A, B], and a DELETION of B
                        // gives [A, C].
                        rawNews.add(0, item);
                        break;
                    case UPDATE:
                        rawNews.remove(item);
                        rawNews.add(0, item);
                        break;
                    case DELETION:
                        rawNews.remove(item);
                        break;
                }
            }

            // A NEW item on a full store makes 13 entries, and trimming then drops the oldest one
            // at the tail.
            trimRawNews();

            onNewsChanged();
        }

        @Override
        public void newsContentResponse(NewsModel news) { }

        @Override
        public void productContentDidTimeout() {}

        @Override
        public void newsContentDidTimeout() { }
    };

    private void init(Context context)
    {
        // The layout is attached to this view, so the findViewById calls below work only after
        // this step.
        inflate(context, R.layout.news_event_tile_control_layout,this);
        pageView = (HorizontalPageRecyclerSwipeView) findViewById(R.id.news_event_tile_page_view);
        pageDots = (DotsPageIndicator) findViewById(R.id.news_event_tile_page_dots);
        pauseUnpauseImage = (ImageView) findViewById(R.id.news_event_pause_unpause);
        newsEventTileRefreshImage = (ImageView) findViewById(R.id.news_event_tile_refresh_image);

        // Tapping refresh re-runs onNewsChanged, which still defers the update when the user is
        // not on page 0.
        newsEventTileRefreshImage.setOnClickListener(view -> onNewsChanged());

        pauseUnpauseImage.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v)
            {
                // Toggles auto-scrolling; the image shows the state, red while stopped and green
                // while running.
                if (autoscroller.isRunning())
                {
                    autoscroller.stop();
                    pauseUnpauseImage.setImageResource(R.drawable.red_rounded_rect);
                }
                else
                {
                    autoscroller.start();
                    pauseUnpauseImage.setImageResource(R.drawable.green_rounded_rect);
                }
            }
        });

        // Bound to the main looper, so the delayed refresh below runs on the UI thread.
        handler = new Handler(context.getMainLooper());
        autoscroller = new HorizontalPageSwipeViewAutoScroller(pageView);
        autoscroller.setTimeBetweenAutoScrolls(5000);
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() { // if going back to the first page, refresh the news
            @Override
            public void call(Set<Integer> integers) {
                // Records the first visible page, which onNewsChanged uses to decide whether to
                // apply or defer an update.
                firstPage = pageView.getFirstCurrentPage();
                if (firstPage == 0) {
                    // refresh the news items shortly afterwards
                    if (handler != null) {
                        // The refresh is posted 100 ms later and applies any changes that were
                        // held back while the user browsed later pages.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onNewsChanged();
                            }
                        }, 100);
                    }
                }

                pageDots.setCurrentPage(integers);
            }
        });
        pageView.addNumberOfPagesChangedListener(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                pageDots.setMaxNumberOfPages(integer);
            }
        });
        pageDots.setOnDotTouchedListener(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Skips setting the page when the touched dot already is the first visible page.
                if (integer != pageView.getFirstCurrentPage()) {
                    pageView.setCurrentPage(integer);
                }
            }
        });

        pageViewAdapter = new HorizontalPageSwipeViewRecycleAdapter() {
            @Override
            public int getCount() {
                // currentNews already holds at most 10 items, so the cap here only repeats that
                // limit.
                return Math.min(maxNewsItemsToDisplay, currentNews.size());
            }

            @Override
            public View createView(Integer containerIdentifier, Context context) {
                WatchlistNewsTileItemControl itemControl = new WatchlistNewsTileItemControl(context);
                itemControl.setItemOnClickListener(onItemClickListener);
                return itemControl;
            }

            @Override
            public void bindView(int id, View view, Context context) {
                // id is the item's position in currentNews.
                NewsModel model = currentNews.get(id);
                WatchlistNewsTileItemControl itemControl = (WatchlistNewsTileItemControl) view;
                itemControl.getPresenter().setData(new WatchlistNewsTileItemData(model));
                // contains uses equals; a model missing from the previous snapshot fades in and is
                // recorded so that later rebinds show it without animation.
                if (!oldNews.contains(model)) {
                    itemControl.fadeIn();
                    oldNews.add(model);
                }
            }
        };
        pageView.setAdapter(pageViewAdapter);
        noItemsControl = new ListNoItemsControl(context);
        // During construction watchlist is null, so the tile starts with the prompt to select a
        // watchlist.
        setupWatchlistView();
        noItemsControl.setOnClickListener(onNoItemsClickListener);
        pageView.setNoItemsView(noItemsControl);
    }

    public void setWatchlist(String watchlistId) {
        if (watchlist != null) {
            // Ends the old subscription before switching. An id with no match leaves watchlist
            // null, which brings back the select prompt without subscribing.
            onRemoved();
        }
        watchlist = findAndSetWatchlist(watchlistId);
        setupWatchlistView();
    }

    public WatchlistSettingsItemModel getSelectedWatchlist() {
        return watchlist;
    }

    public String getSelectedWatchlistId() {
        if (watchlist == null) {
            return null;
        } else {
            return watchlist.getWatchlistId();
        }
    }

    /**
     * Scans the settings watchlists by id. It returns null when the id is null, when there is no
     * list, or when nothing matches.
     */
    private WatchlistSettingsItemModel findAndSetWatchlist(String watchlistId) {
        List<WatchlistSettingsItemModel> watchlists = AppModel.instance.settings.getWatchlists();
        if (watchlistId != null && watchlists != null) {
            for (WatchlistSettingsItemModel item : watchlists) {
                if (watchlistId.equals(item.getWatchlistId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * setupDataList runs first. A watchlist with products gets the error message on the no-items
     * control, while one with no products gets the prompt to add items.
     */
    private void setupWatchlistView() {
        if (watchlist == null) {
            noWatchlistSet();
        } else {
            setupDataList();
            if (watchlist.getProductIds().isEmpty()) {
                noWatchlistProducts();
            } else {
                unableToLoadData();
            }
        }
    }

    private void noWatchlistSet() {
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT.toString(), StringLiterals.instance.DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT_CTA.toString());
        noItemsControl.setImage(R.drawable.dashboard_edit_icon);
        // A tap runs pickWatchlistAction so the user can choose or edit a watchlist.
        noItemsPicksWatchlist = true;
    }

    private void noWatchlistProducts() {
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE.toString(), StringLiterals.instance.DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE_CTA.toString());
        noItemsControl.setImage(R.drawable.dashboard_more_items);
        // A tap opens library search so products can be added.
        noItemsPicksWatchlist = false;
    }

    private void unableToLoadData() {
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_ERROR.toString(), null);   // tell the user if there's a general error
        noItemsControl.setImage(R.drawable.dashboard_warn_icon);
        // The error state offers no call-to-action text, and a tap falls through to library
        // search.
        noItemsPicksWatchlist = false;
    }

    public void setPickWatchlistAction(Runnable action) {
        pickWatchlistAction = action;
    }

    public void setTitleAction(Action1<String> a) {
        setTitleAction = a;
    }

    private void setupDataList() {
        if (watchlist == null) {
            return;
        }

        if (setTitleAction != null) {
            setTitleAction.call(watchlist.getName());
        }

        // Clearing oldNews makes the new watchlist's items fade in. currentNews is not cleared
        // here, so onNewsChanged still compares new content with what was last shown.
        rawNews.clear();
        oldNews.clear();
        pageViewAdapter.notifyDataSetChanged(true);

        // subscribe to the news products
        if (!watchlist.getProductIds().isEmpty()) {
            // The event only carries the subscription parameters; its fields are passed to the
            // state machine together with the responder.
            NewsSubscriptionEvent event = NewsSubscriptionEvent.subscribeForNews(100, watchlist.getProductIds());

            ProductDetailsStateMachine.instance.startStreamingContentListUpdateFromProductCodes(newsResponder, event.productCodes, event.contentType, event.maxEntries);
        }
    }

    private void onItemClicked(NewsModel model) {
        if (model != null) {
            // On tablets the story is set on the shared news model and navigation happens in-app;
            // on phones a separate news activity is started.
            if (BuildConfigProvider.instance.isTablet()) {
                NewsFragmentNonWidget.getModel().setSelectedNewsModel(model);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.NEWS));
            } else {
                getContext().startActivity(NewsLegacySupportKt.createNewsIntent(getContext(), model));
            }
        }
    }

    // tile serialization/deserialization
    public Map<String,String> getSerializedProperties()
    {
        // No watchlist gives an empty map, and setSerializedProperties then leaves the tile
        // unchanged.
        Map<String,String> m = new HashMap<>();

        String selectedId = getSelectedWatchlistId();
        if (selectedId != null) {
            m.put(watchlistNewsKey, selectedId);
        }
        return m;
    }

    public void setSerializedProperties(Map<String,String> options)
    {
        // A null map or a missing key keeps the current watchlist.
        if (options != null && options.get(watchlistNewsKey) != null)
            setWatchlist(options.get(watchlistNewsKey));
    }

    public void setPageWidth(int width)
    {
        pageView.setPageWidthExplictly(width);
    }

    public void onRemoved() {

        // Null when no watchlist is chosen; it is passed on as is to build the unsubscribe event.
        List list = watchlist != null ? watchlist.getProductIds() : null;

        // Only the displayed list is cleared; rawNews keeps its items until setupDataList or a new
        // full response replaces them.
        currentNews.clear();
        pageViewAdapter.notifyDataSetChanged(true);

        NewsSubscriptionEvent event = NewsSubscriptionEvent.unsubscribeForNews(list);
        ProductDetailsStateMachine.instance.stopContentStreamingUpdates(newsResponder, event.contentType, event.productCodes);
    }

    private void onNewsChanged() {
        boolean numberChanged = false;

        List<NewsModel> filteredRawList = new ArrayList<>();
        // Takes the first 10 stored items, so 12 stored items give 10 and 4 give 4.
        for (int i = 0; i < maxNewsItemsToDisplay && i < rawNews.size(); ++i) {
            filteredRawList.add(rawNews.get(i));
        }

        // Exit if there are no changes
        if (currentNews.equals(filteredRawList)) {
            return;
        }

        // On a later page only the dots' drawables change. The new list is applied once returning
        // to page 0 triggers onNewsChanged again.
        if (firstPage != 0) {
            pageDots.setCustomDotsDrawables(1, R.drawable.tile_screen_dot_large_on, R.drawable.tile_screen_dot_large_off);
            return;
        } else {
            pageDots.setCustomDotsDrawables(0,0,0);
        }

        // The outgoing snapshot becomes oldNews, so bindView fades in only the items that were not
        // on screen before.
        oldNews = currentNews;
        currentNews = new ArrayList<>(filteredRawList);

        // check if the number of items has changed at all
        if (Math.min(maxNewsItemsToDisplay, oldNews.size()) != Math.min(maxNewsItemsToDisplay, currentNews.size())) {
            numberChanged = true;
        }

        // if the oldNews is empty then set it to the new news to avoid the 'jump in' anim for the first page
        if (oldNews.size() == 0) {
            // On the first fill there is nothing to compare against, so oldNews is set to the new
            // list and nothing fades in.
            oldNews = currentNews;
        }

        pageViewAdapter.notifyDataSetChanged(numberChanged);
    }

    public void refresh() {
        // Returns the pager to the first page, where onNewsChanged applies updates instead of
        // deferring them.
        pageView.setCurrentPage(0);
    }
}
