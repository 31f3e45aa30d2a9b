/*
 * Shows the terms-of-use declaration screen, built on the web fragment activity and bound to the
 * settings detail model. The back and search keys do not act at once. Instead they raise a yes/no
 * warning dialog, and only the yes button runs the default key action. goBackInternal always
 * returns false.
 */
package com.bralatro.android.activities.registerandconnect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bralatro.android.activities.WebFragmentActivity;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.fragments.registerandconnect.TermsOfUseCompleteDeclarationFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class TermsOfUseCompleteDeclarationFragmentActivity extends WebFragmentActivity {

	public static ActivityModel getModel() {return AppModel.instance.settingsDetailActivityModel;}

	public TermsOfUseCompleteDeclarationFragmentActivity() {
		model = getModel();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new TermsOfUseCompleteDeclarationFragment();
		addRootFragment(fragment, "Terms of Use");
	}

	@Override
	public boolean goBackInternal() {
		return false;
	}

	@Override
	protected boolean validateKeyDown(final int tKeyCode) {
		// Back and search are treated the same; for example, KEYCODE_SEARCH raises the same
		// warning as KEYCODE_BACK.
		boolean finished = tKeyCode == KeyEvent.KEYCODE_BACK ||  tKeyCode == KeyEvent.KEYCODE_SEARCH;

		if (finished) {
			// The no button has no listener, so choosing it runs nothing from this class.
			AlertDialogEvent aAlert = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
					.setBody(StringLiterals.instance.DEMO_LIVE_FORMS_GO_BACK_WARN)
					.addButton(StringLiterals.instance.NO)
					.addButton(StringLiterals.instance.YES, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// tKeyCode is final so the anonymous listener can capture it and
							// replay the original key after confirmation.
							executeDefaultKeyDownAction(tKeyCode);
						}
					});
			eventDispatcher.dispatch(aAlert);
			// Returning false stops the key from being acted on now, while every other key goes to
			// the base validation.
			return false;
		} else {
			return super.validateKeyDown(tKeyCode);
		}
	}
}
