package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.CustomSpinnerAdapter;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.BinariesPositionsViewModel;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.bralatro.orders.common.listeners.OrderModelListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Spinner filter listing the expiry times of all binary orders.
 * The selected expiry is stored in the positions view model.
 */
public class BinariesPositionFilterControl extends RelativeLayout implements OrderModelListener<IBinaryOrder>  {

	
	private BinariesSpinner spinner;

	
	private Context context;

	public Date selectedDate;

	private BinariesSelectorInterface listener;

	private CustomSpinnerAdapter adapter;

	/**
	 * This is the list the adapter was given. It is cleared and refilled in place, never replaced,
	 * so the adapter keeps seeing the same list.
	 */
	private List<Date> dateList;
	

	public BinariesPositionFilterControl(Context context) {
		super(context);
		this.context = context;
		initialiseView();
	}
	public BinariesPositionFilterControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialiseView();
	}
	
	/**
	 * Set Binaries listener to provide callbacks to parent view when elements are clicked
	 * @param listener
	 */
	public void setListener( BinariesSelectorInterface listener ) {
		this.listener = listener;
	}

	private void initialiseView(){    
		// Registers with the order model before any views exist. Nothing is registered when the
		// order model is null.
		addOrderListener();
		
        View rowView = LayoutInflater.from( getContext()).inflate(R.layout.binaries_position_filter, this);
        ImageView spinnerArrow = (ImageView) rowView.findViewById(R.id.spinnerArrow);
        spinnerArrow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				spinner.performClick();
			}
		});
        
        TextView expiryTitle = (TextView) rowView.findViewById(R.id.binaries_position_selector_expiry);
        expiryTitle.setText(StringLiterals.instance.BINARIES_TENOR_TIME.toString());
		spinner = (BinariesSpinner) rowView.findViewById(R.id.spinner);
		IBinaryOrderModel orderModel = getBinaryOrderModel();
		
		dateList = new ArrayList<Date>();
		dateList.addAll(orderModel.getAllExpiryTimes()) ;
		adapter = new CustomSpinnerAdapter(context, R.layout.binaries_positions_spiner_item, dateList);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			@Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				selectItemInSpinner(position);
           }
			@Override
            public void onNothingSelected(AdapterView<?> parent) {
           }
        });
		updatePositionsFilterList();
	}
	
	/**
	 * Closes an open dropdown by calling the spinner's detach handling directly.
	 */
	public void closeSpinnerMenu(){
		spinner.onDetachedFromWindow();
	}
	//Updates selected date and selected expiry in model
	private void selectItemInSpinner(int position){
		// The model is written and the listener called only when the chosen date is not equal
		// to the stored expiry.
		selectedDate = dateList.get(position);
		if( !selectedDate.equals(getPositionsModel().getSelectedExpiry())) {
			getPositionsModel().setSelectedExpiry( selectedDate);
			listener.onSelectorClick();
		}
	}

	
	/**
	 * Order changes that neither add nor remove an expiry time leave the list and the selection
	 * untouched.
	 */
	@Override
	public void orderChangedEvent(IBinaryOrder updatedOrder) {
		//Only refresh when the number of expiry times has changed
		if( getBinaryOrderModel().getAllExpiryTimes().size() != dateList.size()) {
			// A larger count means an expiry was added. The selection then moves to the updated
			// order's expiry time instead of keeping the current one.
			boolean added = getBinaryOrderModel().getAllExpiryTimes().size() > dateList.size() ? true : false;
			this.updatePositionsFilterList();
			if( dateList.size() == 0) { 
				// An empty list is reported to the listener, and selectedDate keeps its old value.
				listener.onNoSelectableItems();
			} else if( !dateList.contains(selectedDate)) {
					// The selected expiry disappeared, so the first entry is chosen. setSelection
					// moves the spinner and selectItemInSpinner updates the model.
					spinner.setSelection(0);
					selectItemInSpinner(0);
			} else {
				int selectionIndex = dateList.indexOf( (added)? updatedOrder.getExpiryTime() : this.selectedDate); 
				spinner.setSelection(selectionIndex);
				selectItemInSpinner(selectionIndex);
			}
		}
	}
	
	static private BinariesPositionsViewModel getPositionsModel() {
		return AppModel.instance.binariesAppParentModel.binariesPositionsViewModel; 
	}
	
	static private IBinaryOrderModel getBinaryOrderModel(){
		return AppModel.instance.binariesAppParentModel.getBinaryOrderModel();
	}

	
	/**
	 * Will update its list with all expiry times from the order model
	 */
	public void updatePositionsFilterList() {
		IBinaryOrderModel orderModel = getBinaryOrderModel();
		dateList.clear();
		dateList.addAll(orderModel.getAllExpiryTimes()) ;
		//The adapter shares dateList, so notifying it refreshes the spinner
		adapter.notifyDataSetChanged();	
	}
	private void addOrderListener(){
		if( getBinaryOrderModel() != null)
			getBinaryOrderModel().addOrderModelListener(this);
	}
	
	
	
	
    public interface BinariesSelectorInterface{
		void onNoSelectableItems();
		void onSelectorClick();
	}

}
