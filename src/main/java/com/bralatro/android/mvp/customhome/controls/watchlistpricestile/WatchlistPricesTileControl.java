/*
 * Shows up to maxItems products of one chosen watchlist as swipeable pages with a dot indicator
 * and keeps their prices live. setWatchlist, directly or through setSerializedProperties, looks
 * the id up in app settings. With no match the tile empties its list and shows a no-items view
 * that offers a watchlist pick. Otherwise setupDataList fills dataList, requests product details
 * and opens a price subscription. Detail responses, cache clears and price updates all make the
 * adapter call notifyDataSetChanged(false). dataList is shared with the anonymous adapter, where a
 * trailing null entry stands for the "more items" page.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistpricestile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListAdditionalItemsControl;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.customhome.controls.watchlistpricestile.item.WatchlistPricesTileItemControl;
import com.bralatro.android.mvp.customhome.controls.watchlistpricestile.item.WatchlistPricesTileItemData;
import com.bralatro.android.mvp.network.productpricesubscription.CfdProductPriceSubscription;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.mvp.utils.Action1;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WatchlistPricesTileControl extends RelativeLayout {

    // working with watchlist
    private final List<WatchlistPricesTileItemData> dataList = new ArrayList<>();
    /**
     * Map key that getSerializedProperties writes the selected watchlist id under and
     * setSerializedProperties reads back. Properties saved under a different key would not restore
     * a watchlist.
     */
    private final String watchlistKey = "WATCHLIST_KEY";
    DotsPageIndicator pageDots;
    HorizontalPageRecyclerSwipeView pageView;
    private HorizontalPageSwipeViewRecycleAdapter adapter;
    private WatchlistSettingsItemModel watchlist;
    /**
     * Number of watchlist products beyond maxItems. It is shown on the "more items" page and is
     * zero whenever no such page exists.
     */
    private int additionalItems = 0;
    private Action1<String> setTitleAction = null;
    /**
     * Live price subscription for the products in dataList. setupSubscriptions replaces it each
     * time the list is rebuilt.
     */
    private CfdProductPriceSubscription prodSubscription;
    /**
     * Every price update only triggers a rebind; the updated models passed in are not used.
     */
    private Consumer<Collection<ProductModel>> productUpdateAction = new Consumer<Collection<ProductModel>>() {
        @Override
        public void accept(Collection<ProductModel> models) {
            onProductsUpdated(models);
        }
    };
    /**
     * Callback for the product details request made in setupDataList. A response or a cache clear
     * rebinds the pages so the items can show the new details; a timeout changes nothing.
     */
    private ProductDetailsStateMachine.ProductDetailsResponder productDetailResponder = new ProductDetailsStateMachine.ProductDetailsResponder() {
        @Override
        public void productDetailsResponse(List<ProductModel> productModels) {
            rebindAdapterVisibleViews();
        }

        @Override
        public void productDetailsDidTimeout() {

        }

        @Override
        public void onProductCacheCleared(ProductCacheClearedEvent event) {
            rebindAdapterVisibleViews();
        }
    };
    /**
     * Upper limit on product pages. For example, a watchlist of 13 products shows 10 product pages
     * plus one "more items" page, and the last dot reads "+3".
     */
    private int maxItems = 10;

    // working with no items view
    private ListNoItemsControl noItemsControl;
    private Runnable pickWatchlistAction = null;
    /**
     * Chooses what a tap on the no-items view does: true runs pickWatchlistAction if one is set,
     * false opens library search. setupView sets it according to whether a watchlist was found.
     */
    private boolean noItemsPicksWatchlist = true;

    private View.OnClickListener onNoItemsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (noItemsPicksWatchlist) {
                if (pickWatchlistAction != null) {
                    pickWatchlistAction.run();
                }
            } else {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            }
        }
    };

    public WatchlistPricesTileControl(Context context) {
        super(context);
        init(context);
    }

    public WatchlistPricesTileControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatchlistPricesTileControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passes false, unlike the true that setupView and setupDataList pass after the list itself
     * has changed.
     */
    private void rebindAdapterVisibleViews() {
        if (adapter != null) {
            adapter.notifyDataSetChanged(false);
        }
    }

    /**
     * Runs once from every constructor. setupPageViewAndDots must come after the lookups because
     * it wires pageView and pageDots to each other.
     */
    private void init(Context context) {
        inflate(context, R.layout.watchlist_prices_tile_control_layout, this);

        pageView = (HorizontalPageRecyclerSwipeView) findViewById(R.id.watchlist_prices_page_view);
        pageDots = (DotsPageIndicator) findViewById(R.id.watchlist_prices_page_dots);

        setupPageViewAndDots();
    }

    // working with selected watchlist
    public void setWatchlist(String watchlistId) {
        watchlist = findAndSetWatchlist(watchlistId);
        setupView();
    }

    public void setPickWatchlistAction(Runnable action) {
        pickWatchlistAction = action;
    }

    /**
     * Returns the first settings watchlist whose id equals watchlistId. Returns null when the id
     * or the settings list is null, or when nothing matches. It does not assign the field;
     * setWatchlist does.
     */
    private WatchlistSettingsItemModel findAndSetWatchlist(String watchlistId) {
        List<WatchlistSettingsItemModel> watchlists = AppModel.instance.settings.getWatchlists();

        if (watchlistId != null && watchlists != null) {
            for (WatchlistSettingsItemModel watchlist : watchlists) {
                if (watchlistId.equals(watchlist.getWatchlistId())) {
                    return watchlist;
                }
            }
        }

        return null;
    }

    private void setupView() {
        if (watchlist == null) {
            // no watchlist selected - show edit tile screen
            dataList.clear();
            additionalItems = 0;
            pageDots.setLastDotText(null);
            // Stops price updates for the previous watchlist's products, because no product pages
            // remain to show them.
            unsubscribeProducts();
            noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT.toString(), StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT_CTA.toString());
            noItemsControl.setImage(R.drawable.dashboard_edit_icon);
            noItemsPicksWatchlist = true;
            adapter.notifyDataSetChanged(true);
        } else {
            // load watchlist items
            setupDataList();

            // With a watchlist found, these texts appear only if it has no products, and a tap
            // then opens library search instead of the picker.
            noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE.toString(), StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE_CTA.toString());
            noItemsControl.setImage(R.drawable.dashboard_more_items);
            noItemsPicksWatchlist = false;
        }
    }

    /**
     * Needs a non-null watchlist. dataList is rebuilt from scratch, so calling this again for the
     * same watchlist replaces stale entries instead of appending to them.
     */
    private void setupDataList() {
        if (setTitleAction != null) {
            setTitleAction.call(watchlist.getName());
        }

        dataList.clear();

        // Both display flags are read once here and stored in every item's data, so a settings
        // change only shows after the next setupDataList.
        boolean highLow = AppModel.instance.settings.account.getDashboardWatchlistPricesHighLowEnabled();
        boolean performanceEnabled = AppModel.instance.settings.account.getDashboardWatchlistPricesPerformanceEnabled();

        int count = 0;
        // Items are built from whatever AppModel holds right now. The details request below
        // rebinds the pages when a response comes back.
        for (ProductCode item : watchlist.getProductIds()) {
            ProductModel prodModel = AppModel.instance.getProductModel(item);
            dataList.add(new WatchlistPricesTileItemData(prodModel, highLow, performanceEnabled));

            ++count;

            // Stopping at maxItems means dataList holds at most maxItems products plus one
            // optional null.
            if (count >= maxItems) {
                break;
            }
        }

        // add extra data for watchlist 'more items' overlay
        if (watchlist.getProductIds().size() > maxItems) {
            // This null entry marks the "more items" page. The adapter maps it to view type 1, and
            // setupSubscriptions skips it.
            dataList.add(null);
            additionalItems = watchlist.getProductIds().size() - maxItems;

            // Counts up to 99 show as +N, so 45 extra products give "+45". A count of 100 or more
            // shows ">99".
            if (additionalItems < 100) {
                pageDots.setLastDotText("+" + String.valueOf(additionalItems));
            } else {
                pageDots.setLastDotText(">99");
            }
        } else {
            additionalItems = 0;
            pageDots.setLastDotText(null);
        }

        adapter.notifyDataSetChanged(true);

        // Details are requested for every product id in the watchlist, not only for the first
        // maxItems that are shown.
        ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(productDetailResponder, watchlist.getProductIds(), false, false, false);

        // Must run after dataList is rebuilt, because the subscription is built from its non-null
        // entries.
        setupSubscriptions();
    }

    // working with no items view
    private void setupPageViewAndDots() {
        // Starts in the select-a-watchlist state, which matches watchlist being null until
        // setWatchlist runs.
        noItemsControl = new ListNoItemsControl(getContext());
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT.toString(), StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT_CTA.toString());
        noItemsControl.setImage(R.drawable.dashboard_edit_icon);

        noItemsControl.setOnClickListener(onNoItemsClickListener);

        pageView.setNoItemsView(noItemsControl);
        // Pages and dots are kept in step both ways: swipes move the dots, the page count sets the
        // number of dots, and touching a dot moves the pages.
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> pages) {
                pageDots.setCurrentPage(pages);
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
                pageView.setCurrentPage(integer);
            }
        });

        adapter = new HorizontalPageSwipeViewRecycleAdapter() {

            @Override
            public int getCount() {
                return dataList.size();
            }

            // Type 0 is a product page and type 1 is the trailing null "more items" page.
            // createView and bindView both rely on these two values.
            @Override
            public int getViewType(int positionIndex) {
                WatchlistPricesTileItemData modelAtIndex = dataList.get(positionIndex);
                if (null != modelAtIndex) {
                    return 0;
                } else {
                    // null indicates a more indicator
                    return 1;
                }
            }

            @Override
            public View createView(Integer viewType, Context context) {
                if (viewType == 0) {
                    return new WatchlistPricesTileItemControl(context);
                } else {
                    // null indicates it's a more items indicator
                    ListAdditionalItemsControl additionalControl = new ListAdditionalItemsControl(context);
                    additionalControl.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getSelectedWatchlist is read at tap time, so the navigation carries
                            // whichever watchlist is current then.
                            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WATCHLIST_ITEMS, getSelectedWatchlist()));
                        }
                    });

                    return additionalControl;
                }
            }

            @Override
            public void bindView(int positionIndex, View view, Context context) {
                int viewType = getViewType(positionIndex);
                if (viewType == 0) {
                    ((WatchlistPricesTileItemControl) view).getPresenter().setData(dataList.get(positionIndex));
                } else {
                    // null indicates it's a more items indicator
                    ListAdditionalItemsControl itemControl = (ListAdditionalItemsControl) view;
                    // The count shown is additionalItems as set by the latest setupDataList.
                    itemControl.setText(StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE.toString(), String.valueOf(additionalItems), StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE_CTA.toString());
                }
            }
        };

        pageView.setAdapter(adapter);
    }

    /**
     * Collects the distinct non-null product models into a set and drops the old subscription. A
     * new subscription opens only if at least one product remains, so an empty watchlist ends with
     * no live updates.
     */
    private void setupSubscriptions() {
        Set<ProductModel> prodModels = new HashSet<>();

        for (WatchlistPricesTileItemData model : dataList) {
            if (model != null) {
                prodModels.add(model.getProductModel());
            }
        }

        unsubscribeProducts();

        if (prodModels.size() > 0) {
            // Asks for HLOC and level 1 prices; each batch of updates goes to productUpdateAction.
            prodSubscription = ProductPriceSubscriptionFactory.getInstance().newCfdSubscription()
                    .setProductModels(prodModels)
                    .setHLOCFlag(true)
                    .setPriceLevel1Flag(true)
                    .subscribe(productUpdateAction);
        }
    }

    private void unsubscribeProducts() {
        if (prodSubscription != null) {
            prodSubscription.dispose();
        }
    }

    private void onProductsUpdated(Collection<ProductModel> products) {
        rebindAdapterVisibleViews();
    }

    private void onViewRestClicked() {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_ORDERS));
    }

    public void setPageWidth(int width) {
        pageView.setPageWidthExplictly(width);
    }

    public void refresh() {
    }

    /**
     * Disposes the price subscription so updates stop arriving. The pages and the selected
     * watchlist stay as they are.
     */
    public void onRemoved() {
        unsubscribeProducts();
    }

    public void setTitleAction(Action1<String> action1) {
        setTitleAction = action1;
    }

    public WatchlistSettingsItemModel getSelectedWatchlist() {
        return watchlist;
    }

    /**
     * Null when no watchlist is selected. getSerializedProperties turns that into an empty map.
     */
    public String getSelectedWatchlistId() {
        if (watchlist == null) {
            return null;
        }

        return watchlist.getWatchlistId();
    }

    public Map<String, String> getSerializedProperties() {
        Map<String, String> properties = new HashMap<>();

        String watchlistId = getSelectedWatchlistId();
        if (watchlistId != null) {
            properties.put(watchlistKey, watchlistId);
        }

        return properties;
    }

    /**
     * A missing map or key leaves the current selection unchanged. An id that is present goes
     * through setWatchlist, so an id no longer in settings resets the tile to the pick state.
     */
    public void setSerializedProperties(Map<String, String> properties) {
        if (properties != null && properties.get(watchlistKey) != null) {
            String watchlistKeyId = properties.get(watchlistKey);
            setWatchlist(watchlistKeyId);
        }
    }
}
