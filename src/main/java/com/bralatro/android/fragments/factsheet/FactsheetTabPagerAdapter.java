/*
 * Tab adapter for the factsheet pager with four fixed tabs: overview, sentiment, news and chart.
 * getPageTitle indexes the title list while createFragmentForPosition switches on the position
 * constants, so the order in which titles are added must match those constants. Each call creates
 * a new fragment, and a position outside 0 to 3 yields null.
 */
package com.bralatro.android.fragments.factsheet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.news.NewsFragmentNonWidget;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.factsheetsentiment.fragments.sentiment.FactsheetSentimentFragment;
import com.bralatro.android.ui.actionbar.BaseTabPageAdapter;
import com.bralatro.android.view.model.BaseFactsheetViewModel;

import java.util.ArrayList;
import java.util.List;

public class FactsheetTabPagerAdapter extends BaseTabPageAdapter
{
  public static final int OVERVIEW_POSITION = 0;
  public static final int SENTIMENT_POSITION = 1;
  public static final int NEWS_POSITION = 2;
  public static final int CHART_POSITION = 3;

  /**
   * Its size drives getCount, so adding a tab means adding both a title and a matching case.
   */
  private List<String> allFragmentTitles = new ArrayList<String>();

  public FactsheetTabPagerAdapter(FragmentManager fm)
  {
    super(fm);

    allFragmentTitles.add(StringLiterals.instance.FACTSHEET_OVERVIEW.toString());
    allFragmentTitles.add(StringLiterals.instance.FACTSHEET_SENTIMENT.toString());
    allFragmentTitles.add(StringLiterals.instance.FACTSHEET_NEWS.toString());
    allFragmentTitles.add(StringLiterals.instance.FACTSHEET_CHART.toString());
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return allFragmentTitles.get(position);
  }

  @Override
  public int getCount()
  {
    return allFragmentTitles.size();
  }

  @Override
  public Fragment createFragmentForPosition(int position)
  {
    switch (position)
    {
      case OVERVIEW_POSITION:
        return  new FactsheetOverviewFragment();
      case SENTIMENT_POSITION:
        return  new FactsheetSentimentFragment();
      case NEWS_POSITION:
        // The overview model's product is copied into the news model before the fragment is
        // created, so the news tab shows the same product as the overview.
        AppModel.instance.newsViewModel.setProduct(AppModel.instance.factsheetOverviewViewModel.getProduct());
        Fragment newsFragment = new NewsFragmentNonWidget();
        Bundle args = new Bundle();
        args.putBoolean("showProductNews", true);
        newsFragment.setArguments(args);
        return newsFragment;
      case CHART_POSITION:
        // The chart tab is the only one whose arguments set enableRotation.
        BaseFragment<BaseFactsheetViewModel> chartFragment = new FactsheetChartFragment();
        Bundle chartArgs = new Bundle();
        chartArgs.putBoolean("enableRotation", true);
        chartFragment.setArguments(chartArgs);
        return chartFragment;
      default:
        return null;
    }
  }
}
