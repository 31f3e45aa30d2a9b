/*
 * Shows the binary positions for the selected expiry in an expandable list and keeps that list
 * current. populatePositionList rebuilds the wrapper list from the order model, subscribes to
 * prices for the products in it and schedules a redraw at the expiry time. orderChangedEvent
 * rebuilds the list again when an order for that expiry has left the model or is not yet listed.
 * Price updates reach BinariesPriceAdapter only while allowMeasure is true and the list is not
 * scrolling; a local broadcast about fragment transactions clears allowMeasure, and a delayed
 * runnable sets it back. On phones the list is filled and the order listener added in onResume; on
 * tablets this follows the visibility hint.
 */
package com.bralatro.android.fragments.binaries;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesPositionsListAdapter;
import com.bralatro.android.controls.BinariesEmptyListView;
import com.bralatro.android.controls.BinariesPositionStrikeDetailsControl;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.binaries.BinariesPriceAdapter;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.model.binaries.BinaryPositionsDataWrapper;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.view.model.BinariesPositionsViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.IBinaryInstrumentPosition;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.bralatro.orders.binary.model.IBinaryPosition;
import com.bralatro.orders.common.listeners.OrderModelListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BinariesPositionsFragment extends BaseFragment<BinariesPositionsViewModel> implements OrderModelListener<IBinaryOrder>
{
	private BinariesPositionsListAdapter adapter;
	
	/**
	 * Created in onCreateView and handed to the adapter; populatePositionList clears and refills
	 * this same instance, then notifies the adapter.
	 */
	private List<BinaryPositionsDataWrapper> binaryPositionsDataWrappers;
	
	private ExpandableListView positionsList;

	/**
	 * Expiry last applied by setLocalExpiry. onResume uses it to re-post the expiry redraw, and
	 * setLocalExpiry compares against it to skip rescheduling when the expiry has not changed.
	 */
	private Date selectedExpiry;

	private TextView tvDateHeader;

	private BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener bidAskClickListener;

	private View.OnClickListener onStrikeCloseClickedListener, positionClickListener;
	
	/**
	 * True for any scroll state other than idle; handlePriceUpdates skips work while it is set.
	 */
	private boolean scrolling;
	
	/**
	 * Runs the expiry redraw and the unblocking runnable, and onStop cancels both here; first-item
	 * selection runs on the separate handler, so onStop does not cancel it.
	 */
	private Handler positionsHandler = new Handler();
	
	private Runnable selectFirstItemRunnable;

	/**
	 * Milliseconds, as passed to postDelayed: the longest a started transaction blocks price
	 * handling if no finished broadcast arrives.
	 */
	private long MAX_BLOCKING_TIME = 700;

	/**
	 * Milliseconds after a finished broadcast before price handling resumes.
	 */
	private long UNBLOCKING_TIME = 100;
	
	/**
	 * While false, handlePriceUpdates ignores incoming prices; cleared on a transaction start and
	 * set back by unblockingRunnable or onStop.
	 */
	private boolean allowMeasure = true;

    private final Handler handler = new Handler();

	public BinariesPositionsFragment()
	{
		// Binds to the shared positions view model at construction, so model and its subscriptions
		// exist before any lifecycle call.
		model = getModel();

		setPriceSubscriptionModel(model.subscriptions);
	}

	public static BinariesPositionsViewModel getModel()
	{
		return AppModel.instance.binariesAppParentModel.binariesPositionsViewModel;
	}

	public static IBinaryOrderModel getBinaryOrderModel()
	{
		return AppModel.instance.binariesAppParentModel.getBinaryOrderModel();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Re-posts the expiry redraw that onStop cancelled; does nothing while selectedExpiry is
		// still null.
		setCallback(selectedExpiry);
		
		if (!isTablet())
		{
			populatePositionList();
			addOrderListener();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		// Runs on phones and tablets alike, so on tablets it can repeat what a visibility hint of
		// false already did.
		clearSubscriptions();
		removeOrderListener();
	}

	@Override
	public void customSetUserVisibleHint(boolean isVisibleToUser)
	{
		// Only tablets react to visibility; phones do the same work in onResume and onPause.
		if(isTablet()) {
			if (isVisibleToUser) {
				Log.d("debug","visible");
				populatePositionList();
				addOrderListener();
			} else {
				Log.d("debug", "invisible");
				clearSubscriptions();
				removeOrderListener();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.binaries_positions_fragment,
				container, false);

		positionsList = (ExpandableListView) rootView.findViewById(R.id.binaries_product_list);

		BinariesEmptyListView emptyListView = (BinariesEmptyListView) rootView.findViewById(R.id.positionsEmptyView);
		emptyListView.setEmptyTextView(StringLiterals.instance.BINARIES_POSITIONS_NO_ITEMS.toString());

		// Prepare the position items
		binaryPositionsDataWrappers = new ArrayList<>();
		adapter = new BinariesPositionsListAdapter(getActivity(), binaryPositionsDataWrappers);
		adapter.setOnCloseClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onStrikeCloseClicked(v);
			}
		});
		adapter.setOnBidAskClickListener(new BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener() {
			@Override
			public void onBuySellClick(BinariesOrderTicketQuoteControl.ActionType actionType, Object callingObject) {
				if(bidAskClickListener != null)
					bidAskClickListener.onBuySellClick(actionType, callingObject);
			}
		});
		adapter.setPositionGroupViewClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(positionClickListener != null)
					positionClickListener.onClick(v);
			}
		});

		tvDateHeader = (TextView) rootView.findViewById(R.id.binaries_history_cell_date_header);
		tvDateHeader.setVisibility(isTablet() ? View.GONE : View.VISIBLE);

		// The header shows the selected expiry only on phones, matching the visibility set just
		// above.
		if (!isTablet())
		{
			Date expiry = getModel().getSelectedExpiry();
			tvDateHeader.setText(DateTimeUtils.getTimeh24MinutesDateddMMMyyyyString(expiry, " - "));
		}

		positionsList.setAdapter(adapter);
		positionsList.setEmptyView(emptyListView);
		positionsList.setClickable(true);

		// on scroll listener for not updating while scrolling
		positionsList.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Any state other than idle, touch scroll or fling, counts as scrolling.
				if (scrollState == SCROLL_STATE_IDLE)
				{
					scrolling = false;
				} else
				{
					scrolling = true;
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
			}
		});

		registerToggleButtonListener();

		return rootView;
	}

	private void onStrikeCloseClicked(View v)
	{
		if(onStrikeCloseClickedListener != null)
			onStrikeCloseClickedListener.onClick(v);
	}

	@Override
	public void onDestroy()
	{
		// Pairs with registerToggleButtonListener in onCreateView; the receiver stays registered
		// until the fragment itself is destroyed.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fragmentTransactionRunningEventReceiver);

		super.onDestroy();
	}

	private void addOrderListener()
	{
		if (getBinaryOrderModel() != null)
		{
			getBinaryOrderModel().addOrderModelListener(this);
		}
	}
	
	private void removeOrderListener()
	{
		// The order listener is removed only while an account exists.
		if (appModel.account != null)
		{
			if (getBinaryOrderModel() != null)
			{
				getBinaryOrderModel().removeOrderModelListener(this);
			}
		}
	}

	private BroadcastReceiver fragmentTransactionRunningEventReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			// Both extras default to false, so an intent carrying neither only cancels a pending
			// unblock. Example: STARTED clears allowMeasure and schedules the unblock at 700 ms; a
			// FINISHED 200 ms later cancels that and unblocks 100 ms after it.
			boolean started = intent.getBooleanExtra("STARTED", false);
			boolean ended = intent.getBooleanExtra("FINISHED", false);

			// Cancelling first means only the latest broadcast decides when blocking ends.
			if (positionsHandler != null)
				positionsHandler.removeCallbacks(unblockingRunnable);

			if (started)
			{
				allowMeasure = false;

				positionsHandler.postDelayed(unblockingRunnable, MAX_BLOCKING_TIME);
			}

			if (ended)
			{
				positionsHandler.postDelayed(unblockingRunnable, UNBLOCKING_TIME);
			}
		}
	};

	private void registerToggleButtonListener()
	{
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(fragmentTransactionRunningEventReceiver, new IntentFilter(BinariesToggleFragment.FRAGMENT_TRANSACTION_RUNNING_BROADCAST_EVENT));
	}

	/**
	 * Retrieve data from binary model and insert into adapter
	 */
	public void populatePositionList()
	{
		populatePositionList(true);
	}

	public void populatePositionList(boolean isLastOrder)
	{
		IBinaryOrderModel binaryOrderModel = getBinaryOrderModel();

		// Clear out the existing adapter
		binaryPositionsDataWrappers.clear();
		// Notifying straight after the clear shows an empty list before the refill, and leaves it
		// empty when no expiry is selected.
		adapter.notifyDataSetChanged();

		if (model != null && model.getSelectedExpiry() != null)
		{
			setLocalExpiry(model.getSelectedExpiry());

			for (IBinaryInstrumentPosition instrumentPosition : binaryOrderModel.getAllInstrumentPositionsByExpiryTime(model.getSelectedExpiry()))
			{
				// One wrapper per position, each paired with its instrument position; an
				// instrument with no positions adds nothing.
				List<IBinaryPosition> binaryPositions = binaryOrderModel.getAllPositionsByExpiryTimeAndInstrument(model.getSelectedExpiry(),
                        instrumentPosition.getBinaryInstrumentPositionKeyStr());

                for (IBinaryPosition binaryPosition : binaryPositions)
				{
					binaryPositionsDataWrappers.add(new BinaryPositionsDataWrapper(binaryPosition, instrumentPosition));
				}
			}
		}
		
		// Subscriptions are reset to exactly the products of the rebuilt list, so an empty list
		// subscribes to nothing.
		updateSubscriptions();
		adapter.notifyDataSetChanged();

		// Select the first item if requested
		if(isLastOrder)
			selectFirstItem();

		// if empty populate blank view tablet side
		if(getParentFragment() instanceof BinariesPositionsFragmentTabletEnabled && adapter.getGroupCount() == 0)
			((BinariesPositionsFragmentTabletEnabled) getParentFragment()).onPositionListPopulated();
	}

	public BinariesPositionsListAdapter getAdapter()
	{
		return adapter;
	}

	public ExpandableListView getPositionsList()
	{
		return positionsList;
	}

	private void selectFirstItem()
	{
		// Select the first item after a short delay
		handler.removeCallbacks(selectFirstItemRunnable);
		selectFirstItemRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				adapter.selectFirstItem(positionsList);
			}
		};
		handler.postDelayed(selectFirstItemRunnable, 100);
	}


	protected void updateSubscriptions()
	{
		// The set keeps each product once; three positions on two products subscribe to two
		// products.
		Set<ProductModel> products = new HashSet<>();
		for (BinaryPositionsDataWrapper pos : binaryPositionsDataWrappers)
		{
			products.add(AppModel.instance.getProductModel(pos.getiBinaryPosition().getProductKey()));
		}
		// clearSubscriptions has no such check and relies on model.subscriptions being set.
		if((model != null) && (model.subscriptions != null)) {
			model.subscriptions.setSubscriptions(products);
		}
	}

	private void clearSubscriptions() {
		model.subscriptions.setSubscriptions(new HashSet<ProductModel>());
	}

	private void setLocalExpiry(Date expiry)
	{
		// Reschedules only when the expiry differs, so repeated rebuilds for the same expiry keep
		// the pending redraw.
		if (selectedExpiry == null || (!selectedExpiry.equals(expiry)))
		{
			// update the callback to fire at the selected expiry
			setCallback(expiry);
		}

		selectedExpiry = expiry;
	}

	private void setCallback(Date expiry)
	{
		if(expiry != null) {
			long timeLeft = BinariesUtils.calculateTimeLeft(expiry);

			// postDelayed takes milliseconds, so timeLeft is used as such; a negative value, a
			// past expiry, schedules nothing and zero redraws at once.
			if (timeLeft >= 0)
			{
				// There is still time left, so refresh the list once the expiry is reached
				positionsHandler.removeCallbacks(tradeStatusCheckRunnable);
				positionsHandler.postDelayed(tradeStatusCheckRunnable, timeLeft);
			}
		}
	}

	@Override
	public void handlePriceUpdates(Collection<ProductModel> toUpdate)
	{
		Log.d("debug", "handlePriceUpdates");

		super.handlePriceUpdates(toUpdate);

		// Prices that arrive while blocked or scrolling are still passed to the base class but are
		// not applied here.
		if(allowMeasure && !scrolling)
		{
			for (ProductModel productModel : toUpdate)
			{
				for(BinaryPositionsDataWrapper positionsDataWrapper: binaryPositionsDataWrappers)
				{
					// The product code is encoded to compare with the position's product key; a
					// product held in two listed positions is passed to updatePrice twice.
					if (ProductCodeUtil.encodeProductCode(productModel.getCode()).equals(positionsDataWrapper.getiBinaryPosition().getProductKey()))
					{
						BinariesPriceAdapter.updatePrice(getBinaryOrderModel(), productModel);
					}
				}
			}
		}
	}

	@Override
	public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters()
	{
		PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
		// Both subscription flags are combined into one value with a bitwise OR.
		params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);

		List<Integer> durationList = new ArrayList<>();
		// One tenor per listed position, in list order and with duplicates kept.
		for (BinaryPositionsDataWrapper position : binaryPositionsDataWrappers)
		{
			durationList.add(BinariesProductsModel.tenorNameToDuration(position.getiBinaryPosition().getTenorName()));
		}
		params.setTenors(durationList);

		return params;
	}

	@Override
	public void onStop()
	{
		super.onStop();

		positionsHandler.removeCallbacks(unblockingRunnable);
		// Resetting here keeps a stop during a transaction from leaving price handling blocked.
		allowMeasure = true;
		positionsHandler.removeCallbacks(tradeStatusCheckRunnable);

		if(isTablet()) {
			adapter.clearSelection(positionsList);
		}
	}

	private Runnable tradeStatusCheckRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Only redraws the rows; the list is not rebuilt from the model.
			adapter.notifyDataSetChanged();
		}
	};
	
	private Runnable unblockingRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			allowMeasure = true;
		}
	};

	@Override
	public void orderChangedEvent(IBinaryOrder order)
	{
		Log.d("debug", "orderChangedEvent");

		// Only orders whose expiry equals the selected expiry, compareTo returning 0, are handled;
		// others are ignored.
		if(getModel().getSelectedExpiry() != null && (order.getExpiryTime().compareTo(getModel().getSelectedExpiry())) == 0)
		{
			// A rebuild is needed only when the order left the model or is not yet listed; any
			// other change just redraws.
			if (hasExpired(order) || isNewPosition(order))
			{
				boolean isLastOrder = isLastOrder(order);

				populatePositionList(isLastOrder);
			}

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Checks if the order is no longer in the model
	 */
	private boolean hasExpired(IBinaryOrder order)
	{
		// True when looking up the order by id returns null.
		return getBinaryOrderModel().getOrder(order.getOrderId()) == null;
	}

	/**
	 * Checks if this order is not yet part of any listed position
	 */
	private boolean isNewPosition(IBinaryOrder order)
	{
		boolean isNew = true;

		// Order ids match case-insensitively; with an empty list every order counts as new.
		for(BinaryPositionsDataWrapper positionsDataWrapper : binaryPositionsDataWrappers)
		{
			for(IBinaryOrder binaryOrder : positionsDataWrapper.getiBinaryPosition().getOrders())
			{
				if(order.getOrderId().equalsIgnoreCase(binaryOrder.getOrderId()))
				{
					isNew = false;
					return isNew;
				}
			}
		}

		return isNew;
	}

	/**
	 * Checks from order settlement event if this is the last order for a position based on live position data in the model
	 */
	private boolean isLastOrder(IBinaryOrder order)
	{
		// True only for a settled order whose position can no longer be found, the case that sends
		// the selection back to the first item.
		if(order.getState().equals(BinaryOrderState.STATE_SETTLED))
		{
			IBinaryPosition orderPosition = getBinaryOrderModel().getPosition(order.getExpiryTime(),
					order.getBinaryInstrumentPositionKeyStr(),
					order.getBinaryPositionKeyStr());

			if(orderPosition == null)
				return true;
		}
		return false;
	}

	/**
	 * Scroll to the currently selected row
	 */
	public void scrollToCurrentlySelectedRow()
	{
		// A negative index means nothing is highlighted. The posted runnable reads the index again
		// when it runs, not now.
		if(adapter.getHighlightedIndex() >= 0)
		{
			positionsList.post(new Runnable()
			{
				@Override
				public void run()
				{
					positionsList.setSelectedGroup(adapter.getHighlightedIndex());
				}
			});
		}
	}

	/**
	 * The adapter callbacks read these fields at click time, so they may be set before or after
	 * onCreateView; while null, clicks are ignored.
	 */
	public void setOnStrikeCloseClickedListener(View.OnClickListener onStrikeCloseClickedListener)
	{
		this.onStrikeCloseClickedListener = onStrikeCloseClickedListener;
	}

	public void setBidAskClickListener(BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener bidAskClickListener)
	{
		this.bidAskClickListener = bidAskClickListener;
	}

	public void setPositionClickListener(View.OnClickListener positionClickListener)
	{
		this.positionClickListener = positionClickListener;
	}
}
