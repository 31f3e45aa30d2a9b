/*
 * Shows details of the one binary position selected in the shared products model. The screen holds
 * an expandable list with that position, a strike-detail control that is shown once an order
 * settles, and a child chart fragment. Creating the view builds the position wrapper list,
 * subscribes prices for the products in it, then adds the chart. Price updates whose product code
 * matches a position's key are passed to BinariesPriceAdapter against the shared order model. The
 * order listener lives from activate to deactivate, and the chart is marked active and unhidden on
 * resume, then inactive and hidden on pause.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesPositionsListAdapter;
import com.bralatro.android.controls.BinariesPositionStrikeDetailsControl;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.binaries.BinariesPositionDetailViewModel;
import com.bralatro.android.model.binaries.BinariesPriceAdapter;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.model.binaries.BinaryPositionsDataWrapper;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.IBinaryPosition;
import com.bralatro.orders.common.listeners.OrderModelListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BinariesPositionsDetailFragment extends BaseFragment<BinariesPositionDetailViewModel>
          implements OrderModelListener<IBinaryOrder>{

  private BinariesPositionsListAdapter adapter;
  /**
   * Built by getPositionListDataModel, so it holds zero or one entry: the selected position, if
   * any.
   */
  private List<BinaryPositionsDataWrapper> binaryPositionsDataWrappers;
  private BinariesPositionStrikeDetailsControl settledStrikeDetailControl;
  private BinariesChartFragment chart;
  /**
   * Tag under which the chart is added, and later found, in the child fragment manager for hiding
   * and unhiding.
   */
  private static final String CHART_FRAGMENT_TAG = "BINARIES_POSITION_DETAIL_CHART";
  private ViewGroup chartPaneSpinnerView;
  private ExpandableListView detailedList;

  public BinariesPositionsDetailFragment() {
    model = getModel();
    // Hands the view model's subscription holder to the base class at construction;
    // updateSubscriptions fills it once the view exists.
    setPriceSubscriptionModel(model.subscriptions);
  }

  private static BinariesPositionDetailViewModel getModel(){
    return AppModel.instance.binariesAppParentModel.binariesPositionDetailViewModel;
  }

  private ProductModel getSelectedProductModel(){
    return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
  }

  private IBinaryPosition getSelectedBinaryPosition(){
    // May be null when nothing is selected, which leaves the wrapper list empty.
    return AppModel.instance.binariesAppParentModel.binariesProductsModel.binariesSelectedPositionModel.getVariable();
  }

  @Override
  protected void activate() {
    super.activate();
    // Order changes are received only between activate and deactivate.
    addOrderListener();
  }

  @Override
  protected void deactivate() {
    super.deactivate();
    removeOrderListener();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.binaries_positions_detail_fragment, container, false);
    chartPaneSpinnerView = (ViewGroup) rootView.findViewById(R.id.chart_fragment_progress_spinner);
    detailedList = (ExpandableListView) rootView.findViewById(R.id.binaries_positions_detailed_list);
    settledStrikeDetailControl = (BinariesPositionStrikeDetailsControl) rootView.findViewById(R.id.binaries_positions_detail_settled_control);
    settledStrikeDetailControl.setStrikeClickable(false);


    // Must run before updateSubscriptions and the adapter, since both read this list.
    binaryPositionsDataWrappers = getPositionListDataModel();


    updateSubscriptions();
    adapter = new BinariesPositionsListAdapter(getActivity(), binaryPositionsDataWrappers);
    // Configures the list for detail-only use: instrument hidden and strike details not clickable.
    adapter.setInstrumentVisibility(View.GONE);
    adapter.setStrikeDetailsClickable(false);

    detailedList.setAdapter(adapter);

    // Expands the single position's group when there is one; the animated overload is used only
    // above the ICE_CREAM_SANDWICH level, and older levels expand without animation.
    if(detailedList.getCount() > 0){
      if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
          detailedList.expandGroup(0, true);
      } else {
        detailedList.expandGroup(0);
      }
    }

    addChartFragment();

    return rootView;
  }

  private void addChartFragment(){
    // A new chart is made on each view creation; replace swaps out any chart already in the frame
    // under the same tag.
    chart = new BinariesChartFragment();
    chart.setFooterVisibility(View.GONE);

    Bundle bundleArgs = new Bundle();
    // Argument flag read by the chart fragment to mark it as a position chart.
    bundleArgs.putBoolean("isPositionChart",true);
    chart.setArguments(bundleArgs);

    chart.setUpDownButtonsVisible(false);
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.binaries_positions_chart_frame,chart, CHART_FRAGMENT_TAG);
    ft.commit();
  }

  private void addOrderListener(){
    if(AppModel.instance.binariesAppParentModel.getBinaryOrderModel()!=null){
      AppModel.instance.binariesAppParentModel.getBinaryOrderModel().addOrderModelListener(this);
    }
  }

  private void removeOrderListener(){
    if(AppModel.instance.binariesAppParentModel.getBinaryOrderModel()!=null){
      AppModel.instance.binariesAppParentModel.getBinaryOrderModel().removeOrderModelListener(this);
    }
  }

  protected void updateSubscriptions(){
    // A set, so several positions on the same product produce a single subscription.
    Set<ProductModel> products = new HashSet<ProductModel>();
    for(BinaryPositionsDataWrapper pos : binaryPositionsDataWrappers){
      products.add(AppModel.instance.getProductModel(pos.getiBinaryPosition().getProductKey()));
    }
    model.subscriptions.setSubscriptions(products);
  }

  @Override
  public void onResume() {
    super.onResume();
    unhideChart();
  }

  @Override
  public void onPause() {
    super.onPause();
    hideChart();
  }

  private List<BinaryPositionsDataWrapper> getPositionListDataModel() {
    List<BinaryPositionsDataWrapper> binaryPositionsDataWrappers = new ArrayList<>();
    if(getSelectedBinaryPosition()!=null){
      binaryPositionsDataWrappers.add(new BinaryPositionsDataWrapper(getSelectedBinaryPosition(),null));
    }
    return binaryPositionsDataWrappers;
  }


  @Override
  public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
    Log.d("debug", "BinariesPositionsDetailFragment - handlePriceUpdates");

    // For each updated product, the encoded product code is compared with every position's key.
    // Each match calls updatePrice on the whole order model, so one product matched by two
    // positions triggers it twice.
    super.handlePriceUpdates(toUpdate);
    for (ProductModel productModel : toUpdate) {
      for (BinaryPositionsDataWrapper positionsDataWrapper : binaryPositionsDataWrappers) {
        if (ProductCodeUtil.encodeProductCode(productModel.getCode())
                .equals(positionsDataWrapper.getiBinaryPosition().getProductKey())) {
          BinariesPriceAdapter.updatePrice(AppModel.instance.binariesAppParentModel.getBinaryOrderModel(), productModel);
        }
      }

    }
  }


  @Override
  public void orderChangedEvent(IBinaryOrder order) {
    Log.d("debug", "BinariesPositionsDetailFragment - orderChangedEvent");

    // Guards the get(0) calls: the list can be empty when no position was selected.
    boolean hasPosition = binaryPositionsDataWrappers.size() > 0 && (binaryPositionsDataWrappers.get(0).getiBinaryPosition() != null);
    if(hasPosition) {
      IBinaryPosition pos = binaryPositionsDataWrappers.get(0).getiBinaryPosition();
      // The settled control is updated only when the position has at least one order and both bid
      // and ask prices are set.
      boolean hasPrice = (pos.getOrders().size() > 0 && pos.getBidPrice() != null && pos.getAskPrice() != null);

      if (hasPrice){
        settledStrikeDetailControl.updateView(pos);
      }
    }

    // Once an order settles, the list is rebuilt from the current selection, the expandable list
    // is hidden and the settled strike control is shown in its place.
    if(order.getState() == BinaryOrderState.STATE_SETTLED){
      binaryPositionsDataWrappers.clear();
      binaryPositionsDataWrappers = getPositionListDataModel();

      ViewHelper.setViewToVisibility(detailedList, View.GONE);
      ViewHelper.setViewToVisibility(settledStrikeDetailControl, View.VISIBLE);
    }

    // Called for every order change, not only settlement, so the list cells refresh as well.
    adapter.notifyDataSetChanged();
  }

  @Override
  public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
    PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
    // Both subscription flags are combined bitwise into a single request.
    params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);

    List<Integer> durationList = new ArrayList<>();
    // With no selected position the tenor list is sent empty; otherwise it holds the one duration
    // derived from the position's tenor name.
    if (getSelectedBinaryPosition() != null) {

      String tenor = getSelectedBinaryPosition().getTenorName();
      durationList.add(BinariesProductsModel.tenorNameToDuration(tenor));
    }

    params.setTenors(durationList);
    return params;
  }
  private void unhideChart() {
    // The chart is looked up by tag rather than through the field, so the fragment instance the
    // child manager currently holds is the one updated.
    Fragment frag = getChildFragmentManager().findFragmentByTag(CHART_FRAGMENT_TAG);
    if (frag != null && frag instanceof BinariesChartFragment) {
      BinariesChartFragment binariesChartFragment = (BinariesChartFragment) frag;
      // Marks the chart as the active tab before unhiding it; hideChart below reverses both steps
      // in the same order.
      binariesChartFragment.setIsActiveTab(true);
      binariesChartFragment.unhideChart();
    }
  }
  private void hideChart() {
    Fragment frag = getChildFragmentManager().findFragmentByTag(CHART_FRAGMENT_TAG);
    if (frag != null && frag instanceof BinariesChartFragment) {
      BinariesChartFragment binariesChartFragment = (BinariesChartFragment) frag;
      binariesChartFragment.setIsActiveTab(false);
      binariesChartFragment.hideChart();
    }
  }
}
