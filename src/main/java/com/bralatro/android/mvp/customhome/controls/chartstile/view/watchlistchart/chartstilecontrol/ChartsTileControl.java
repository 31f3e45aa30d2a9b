/*
 * Hosts a watchlist charts tile: a horizontal page view of chart items, dot page indicators, and
 * two empty views the presenter switches between. Every constructor inflates the layout, builds
 * the empty views, and injects the presenter through a Dagger component built from this view and
 * its data object. The presenter then drives the tile through the ChartsTileControlView methods.
 * Taps on the empty views, the dots and the more-items page flow back to the presenter, and
 * onRemoved hands removal to the presenter so it disposes its subscriptions.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol.ChartsTileControlModule;
import com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstilecontrol.DaggerChartsTileControlComponent;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControlData;
import com.bralatro.android.mvp.utils.Action1;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ChartsTileControl extends RelativeLayout implements ChartsTileControlView {

    /**
     * One adapter instance is reused for every data update.
     */
    private ChartAdapter chartAdapter = new ChartAdapter();

    @Inject
    ChartsTileControlPresenter chartsTileControlPresenter;

    /**
     * The same object is given to the presenter's module, so the two share one state.
     */
    private final ChartsTileControlData data;

    HorizontalPageRecyclerSwipeView pageView;
    DotsPageIndicator pageDots;
    private ListNoItemsControl noItemsWatchlistControl;
    private NoWatchlistSelectedControl noWatchlistSelectedControl;

    /**
     * The presenter field is read only when this runs, so it can be created before injection
     * happens.
     */
    private Runnable additionalItemsViewClicked = new Runnable() {
        @Override
        public void run() {
            chartsTileControlPresenter.onAdditionalItemsViewClicked();
        }
    };

    public ChartsTileControl(Context context) {
        super(context);
        data = new ChartsTileControlData();
        init(context);
    }

    public ChartsTileControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        data = new ChartsTileControlData();
        init(context);
    }

    public ChartsTileControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        data = new ChartsTileControlData();
        init(context);
    }

    /**
     * Null data is replaced by a fresh object with no watchlist id and an empty item list.
     */
    public ChartsTileControl(Context context, ChartsTileControlData data) {
        super(context);
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ChartsTileControlData();
        }
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.watchlist_prices_tile_control_layout, this);
        pageView = (HorizontalPageRecyclerSwipeView) findViewById(R.id.watchlist_prices_page_view);
        pageDots = (DotsPageIndicator) findViewById(R.id.watchlist_prices_page_dots);

        // The page view and empty views are in place before injection. Building the presenter
        // subscribes it to the data's behavior subjects, which emit at once and can call straight
        // back into this view.
        initEmptyViews();
        injectDaggerComponent();

        chartAdapter.setOnAdditionalItemsClickedListener(additionalItemsViewClicked);
    }

    /**
     * The no-items view sends taps to the presenter's library search. The no-watchlist view
     * reports the id of the watchlist the user picked.
     */
    private void initEmptyViews() {
        noItemsWatchlistControl = new ListNoItemsControl(getContext());
        noItemsWatchlistControl.setup( StringLiterals.instance.DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS.toString(),  StringLiterals.instance.DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS_CTA.toString());
        noItemsWatchlistControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chartsTileControlPresenter.onUserNoItemsInWatchlistClick();
            }
        });

        noWatchlistSelectedControl = new NoWatchlistSelectedControl(getContext());
        noWatchlistSelectedControl.setCallBack(new Action1<WatchlistSettingsItemModel>() {
            @Override
            public void call(WatchlistSettingsItemModel responseData) {
                chartsTileControlPresenter.onUserSelectedWatchlist(responseData.getWatchlistId());
            }
        });
    }

    @Override
    public void setEmptyViewToNoWatchlistSelected() {
        pageView.setNoItemsView(noWatchlistSelectedControl);
    }

    @Override
    public void setEmptyViewToNoItemsInWatchlist() {
        pageView.setNoItemsView(noItemsWatchlistControl);
    }

    /**
     * Retitles the no-watchlist view with the "select" message before showing it.
     */
    @Override
    public void showWatchlistDeleted() {
        noWatchlistSelectedControl.setTitle( StringLiterals.instance.DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT.toString());
        pageView.setNoItemsView(noWatchlistSelectedControl);
    }

    /**
     * Setting the adapter again hands the page view the newly copied list.
     */
    @Override
    public void showWatchlistsView(List<ChartsTileItemControlData> adapterData, Integer moreItemsCount) {
        chartAdapter.setData(adapterData, moreItemsCount);
        pageView.setAdapter(chartAdapter);
    }

    /**
     * Keeps pages and dots in step both ways. A page change highlights dots, a change in page
     * count resizes the dots, and touching a dot scrolls to that page. lastDotText may be null, or
     * a label such as "+5" or ">99".
     */
    @Override
    public void showIndicatorDots(int numberOfPages, @Nullable String lastDotText) {
        pageDots.setMaxNumberOfPages(numberOfPages);
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> pages) {
                pageDots.setCurrentPage(pages);
            }
        });
        pageView.addNumberOfPagesChangedListener(new Action1<Integer>() {
            @Override
            public void call(Integer pages) {
                pageDots.setMaxNumberOfPages(pages);
            }
        });
        pageDots.setOnDotTouchedListener(new Action1<Integer>() {
            @Override
            public void call(Integer pageIndex) {
                pageView.setCurrentPage(pageIndex);
            }
        });
        pageDots.setLastDotText(lastDotText);
    }

    public void onRemoved() {
        chartsTileControlPresenter.onRemoved();
    }

    /**
     * Rebinds the current views so prices and chart lines written into the shared item data show
     * up.
     */
    @Override
    public void rebind() {
        chartAdapter.notifyDataSetChanged(false);
    }

    public void setPageWidth(int pageWidth) {
        pageView.setPageWidthExplictly(pageWidth);
    }

    private void injectDaggerComponent() {
        DaggerChartsTileControlComponent.builder().applicationComponent(InjectorProviderKt.getApplicationComponent()).chartsTileControlModule(new ChartsTileControlModule(this, data)).build().inject(this);
    }

    @Override
    public ChartsTileControlPresenter getPresenter() {
        return chartsTileControlPresenter;
    }

}
