/*
 * Abstract list screen that shows products in a ListView and refreshes price cells only while the
 * list is idle. A scroll listener tracks scrolling; when scrolling stops it reposts a runnable
 * that, 5 ms later on the UI thread, calls updateList, which reruns the subclass's
 * updateSubscriptions and redraws the adapter. Price updates are applied directly to the visible
 * cells and skipped while scrolling. Subclasses supply the adapter, the product sets and the
 * subscription logic; onActivityCreated must follow onCreateView because it sets the adapter on
 * the inflated listView.
 */
package com.bralatro.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.animations.ExpandAnimation;
import com.bralatro.android.controls.IPriceInformationControl;
import com.bralatro.android.controls.IProductCellControl;
import com.bralatro.android.controls.IStreamingPriceCellControl;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.view.model.FragmentModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

abstract public class BaseProductListFragment<T extends FragmentModel, V extends ArrayAdapter> extends BaseFragment<T>
implements AbsListView.OnScrollListener, ListAdapterDelegate {
	/**
	 * Rows past the last visible one that still count as visible, so prices are ready before they
	 * scroll in.
	 */
	private static final int PRODUCT_LIST_LOOK_AHEAD = 5;
	
	protected ListView listView;
	protected V adapter;
	/**
	 * Shadows BaseFragment's handler field; in this class it is the one created in
	 * onActivityCreated.
	 */
	protected Handler handler;
	protected Runnable runnable;
	protected boolean scrolling = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = createMainView(inflater, container);
		
		// False so the list does not take the base class's focus, click and touch listeners.
		setContentView(view, false);

		return view;
	}
	
	public View createMainView(LayoutInflater inflater, ViewGroup container) {
		// The layout's root must be a ListView or this cast throws.
		listView = (ListView) inflater.inflate(R.layout.list, container, false);
		listView.setOnScrollListener(this);

		return listView;
    }

	protected abstract Set<ProductModel> initialProducts();
	protected abstract Set<ProductModel> visibleProducts();
	protected abstract void updateSubscriptions();
	protected abstract V getAdapter();
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		handler = new Handler();
		runnable = new Runnable() {
			public void run() {
				// Hops to the UI thread, which needs the fragment attached; onDestroyView removes
				// pending runs.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateList();
					}
				});
			}
		};

		adapter = getAdapter();
		listView.setAdapter(adapter);

	}

	@Override
	public void onDestroyView() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
		super.onDestroyView();
	}
	
	/**
	 * Skipped while scrolling; the next idle scroll state reposts the runnable.
	 */
	protected void updateList() {
		if (!scrolling) {
			updateSubscriptions();
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Without animation this toggles the bottom margin: a margin of 0 becomes the arrow's height
	 * with the detail view hidden, and any other margin becomes 0 with it shown.
	 */
	private void toggleCell(View arrow, View more, boolean animate) {
		if (animate) {
			ExpandAnimation expandAni = new ExpandAnimation(more, 50);
	        more.startAnimation(expandAni);
		}
		else {
			int marginBottom = ((LinearLayout.LayoutParams) more.getLayoutParams()).bottomMargin;
			if (marginBottom == 0) {
				marginBottom = arrow.getHeight();
				more.setVisibility(View.GONE);
			}
			else {
				marginBottom = 0;
				more.setVisibility(View.VISIBLE);
			}
			
			((LinearLayout.LayoutParams) more.getLayoutParams()).bottomMargin = marginBottom;
		}
	}
	
	@Override
	protected void activate() {
		super.activate();
		updateSubscriptions();
	}

	@Override
	public List<Integer> getVisibleRowIndexes() {
		List<Integer> visibleRowIndexes = new ArrayList<Integer>();
		// Range runs from the first visible row to the last visible plus 5, capped at the last
		// adapter index; for example first 10, last 14 and 17 items give 19 capped to 16, so 10 to
		// 16. An empty adapter caps at -1, giving no indexes.
		Integer visibleMax = listView.getLastVisiblePosition() + PRODUCT_LIST_LOOK_AHEAD;
		visibleMax = visibleMax >= adapter.getCount() ? adapter.getCount() - 1 : visibleMax;
		Integer visibleMin = listView.getFirstVisiblePosition();
		for (Integer i = visibleMin; i <= visibleMax; i++) {
			visibleRowIndexes.add(i);
		}
		
		return visibleRowIndexes;
	}

	@Override
	public SparseBooleanArray getCheckedRowArray() {
		return listView.getCheckedItemPositions();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void handlePriceUpdates(Collection<ProductModel> products) {
		super.handlePriceUpdates(products);
		
		if (!scrolling) {
			Set<ProductModel> updatedProducts = new HashSet<ProductModel>(products);
			for (int i = 0; i < listView.getChildCount(); i++) {
				// Every child must implement IProductCellControl, or this cast throws.
				IProductCellControl view = (IProductCellControl) listView.getChildAt(i);
				
				if (!updatedProducts.contains(view.getProduct()))
					continue;

				// Information cells are refreshed with their own product; streaming cells are only
				// told that a price changed.
				if (view instanceof IPriceInformationControl) {
					((IPriceInformationControl) listView.getChildAt(i)).updatePrice(((IPriceInformationControl) listView.getChildAt(i)).getProduct());
				} else if (view instanceof IStreamingPriceCellControl){
					((IStreamingPriceCellControl) view).onPriceUpdate();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle counts as scrolling; on reaching idle the pending refresh is
		// removed and posted again, so repeated stops give one refresh.
		scrolling = scrollState != SCROLL_STATE_IDLE;
		if (!scrolling) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 5);
		}
	}

}
