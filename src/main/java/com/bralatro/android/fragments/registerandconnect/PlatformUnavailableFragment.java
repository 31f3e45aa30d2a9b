/*
 * Reuses the login document screen with a single button that navigates back to login, while the
 * reset button does nothing.
 */
package com.bralatro.android.fragments.registerandconnect;

import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;

public class PlatformUnavailableFragment extends LoginDocumentFragment {

	@Override
	public void resetClicked(ClickEvent e) {
	}

	@Override
	public void commitClicked(ClickEvent e) {
        eventDispatcher.dispatch(NavigateEvent.create(Activities.LOGIN));
	}

	@Override
	protected void refreshLabels() {
		// The single button is widened to the full activity width, and null is passed for the
		// cancel and option labels.
		bottomButtons.setButtonWidth(getActivityWidth());
		bottomButtons.refreshLabels(StringLiterals.instance.LOGIN_PLATFORMUNAVAILABLE_BUTTON, null, null);
	}

}
