/*
 * Container fragment that inflates a two-pane layout and places an overview factsheet and a
 * sentiment factsheet in it as child fragments. The sentiment child gets showTop false, so it
 * builds no price header of its own, while the overview child keeps the default header. Children
 * are added only when the overview pane is empty, which avoids duplicates when the view is
 * recreated and the child fragment manager has already restored them.
 */
package com.bralatro.android.fragments.factsheet;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.factsheetsentiment.fragments.sentiment.FactsheetSentimentFragment;
import com.bralatro.android.ui.AFragment;
import com.bralatro.android.view.model.FactsheetOverviewAndSentimentViewModel;

public class FactsheetOverviewAndSentimentFragment extends AFragment<FactsheetOverviewAndSentimentViewModel>
{
  public static FactsheetOverviewAndSentimentViewModel getModel()
  {
    // Returns the shared instance held by AppModel rather than creating a new one.
    return AppModel.instance.factsheetOverviewAndSentimentViewModel;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);

    View layout = inflater.inflate(R.layout.factsheet_overview_and_sentiment, null);

    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction trans = fm.beginTransaction();

    FactsheetOverviewFragment overviewFragment = new FactsheetOverviewFragment();
    FactsheetSentimentFragment sentimentFragment = new FactsheetSentimentFragment();

    Bundle args = new Bundle();
    // Read by BaseFactsheetFragment.onCreateView in the sentiment child.
    args.putBoolean(BaseFactsheetFragment.SHOW_TOP_BUNDLE_ARG, false);
    sentimentFragment.setArguments(args);

    if (fm.findFragmentById(R.id.fs_overview_pane) == null)
    {
      trans.add(R.id.fs_overview_pane, overviewFragment, StringLiterals.instance.FACTSHEET_OVERVIEW.toString());
      trans.add(R.id.fs_sentiment_pane, sentimentFragment, StringLiterals.instance.FACTSHEET_SENTIMENT.toString());
    }

    // New child fragments are added only when the child manager holds none yet.
    trans.commit();

    return layout;
  }

}
