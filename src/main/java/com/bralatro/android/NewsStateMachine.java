/*
 * Singleton that keeps the news view model in step with content from ProductDetailsStateMachine,
 * acting as its responder for news and product details. Subscription events start or stop
 * streaming. A full response replaces the list, while each streamed item is inserted at the front,
 * moved there or deleted, after which the list is trimmed toward MAXIMUM_NEWS_DISPLAY_COUNT.
 * Loaded content goes to the news or fundamentals slot. Insights result events fetch product
 * details, which then fill the search result and trigger navigation.
 */
package com.bralatro.android;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.InsightsShowResultEvent;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.navigate.FactsheetRelatedProductClickEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.news.LoadNewsContentEvent;
import com.bralatro.android.events.news.NewsSubscriptionEvent;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.view.model.NewsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsStateMachine extends AbstractCMCStatemachine implements ProductDetailsStateMachine.NewsResponder, ProductDetailsStateMachine.ProductDetailsResponder {

    //region Instance

    public static final NewsStateMachine instance = new NewsStateMachine();

    /**
     * Read from AppModel.instance during static initialization of this class, so AppModel.instance
     * has to exist by then or the constructor throws NullPointerException.
     */
    private NewsViewModel newsViewModel = null;

    //endregion

    //region Constants

    public static final int MAXIMUM_NEWS_DISPLAY_COUNT = 100;
    public static final int MAXIMUM_FINAL_INSIGHTS_COUNT = 50;

    //endregion

    //region Constructor

    public NewsStateMachine() {
        newsViewModel = AppModel.instance.newsViewModel;

        postConstruct();
    }

    @Override
    protected void onLogout() {
        // Logout leaves the news list null, whereas initNewsModel and unsubscribing leave an empty
        // list.
        if (null != newsViewModel) {
            newsViewModel.setNewsLoaded(false);
            newsViewModel.setNews(null);
            newsViewModel.setNewsContentLoaded(null);
        }
    }

    @Override
    public void onProductCacheCleared(final ProductCacheClearedEvent event) {
        //WARNING: intentionally blank
    }

    @EventHandler
    public void handleNewsContentSubscriptionEvent(NewsSubscriptionEvent event) {
        if (event.subscribe) {
            // This object becomes the responder, so streamed items arrive in
            // productStreamingContentUpdate.
            ProductDetailsStateMachine.instance.startStreamingContentListUpdateFromProductCodes(this, event.productCodes, event.contentType, event.maxEntries);
        } else {
            ProductDetailsStateMachine.instance.stopContentStreamingUpdates(this, event.contentType, event.productCodes);
            newsViewModel.setNewsLoaded(false);
            newsViewModel.setNews(new ArrayList<>());
            newsViewModel.setNewsContentLoaded(null);
        }
    }

    public void initNewsModel() {
        if (null != newsViewModel) {
            newsViewModel.setNewsLoaded(false);
            newsViewModel.setNews(new ArrayList<>());
            newsViewModel.setNewsContentLoaded(null);
        }
    }

    @EventHandler
    public void handleLoadNewsContentEvent(final LoadNewsContentEvent loadNewsContentEvent) {
        // The reply arrives in newsContentResponse.
        ProductDetailsStateMachine.instance.getNewsContent(this, loadNewsContentEvent.getNewsId(), loadNewsContentEvent.getFundamentalsInstrument());
    }

    //endregion

    @Override
    public void newsContentDidTimeout() {
        //WARNING: nothing needs doing here for now
    }

    @Override
    public void productContentResponse(final List<NewsModel> news) {
        // A full response replaces the list as delivered, with no trimming.
        newsViewModel.setNewsLoaded(true);
        newsViewModel.setNews(news);
    }

    @Override
    public void productContentDidTimeout() {
        //WARNING: nothing needs doing here for now
    }

    @Override
    public void productStreamingContentUpdate(final NewsModel newsUpdate) {
        if (null == newsUpdate) {
            return;
        }

        boolean dataUpdated = false;

        // Changes are made on a copy; the view model sees only the finished list, published via
        // setNews.
        List<NewsModel> currentList = new ArrayList<>(newsViewModel.getNews());

        switch (newsUpdate.getStatus()) {
            case NEW:
                // Presence is checked by content ID against the currently published list, not the
                // working copy.
                if (newsItemExistsAlready(newsUpdate)) {
                    currentList.remove(newsUpdate);
                }

                currentList.add(0, newsUpdate);
                dataUpdated = true;
                break;
            case UPDATE:
                if (newsItemExistsAlready(newsUpdate)) {
                    currentList.remove(newsUpdate);
                }
                currentList.add(0, newsUpdate);
                dataUpdated = true;
                break;
            case DELETION:
                if (newsItemExistsAlready(newsUpdate)) {
                    currentList.remove(newsUpdate);
                    // A deletion for an item not in the list leaves dataUpdated false, so nothing
                    // is republished.
                    dataUpdated = true;
                }
                break;
        }

        if (dataUpdated) {
            limitNewsDisplayCount(currentList);
            newsViewModel.setNewsLoaded(true);
            newsViewModel.setNews(currentList);
        }
    }

    /**
     * Removes at most one item per call, enough when each streamed update adds one. Example: 101
     * items, last not being viewed, removes index 100; last being viewed removes index 99 instead.
     */
    public void limitNewsDisplayCount(final List<NewsModel> currentList) {
        if (currentList.size() > MAXIMUM_NEWS_DISPLAY_COUNT) {
            //if the last item on the list is the one currently being viewed, keep it and remove the one before it instead.
            int indexToRemove = currentList.size() - (isLastItemSelected() ? 2 : 1);
            currentList.remove(indexToRemove);
        }
    }

    /**
     * Calls equals on each listed item's content ID, so those IDs must be non-null.
     */
    public boolean newsItemExistsAlready(final NewsModel newsItem) {
        boolean itemExists = false;

        for (NewsModel news : new ArrayList<>(newsViewModel.getNews())) {
            if (news.getContentID().equals(newsItem.getContentID())) {
                itemExists = true;
                break;
            }
        }

        return itemExists;
    }

    /**
     * Looks at the published list, whose last item is still the working copy's last after an
     * insert at the front.
     */
    public boolean isLastItemSelected() {
        boolean isLast = false;

        NewsModel newsContent = newsViewModel.getNewsContentLoaded();

        if (newsContent == null) {
            return isLast;
        }

        List<NewsModel> currentList = newsViewModel.getNews();

        if (currentList == null) {
            return isLast;
        }

        currentList = new ArrayList<>(currentList);

        // Objects.equals tolerates null content IDs on either side.
        if (Objects.equals(currentList.get(currentList.size() - 1).getContentID(), newsContent.getContentID())) {
            isLast = true;
        }

        return isLast;
    }

    @Override
    public void newsContentResponse(final NewsModel newsModel) {
        if (null == newsModel) {
            return;
        }

        // Content with body bytes fills the fundamentals slot; anything else fills the
        // news-content slot.
        if (null != newsModel.getContentBodyBytes()) {
            newsViewModel.setFundamentalsContentLoaded(newsModel);
        } else {
            newsViewModel.setNewsContentLoaded(newsModel);
        }
    }

    @Override
    public void productDetailsDidTimeout() {
        // A timeout still navigates to the insights search result screen.
        EventDispatcher.instance.dispatch(
                NavigateEvent.create(Activities.INSIGHTS_SEARCH_RESULT)
        );
    }

    @Override
    public void productDetailsResponse(List<ProductModel> productModelList) {
        if (productModelList == null) {
            return;
        }

        SearchResultFragment.getModel().setSearchResult(productModelList);

        // An empty result still replaces the search result but triggers no click or navigation.
        if (!productModelList.isEmpty()) {
            EventDispatcher.instance.dispatchUI(
                    FactsheetRelatedProductClickEvent.create(productModelList.get(0).getCode(), null)
            );
            EventDispatcher.instance.dispatch(
                    NavigateEvent.create(Activities.INSIGHTS_SEARCH_RESULT)
            );
        }
    }

    @EventHandler
    public void receive(InsightsShowResultEvent insightsShowResultEvent) {
        if (insightsShowResultEvent.products != null) {
            // Clears old results first, so the result screen shows none until
            // productDetailsResponse fills them.
            SearchResultFragment.getModel().setSearchResult(null);
            ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(this, insightsShowResultEvent.products, false, false, false);
        }
    }

    @Override
    public void onLowMemory() {
        //WARNING: Intentionally Blank
    }
}
