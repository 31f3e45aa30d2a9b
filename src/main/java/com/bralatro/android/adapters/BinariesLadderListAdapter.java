/*
 * Binds binary strike-price rows to BinariesLadderControl views and passes each view the current
 * expiry date and the tablet flag. The highlight follows a selected strike-price object, matched
 * on both of its price fields, not the selected index. Callers set the expiry and the selected
 * strike, then redraw one visible row with updateItemAtPosition or redraw the whole list.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.BinariesLadderControl;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.Date;
import java.util.List;

public class BinariesLadderListAdapter extends ArrayAdapter<BinaryStrikePriceLadderModel>
{

		/**
		 * This is the selected row index, with -1 meaning none. It is kept separate from the
		 * highlighted strike.
		 */
		private int selected = -1;
		private List<BinaryStrikePriceLadderModel> strikes;
		private Context context;
		private final boolean showHighlights;
		/**
		 * This is never null: an empty model stands in when none is set, so getView can always
		 * compare against it.
		 */
		private BinariesSelectedStrikeDataModel selectedStrikePrice;
		private Date expiry;
		private final boolean isTablet;

		public BinariesLadderListAdapter(Context context,
		                                 int resource, List<BinaryStrikePriceLadderModel> objects,
		                                 boolean showHighlights,
		                                 boolean isTablet)
		{
				super(context, resource, objects);
				this.strikes = objects;
				this.context = context;
				this.showHighlights = showHighlights;
				this.isTablet = isTablet;
				this.selectedStrikePrice = new BinariesSelectedStrikeDataModel();
		}

		@Override
		public BinaryStrikePriceLadderModel getItem(int pos)
		{
				BinaryStrikePriceLadderModel model = null;

				if (!strikes.isEmpty())
				{
						// An empty list gives null. A position past the end gives the last strike,
						// so pos 7 on five strikes returns index 4.
						model = pos < strikes.size() ? strikes.get(pos) : strikes.get(strikes.size() - 1);
				}
				return model;
		}

		@Override
		public View getView(int position,
		                    View view,
		                    ViewGroup parent)
		{
				BinariesLadderControl betRow = null;

				// A recycled view of another class is not reused and is returned unchanged.
				if (view == null)
				{
						//create control
						betRow = new BinariesLadderControl(getContext(), null);

				}
				else if (view instanceof BinariesLadderControl)
				{
						//reuse control
						betRow = (BinariesLadderControl) view;
				}

				if (betRow != null)
				{
						//update row
						BinaryStrikePriceLadderModel strikePricePair = strikes.get(position);
						betRow.update(strikePricePair, expiry);

						if (showHighlights)
						{
								// A row is highlighted when both its strike price and its
								// additional price equal those of the selected strike.
								betRow.setHighlighted(areStrikePricesEqual(strikePricePair, selectedStrikePrice));
						}
						betRow.setIsTablet( isTablet );

						return betRow;

				}
				else
				{
						return view;
				}
		}

		private boolean areStrikePricesEqual(BinaryStrikePriceLadderModel strikePricePair,
		                                     BinariesSelectedStrikeDataModel selectedStrikePrice)
		{
				return (NumberUtils.areEqual(strikePricePair.getStrikePrice(), selectedStrikePrice.price))
				        && NumberUtils.areEqual(strikePricePair.getStrikePriceAdditional(), selectedStrikePrice.priceAdditional);
		}

		public void setSelected(int s)
		{
				// An index at or past the list size is logged and ignored, and the earlier
				// selection is kept. Negative values pass the check.
				if (s >= strikes.size())
				{
						Log.e("", "SpeedBetClosedListAdapter.setSelected index outside of boundaries");
				}
				else
				{
						this.selected = s;
				}
		}

		public int getSelected()
		{
				return selected;
		}

		public int findStrikeInData(BinariesSelectedStrikeDataModel strikePrice)
		{
				for (BinaryStrikePriceLadderModel strikePricePair : strikes)
				{
						// Only the main price is compared here. The method returns the first
						// match, or 0 when nothing matches, so a miss looks the same as the first
						// row.
						if (strikePricePair.getStrikePrice().equals(strikePrice.price))
						{
								return strikes.indexOf(strikePricePair);
						}
				}

				return 0;
		}

		public void updateItemAtPosition(int position,
		                                 AbsListView view)
		{
				// This maps an adapter position to a child index. With first visible position 10,
				// position 12 is child 2. An off-screen row gives null and is skipped, and a
				// visible row is rebound in place.
				int firstIndex = view.getFirstVisiblePosition();
				View rowView = view.getChildAt(position - firstIndex);
				if (rowView != null)
				{
						getView(position, rowView, view);
				}
		}

		public void setSelectedStrikePrice(BinariesSelectedStrikeDataModel selectedStrikePrice)
		{
				if (selectedStrikePrice == null)
				{
						this.selectedStrikePrice = new BinariesSelectedStrikeDataModel();
				}
				else
				{
						this.selectedStrikePrice = selectedStrikePrice;
				}
		}

		public void updateExpiry(Date expiry)
		{
				// The new date is used on the next getView call; rows already drawn keep the old
				// date until they are redrawn.
				this.expiry = expiry;
		}
}
