/*
 * Builds a speed-bet screen on top of the chart fragment it extends: a positions list always goes
 * in the right pane, and on tablets a toggle input fragment, an empty-list message and a header
 * are added as well, all staged in one child transaction. The positions list calls back through
 * onOrderClicked, which on tablets loads the chart for the selected product model and otherwise
 * dispatches a BUY ticket event, then tells the input fragment that the selection changed.
 * Visibility changes are passed on to every child fragment and then drive the factsheet button and
 * chart loading or removal.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.speedbet.SpeedBetFragmentActivity;
import com.bralatro.android.events.speedbet.EnterOpenOrderSpeedBetTicketEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.speedbet.IOrderClicked;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.List;

public class SpeedBetPositionsTabletEnabled extends SpeedBetChartFragment implements IOrderClicked
{
    /**
     * Used both to add the toggle input fragment and to find it again in onOrderClicked, so both
     * uses must share this value.
     */
    private static final String INPUT_TOGGLE_FRAGMENT = "INPUT_TOGGLE_FRAGMENT";

    private TextView noItemTextView;
    private TextView thirdPanelHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.speedbet_threepane_modular, container, false);

        chartPaneSpinnerView = (ViewGroup) rootView.findViewById(R.id.chart_fragment_progress_spinner);

        // Every child fragment is staged in this one transaction and committed at the end, so the
        // panes appear together.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        addRightPanel(ft);

        // On phones this block is skipped, so noItemTextView and thirdPanelHeader stay null and no
        // input fragment is added.
        if (isTablet())
        {
            noItemTextView = (TextView) rootView.findViewById(R.id.no_item_message_view);
            if (null != noItemTextView)
            {
                ViewHelper.setTextValue(noItemTextView, StringLiterals.instance.SPEEDBET_POSITIONS_NO_ITEMS_TOOLTIP.toString());
            }

            setRightPanelHeader(rootView);
            addToggleInputFragment(ft);

        }

        ft.commit();
        return rootView;
    }

    private void addRightPanel(FragmentTransaction ft)
    {
        SpeedBetPositionsFragment speedBetPositionsFragment = new SpeedBetPositionsFragment();
        // Registers this fragment so taps in the positions list reach onOrderClicked and
        // onPrepareForOrderClicked.
        speedBetPositionsFragment.setOnclickListener(this);
        Bundle bundle = new Bundle();
        speedBetPositionsFragment.setArguments(bundle);
        // Custom animations apply only to operations added after the call, so resetting them to
        // 0,0 keeps the toggle input fragment added later in the same transaction from sliding.
        ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.replace(R.id.right_pane_placeholder_frame, speedBetPositionsFragment, "SPEEDBET_POSITIONS");
        ft.setCustomAnimations(0, 0);
    }

    private void addToggleInputFragment(FragmentTransaction ft)
    {
        SpeedBetToggleInputFragment inputToggleFragment = new SpeedBetToggleInputFragment();
        ft.replace(
                R.id.input_fragment_frame,
                inputToggleFragment,
                INPUT_TOGGLE_FRAGMENT);
    }

    private void setRightPanelHeader(View rootView)
    {
        thirdPanelHeader = (TextView) rootView.findViewById(R.id.right_panel_header);
        thirdPanelHeader.setText(StringLiterals.instance.ACCOUNT_POSITIONS.toString());
    }

    @Override
    public void onOrderClicked()
    {
        Log.d("LOGGER", "SpeedBetPositionsTabletEnabled.onOrderClicked");


        ProductModel model = getProductModel();

        // Without a selected product nothing happens beyond the log line, and the input fragment
        // is not told of any change.
        if (null == model)
        {
            Log.d("LOGGER", "SpeedBetPositionsTabletEnabled.onOrderClicked no model for InputFragment");
        }
        else
        {
            if (isTablet())
            {
                loadChart(model);
            }
            else
            {
                // On phones the product is looked up again by the account's selected speed-bet
                // order id, not taken from model, and the ticket always opens in the BUY
                // direction.
                ProductModel productModel = AppModel.instance.getProductModel(AppModel.instance.account.getSelectedSpeedBetOrderId());

                eventDispatcher.dispatch(EnterOpenOrderSpeedBetTicketEvent.create(DirectionProto.BUY, productModel.getCode()));
            }

            // Found by tag because it is added only on tablets; the null check covers screens
            // where it was never added.
            SpeedBetToggleInputFragment speedBetToggleInputFragment = (SpeedBetToggleInputFragment) getChildFragmentManager().findFragmentByTag(INPUT_TOGGLE_FRAGMENT);
            if (speedBetToggleInputFragment != null)
                speedBetToggleInputFragment.selectedModelChanged();
        }
    }

    @Override
    public void onPrepareForOrderClicked()
    {
        disableChartPriorToRemove();
    }

    private ProductModel getProductModel()
    {
        return AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel();
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser)
    {
        // Stored first so the flag is kept even when the view does not exist yet and nothing else
        // runs.
        this.isVisibleToUser = isVisibleToUser;
        if (getView() == null)
        {
            Log.d("LOGGER", "View not initialized yet");
        }
        else
        {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fr : fragments)
            {
                if (null != fr)
                {
                    // The cast expects every child fragment to extend BaseFragment.
                    BaseFragment baseFragment = (BaseFragment) fr;
                    baseFragment.customSetUserVisibleHint(isVisibleToUser);
                }
            }

            // Only updated when becoming visible; the button shows only on a tablet with a
            // selected product.
            if (isVisibleToUser)
                setFactSheetButtonVisibility(isTablet() && getProductModel() != null);

            // Runs on each visibility change while the view exists, passing the current selection,
            // which may be null.
            loadOrRemoveChart(getProductModel());
        }
    }

    private void setFactSheetButtonVisibility(boolean visibility)
    {
        // Hosts other than SpeedBetFragmentActivity are left unchanged.
        if (getActivity() instanceof SpeedBetFragmentActivity)
            ((SpeedBetFragmentActivity) getActivity()).changeMenuItemFactsheetVisibility(visibility);
    }
}
