/*
 * Supplies the three tabs of the tablet factsheet: overview with sentiment, news and chart. The
 * constructor's title list fixes the tab count and order. The position constants map those indices
 * to fragment types in createFragmentForPosition. The news tab is first pointed at the product
 * held by the factsheet overview model. The chart tab is created with rotation turned off.
 */
package com.bralatro.android.fragments.factsheet;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.bralatro.android.fragments.news.NewsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.ui.AFragment;
import com.bralatro.android.ui.actionbar.BaseTabPageAdapter;
import com.bralatro.android.view.model.FactsheetOverviewViewModel;
import com.bralatro.android.view.model.NewsViewModel;

import java.util.ArrayList;
import java.util.List;

public class FactsheetTabletTabPagerAdapter extends BaseTabPageAdapter
{
    /**
     * These values must match the order in which titles are added in the constructor, or tabs get
     * the wrong title.
     */
    public static final int OVERVIEW_POSITION = 0;
    public static final int NEWS_POSITION = 1;
    public static final int CHART_POSITION = 2;

    private List<String> allFragmentTitles = new ArrayList<String>();

    public FactsheetTabletTabPagerAdapter(FragmentManager fm) {
        super(fm);

        allFragmentTitles.add(StringLiterals.instance.FACTSHEET_OVERVIEW.toString());
        allFragmentTitles.add(StringLiterals.instance.FACTSHEET_NEWS.toString());
        allFragmentTitles.add(StringLiterals.instance.FACTSHEET_CHART.toString());
    }

    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws IndexOutOfBoundsException from the list.
        return (CharSequence) allFragmentTitles.get(position);
    }

    public int getCount() {
        return allFragmentTitles.size();
    }

    /**
     * A new fragment is built on each call; a position with no case returns null.
     */
    public AFragment createFragmentForPosition(int position) {

        AFragment f = null;
        switch (position)
        {
            case OVERVIEW_POSITION:
                f = new FactsheetOverviewAndSentimentFragment();
                break;
            case NEWS_POSITION:
                NewsViewModel newsViewModel = AppModel.instance.newsViewModel;
                FactsheetOverviewViewModel factsheetOverviewViewModel = AppModel.instance.factsheetOverviewViewModel;
                // The shared news model is given the overview's product before the fragment is
                // created, so the news tab starts on the factsheet's product.
                newsViewModel.setProduct(factsheetOverviewViewModel.getProduct());

                NewsFragment newsFragment;

                newsFragment = new NewsFragment();
                f = newsFragment;

                Bundle bundle = new Bundle();
                // The showProductNews flag asks NewsFragment for news of the product set above.
                bundle.putBoolean("showProductNews", true);
                newsFragment.setArguments(bundle);
                break;
            case CHART_POSITION:
                FactsheetChartFragment factsheetChartFragment;
                factsheetChartFragment = new FactsheetChartFragment();
                f = factsheetChartFragment;

                bundle = new Bundle();
                // The chart tab is created with rotation disabled.
                bundle.putBoolean("enableRotation", false);
                factsheetChartFragment.setArguments(bundle);
                break;
        }

        return f;

    }
}
