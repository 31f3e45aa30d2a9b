/*
 * Shows up to ten news items as swipeable pages with page dots, a pause toggle for auto-scrolling
 * and a refresh button. On construction it subscribes to streamed news through
 * ProductDetailsStateMachine. newsResponder writes full lists and single updates into rawNews,
 * which is capped at twelve with the newest at the front, and then calls onNewsChanged.
 * onNewsChanged copies the first ten items into currentNews and notifies the adapter, but only
 * while page 0 is showing; otherwise it waits until the pager returns to page 0. oldNews lets
 * bindView fade in only items not shown before, and onRemoved must be called to end the
 * subscription.
 */
package com.bralatro.android.mvp.customhome.controls.newstile;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.analysis.legacy.NewsLegacySupportKt;
import com.bralatro.android.NewsStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.news.NewsSubscriptionEvent;
import com.bralatro.android.fragments.news.NewsFragmentNonWidget;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewAutoScroller;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.customhome.controls.NewsAndInsightsHelper;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class NewsEventsTileControl extends RelativeLayout {
    HorizontalPageRecyclerSwipeView pageView;
    HorizontalPageSwipeViewAutoScroller autoscroller;
    DotsPageIndicator pageDots;
    ImageView pauseUnpauseImage;
    ImageView newsEventTileRefreshImage;
    /**
     * First visible page index, updated by the page-change listener; a nonzero value holds back
     * list rebuilds.
     */
    private int firstPage = 0;

    private HorizontalPageSwipeViewRecycleAdapter pageViewAdapter;

    private final static int maxNewsItemsToDisplay = 10;
    private final static int maxNewsItemsToStore = 12;
    /**
     * LinkedList because streaming inserts go to index 0 and trimming removes from the tail.
     */
    private final List<NewsModel> rawNews = new LinkedList<>();
    private List<NewsModel> currentNews = new ArrayList<>();
    /**
     * Items already shown; bindView fades in any item missing here and then adds it.
     */
    private List<NewsModel> oldNews = new ArrayList<>();
    private NewsAndInsightsHelper helper = new NewsAndInsightsHelper();
    private Handler handler;
    /**
     * Drops items from the tail until at most twelve remain, e.g. 15 items lose the last 3.
     */
    private void trimRawNews() {
        if (rawNews.size() > maxNewsItemsToStore) {
            while (rawNews.size() > maxNewsItemsToStore) {
                int index = rawNews.size() - 1;
                rawNews.remove(index);
            }
        }
    }

    private Action1<NewsModel> onItemClickListener = new Action1<NewsModel>() {
        @Override
        public void call(NewsModel model) {
            onItemClicked(model);
        }
    };

    private ProductDetailsStateMachine.NewsResponder newsResponder = new ProductDetailsStateMachine.NewsResponder() {
        @Override
        public void newsContentResponse(NewsModel data) {

        }

        @Override
        public void newsContentDidTimeout() {

        }

        @Override
        public void productContentResponse(List<NewsModel> newsList) {
            // Only NEWS content is kept, and the full list replaces whatever had been streamed in
            // before.
            List<NewsModel> filteredList = helper.filterNewsListFor(newsList, ContentTypeProto.NEWS);

            rawNews.clear();
            rawNews.addAll(filteredList);
            trimRawNews();

            onNewsChanged();
        }

        @Override
        public void productContentDidTimeout() {

        }

        @Override
        public void productStreamingContentUpdate(NewsModel news) {
            // Other content types are ignored without touching the list or the view.
            if (news.getType() != ContentTypeProto.NEWS)
                return;

            // Removal and the UPDATE move both rely on NewsModel equality to find the existing
            // entry; any other status still reaches the trim and refresh below.
            switch (news.getStatus())
            {
                case DELETION:
                    rawNews.remove(news);
                    break;

                case NEW:
                    rawNews.add(0, news);
                    break;

                // An updated item moves to the front, so it is shown first.
                case UPDATE:
                    rawNews.remove(news);
                    rawNews.add(0, news);
                    break;

                default:
                    break;
            }

            trimRawNews();
            onNewsChanged();
        }
    };

    public NewsEventsTileControl(Context context) {
        super(context);
        init(context);
    }

    public NewsEventsTileControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsEventsTileControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.news_event_tile_control_layout, this);
        pageView = (HorizontalPageRecyclerSwipeView) findViewById(R.id.news_event_tile_page_view);
        pageDots = (DotsPageIndicator) findViewById(R.id.news_event_tile_page_dots);
        pauseUnpauseImage = (ImageView) findViewById(R.id.news_event_pause_unpause);
        newsEventTileRefreshImage = (ImageView) findViewById(R.id.news_event_tile_refresh_image);
        // A refresh rebuilds immediately if page 0 is showing and otherwise only switches the
        // dots.
        newsEventTileRefreshImage.setOnClickListener(view -> onNewsChanged());
        // Toggles auto-scrolling and swaps the button image to match. It reads autoscroller, which
        // is assigned further down in init before any click can arrive.
        pauseUnpauseImage.setOnClickListener(v -> {
                if (autoscroller.isRunning()) {
                    autoscroller.stop();
                    pauseUnpauseImage.setImageResource(R.drawable.red_rounded_rect);
                } else {
                    autoscroller.start();
                    pauseUnpauseImage.setImageResource(R.drawable.green_rounded_rect);
                }

        });
        // Runs posted work on the main thread, where the view may be touched.
        handler = new Handler(context.getMainLooper());


        autoscroller = new HorizontalPageSwipeViewAutoScroller(pageView);
        // Auto-scroll interval of 5000 ms, i.e. five seconds per page.
        autoscroller.setTimeBetweenAutoScrolls(5000);

        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> visiblePages) {
                firstPage = pageView.getFirstCurrentPage();
                // Whenever page 0 is visible, a deferred onNewsChanged applies news that arrived
                // while another page was showing. The 100 ms delay moves it out of the page-change
                // callback.
                if (firstPage == 0 && handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onNewsChanged();
                        }
                    }, 100);
                }

                pageDots.setCurrentPage(visiblePages);
            }
        });

        pageView.addNumberOfPagesChangedListener(new Action1<Integer>() {
            @Override
            public void call(Integer numberOfPages) {
                pageDots.setMaxNumberOfPages(numberOfPages);
            }
        });

        pageDots.setOnDotTouchedListener(new Action1<Integer>() {
            @Override
            public void call(Integer dotIndex) {
                // Only moves the pager when the touched dot is not already the first visible page.
                if (dotIndex != pageView.getFirstCurrentPage())
                    pageView.setCurrentPage(dotIndex);
            }
        });

        pageViewAdapter = new HorizontalPageSwipeViewRecycleAdapter() {
            @Override
            public int getCount() {
                // Page count is currentNews capped at ten, e.g. 3 items give 3 pages.
                return Math.min(maxNewsItemsToDisplay, currentNews.size());
            }

            @Override
            public View createView(Integer page, Context context) {
                NewsEventTileItemControl item = new NewsEventTileItemControl(context);
                item.setItemClickListener(onItemClickListener);
                return item;
            }
            @Override
            public void bindView(int page, View view, Context context) {
                NewsModel news = currentNews.get(page);
                NewsEventTileItemControl item = (NewsEventTileItemControl) view;
                item.setData(news);
                // On the first load oldNews is the same list as currentNews, so nothing fades in.
                // Later, only items absent from the previous batch fade in, once each.
                if (!oldNews.contains(news)) {
                    item.fadeIn();
                    oldNews.add(news);
                }
            }
        };

        pageView.setAdapter(pageViewAdapter);

        // Shown by the pager in place of pages when there are no items.
        ListNoItemsControl noItemsView = new ListNoItemsControl(context);
        noItemsView.setup(StringLiterals.instance.DASHBOARD_TILE_NEWS_CLIPMESSAGE_ERROR.toString(), "");
        noItemsView.setImage(R.drawable.dashboard_warn_icon);
        pageView.setNoItemsView(noItemsView);

        NewsStateMachine.instance.initNewsModel();

        // The subscription's product codes, content type and entry limit are handed on to start
        // streaming to newsResponder.
        NewsSubscriptionEvent newsSubscriptionEvent = NewsSubscriptionEvent.subscribeForNews(100, null);
        ProductDetailsStateMachine.instance.startStreamingContentListUpdateFromProductCodes(
                newsResponder,
                newsSubscriptionEvent.productCodes,
                newsSubscriptionEvent.contentType,
                newsSubscriptionEvent.maxEntries);
    }

    /**
     * A null model is ignored. Tablets store the selection in the news fragment model and navigate
     * to the news screen, while other devices open the news intent directly.
     */
    private void onItemClicked(NewsModel newsModel) {
        if (newsModel != null) {
            if (BuildConfigProvider.instance.isTablet()) {
                NewsFragmentNonWidget.getModel().setSelectedNewsModel(newsModel);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.NEWS));
            } else {
                getContext().startActivity(NewsLegacySupportKt.createNewsIntent(getContext(), newsModel));
            }
        }
    }

    public void setPageWidth(int width) {
        pageView.setPageWidthExplictly(width);
    }

    /**
     * Stops streaming to newsResponder for the same content type and product codes the unsubscribe
     * event carries.
     */
    public void onRemoved() {
        NewsSubscriptionEvent newsSubscriptionEvent = NewsSubscriptionEvent.unsubscribeForNews(null);
        ProductDetailsStateMachine.instance.stopContentStreamingUpdates(newsResponder,
                newsSubscriptionEvent.contentType,
                newsSubscriptionEvent.productCodes);
    }

    private void onNewsChanged() {
        // When not on page 0, the dots get the large drawables and the list is left unchanged
        // until page 0 returns.
        if (this.firstPage != 0) {
            pageDots.setCustomDotsDrawables(1, R.drawable.tile_screen_dot_large_on, R.drawable.tile_screen_dot_large_off);
            return;
        }

        pageDots.setCustomDotsDrawables(0, 0, 0);

        // Takes at most the first ten of the up to twelve stored items.
        List<NewsModel> newList = new ArrayList<>();
        for (int i = 0; i < maxNewsItemsToDisplay && i < rawNews.size(); i++) {
            newList.add(rawNews.get(i));
        }

        // Skips the rebuild only when the shown items are the same, in the same order.
        if (currentNews.equals(newList))
            return;

        // The previous batch becomes oldNews, so bindView can tell which items are new.
        oldNews = currentNews;
        currentNews = new ArrayList<>(newList);

        // True when the page count changes, e.g. 3 to 4 items, but not 10 to 10 with different
        // items.
        boolean sizeChanged = Math.min(maxNewsItemsToDisplay, oldNews.size()) != Math.min(maxNewsItemsToDisplay, currentNews.size());

        // When there was no previous batch, the new one counts as already shown, which suppresses
        // fades on the first fill.
        if (oldNews.size() == 0)
            oldNews = currentNews;

        pageViewAdapter.notifyDataSetChanged(sizeChanged);
    }

    /**
     * Moves the pager back to the first page.
     */
    public void refresh() {
        pageView.setCurrentPage(0);
    }
}
