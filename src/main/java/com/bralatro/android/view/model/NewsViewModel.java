/*
 * News screen state: a news list, the loaded news and fundamentals items, a selection, a loaded
 * flag and the current product. Setters for the list, the two loaded items and the product send a
 * change event through a CachingActionPort. The selection and the loaded flag are plain fields
 * with no event. Each event is an inner class that keeps only the new value. A final
 * ProductPriceSubscriptionModel instance is also held here.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.NewsModel;

import java.util.List;

public class NewsViewModel extends FragmentModel {
    private List<NewsModel> news;
    private NewsModel newsContentLoaded;
    private NewsModel fundamentalsContentLoaded;
    private NewsModel selectedNewsModel = null;
    /**
     * Changed only through setNewsLoaded, which sends no event, so no port reports changes to this
     * flag.
     */
    private boolean newsLoaded;

    public IActionPort<NewsContentLoadedChangedEvent> newsContentLoadedChangedPort = new CachingActionPort<>(NewsContentLoadedChangedEvent.class);
    public IActionPort<FundamentalsContentLoadedChangedEvent> fundamentalsContentLoadedChangedPort = new CachingActionPort<>(FundamentalsContentLoadedChangedEvent.class);
    public IActionPort<NewsChangedEvent> newsChangedPort = new CachingActionPort<>(NewsChangedEvent.class);
    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    public CachingActionPort<ProductChangedEvent> productChangedPort = new CachingActionPort<>(ProductChangedEvent.class);
    /**
     * Protected, so subclasses can read it directly. setProduct is the path that also sends a
     * ProductChangedEvent.
     */
    protected ProductModel product;

    public NewsViewModel setId(String id) {
        this.id = id;
        return this;
    }

    public void setSelectedNewsModel(final NewsModel value) {
        this.selectedNewsModel = value;
    }

    public NewsModel getSelectedNewsModel() {
        return this.selectedNewsModel;
    }

    public List<NewsModel> getNews() {
        return this.news;
    }

    /**
     * Keeps the caller's list by reference and sends the event on every call. Setting the same
     * list twice makes listeners receive it twice.
     */
    public NewsViewModel setNews(List<NewsModel> value) {
        final List<NewsModel> oldValue = this.news;
        this.news = value;
        newsChangedPort.send(new NewsChangedEvent(oldValue, value));
        return this;
    }

    public NewsModel getNewsContentLoaded() {
        return this.newsContentLoaded;
    }

    /**
     * The old value is read before the field is overwritten so that the event can be given both
     * values. The event keeps only the new one.
     */
    public NewsViewModel setNewsContentLoaded(NewsModel value) {
        final NewsModel oldValue = this.newsContentLoaded;
        this.newsContentLoaded = value;
        newsContentLoadedChangedPort.send(new NewsContentLoadedChangedEvent(oldValue, value));
        return this;
    }

    /**
     * Sends a FundamentalsContentLoadedChangedEvent on every call, including when the value is
     * unchanged or null.
     */
    public NewsViewModel setFundamentalsContentLoaded(NewsModel value) {
        this.fundamentalsContentLoaded = value;
        final NewsModel oldValue = this.fundamentalsContentLoaded;
        this.fundamentalsContentLoaded = value;
        fundamentalsContentLoadedChangedPort.send(new FundamentalsContentLoadedChangedEvent(oldValue, value));
        return this;
    }

    public NewsModel getFundamentalsContentLoaded() {
        return this.fundamentalsContentLoaded;
    }

    public boolean areNewsLoaded() {
        return this.newsLoaded;
    }

    public void setNewsLoaded(final boolean value) {
        this.newsLoaded = value;
    }

    public ProductModel getProduct() {
        return this.product;
    }

    /**
     * Same order as the other setters: read the old product, store the new one, then send the
     * event on productChangedPort.
     */
    public NewsViewModel setProduct(ProductModel value) {
        final ProductModel oldValue = this.product;
        this.product = value;
        productChangedPort.send(new ProductChangedEvent(oldValue, value));
        return this;
    }


    /**
     * Each event class here is non-static, so it needs an enclosing NewsViewModel instance. Its
     * constructor takes both old and new values but stores only the new one.
     */
    public class NewsChangedEvent extends AnEvent
    {
        public final List<NewsModel> value;

        public NewsChangedEvent(List<NewsModel> oldValue, List<NewsModel> newValue) {
            value = newValue;
        }
    }

    public class NewsContentLoadedChangedEvent extends AnEvent
    {
        public final NewsModel value;

        public NewsContentLoadedChangedEvent(NewsModel oldValue, NewsModel newValue) {
            value = newValue;
        }
    }

    public class FundamentalsContentLoadedChangedEvent extends AnEvent
    {
        public final NewsModel value;

        public FundamentalsContentLoadedChangedEvent(NewsModel oldValue, NewsModel newValue) {
            value = newValue;
        }
    }

    public class ProductChangedEvent extends AnEvent
    {
        public final ProductModel value;

        public ProductChangedEvent(ProductModel oldValue, ProductModel newValue) {
            value = newValue;
        }
    }
}
