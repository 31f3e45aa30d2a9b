/*
 * Lists subscription plans from the shared plan model and opens a detail dialog for the plan the
 * user taps. The list is rebuilt from the plan groups each time the plan model signals an update.
 * The adapter shares the same list instance, so clearing and refilling it, followed by
 * notifyDataSetChanged, keeps rows and click positions in step. A tap stores the chosen plan in
 * the shared plan detail model before the dialog is shown, and the detail fragment reads it from
 * there.
 */
package com.bralatro.android.newsettings.marketdata;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SubscriptionPlanModel;
import com.bralatro.android.util.helpers.PlanSubscriptionHelper;
import com.bralatro.android.view.model.SubscriptionPlanListViewModel;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;

import java.util.ArrayList;
import java.util.List;

public class MarketDataFragment extends BaseFragment<SubscriptionPlanListViewModel> {
    public static SubscriptionPlanListViewModel getModel() { return AppModel.instance.subscriptionPlanList; }
    private List<MarketDataModel> marketDataList;
    private MarketDataListAdapter adapter;

    public MarketDataFragment() {
        // Created once here and never replaced, because the adapter holds this same reference.
        marketDataList = new ArrayList<>();
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aParent, Bundle aSavedInstanceState) {
        super.onCreateView(aInflater, aParent, aSavedInstanceState);
        final View root = aInflater.inflate(R.layout.listview_dividers, aParent, false);
        final ListView listView = (ListView) root.findViewById(R.id.list_view);

        adapter = new MarketDataListAdapter(getActivity(), 0, marketDataList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The detail model is filled and flagged as updated before the dialog opens, so
                // the detail fragment finds the plan when it builds its content.
                AppModel.instance.subscriptionPlanDetail.setPlan(marketDataList.get(position).getPlan());
                AppModel.instance.subscriptionPlanDetail.setUpdated(true);
                showDialog();
            }
        });
        // The string is the name of the update handler method below.
        connectObject(appModel.subscriptionPlan.updatedChangedPort, "handleSettingsChangeValue");

        return root;
    }

    private void showDialog() {
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Any dialog already shown under the same tag is removed in this transaction, so the new
        // one replaces it.
        final Fragment previousDialog = getFragmentManager().findFragmentByTag("dialog");

        if (previousDialog != null) {
            ft.remove(previousDialog);
        }

        // Added to the back stack, so Back reverses the transaction.
        ft.addToBackStack(null);
        MarketDataDialogFragment newFragment = new MarketDataDialogFragment();
        newFragment.show(ft, "dialog");
    }

    private void refreshList() {
        final SubscriptionPlanModel subscriptionPlanModel = appModel.subscriptionPlan;
        marketDataList.clear();

        String title, longName;
        int index;

        // Spreadbet builds show the full long name as the title with an empty subtitle; other
        // builds split the name as below.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
            for (SubscriptionPlanGroupProto planGroup : subscriptionPlanModel.getGroupList()) {
                for (SubscriptionPlanDetailsProto plan : planGroup.subscriptionPlanDetails) {
                    final MarketDataModel marketDataModel = new MarketDataModel(PlanSubscriptionHelper.getPlanLongName(plan), "", plan);
                    marketDataList.add(marketDataModel);
                }
            }
        } else {
            for (SubscriptionPlanGroupProto planGroup : subscriptionPlanModel.getGroupList()) {
                for (SubscriptionPlanDetailsProto plan : planGroup.subscriptionPlanDetails) {
                    longName = PlanSubscriptionHelper.getPlanLongName(plan);
                    index = longName.indexOf("(");

                    // A name like "Title (detail)" is split into title and subtitle
                    if (index == -1) {
                        title = longName;
                        longName = "-";
                    } else {
                        title = longName.substring(0, index).trim();
                        // The text after the first "(" becomes the subtitle, with every ")"
                        // removed. For example, "Shares (UK)" gives index 7, so the title is
                        // "Shares" and the subtitle is "UK".
                        longName = longName.substring(index + 1).replace(")", "").trim();
                    }

                    final MarketDataModel marketDataModel = new MarketDataModel(title, longName, plan);
                    marketDataList.add(marketDataModel);
                }
            }
        }
    }

    @EventHandler
    public void handleSettingsChangeValue(SubscriptionPlanModel.UpdatedChangedEvent aEvent) {
        // The adapter is set in onCreateView before the port is connected, so it exists when
        // updates arrive.
        refreshList();
        adapter.notifyDataSetChanged();
    }
}
