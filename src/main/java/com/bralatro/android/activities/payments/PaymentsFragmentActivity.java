/*
 * Web-based payments screen that binds the shared payments activity model, places a payments
 * fragment as the root, and reports the payments action bar position.
 */
package com.bralatro.android.activities.payments;

import android.os.Bundle;

import com.bralatro.android.activities.WebFragmentActivity;
import com.bralatro.android.fragments.payments.PaymentsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.view.model.ActivityModel;

public class PaymentsFragmentActivity extends WebFragmentActivity {

	public static ActivityModel getModel() {
		return AppModel.instance.paymentsActivityModel;
	}

	/**
	 * Sets the shared model when the activity is constructed, before onCreate runs.
	 */
	public PaymentsFragmentActivity() {
		model = getModel();
	}

	@Override
	public ActionBarPosition getActionBarPosition() {
		return ActionBarPosition.AB_PAYMENTS;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigns the fragment field inherited from the web activity base class before adding the
		// fragment as the root.
		fragment = new PaymentsFragment();
		this.addRootFragment(fragment, "Payments");
	}

	/**
	 * Adds nothing; cleanup is left to the base class.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
