/*
 * Hosts a three-pane layout that puts the closed-order list in the right pane and a chart from the
 * inherited chart fragment alongside it, and acts as the list's click listener. For each row
 * click, the list first calls onPrepareForOrderClicked, which disables the current chart, then
 * onOrderClicked. On tablets that loads the chart for the selected closed product; on phones it
 * dispatches an event that opens a closed-order ticket for the selected product. Visibility
 * changes are passed down to the child fragments, and the selected closed product decides whether
 * the chart is loaded or removed.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.speedbet.SpeedBetFragmentActivity;
import com.bralatro.android.events.speedbet.EnterClosedOrderSpeedBetTicketEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.speedbet.IOrderClicked;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.List;

public class SpeedBetClosedTabletEnabled extends SpeedBetChartFragment implements IOrderClicked {

    private TextView thirdPanelHeader;
    private TextView noItemTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.speedbet_threepane_modular, container, false);

        // chartPaneSpinnerView is an inherited field that the chart code uses for the progress
        // view.
        chartPaneSpinnerView = (ViewGroup) view.findViewById(R.id.chart_fragment_progress_spinner);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();

        // Add right panel
        addRightPanel(ft);

        if (isTablet()) {
            noItemTextView = (TextView) view.findViewById(R.id.no_item_message_view);
            ViewHelper.setTextValue(noItemTextView, StringLiterals.instance.SPEEDBET_HISTORY_NO_ITEMS_TOOLTIP.toString());
            setRightPanelHeader(view);
        }

        // The right-pane fragment is added in the same transaction, which is committed only after
        // the tablet-only text and header are set.
        ft.commit();

        return view;
    }

    private void setRightPanelHeader(View view) {
        thirdPanelHeader = (TextView) view.findViewById(R.id.right_panel_header);
        thirdPanelHeader.setText(StringLiterals.instance.ACCOUNT_HISTORY.toString());
    }

    private void addRightPanel(FragmentTransaction ft) {
        // A new closed list is created with this fragment as its click listener and placed in the
        // right pane under the tag "CLOSED_FRAGMENT".
        SpeedBetClosedFragment speedBetClosedFragment = new SpeedBetClosedFragment();
        speedBetClosedFragment.setOnclickListener(this);
        ft.replace(R.id.right_pane_placeholder_frame, speedBetClosedFragment, "CLOSED_FRAGMENT");
        ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onOrderClicked() {
        Log.d("LOGGER", "SpeedBetPositionsTwoPaneFragment.onOrderClicked");

        if (isTablet()) {
            // Reads the closed product that the list stored before calling this method; if there
            // is none, no chart is loaded.
            ProductModel productModel = getProductModel();

            if (productModel == null) {
                Log.d("LOGGER", "SpeedBetPositionsTwoPaneFragment.onOrderClicked no model for InputFragment");
                return;
            }

            loadChart(productModel);
        } else {
            // Phones use the selected product model that the list's click handler just set. It
            // must be non-null, because its code is read at once.
            ProductModel productModel = AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel();
            eventDispatcher.dispatch(EnterClosedOrderSpeedBetTicketEvent.create(DirectionProto.BUY, productModel.getCode()));
        }
    }

    @Override
    public void onPrepareForOrderClicked() {
        disableChartPriorToRemove();
    }

    private ProductModel getProductModel() {
        return AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedClosedProductModel();
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser) {

        // The flag is stored before the view check, so it is kept even when the view does not
        // exist yet.
        this.isVisibleToUser = isVisibleToUser;

        if (getView() == null) {
            Log.d("LOGGER", "View not initialized yet");
            return;
        }
        // get children fragments to set hints on them as well
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();


        // Every non-null child is cast to BaseFragment, so all child fragments must extend it.
        // Children get the hint first, so on tablets the closed list can store its selected
        // product before getProductModel reads it below.
        for (Fragment fr : fragments) {
            if (fr != null) {
                BaseFragment baseFragment = (BaseFragment) fr;
                baseFragment.customSetUserVisibleHint(isVisibleToUser);
            }
        }

        if (isVisibleToUser) {
            // The fact-sheet button is changed only when becoming visible: shown on tablets with a
            // selected closed product, otherwise hidden.
            setFactSheetButtonVisibility(isTablet() && getProductModel() != null);
        }

        loadOrRemoveChart(getProductModel());
    }

    private void setFactSheetButtonVisibility(boolean isVisible) {
        // Only a SpeedBetFragmentActivity host has the fact-sheet menu item; any other host is
        // left alone.
        if (getActivity() instanceof SpeedBetFragmentActivity) {
            ((SpeedBetFragmentActivity) getActivity()).changeMenuItemFactsheetVisibility(isVisible);
        }
    }
}
