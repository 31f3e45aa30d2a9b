/*
 * Shows the account's open positions as swipeable pages in a dashboard tile, with a dot indicator
 * whose dots are coloured by each position's profit or loss. updatePositionEntries copies and
 * sorts the account positions, keeps the first ten as page entries plus a null placeholder page
 * when there are more, restyles the dots and resubscribes to live prices for the shown products.
 * Price updates and active-order events then refresh the existing entries in place rather than
 * rebuilding the list. The global event subscription is taken in init, so onRemove has to be
 * called to release it and the price stream.
 */
package com.bralatro.android.mvp.customhome.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PositionsDashboardComparator;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.subscribedpositionitem.SubscribedPositionItemControl;
import com.bralatro.android.mvp.customhome.controls.subscribedpositionitem.SubscribedPositionItemData;
import com.bralatro.android.mvp.network.productpricesubscription.CfdProductPriceSubscription;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.mvp.utils.Action1;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PositionsTileControl extends RelativeLayout
{
    /**
     * Number of position pages before a single extra page stands in for the rest; 15 positions
     * give 10 pages plus that placeholder page.
     */
    private static final int MAX_POSITIONS = 10;

    // views
    HorizontalPageRecyclerSwipeView pageView;
    DotsPageIndicator pageDots;
    ImageView positionsPauseUnpause;
    ImageView positionsTileRefreshImage;

    // model
    private List<SubscribedPositionItemData> positionEntries = new ArrayList<>();
    private HorizontalPageSwipeViewRecycleAdapter pageViewAdapter;

    // state
    private CfdProductPriceSubscription priceSubscription;
    /**
     * Rebuilt from the non-null entries on each updatePriceSubscription call and handed to the new
     * price subscription.
     */
    private Set<ProductModel> subscribedProducts = new HashSet<>();
    /**
     * Forwards each price batch from the current subscription to onProductUpdate.
     */
    private Consumer<Collection<ProductModel>> priceUpdateAction = new Consumer<Collection<ProductModel>>()
    {
        @Override
        public void accept(final Collection<ProductModel> productModels)
        {
            onProductUpdate(productModels);
        }
    };
    /**
     * Forwards ActiveOrdersChanged events from the global bus; the event itself is ignored and the
     * account is reread instead.
     */
    private Consumer<GlobalEvent> onActiveOrderChange = new Consumer<GlobalEvent>()
    {
        @Override
        public void accept(final GlobalEvent event)
        {
            onActiveOrderChange();
        }
    };
    /**
     * Taken once in init and disposed in onRemove together with priceSubscription.
     */
    private Disposable activeOrderChangeSubscription;
    /**
     * Count of positions beyond MAX_POSITIONS, written by updateLastPageDot; 0 when every position
     * fits.
     */
    private int additionalEntires;

    public PositionsTileControl(Context context)
    {
        super(context);
        init(context);
    }

    public PositionsTileControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PositionsTileControl(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Links the page view and dots to follow each other, sets the empty-state view and adapter,
     * subscribes to active-order changes and builds the first entries. The adapter must exist
     * before updatePositionEntries runs, because that method calls notifyDataSetChanged on it even
     * when there is no account data.
     */
    private void init(Context context)
    {
        inflate(context, R.layout.positions_tile_control, this);

        pageView = (HorizontalPageRecyclerSwipeView) findViewById(R.id.positions_tile_page_view);
        pageDots = (DotsPageIndicator) findViewById(R.id.positions_tile_page_dots);
        positionsTileRefreshImage = (ImageView) findViewById(R.id.positions_tile_refresh_image);
        positionsPauseUnpause = (ImageView) findViewById(R.id.positions_pause_unpause);

        // Swipes in the page view move the highlighted dots; the dot-touch listener below does the
        // reverse.
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>()
        {
            @Override
            public void call(final Set<Integer> integers)
            {
                pageDots.setCurrentPage(integers);
            }
        });
        pageView.addNumberOfPagesChangedListener(new Action1<Integer>()
        {
            @Override
            public void call(Integer numberOfPages)
            {
                pageDots.setMaxNumberOfPages(numberOfPages);
            }
        });
        pageView.setHorizontalScrollBarEnabled(false);


        // Empty-state view for the page view; tapping it opens the library search screen.
        ListNoItemsControl listNoItemsControl = new ListNoItemsControl(context);
        listNoItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE.toString(),
                StringLiterals.instance.DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE_CTA.toString());
        listNoItemsControl.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            }
        });
        pageView.setNoItemsView(listNoItemsControl);


        pageDots.setOnDotTouchedListener(new Action1<Integer>()
        {
            @Override
            public void call(final Integer pageIndex)
            {
                pageView.setCurrentPage(pageIndex);
            }
        });

        pageViewAdapter = new HorizontalPageSwipeViewRecycleAdapter()
        {
            @Override
            public int getCount()
            {
                return positionEntries.size();
            }


            @Override
            public View createView(final Integer identifier, final Context context)
            {
                // Identifier 0 matches the type getViewType gives a real position; any other value
                // gets the "more positions" page, which links to the full positions screen.
                if(identifier == 0)
                {
                    return new SubscribedPositionItemControl(context);
                }
                ListAdditionalItemsControl listAdditionalItemsControl = new ListAdditionalItemsControl(context);
                listAdditionalItemsControl.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_POSITIONS));
                    }
                });
                return listAdditionalItemsControl;
            }

            @Override
            public int getViewType(int row)
            {
                // Type 1 is the null placeholder page, type 0 a position.
                if (positionEntries.get(row) == null)
                {
                    return 1;
                }
                return 0;
            }

            @Override
            public void bindView(int row, final View view, final Context context)
            {
                if (getViewType(row) == 0)
                {
                    SubscribedPositionItemControl itemControl = (SubscribedPositionItemControl) view;
                    itemControl.setData(positionEntries.get(row));
                }
                else
                {
                    // show how many more entries there are
                    ListAdditionalItemsControl listAdditionalItemsControl = (ListAdditionalItemsControl) view;
                    // The placeholder's count is total positions minus the real pages: with 12
                    // positions the list holds 10 entries plus the placeholder, so 12 - 11 + 1 =
                    // 2.
                    int totalPositionsSize = AppModel.instance.account.getPositionsAndOpenOrders().getPositions().size();
                    listAdditionalItemsControl.setText(StringLiterals.instance.DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE.toString(),
                        String.valueOf(totalPositionsSize - positionEntries.size() + 1),
                        StringLiterals.instance.DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE_CTA.toString());
                }
            }


        };
        pageView.setAdapter(pageViewAdapter);

        activeOrderChangeSubscription = GlobalEventBus.instance.subscribe(onActiveOrderChange, GlobalEventType.ActiveOrdersChanged);

        updatePositionEntries();
    }

    private void updatePositionEntries()
    {
        // The old size is kept so notifyDataSetChanged can be told whether the page count changed.
        int prevSize = positionEntries.size();
        positionEntries.clear();

        PositionsAndOpenOrders positionsAndOpenOrders = AppModel.instance.account.getPositionsAndOpenOrders();
        // With no account data the entries stay cleared and only the adapter is told.
        if (positionsAndOpenOrders == null)
        {
            pageViewAdapter.notifyDataSetChanged(prevSize != positionEntries.size());
            return;
        }

        // Sorting a copy leaves the account's own list in its order.
        List<Position> allPositions = new ArrayList<>();
        allPositions.addAll(positionsAndOpenOrders.getPositions());
        Collections.sort(allPositions, new PositionsDashboardComparator());

        for (int i = 0; i < allPositions.size(); ++i)
        {
            // Reached only with more than MAX_POSITIONS positions, so the list ends with at most
            // eleven elements, the last being null.
            if (i >= MAX_POSITIONS)
            {
                // added null to indicate there should be another entry after those shown
                positionEntries.add(null);
                break;
            }
            SubscribedPositionItemData positionItemData = new SubscribedPositionItemData(allPositions.get(i));
            positionEntries.add(positionItemData);
            // Page index used to colour this entry's dot from its profit or loss.
            int index = positionEntries.indexOf(positionItemData);
            BigDecimal profitLoss = allPositions.get(i).getProfitLoss();
            updatePageDotStyles(index, profitLoss);
        }

        // Dot count and the last dot's label are refreshed and prices resubscribed before the
        // adapter is notified last.
        pageDots.setMaxNumberOfPages(pageView.getNumberOfPages());
        updateLastPageDot();

        updatePriceSubscription();

        pageViewAdapter.notifyDataSetChanged(prevSize != positionEntries.size());
    }

    /**
     * Labels the final dot with how many positions are not shown: 12 positions give "+2", 109 give
     * "+99", and 110 or more give ">99". Without account data the label is left as it was.
     */
    private void updateLastPageDot()
    {
        PositionsAndOpenOrders positionsAndOpenOrders = AppModel.instance.account.getPositionsAndOpenOrders();
        if (positionsAndOpenOrders == null)
        {
            return;
        }

        final int totalPositions = positionsAndOpenOrders.getPositions().size();
        if (totalPositions > MAX_POSITIONS)
        {
            additionalEntires = totalPositions - MAX_POSITIONS;
            if (additionalEntires < 100)
            {
                pageDots.setLastDotText("+" + String.valueOf(additionalEntires));
            }
            else
            {
                pageDots.setLastDotText(">99");
            }
        }
        else
        {
            additionalEntires = 0;
            pageDots.setLastDotText(null);
        }
    }

    private void updatePageDotStyles(int index, BigDecimal pnl)
    {
        // update the page dot style
        int activeDrawable = 0;
        int dotDrawable = 0;

        if (pnl != null)
        {
            if (pnl.compareTo(BigDecimal.ZERO) >= 0)
            {
                activeDrawable = R.drawable.tile_screen_dot_green_small_on;
                dotDrawable = R.drawable.tile_screen_dot_green_small_off;
            }
            else
            {
                activeDrawable = R.drawable.tile_screen_dot_red_small_on;
                dotDrawable = R.drawable.tile_screen_dot_red_small_off;
            }
        }

        // Only the dot at index is restyled, so callers make one call per position.
        Set<Integer> indices = new HashSet<>();
        indices.add(index);
        pageDots.addCustomDotsDrawables(indices, activeDrawable, dotDrawable);
    }

    /**
     * Rebuilds the product set from the real entries, disposes any previous stream and opens a new
     * one with level-1 prices and high/low/open/close data, delivering batches to onProductUpdate.
     */
    private void updatePriceSubscription()
    {
        subscribedProducts.clear();
        for (int i = 0; i < positionEntries.size(); ++i)
        {
            if (positionEntries.get(i) != null)
            {
                subscribedProducts.add(positionEntries.get(i).getModel().getProduct());
            }
        }

        // Disposing first keeps only one live price stream per tile.
        if (priceSubscription != null)
        {
            priceSubscription.dispose();
        }

        priceSubscription = ProductPriceSubscriptionFactory.getInstance().newCfdSubscription()
            .setProductModels(subscribedProducts)
            .setPriceLevel1Flag(true)
            .setHLOCFlag(true)
            .subscribe(priceUpdateAction);
    }

    /**
     * For each updated product, finds entries with the same product code, refreshes them from the
     * account's current position for that code, or reapplies their own model when the account has
     * none, and recolours their dots. Entries are never added or removed here, and the adapter is
     * not notified.
     */
    private void onProductUpdate(final Collection<ProductModel> products)
    {
        PositionsAndOpenOrders positionsAndOpenOrders = AppModel.instance.account.getPositionsAndOpenOrders();
        if (positionsAndOpenOrders == null)
        {
            return;
        }

        for (ProductModel product : products)
        {
            for (SubscribedPositionItemData positionEntry : positionEntries)
            {
                if (positionEntry == null)
                {
                    continue;
                }
                if (positionEntry.getModel().getProduct().getCode().equals(product.getCode()))
                {
                    Position positionForProduct = positionsAndOpenOrders.getPositionForProduct(product.getCode());
                    if (positionForProduct != null)
                    {
                        positionEntry.updateModel(positionForProduct);
                    }
                    else
                    {
                        positionEntry.updateModel(positionEntry.getModel());
                    }

                    BigDecimal profitLoss = positionEntry.getModel().getProfitLoss();
                    updatePageDotStyles(positionEntries.indexOf(positionEntry), profitLoss);
                }
            }
        }
    }

    /**
     * Compares each shown entry with the account by product id: entries no longer in the account
     * are marked closed rather than removed, the rest take the account's position. The list size
     * is unchanged, so the adapter is notified with false; newly opened positions appear only
     * after refresh or another updatePositionEntries call.
     */
    private void onActiveOrderChange()
    {
        for (SubscribedPositionItemData subscribedPositionItemData : positionEntries)
        {
            if (subscribedPositionItemData == null)
            {
                // null is indication of place holder for other entries
                continue;
            }

            Position positionFromAccount = getPositionFromAccount(subscribedPositionItemData.getModel());
            if (positionFromAccount == null)
            {
                subscribedPositionItemData.setClosed(true);
            }
            else
            {
                subscribedPositionItemData.updateModel(positionFromAccount);
            }
        }

        pageViewAdapter.notifyDataSetChanged(false);
        updateLastPageDot();
    }

    /**
     * Returns the first account position whose product id equals the item's, ignoring case, or
     * null when none matches or item is null.
     */
    private Position getPositionFromAccount(final Position item)
    {
        if (item == null)
        {
            return null;
        }
        for (Position position : AppModel.instance.account.getPositions())
        {
            if (position.getProduct().getId().equalsIgnoreCase(item.getProduct().getId()))
            {
                return position;
            }
        }
        return null;
    }


    /**
     * Passes the column size to the page view as an explicit page width.
     */
    public void setColumnWidth(int columnSize)
    {
        pageView.setPageWidthExplictly(columnSize);
    }

    /**
     * Releases the price stream and the global bus subscription taken in init; until this runs the
     * tile keeps receiving active-order events.
     */
    public void onRemove()
    {
        if (priceSubscription != null)
        {
            priceSubscription.dispose();
        }
        if (activeOrderChangeSubscription != null)
        {
            activeOrderChangeSubscription.dispose();
        }
    }

    /**
     * Rebuilds the pages from the account, including sorting, trimming to MAX_POSITIONS and
     * resubscribing to prices.
     */
    public void refresh()
    {
        updatePositionEntries();
    }

}
