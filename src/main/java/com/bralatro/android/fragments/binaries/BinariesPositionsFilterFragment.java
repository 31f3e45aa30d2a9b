/*
 * Lists the expiry times of binary orders from the shared order model. Tapping one stores it as
 * the selected expiry in the positions view model and dispatches navigation to the positions
 * screen. The date list is created in onCreateView and shared with the adapter, then refilled in
 * place from getAllExpiryTimes on resume and on each order change. The order listener is
 * registered only from onResume to onPause. An empty view with the no-items text appears while the
 * list is empty.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesPositionsAdapter;
import com.bralatro.android.controls.BinariesEmptyListView;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.BinariesPositionsFilterViewModel;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.bralatro.orders.common.listeners.OrderModelListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BinariesPositionsFilterFragment extends BaseFragment<BinariesPositionsFilterViewModel> implements OrderModelListener<IBinaryOrder>{

    private ListView listView;
    private BinariesPositionsAdapter adapter;
    /**
     * Backing list shared with the adapter, which is why updatePositionsList refills it with clear
     * and addAll instead of assigning a new list.
     */
    private List<Date> dateList;

  public BinariesPositionsFilterFragment() {
    model = getModel();
  }

  private static BinariesPositionsFilterViewModel getModel() {
    return AppModel.instance.binariesAppParentModel.binariesPositionsSelectorViewModel;
  }

  @Override
  public void onResume() {
    super.onResume();

    // The order model can be null, in which case no listener is added and the list is not
    // refreshed.
    if(AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null){
      AppModel.instance.binariesAppParentModel.getBinaryOrderModel().addOrderModelListener(this);
    }
    // Refreshes on resume because order changes made while paused were not heard; relies on
    // onCreateView having already set up dateList and the adapter.
    updatePositionsList();
  }

  @Override
  public void onPause() {
    super.onPause();

    if(AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null){
      AppModel.instance.binariesAppParentModel.getBinaryOrderModel().removeOrderModelListener(this);
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // A new list for each created view; the adapter below keeps this same instance.
    dateList = new ArrayList<Date>();

    View rootView = inflater.inflate(R.layout.binaries_positions_filter_fragment, container, false);
    listView = (ListView) rootView.findViewById(R.id.binaries_position_filter_listview);

    adapter = new BinariesPositionsAdapter(getActivity(), R.layout.binaries_positions_cell, dateList);
    listView.setAdapter(adapter);
    // Clicking an expiry selects it and navigates to the positions screen.
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's index picks the date from dateList, which is in the same order as the
        // adapter's rows.
        AppModel.instance.binariesAppParentModel.binariesPositionsViewModel.setSelectedExpiry(getSelectedPositionExpiry(position));
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.BINARIES_POSITIONS));
      }
    });

    BinariesEmptyListView emptyListView = (BinariesEmptyListView) rootView.findViewById(R.id.positionsFilterEmptyView);
    emptyListView.setEmptyTextView(StringLiterals.instance.BINARIES_POSITIONS_NO_ITEMS.toString());
    // The empty view is shown by the ListView whenever the adapter has no rows.
    listView.setEmptyView(emptyListView);

    return rootView;
  }

  private Date getSelectedPositionExpiry(int position) {
    return dateList.get(position);
  }

  @Override
  public void orderChangedEvent(IBinaryOrder order) {
    // Any order change rebuilds the whole expiry list.
    updatePositionsList();
  }

  private void updatePositionsList(){
    IBinaryOrderModel binaryOrderModel = AppModel.instance.binariesAppParentModel.getBinaryOrderModel();
    if(binaryOrderModel != null){
      // When the order model is null, the list keeps its previous contents.
      dateList.clear();
      dateList.addAll(binaryOrderModel.getAllExpiryTimes());
      adapter.notifyDataSetChanged();
    }
  }
}
