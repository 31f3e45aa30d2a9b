/*
 * Builds one row for a binary position by inflating a layout that holds an instrument header, a
 * strike details control and a net position control, then passing their clicks outward. Strike
 * clicks and close clicks both report this row to the IBinariesPositionSelector, while buy/sell
 * clicks are sent on with this row in place of the strike control. updateGroupView pushes a
 * BinaryPositionsDataWrapper into the children and skips the instrument and strike children when
 * their remembered visibility is not VISIBLE. The setters record state here and forward it to the
 * matching child.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesPositionsListAdapter;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.interfaces.binaries.IBinariesPositionSelector;
import com.bralatro.android.model.binaries.BinaryPositionsDataWrapper;

/**
 * Group row for a net binary position: instrument header, strike details and net position.
 * Clicks on the child controls are forwarded to the registered listeners.
 */

public class BinariesPositionGroupViewControl extends LinearLayout {
	
	IBinariesPositionSelector adapterPositionSelectorListener;
	private BinaryPositionsDataWrapper dataWrapper;
	private int groupPosition;
	private BinariesPositionInstrumentControl positionInstrument;
	private BinariesPositionStrikeDetailsControl strikeDetails;
	private BinariesNetPositionControl netPosition;
	/**
	 * These keep the last visibility passed to the setters, so updateGroupView can skip refreshing
	 * children that are hidden or gone.
	 */
	private int instrumentVisibility = View.VISIBLE;
	private int strikeDetailsVisibility = View.VISIBLE;
	private View rowView;
	private BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener buySellClickListener;

	/**
	 * Read once during construction to push the default expandable state into the net position
	 * control.
	 */
	private boolean expandable = true;
	private int closeOrderVisibility = View.VISIBLE;
	private boolean strikeDetailsClickable;
	private OnClickListener positionGroupViewClickListener;
	private boolean haveCustomDividerColor = false;
	private int dividerColor = 0;
	private View topDivider;
	private View bottomDivider;
	private OnClickListener onCloseClickListener = null;
	
	public BinariesPositionGroupViewControl(Context context) {
		super(context);
		initaliseView();
	}

	public BinariesPositionGroupViewControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initaliseView();
	}
	
	public void setListener( IBinariesPositionSelector listener ) {
		adapterPositionSelectorListener = listener;
	}
	
	public void setStrikeAndNetPositionsHighlighted(boolean highlighted) {
		// Applies the same highlight state to the strike details and net position children; the
		// instrument header is left unchanged.
		strikeDetails.setHighlighted(highlighted);
		netPosition.setHighlighted(highlighted);
	}
	
	private void initaliseView(){
        rowView = LayoutInflater.from( getContext()).inflate(R.layout.binaries_position_groupview, this);
        positionInstrument = (BinariesPositionInstrumentControl) rowView.findViewById(R.id.binaries_position_header);
        strikeDetails = (BinariesPositionStrikeDetailsControl) rowView.findViewById(R.id.binaries_position_strike);
        netPosition = (BinariesNetPositionControl) rowView.findViewById(R.id.binaries_position_parent_header);
		topDivider = rowView.findViewById(R.id.binaries_position_groupview_top_divider);
		bottomDivider = rowView.findViewById(R.id.binaries_position_groupview_bottom_divider);

		if (haveCustomDividerColor){
			topDivider.setBackgroundColor(dividerColor);
			bottomDivider.setBackgroundColor(dividerColor);
		}
        
        strikeDetails.setListener(new OnClickListener() {
        	public void onClick(View v) {
		        //Notify the adapter that this row was selected
		        Log.d("debug", "test");
        		// Nothing happens unless a selector listener is set. When one is set, the extra
        		// group click listener runs first, and then the adapter is told this row was
        		// selected.
        		if( adapterPositionSelectorListener != null ) {
					if (positionGroupViewClickListener != null) {
						positionGroupViewClickListener.onClick(v);
					}
					adapterPositionSelectorListener.selectedItem( BinariesPositionGroupViewControl.this );
				}
			}
		});
        
        strikeDetails.setBuySellClickListener(new BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener() {
			
			@Override
			public void onBuySellClick(BinariesOrderTicketQuoteControl.ActionType actionType, Object strikeDetailsControl) {
				// The listener receives this group view rather than the strike control passed in,
				// so it gets the row that owns getDataWrapper and getGroupPosition.
				if( buySellClickListener != null)
					buySellClickListener.onBuySellClick(actionType, BinariesPositionGroupViewControl.this);
			}
		});
        

		
		netPosition.setOnCloseClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//Selected item should be updated
				if (adapterPositionSelectorListener != null) {
					// Selection is reported first, so the adapter hears of it before the close
					// listener is called.
					adapterPositionSelectorListener.selectedItem(BinariesPositionGroupViewControl.this);
				}
				if (onCloseClickListener != null) {
					onCloseClickListener.onClick(BinariesPositionGroupViewControl.this);
				}
			}
		});
        
        //Set defaults
        setExpandableEnabled( expandable );

	}

	public void setDividerColor(int capturedColour) {
		this.dividerColor = capturedColour;
		haveCustomDividerColor = true;

		// The colour and the flag are stored first, so when either divider view is missing, the
		// method returns with only the stored values changed.
		if (topDivider == null || bottomDivider == null) {
			return;
		}

		topDivider.setBackgroundColor(dividerColor);
		bottomDivider.setBackgroundColor(dividerColor);
	}

	public void updateGroupView(ViewGroup listView, int grpPosition, BinaryPositionsDataWrapper dataModel){
		dataWrapper = dataModel;
		if(instrumentVisibility == View.VISIBLE)
			positionInstrument.updatePositionHeader(dataModel.getiBinaryInstrumentPosition(), dataModel.getiBinaryPosition());
		if(strikeDetailsVisibility == View.VISIBLE)
			strikeDetails.updateView(dataModel.getiBinaryPosition());
		// The net position is refreshed on every call, whatever the visibility settings, and it
		// also receives the list view and the group position.
		netPosition.updateParentItem(listView, grpPosition, dataModel.getiBinaryPosition());
    }

	public void setExpandableEnabled( boolean isExpandable ) {
		expandable = isExpandable;
		netPosition.setExpandableEnabled( expandable );
	}
	
	public void setInstrumentVisibility( int visibleState ) {
		instrumentVisibility = visibleState;
		positionInstrument.setVisibility( instrumentVisibility );
	}
	
	public void setStrikeDetailsVisibility( int visibleState ) {
		strikeDetailsVisibility = visibleState;
		strikeDetails.setVisibility( strikeDetailsVisibility );
	}
	
	public void setStrikeDetailsClickable(boolean isClickable) {
		strikeDetailsClickable = isClickable;
		strikeDetails.setStrikeClickable( strikeDetailsClickable );
	}
	
	public void setCloseOrderVisibility( int visibility ){
		closeOrderVisibility = visibility;
		netPosition.setCloseOrderVisibility( visibility );
	}
	
	public BinariesPositionStrikeDetailsControl getStrikeDetails(){
		return strikeDetails;	
	}
	
	public void onDetailBuySellClick(BinariesPositionStrikeDetailsControl detailControl) {
		// Highlighting only happens when the direct parent is a BinariesPositionsListAdapter; with
		// any other parent the call does nothing.
		if( this.getParent() instanceof BinariesPositionsListAdapter) {
		   	BinariesPositionsListAdapter adapter = (BinariesPositionsListAdapter) this.getParent();
		   	adapter.setHighlightStatus(this);
		}
		
	}
	
	public void setBuySellClickListener(BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener listener){
		buySellClickListener = listener;
	}

	/**
	 * Stored for callers to read back; updateGroupView takes its group position as a separate
	 * argument and does not use this field.
	 */
	public void setGroupPosition(int index) {
		groupPosition = index;
	}
	
	public int getGroupPosition(){
		return groupPosition;
	}
	
	public BinaryPositionsDataWrapper getDataWrapper(){
		return dataWrapper;
	}

	public void setPositionGroupViewClickListener(OnClickListener listener){
		this.positionGroupViewClickListener = listener;
	}

	public void setCloseClickListener(OnClickListener listener){
		onCloseClickListener = listener;
	}
}
