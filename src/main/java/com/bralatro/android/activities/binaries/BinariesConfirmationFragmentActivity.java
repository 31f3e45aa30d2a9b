/*
 * Shows the confirmation screen for a binaries order and decides where the user goes when it is
 * dismissed. onCreate builds the fragment and hands it the launching intent's extras. It also
 * makes this activity the listener for both of the fragment's buttons and records whether the flow
 * started from positions. onClick then uses that flag: the right button returns to the positions
 * or ladder screen, and the left button returns to the binaries home screen, each time clearing
 * the stack above the target and finishing this activity. Back presses go to the fragment instead
 * of closing the screen directly.
 */
package com.bralatro.android.activities.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.fragments.binaries.BinariesConfirmationFragment;

public class BinariesConfirmationFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Tag under which the confirmation fragment is added as the root fragment.
	 */
	private static final String BINARIES_CONFIRMATION_FRAGMENT = "BINARIES_CONFIMRATION_FRAGMENT";

	private BinariesConfirmationFragment confirmationFragment;
	/**
	 * Set once in onCreate from the "in_extra_from_positions" extra and read in onClick to choose
	 * where the right button leads.
	 */
	private boolean wasLaunchedFromPositions;

	/**
	 * Extra key read by getActionTypeFromExtras; its value must be a serialized ActionType.
	 */
	public final static String IN_EXTRA_ACTION_TYPE = "ACTION_TYPE";

	/**
	 * Up navigation is turned off here and again on the action bar in onCreate.
	 */
	public BinariesConfirmationFragmentActivity() {
		this.displayHomeAsUpEnabled = false;
		this.homeButtonEnabled = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		confirmationFragment = new BinariesConfirmationFragment();
		confirmationFragment.setRightButtonListener(this);
		confirmationFragment.setLeftButtonListener(this);
		// The fragment receives the same extras bundle, which is null when the intent carried
		// none.
		confirmationFragment.setArguments(getIntent().getExtras());
		wasLaunchedFromPositions = false;
		BinariesOrderTicketQuoteControl.ActionType actionType = BinariesOrderTicketQuoteControl.ActionType.BUY;
		// Without extras the flag stays false and the action type keeps its BUY default.
		if(getIntent().getExtras() != null) {
			wasLaunchedFromPositions = getIntent().getExtras().getBoolean("in_extra_from_positions", false);
			actionType = getActionTypeFromExtras(getIntent().getExtras());
		}
		confirmationFragment.setWasLaunchedFromPositions(wasLaunchedFromPositions);
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setHomeButtonEnabled(false);
		}
		addRootFragment(confirmationFragment, BINARIES_CONFIRMATION_FRAGMENT);
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the fragment and super.onBackPressed is not called, so the fragment
		// decides whether the screen closes.
		confirmationFragment.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The button ids come from the fragment, and clicks arrive here only because onCreate
		// registered this activity on both buttons.
		if (v.getId() == confirmationFragment.getRightButtonId()) {
			if (wasLaunchedFromPositions) {
				Intent i = new Intent(this, BinariesPositionsFragmentActivity.class);
				// CLEAR_TOP reuses an existing positions activity in the task and drops the
				// screens above it; the ladder branch below does the same.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			} else {
				Intent intent = new Intent(this, BinariesLadderFragmentActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		} else if(v.getId() == confirmationFragment.getLeftButtonId()) {
			Intent i = new Intent(this, BinariesFragmentActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// SINGLE_TOP combined with CLEAR_TOP lets an existing home activity at the top receive
			// the intent instead of being recreated.
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			finish();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean returnValue = super.onPrepareOptionsMenu(menu);
		// findItem returns null when the menu has no search action, hence the check before hiding
		// it.
		MenuItem item = menu.findItem(R.id.action_search);
		if(item != null) {
			item.setVisible(false);
		}
		return returnValue;
	}

	@Override
	public void receive(final Object input)
	{
	}

	private BinariesOrderTicketQuoteControl.ActionType getActionTypeFromExtras(Bundle extras) {
		// Falls back to SELL when the key is absent; a present key holding anything other than an
		// ActionType makes the cast throw a ClassCastException.
		BinariesOrderTicketQuoteControl.ActionType returnType = BinariesOrderTicketQuoteControl.ActionType.SELL;
		if(extras != null && extras.containsKey(IN_EXTRA_ACTION_TYPE)) {
			returnType = (BinariesOrderTicketQuoteControl.ActionType)extras.getSerializable(IN_EXTRA_ACTION_TYPE);
		}
		return returnType;
	}
}
