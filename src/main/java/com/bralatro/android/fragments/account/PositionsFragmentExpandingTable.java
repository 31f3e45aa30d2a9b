/*
 * Table form of the expanding positions fragment. It inflates a table layout, wires the expandable
 * list and the two header toggle buttons, fills in the column headings, and creates a table
 * adapter with this fragment as its delegate. The hidden header button flips the stored
 * expanded-by-default preference and then reapplies it through configureForExpansionState. The
 * heading for the stake column depends on the client app type.
 */
package com.bralatro.android.fragments.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.PositionExpandableListTableAdapter;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.api.model.enums.ClientAppType;

public class PositionsFragmentExpandingTable extends PositionsFragmentExpanding {

	protected void setupViews(LayoutInflater inflater, ViewGroup container) {
		View positions = inflater.inflate(R.layout.positions_table, container, false);
		setContentView(positions, false);
	    
	    listView = (ExpandableListView)positions.findViewById(R.id.expandable_list);
	    // Passing null removes the list's default group indicator.
	    listView.setGroupIndicator(null);
	    listView.setOnScrollListener(this);
	    
	    // Assigns the inherited headerButton field, while the hidden button is only wired up
	    // locally here.
	    headerButton = (Button) positions.findViewById(R.id.position_header_toggle_button);
	    Button hiddenHeaderButton = (Button) positions.findViewById(R.id.position_header_hidden_toggle_button);

	    hiddenHeaderButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads the stored flag, writes back its negation, and then reconfigures, so each
				// click toggles the expansion state once.
				AppModel.instance.setPositionsExpandedByDefault((BaseActivity) getActivity(), ! AppModel.instance.getPositionsExpandedByDefault((BaseActivity) getActivity()));
				configureForExpansionState();
			}
		});
	    
		TextView productLabel = (TextView)positions.findViewById(R.id.product_label);
		productLabel.setText(StringLiterals.instance.POSITIONS_HEADER_ORDER_NO_DATE.toString());
		
		TextView directionLabel = (TextView)positions.findViewById(R.id.position_direction);
		directionLabel.setText(StringLiterals.instance.ACCOUNT_HEADER_DIRECTION.toString());
		
		TextView stakeLabel = (TextView)positions.findViewById(R.id.position_stake);
		
		// CFD clients get a combined heading, the units heading followed by " - ", the account
		// currency symbol and the amount heading; every other client type gets the stake heading.
		if (AppModel.instance.getClientAppType() == ClientAppType.ANDROID_CFD)
		{
			String stake = StringLiterals.instance.POSITIONS_HEADER_UNITS.toString() + " - " + StringLiterals.instance.getAccountCurrencySymbol() + StringLiterals.instance.POSITIONS_HEADER_AMOUNT.toString();
			stakeLabel.setText(stake);
		}
		else
			stakeLabel.setText(StringLiterals.instance.POSITIONS_HEADER_STAKE.toString());
		
		TextView priceLabel = (TextView)positions.findViewById(R.id.position_price);
		priceLabel.setText(StringLiterals.instance.POSITIONS_HEADER_PRICE.toString());
		
		TextView marginLabel = (TextView)positions.findViewById(R.id.position_margin);
		marginLabel.setText(StringLiterals.instance.POSITIONS_HEADER_PRICE_MARGIN.toString());
		
		TextView profitLossLabel = (TextView)positions.findViewById(R.id.position_profit_loss);
		profitLossLabel.setText(StringLiterals.instance.POSITIONS_HEADER_PRICE_PL.toString());
		
		TextView stopLossLabel = (TextView)positions.findViewById(R.id.position_stop_loss);
		stopLossLabel.setText(StringLiterals.instance.POSITIONS_HEADER_STOP_LOSS.toString());
		
		TextView takeProfitLabel = (TextView)positions.findViewById(R.id.position_take_profit);
		takeProfitLabel.setText(StringLiterals.instance.POSITIONS_HEADER_TAKE_PROFIT.toString());
	}
	
	protected void createAdapter() {
		adapter = new PositionExpandableListTableAdapter(getActivity());
		// The delegate is set immediately after the adapter is created.
		adapter.setDelegate(this);
	}
}
