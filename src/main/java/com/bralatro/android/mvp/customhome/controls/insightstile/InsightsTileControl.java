/*
 * Shows up to ten insight news items as a swipeable, auto-scrolling tile with page dots, fed by a
 * content stream from ProductDetailsStateMachine. init wires the views, adapter and listeners and
 * subscribes insightsResponder, and onRemoved ends that subscription. The responder keeps
 * rawInsights, trimmed to twelve with streamed items inserted at the front, then calls
 * onInsightsChanged. That method copies the first ten into currentInsights and refreshes the
 * adapter only while page 0 is shown, so an update that arrives on another page waits until the
 * page-change listener or the refresh button runs it again.
 */
package com.bralatro.android.mvp.customhome.controls.insightstile;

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
import com.bralatro.android.fragments.insights.InsightsFragmentNonWidget;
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

public class InsightsTileControl extends RelativeLayout {
    private final static int maxInsightsItemsToDisplay = 10;
    /**
     * Two items beyond the displayed ten are kept so a streamed deletion can still leave ten to
     * show: with twelve stored and one deleted, eleven remain and the first ten are displayed.
     */
    private final static int maxInsightsItemsToStore = maxInsightsItemsToDisplay + 2;

    HorizontalPageRecyclerSwipeView pageView;

    DotsPageIndicator pageDots;

    ImageView pauseUnpauseImage;

    ImageView newsEventTileRefreshImage;

    /**
     * Latest filtered insights from the stream, changed only by insightsResponder and trimmed to
     * maxInsightsItemsToStore after each change.
     */
    private final List<NewsModel> rawInsights = new LinkedList<>();
    /**
     * Index of the first visible page, set by the page-change listener; any value other than 0
     * makes onInsightsChanged skip the update.
     */
    private int firstPage = 0;
    HorizontalPageSwipeViewAutoScroller autoscroller;
    private Handler handler;

    private HorizontalPageSwipeViewRecycleAdapter pageViewAdapter;
    /**
     * The adapter binds currentInsights, while oldInsights holds items already shown, so bindView
     * fades in only items not seen before.
     */
    private List<NewsModel> currentInsights = new ArrayList<>();
    private List<NewsModel> oldInsights = new ArrayList<>();
    private NewsAndInsightsHelper helper = new NewsAndInsightsHelper();

    private Action1<NewsModel> onItemClickListener = new Action1<NewsModel>() {
        @Override
        public void call(NewsModel item) {
            onItemClicked(item);
        }
    };

    public InsightsTileControl(Context context) {
        super(context);
        init(context);
    }

    public InsightsTileControl(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        init(context);
    }

    public InsightsTileControl(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        init(context);
    }

    /**
     * Removes from the tail, so the front, where streamed items are inserted, is kept: with 15
     * items the last three are dropped.
     */
    private void trimRawInsights() {
        if (rawInsights.size() > maxInsightsItemsToStore) {
            while (rawInsights.size() > maxInsightsItemsToStore) {
                int indexToRemove = rawInsights.size() - 1;
                rawInsights.remove(indexToRemove);
            }
        }
    }

