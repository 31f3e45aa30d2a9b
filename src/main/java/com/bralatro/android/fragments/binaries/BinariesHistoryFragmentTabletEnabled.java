/*
 * Shows binaries trade history as a list in a child fragment; on tablets it also adds a header
 * control and a detail pane beside the list, while phones open a separate detail activity. The
 * host registers itself as the list's cell click listener, so onItemClick alone chooses between
 * pane and activity. On tablets the header is filled from the history event held by the shared
 * AppModel, both at startup and on each click, not from the clicked row. Visibility hints from the
 * parent are passed down to every child fragment.
 */
package com.bralatro.android.fragments.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.binaries.BinariesHistoryDetailActivity;
import com.bralatro.android.controls.BinariesHistoryCell;
import com.bralatro.android.controls.BinariesHistoryChartHeaderControl;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;

import java.util.List;

public class BinariesHistoryFragmentTabletEnabled extends BaseFragment implements AdapterView.OnItemClickListener {

    private final static String HISTORY_FRAGMENT = "HISTORY_FRAGMENT";
    private BinariesHistoryChartHeaderControl binariesHistoryChartHeaderControl;
    private BinariesHistoryFragment historyFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.binaries_threepane_modular, container, false);

        // Added before the tablet check, so phones and tablets both get the list and only the
        // surrounding panes differ.
        addHistoryFragment();

        if (isTablet()) {
            //create top view
            FrameLayout fl = (FrameLayout) rootView.findViewById(R.id.top_frame);
            binariesHistoryChartHeaderControl = new BinariesHistoryChartHeaderControl(getActivity());
            fl.addView(binariesHistoryChartHeaderControl);

            // Must run after the header control exists, since it writes into it; a null history
            // event leaves the header as created.
            checkForPreselectedHistoryEvent();

            TextView tvIconText = (TextView) rootView.findViewById(R.id.no_item_message_view);
            tvIconText.setText(StringLiterals.instance.BINARIES_HISTORY_NO_ITEMS_TOOLTIP.toString());

        }

        return rootView;
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser) {
        super.customSetUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, when no children have been added yet, so
        // forwarding waits until the view exists.
        if (getView() == null) {
            Log.i("", "BinariesHistoryFragmentTabletEnabled View not initialized yet");
            return;
        }

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fr : fragments) {
            // The child manager's list can hold null slots, hence the check; each non-null child
            // must extend BaseFragment or the cast throws.
            if (fr != null)
                ((BaseFragment) fr).customSetUserVisibleHint(isVisibleToUser);
        }

    }

    private void addHistoryFragment() {
        historyFragment = new BinariesHistoryFragment();
        historyFragment.setHistoryCellClick(this);
        if (isTablet()) {
            historyFragment.setPaddingViewVisible(true);
        } else {
            historyFragment.setPaddingViewVisible(false);
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.right_pane_placeholder_frame, historyFragment, HISTORY_FRAGMENT);
        ft.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (isTablet()) {

            if (view instanceof BinariesHistoryCell) {
                // The header shows the history event the shared model currently holds; the clicked
                // position takes no part.
                updateHeader(position);

                BinariesHistoryDetailFragment fragment = new BinariesHistoryDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean(BinariesHistoryDetailFragment.SHOW_BINARIES_HISTORY_FOOTER, false);
                // Passing the host's current visibility lets a pane created while the tab is
                // hidden start out hidden.
                fragment.customSetUserVisibleHint(customGetUserVisibleHint());
                fragment.setArguments(bundle);

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.chart_frame, fragment, "HISTORY_DETAIL_FRAGMENT");
                ft.commit();
            }
        } else {
            // The intent carries no extras, so the clicked row is not passed to the activity.
            Intent intent = new Intent(getActivity(), BinariesHistoryDetailActivity.class);
            startActivity(intent);
        }
    }

    private void checkForPreselectedHistoryEvent() {
        HistoryEvent ev = AppModel.instance.binariesAppParentModel.getHistoryDetail();
        if (ev != null) {
            binariesHistoryChartHeaderControl.updateCell(ev);
        }
    }

    private void updateHeader(int clickedPosition) {
        binariesHistoryChartHeaderControl.updateCell(AppModel.instance.binariesAppParentModel.getHistoryDetail());
    }
}
