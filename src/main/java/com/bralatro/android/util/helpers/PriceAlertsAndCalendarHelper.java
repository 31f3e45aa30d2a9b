/*
 * Decides whether the price alert and economic calendar disclaimer must still be shown, builds its
 * view model, and caps price alerts for users who are not live. The disclaimer check and the model
 * setup share one code path, so asking whether the disclaimer is required also fills in the shared
 * login document model.
 */
package com.bralatro.android.util.helpers;

import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.fragments.registerandconnect.LoginDocFrag;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

public class PriceAlertsAndCalendarHelper {

	public static boolean isDisclaimerRequired() {
		return setupLoginDocumentActivityForPriceAlertsAndCalendar() != null;
	}

	public static LoginDocumentActivityViewModel setupLoginDocumentActivityForPriceAlertsAndCalendar() {
		LoginDocumentActivityViewModel model = null;
		// Once the configuration reports the disclaimer as acknowledged, null is returned and
		// isDisclaimerRequired becomes false.
		if (!AppConfigurationUtil.instance.acknowledgePriceAlertAndEconomicCalendar()) {
			model = LoginDocFrag.getModel();
			model.setTitle(StringLiterals.instance.SHARED_PRICE_ALERTS_ECONOMIC_CALENDAR_DISCLAIMER_LBL.toString());
			String content = "<style type='text/css'>a:link, a:visited, a:hover, a:active {font-size:13px;font-family:Helvetica;color:#01a6ec;text-decoration:none; word-wrap: break-word;}</style><div style=\"font-size:13px;font-family:Helvetica;color:white; word-wrap: break-word;\">" + StringLiterals.instance.SHARED_PRICE_ALERTS_ECONOMIC_CALENDAR_DISCLAIMER + "</div>";
			// Newlines in the disclaimer text become <br/> so line breaks survive HTML rendering.
			content = content.replaceAll("\n", "<br/>");
			model.setContent(content);
			model.setCancelButtonString(StringLiterals.instance.TERMS_AND_CONDITION_DECLINE);
			model.setAcceptButtonString(StringLiterals.instance.TERMS_AND_CONDITION_ACCEPT);
		}
		return model;
	}

	public static boolean isPricemaximumReached(PriceAlertsMaximumSettings settings) {
		// Live users are never limited and never see the limit dialog.
		if (AppModel.instance.loginModel.getLoginType() == UserTypeProto.Live) {
			return false;
		}

		final int maxMobileDemoPriceAlerts = AppConfigurationUtil.instance.getMaxMobileDemoPriceAlerts();
		final int value = AppModel.instance.getPriceAlertCount() + settings.value;
		// Example: a limit of 5 with 4 stored alerts and settings.value 1 gives 5, which already
		// counts as reached.
		if (value >= maxMobileDemoPriceAlerts) {
			// The flag shows the dialog once per run of checks that hit the limit; a later check
			// under the limit clears it so the dialog can show again.
			if (!settings.maxPriceAlertDisplayed) {
				settings.maxPriceAlertDisplayed = true;
				final AlertDialogEvent event =
						AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
								.setTitle(StringLiterals.instance.PRICE_ALERTS_LIMIT_TITLE)
								.setBody(StringLiterals.instance.PRICE_ALERTS_LIMIT_MESSAGE);
				EventDispatcher.instance.dispatch(event);
			}
			return true;
		}

		settings.maxPriceAlertDisplayed = false;
		return false;
	}
}