    /**
     * Compares by reference (!=), not equals, so an equal but different instance at the same
     * position counts as a change.
     */
    private static boolean sameItems(List<NewsModel> a, List<NewsModel> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); ++i) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }

    private void init(Context context) {
        inflate(context, R.layout.news_event_tile_control_layout, this);
        pageView = (HorizontalPageRecyclerSwipeView) findViewById(R.id.news_event_tile_page_view);
        pageDots = (DotsPageIndicator) findViewById(R.id.news_event_tile_page_dots);
        pauseUnpauseImage = (ImageView) findViewById(R.id.news_event_pause_unpause);
        newsEventTileRefreshImage = (ImageView) findViewById(R.id.news_event_tile_refresh_image);
        // The refresh button reruns the update; while a page other than 0 is shown this only
        // changes the dot drawables.
        newsEventTileRefreshImage.setOnClickListener(item -> onInsightsChanged());

        // Toggles auto-scrolling and swaps the button image, red when stopped and green when
        // running.
        pauseUnpauseImage.setOnClickListener(item -> {
            if (autoscroller.isRunning()) {
                autoscroller.stop();
                pauseUnpauseImage.setImageResource(R.drawable.red_rounded_rect);
            } else {
                autoscroller.start();
                pauseUnpauseImage.setImageResource(R.drawable.green_rounded_rect);
            }
        });

        // Bound to the main looper so the delayed update below runs on the UI thread.
        handler = new Handler(context.getMainLooper());
        autoscroller = new HorizontalPageSwipeViewAutoScroller(pageView);
        autoscroller.setTimeBetweenAutoScrolls(5000);
        // Reaching page 0 schedules onInsightsChanged 100 ms later, which applies any update
        // deferred while another page was shown.
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            public void call(Set<Integer> pageSet) {
                firstPage = pageView.getFirstCurrentPage();
                if (firstPage == 0 && handler != null) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            onInsightsChanged();
                        }
                    }, 100);
                }
                pageDots.setCurrentPage(pageSet);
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
            public void call(Integer page) {
                // Skips moving when the touched dot is already the current page.
                if (page != pageView.getFirstCurrentPage()) {
                    pageView.setCurrentPage(page);
                }
            }
        });

        pageViewAdapter = new HorizontalPageSwipeViewRecycleAdapter() {
            @Override
            public int getCount() {
                // Caps the page count at ten even if currentInsights were longer.
                return Math.min(maxInsightsItemsToDisplay, currentInsights.size());
            }

            @Override
            public View createView(Integer position, Context context) {
                InsightsTileItemControl itemControl = new InsightsTileItemControl(context);
                itemControl.setItemClickListener(onItemClickListener);
                return itemControl;
            }

            @Override
            public void bindView(int position, View view, Context context) {
                NewsModel data = currentInsights.get(position);
                InsightsTileItemControl item = (InsightsTileItemControl) view;
                item.setData(data);

                // On the first fill oldInsights is the same list as currentInsights, so every item
                // is found and none fade in. Later only items absent from the previous set fade,
                // and each is added so a rebind does not fade it again.
                if (!oldInsights.contains(data)) {
                    item.fadeIn();
                    oldInsights.add(data);
                }

            }

        };

        pageView.setAdapter(pageViewAdapter);

        ListNoItemsControl noItems = new ListNoItemsControl(context);
        noItems.setup(StringLiterals.instance.DASHBOARD_TILE_INSIGHTS_CLIPMESSAGE_NONE.toString(), "");
        noItems.setImage(R.drawable.dashboard_warn_icon);
        pageView.setNoItemsView(noItems);

        NewsStateMachine.instance.initNewsModel();

        NewsSubscriptionEvent event = NewsSubscriptionEvent.subscribeForInsights();

        // insightsResponder is a field initializer, which Java runs before the constructor body
        // calls init, so it is non-null here; onRemoved stops this stream with the unsubscribe
        // event's content type and product codes.
        ProductDetailsStateMachine.instance.startStreamingContentListUpdateFromProductCodes(insightsResponder, event.productCodes, event.contentType, event.maxEntries);
    }

    /**
     * A null item is ignored. On tablets the item becomes the selection in the shared insights
     * model and a navigation event is dispatched; otherwise the insights screen is started as an
     * activity for this item.
     */
    private void onItemClicked(NewsModel item) {
        if (item != null) {
            if (BuildConfigProvider.instance.isTablet()) {
                InsightsFragmentNonWidget.getModel().setSelectedNewsModel(item);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.INSIGHTS));
            } else {
                getContext().startActivity(NewsLegacySupportKt.createInsightsIntent(getContext(), item));
            }
        }
    }

    public void setPageWidth(int pageWidth) {
        pageView.setPageWidthExplictly(pageWidth);
    }

    public void onRemoved() {
        NewsSubscriptionEvent event = NewsSubscriptionEvent.unsubscribeForInsights();
        ProductDetailsStateMachine.instance.stopContentStreamingUpdates(insightsResponder, event.contentType, event.productCodes);
    }

    private void onInsightsChanged() {
        // While a page other than 0 is shown, the list is left unchanged and custom dot drawables
        // are set instead; the page-change listener reruns this method once page 0 is reached.
        if (firstPage != 0) {
            pageDots.setCustomDotsDrawables(1, R.drawable.tile_screen_dot_large_on, R.drawable.tile_screen_dot_large_off);
            return;
        }

        pageDots.setCustomDotsDrawables(0, 0, 0);
        List<NewsModel> newInsights = new ArrayList<>();

        // Takes at most the first ten stored items, in stored order.
        for (int i = 0; i < maxInsightsItemsToDisplay && i < rawInsights.size(); ++i) {
            newInsights.add(rawInsights.get(i));
        }

        // Skips the update only when the shown items are exactly the same instances in the same
        // order.
        if (sameItems(currentInsights, newInsights)) {
            return;
        }

        oldInsights = currentInsights;
        currentInsights = new ArrayList<>(newInsights);
        // True only when the shown count differs: going from 3 to 5 items gives true, while
        // replacing one of ten items gives false; the flag is passed to notifyDataSetChanged.
        boolean itemsChanged = Math.min(maxInsightsItemsToDisplay, oldInsights.size()) != Math.min(maxInsightsItemsToDisplay, currentInsights.size());

        // On the first non-empty load the old list is empty, so it is pointed at the current list,
        // which stops bindView fading in every item.
        if (oldInsights.size() == 0) {
            oldInsights = currentInsights;
        }

        pageViewAdapter.notifyDataSetChanged(itemsChanged);
    }

    private ProductDetailsStateMachine.NewsResponder insightsResponder = new ProductDetailsStateMachine.NewsResponder() {
        @Override
        public void productContentResponse(List<NewsModel> models) {
            // A full response replaces the stored list with its insights, then trims to twelve and
            // refreshes.
            List<NewsModel> insights = helper.filterNewsListFor(models, ContentTypeProto.INSIGHTS);
            rawInsights.clear();
            rawInsights.addAll(insights);
            trimRawInsights();
            onInsightsChanged();
        }

        @Override
        public void productContentDidTimeout() {

        }

        @Override
        public void productStreamingContentUpdate(NewsModel newsModel) {
            // Only INSIGHTS items are handled. Removal uses List.remove(Object), which matches by
            // equals, while sameItems later compares by reference.
            if (newsModel.getType() == ContentTypeProto.INSIGHTS) {
                switch (newsModel.getStatus()) {
                    case DELETION:
                        rawInsights.remove(newsModel);
                        break;
                    // UPDATE has no break: it removes the old entry and falls through to NEW,
                    // moving the updated item to the front. Statuses not listed leave the list as
                    // it is but still trim and refresh.
                    case UPDATE:
                        rawInsights.remove(newsModel);
                    case NEW:
                        rawInsights.add(0, newsModel);
                        break;
                }

                trimRawInsights();
                onInsightsChanged();
            }
        }

        @Override
        public void newsContentResponse(NewsModel newsModel) {

        }

        @Override
        public void newsContentDidTimeout() {

        }
    };

    /**
     * Only jumps to the first page; new items are applied when onInsightsChanged next runs there.
     */
    public void refresh() {
        pageView.setCurrentPage(0);
    }
}
