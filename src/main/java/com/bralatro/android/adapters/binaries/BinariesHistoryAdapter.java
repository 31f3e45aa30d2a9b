/*
 * Lists HistoryEvent entries as BinariesHistoryCell rows and shows a date header only where an
 * event's day differs from the row above. It also tracks a single highlighted row:
 * highlightedPosition holds its position, with -1 meaning none, and highlightedView holds its
 * cell. Highlights are ignored until setAllowHighlights(true). After that, setHighlightedView
 * marks a known cell directly. setHighlightedViewByPositionOnly instead stores a position and
 * invalidates the list, so getView applies the highlight while re-binding.
 */
package com.bralatro.android.adapters.binaries;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.BinariesHistoryCell;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.List;

public class BinariesHistoryAdapter extends ArrayAdapter<String>
{
	private List<HistoryEvent> orderHistory;

	private BinariesHistoryCell highlightedView;
	private int highlightedPosition;
	private boolean allowHighlights;

	public BinariesHistoryAdapter(Context context, int textViewResourceId, List<HistoryEvent> orderHistory)
	{
		super(context, textViewResourceId);
		this.orderHistory = orderHistory;

		// -1 matches no row, so nothing is highlighted at start.
		highlightedPosition = -1;
		allowHighlights = false;
	}

	@Override
	public int getCount()
	{
		return orderHistory.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = new BinariesHistoryCell(getContext());

		((BinariesHistoryCell)convertView).updateCell(orderHistory.get(position));
		// Position check for highlight
		boolean highlight = (position == highlightedPosition);
		((BinariesHistoryCell)convertView).setHighlighted(highlight);
		if (highlight)
			highlightedView = ((BinariesHistoryCell)convertView);

		((BinariesHistoryCell)convertView).setDateHeaderVisibility(!isDateSameAsPrevious(position));

		return convertView;
	}

	/**
	 * Position 0 returns false, so the first row always shows its header. For later rows, a
	 * missing event or event time counts as the same day and hides the header. Otherwise
	 * DateTimeUtils.areOnSameDay decides, and two events on different days give false, so the
	 * lower row shows a header.
	 */
	private boolean isDateSameAsPrevious(int position)
	{
		boolean flag = true;
		if (position > 0)
		{
			HistoryEvent currentEventHistory = orderHistory.get(position);
			HistoryEvent previousEventHistory = orderHistory.get(position - 1);

			if (currentEventHistory != null && previousEventHistory != null && currentEventHistory.getEventTime() != null && previousEventHistory.getEventTime() != null)
			{
				flag = DateTimeUtils.areOnSameDay(currentEventHistory.getEventTime(), previousEventHistory.getEventTime());
			}
		}
		else
		{
			flag = false;
		}
		return flag;
	}

	public void setAllowHighlights(boolean allowHightlights)
	{
		this.allowHighlights = allowHightlights;
		// Turning highlights off resets the position to -1 and unhighlights the tracked cell, so
		// no highlight remains on screen.
		if(!allowHightlights)
		{
			highlightedPosition = -1;

			if (highlightedView != null)
			{
				highlightedView.setHighlighted(false);
			}
		}
	}

	public void setHighlightedView(BinariesHistoryCell binariesHistoryCell, int position)
	{
		if (allowHighlights)
		{
			if (highlightedView != null)
			{
				highlightedView.setHighlighted(false);
			}

			binariesHistoryCell.setHighlighted(true);

			highlightedView = binariesHistoryCell;
			highlightedPosition = position;
		}
	}

	public void setHighlightedViewByPositionOnly(int position)
	{
		if (allowHighlights)
		{
			if (highlightedView != null)
			{
				highlightedView.setHighlighted(false);
				highlightedView = null;
			}
			// Only the position is stored here, and the cleared highlightedView is set again by
			// getView when it re-binds the matching row after the invalidation.
			highlightedPosition = position;
			super.notifyDataSetInvalidated();
		}
	}
}
