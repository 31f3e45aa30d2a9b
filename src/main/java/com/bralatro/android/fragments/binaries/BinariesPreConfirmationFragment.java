/*
 * Shows a confirmation panel before an order is placed, with a title, a suppress note, and a
 * place-order button styled for buy or sell. The click listener, enabled state, action and button
 * text are kept in fields so they can be set before the view exists; onCreateView applies them,
 * and update and setPlaceOrderButtonEnabled push later changes onto the existing button. Tapping
 * the close view removes the fragment through its parent's child fragment manager.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.StringLiterals;

public class BinariesPreConfirmationFragment extends BaseFragment
{
	/**
	 * Stays empty until update supplies the text.
	 */
	private String buttonText = "";
	
	private View.OnClickListener listener;

	private BinariesOrderTicketQuoteControl.ActionType actionType;

	private Button placeOrderButton;

	private boolean placeOrderButtonEnabled = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the 'verify' fragment xml
		View rootView = inflater.inflate(R.layout.pre_confirm_fragment_views, container, false);

		TextView title = (TextView) rootView.findViewById(R.id.tv_preconfirm_title);
		title.setText(StringLiterals.instance.BINARIES_PRE_ORDER_CONFIRM.toString());

		TextView configText = (TextView) rootView.findViewById(R.id.config_text);
		configText.setText(StringLiterals.instance.BINARIES_PRE_ORDER_CONFIRM_SUPPRESS.toString());

		placeOrderButton = (Button) rootView.findViewById(R.id.conf_button);
		// The listener is read only here, so setListener must be called before the view is created
		// to reach the button.
		placeOrderButton.setOnClickListener(listener);
		placeOrderButton.setEnabled(placeOrderButtonEnabled);

		// Applies an action and text given through update before the view existed.
		updatePlaceOrderButton();

		// clicking the close view removes this fragment
		View closeView = rootView.findViewById(R.id.binaries_confirmation_close_view);
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the parent's child fragment manager, so this fragment must be hosted as a
				// child fragment.
				FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
				ft.remove(BinariesPreConfirmationFragment.this);
				ft.commit();
			}
		});

        return rootView;
    }

	public void update(BinariesOrderTicketQuoteControl.ActionType actionType, String text)
	{
		this.actionType = actionType;
		this.buttonText = text;

		updatePlaceOrderButton();
	}

	private void updatePlaceOrderButton()
	{
		// Does nothing until both the view and an action exist.
		if(placeOrderButton != null && actionType != null)
		{
			// update the button depending on the order action
			switch (actionType)
			{
				case BUY:
					placeOrderButton.setText(buttonText);
					placeOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.binaries_confirm_buy_button_drawable));
					break;

				case SELL:
					placeOrderButton.setText(buttonText);
					placeOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.binaries_confirm_sell_button_drawable));
					break;

				// Any other action type leaves the button text and background unchanged.
				default:
					break;
			}
		}
	}

	public void setPlaceOrderButtonEnabled(boolean _placeOrderButtonEnabled)
	{
		placeOrderButtonEnabled = _placeOrderButtonEnabled;

		if(placeOrderButton != null)
			placeOrderButton.setEnabled(placeOrderButtonEnabled);
	}

	public void setListener(View.OnClickListener _listener)
	{
		this.listener = _listener;
	}

	/**
	 * The id of the buy/sell place order button
	 */
	public int getPlaceOrderButtonId()
	{
		// placeOrderButton is set only in onCreateView, so this is usable only after the view is
		// created.
		return placeOrderButton.getId();
	}
}
