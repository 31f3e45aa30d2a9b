/*
 * Shows the user's price alerts as a horizontally swiped tile of pages, with a dot indicator, a
 * trailing "more" page and a badge of triggered alerts. Alerts come from AppModel's view model
 * into priceAlertModel, which is sorted and capped at MAX_ALERTS plus a null placeholder. They
 * then become priceAlertEntries, which the adapter renders, and the product price subscription and
 * dot decorations are built from the same priceAlertModel. A PriceAlertListUpdated event on the
 * global bus reruns the whole refresh chain in a fixed order, and incoming prices update matching
 * entries in place. A main-thread handler ticks every four seconds to flip the distance display
 * between percent and absolute, until onRemove stops it and disposes both subscriptions.
 */
package com.bralatro.android.mvp.customhome.controls.subscribedpricealertitem;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bralatro.android.PriceAlertsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListAdditionalItemsControl;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.network.productpricesubscription.CfdProductPriceSubscription;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.Action2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PriceAlertTileControl extends LinearLayout
{
    /**
     * Applied in setColumnWidth so one page spans one and a half columns; for example, a 200 px
     * column gives 300 px pages.
     */
    public static final double PAGE_WIDTH_MULTIPLIER = 1.5;
    /**
     * Cap on alerts shown as pages; any beyond it are counted in additionalItems and represented
     * by one trailing null entry.
     */
    private static final int MAX_ALERTS = 10;

    HorizontalPageRecyclerSwipeView pageView;

    DotsPageIndicator pageDots;

    /**
     * Milliseconds between display toggles, and also the delay before the first tick posted in
     * init.
     */
    private final long tickDelay = 4000;
    private Handler handler;
    /**
     * Checked after each tick; onRemove clears it so the runnable stops rescheduling itself.
     */
    boolean running = true;
    /**
     * Runs onTick, then reposts itself on the same handler, forming a repeating loop until running
     * is false or its callbacks are removed.
     */
    private Runnable tickRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            onTick();
            if( running )
            {
                handler.postDelayed( tickRunnable, tickDelay );
            }
        }
    };

    /**
     * Rendered entries, index-aligned with priceAlertModel; a null entry marks the trailing "more"
     * page.
     */
    private final List<SubscribedPriceAlertItemData> priceAlertEntries = new ArrayList<>();
    private HorizontalPageSwipeViewRecycleAdapter pageViewAdapter;

    private CfdProductPriceSubscription priceSubscription;

    /**
     * Sorted and possibly truncated working list; it is reassigned, not just cleared, when
     * truncated, so no other reference to the old list stays current.
     */
    private List<PriceAlertModel> priceAlertModel = new ArrayList<>();

    /**
     * Products of the current alerts, rebuilt on each updatePriceSubscription; as a Set it holds a
     * product shared by several alerts once, per ProductModel equality.
     */
    private Set<ProductModel> subscribedProducts = new HashSet<>();

    private View view;

    /**
     * Receives price updates from the CFD subscription and forwards them to onPriceUpdateAction.
     */
    private Consumer<Collection<ProductModel>> priceUpdateAction = new Consumer<Collection<ProductModel>>()
    {
        @Override
        public void accept( Collection<ProductModel> models )
        {
           onPriceUpdateAction( models );
        }
    };

    /**
     * Number of alerts hidden by the MAX_ALERTS cap; used for the "more" page text and the last
     * dot label.
     */
    private int additionalItems = 0;

    /**
     * Receives the badge text and whether the badge should show; stays null until
     * setBadgeTextAction is called, and updateBadgeText does nothing until then.
     */
    private Action2<String, Boolean> badgeTextAction;

    private ListNoItemsControl noItemsView;

    /**
     * The list must be rebuilt first, because the subscription, dots, entries and badge all read
     * priceAlertModel and additionalItems.
     */
    private Consumer<GlobalEvent> priceAlertListChanged = new Consumer<GlobalEvent>()
    {
        @Override
        public void accept( GlobalEvent globalEvent )
        {
            updatePriceAlertList();
            updatePriceSubscription();
            updateDots();
            displayPriceAlerts();
            updateBadgeText();
        }
    };

    /**
     * Bus subscription for PriceAlertListUpdated; disposed in onRemove.
     */
    private Disposable eventBusSub = null;

    public PriceAlertTileControl( Context context )
    {
        super( context );

        init( context );
    }

    public PriceAlertTileControl( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        init( context );
    }

    public PriceAlertTileControl( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );


        init( context );
    }


    /**
     * Shared setup for all constructors: it inflates the layout, wires the pager, dots and
     * no-items view, installs the adapter, subscribes to alert-list updates and runs the first
     * refresh.
     */
    private void init( final Context context )
    {
        view = inflate( context, R.layout.price_alert_tile_control_layout, this );

        // In the layout editor only the inflated layout is shown; none of the fields below are
        // set, including the handler.
        if( isInEditMode() )
        {
            return;
        }

        pageView = (HorizontalPageRecyclerSwipeView) findViewById( R.id.price_alert_tile_page_view );
        pageDots = (DotsPageIndicator) findViewById( R.id.price_alert_tile_page_dots );

        // Bound to the main looper, so onTick and its adapter refresh run on the UI thread.
        handler = new Handler( context.getMainLooper() );
        handler.postDelayed( tickRunnable, tickDelay );


        // Keeps the dot indicator in step with the pager: visible pages highlight their dots, and
        // page-count changes resize the dot row.
        pageView.addOnPageChangeListener( new Action1<Set<Integer>>()
        {
            @Override
            public void call( Set<Integer> integers )
            {
                pageDots.setCurrentPage( integers );
            }
        } );
        pageView.addNumberOfPagesChangedListener( new Action1<Integer>()
        {
            @Override
            public void call( Integer pages )
            {
                pageDots.setMaxNumberOfPages( pages );
            }
        } );
        pageView.setHorizontalScrollBarEnabled( false );

        this.noItemsView = new ListNoItemsControl( context );
        // Before the terms are accepted, the empty view leads to the price alert screen;
        // afterwards it leads to library search.
        noItemsView.setOnClickListener( new OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                if( !acceptedTAC() )
                {
                    EventDispatcher.instance.dispatch( NavigateEvent.create( Activities.PRICE_ALERT ) );
                }
                else
                {
                    EventDispatcher.instance.dispatch( NavigateEvent.create( Activities.LIBRARY_SEARCH ) );
                }
            }
        } );

        pageView.setNoItemsView( noItemsView );

        // Tapping a dot jumps the pager to that page, the reverse of the page-change listener
        // above.
        pageDots.setOnDotTouchedListener( new Action1<Integer>()
        {
            @Override
            public void call( Integer integer )
            {
                pageView.setCurrentPage( integer );
            }
        } );

        // Fills AppModel's price alert view model, which updatePriceAlertList reads later in this
        // method.
        PriceAlertsStateMachine.instance.populateViewModel();

        pageViewAdapter = new HorizontalPageSwipeViewRecycleAdapter()
        {
            @Override
            public int getCount()
            {
                return priceAlertEntries.size();
            }

            @Override
            public int getViewType( int position )
            {
                // View type 0 is a real alert; type 1 is the null placeholder that
                // updatePriceAlertList appends after truncation.
                return priceAlertEntries.get( position ) != null ? 0 : 1;
            }

            @Override
            public View createView( Integer viewType, Context context )
            {
                // Both kinds of tile open the price alert screen on click.
                if( viewType == 0 )
                {
                    SubscribedPriceAlertItemControl control = new SubscribedPriceAlertItemControl( context );
                    control.setOnClickListener( new OnClickListener()
                    {
                        @Override
                        public void onClick( View v )
                        {
                            EventDispatcher.instance.dispatch( NavigateEvent.create( Activities.PRICE_ALERT ) );
                        }
                    } );

                    return control;
                }
                else
                {
                    ListAdditionalItemsControl control = new ListAdditionalItemsControl( context );
                    control.setOnClickListener( new OnClickListener()
                    {
                        @Override
                        public void onClick( View v )
                        {
                            EventDispatcher.instance.dispatch( NavigateEvent.create( Activities.PRICE_ALERT ) );
                        }
                    } );

                    return control;
                }
            }

            @Override
            public void bindView( int position, View view, Context context )
            {

                // Type-1 pages show a prefix, the hidden count and a call to action; for example,
                // with additionalItems at 3 the middle part is "3".
                if( getViewType( position ) == 0 )
                {
                    SubscribedPriceAlertItemControl control = (SubscribedPriceAlertItemControl) view;

                    control.setData( priceAlertEntries.get( position ) );
                }
                else
                {
                    ListAdditionalItemsControl control = (ListAdditionalItemsControl) view;

                    String displayMessageMorePrefix = StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE.toString();
                    String ctaMessageMoreSubstString = String.valueOf( additionalItems );
                    String displayMessageMoreSuffix = StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE_CTA.toString();

                    control.setText( displayMessageMorePrefix, ctaMessageMoreSubstString, displayMessageMoreSuffix );
                }
            }
        };
        pageView.setAdapter( pageViewAdapter );

        if( eventBusSub != null )
        {
            eventBusSub.dispose();
        }

        // Later alert-list changes rerun the full refresh through priceAlertListChanged.
        eventBusSub = GlobalEventBus.instance.subscribe( priceAlertListChanged, GlobalEventType.PriceAlertListUpdated );

        // First refresh, in the same order as priceAlertListChanged but without the badge, which
        // updates once a badge action is set.
        updateTACState();
        updatePriceAlertList();
        updatePriceSubscription();
        updateDots();
        displayPriceAlerts();

    }

    /**
     * Call when the tile is discarded: it stops the tick loop and releases the event bus and price
     * subscriptions.
     */
    public void onRemove()
    {
        this.running = false;
        if( handler != null )
        {
            handler.removeCallbacks( tickRunnable );
        }
        this.eventBusSub.dispose();
        priceSubscription.dispose();
    }

    /**
     * Stores the callback and pushes the current triggered count to it at once.
     */
    public void setBadgeTextAction( Action2<String, Boolean> setBadgeTextAction )
    {
        this.badgeTextAction = setBadgeTextAction;
        updateBadgeText();
    }

    /**
     * Only sets the terms prompt; once terms are accepted, updatePriceAlertList sets the no-alerts
     * text instead.
     */
    private void updateTACState()
    {
        if( !acceptedTAC() )
        {
            noItemsView.setup( StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC.toString(),
                               StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC_CTA.toString() );
        }
    }

    private boolean acceptedTAC()
    {
        return AppConfigurationUtil.instance.acknowledgePriceAlertAndEconomicCalendar();
    }

    /**
     * Replaces the price subscription with one covering the products of the current non-null
     * alerts; the old one is disposed first so its updates stop.
     */
    private void updatePriceSubscription()
    {
        subscribedProducts.clear();
        for( PriceAlertModel model : priceAlertModel )
        {
            if( model != null )
            {
                subscribedProducts.add( model.getProduct() );
            }
        }

        if( priceSubscription != null )
        {
            priceSubscription.dispose();
        }

        priceSubscription = ProductPriceSubscriptionFactory.getInstance()
                                                           .newCfdSubscription()
                                                           .setProductModels( subscribedProducts )
                                                           .setHLOCFlag( true )
                                                           .subscribe( priceUpdateAction );
    }

    /**
     * The text is empty when no alert is triggered, and the boolean tells the receiver whether to
     * show the badge.
     */
    private void updateBadgeText()
    {
        if( badgeTextAction != null )
        {
            badgeTextAction.call( getFormattedNumberOfTriggeredPriceAlerts(), getNumberOfTriggeredPriceAlerts() != 0 );

        }
    }

    private String getFormattedNumberOfTriggeredPriceAlerts()
    {
        int numberOfTriggeredPriceAlerts = getNumberOfTriggeredPriceAlerts();
        return numberOfTriggeredPriceAlerts == 0 ? "" : String.valueOf( numberOfTriggeredPriceAlerts );
    }

    /**
     * Counts only alerts kept in priceAlertModel, so after truncation at most MAX_ALERTS triggered
     * alerts are counted.
     */
    private int getNumberOfTriggeredPriceAlerts()
    {
        int numberOfTriggeredPriceAlerts = 0;
        for( PriceAlertModel alertModel : priceAlertModel )
        {
            if( alertModel != null && alertModel.isTriggered() )
            {
                numberOfTriggeredPriceAlerts++;
            }
        }
        return numberOfTriggeredPriceAlerts;
    }


    /**
     * Matches each updated product to entries by product code and pushes the new model into every
     * matching entry, skipping null placeholders; no adapter refresh is issued here.
     */
    private void onPriceUpdateAction( Collection<ProductModel> data )
    {
        for( ProductModel model : data )
        {
            for( SubscribedPriceAlertItemData entry : priceAlertEntries )
            {
                if (entry != null) {
                    if (entry.getModel().getProduct().getCode().equals(model.getCode())) {
                        entry.updateProductModel(model);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the entries from priceAlertModel one to one, keeping the null placeholder in place;
     * without accepted terms the entries stay empty, so the pager shows the no-items view.
     */
    private void displayPriceAlerts()
    {
        int lastSize = priceAlertEntries.size();

        priceAlertEntries.clear();

        if( !acceptedTAC() )
        {
            return;
        }

        for( PriceAlertModel model : priceAlertModel )
        {

            if( model != null )
            {
                priceAlertEntries.add( new SubscribedPriceAlertItemData( model ) );
            }
            else
            {
                priceAlertEntries.add( null );
            }
        }

        // Passes true only when the entry count changed; for example, going from 5 entries to 5
        // passes false.
        pageViewAdapter.notifyDataSetChanged( lastSize != priceAlertEntries.size() );
    }

    /**
     * Loads, sorts and caps the alerts; without accepted terms the list stays empty, which also
     * empties the entries, dots and badge downstream.
     */
    private void updatePriceAlertList()
    {

        priceAlertModel.clear();

        if( !acceptedTAC() )
        {
            return;
        }

        noItemsView.setup( StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE.toString(),
                           StringLiterals.instance.DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE_CTA.toString() );


        priceAlertModel.addAll( AppModel.instance.priceAlertsViewModel.getPriceAlertsList() );
        Collections.sort( priceAlertModel, new PriceAlertsComparator() );

        // Example: 13 alerts keep the 10 nearest to target, set additionalItems to 3 and append a
        // null, giving 11 entries.
        if( priceAlertModel.size() > MAX_ALERTS )
        {
            // Count the hidden alerts before truncating the list
            additionalItems = priceAlertModel.size() - MAX_ALERTS;
            priceAlertModel = new ArrayList<>( priceAlertModel.subList( 0, MAX_ALERTS ) );
            priceAlertModel.add( null );
        }
        else
        {
            additionalItems = 0;
        }
    }

    private void onTick()
    {
        // Toggle between percent and absolute distance display
        if( priceAlertEntries == null || priceAlertEntries.size() == 0 )
        {
            return;
        }
        // The new mode is the opposite of the first entry's and is applied to every entry, so all
        // tiles show the same mode.
        boolean shouldDisplayDistanceAsPercent = !priceAlertEntries.get( 0 ).isShouldDisplayDistanceAsPercent();

        for( SubscribedPriceAlertItemData data : priceAlertEntries )
        {
            if( data != null )
            {
                data.setShouldDisplayDistanceAsPercent( shouldDisplayDistanceAsPercent );
            }
        }

        // The count is unchanged by a tick; only the content of the entries differs.
        pageViewAdapter.notifyDataSetChanged( false );
    }

    public void setColumnWidth( int columnWidth )
    {
        // The product is cast to int, so fractions are dropped; for example, 201 gives 301.
        pageView.setPageWidthExplictly( (int) (columnWidth * PAGE_WIDTH_MULTIPLIER) );
    }

    private void updateDots()
    {
        updateDots( getCustomDotSet() );
    }

    /**
     * Collects page indices of triggered alerts so their dots get the large drawables; indexOf
     * returns the first position of an equal model.
     */
    private Set<Integer> getCustomDotSet()
    {
        Set<Integer> customDotsSet = new HashSet<>();
        for( PriceAlertModel model : priceAlertModel )
        {
            if( model != null && model.isTriggered() )
            {
                customDotsSet.add( priceAlertModel.indexOf( model ) );
            }
        }

        return customDotsSet;
    }

    private void updateDots( Set<Integer> secondaryDotPageIndex )
    {

        pageDots.addCustomDotsDrawables( secondaryDotPageIndex,
                                         R.drawable.tile_screen_dot_large_on,
                                         R.drawable.tile_screen_dot_large_off );

        // The last dot label shows the hidden count: 3 gives "+3", 99 gives "+99", 100 or more
        // gives ">99", and none clears it.
        if( additionalItems > 0 )
        {
            if( additionalItems < 100 )
            {
                this.pageDots.setLastDotText( "+" + String.valueOf( additionalItems ) );
            }
            else
            {
                this.pageDots.setLastDotText( ">99" );
            }

        }
        else
        {
            this.pageDots.setLastDotText( null );
        }
    }

}
