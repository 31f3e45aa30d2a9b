/*
 * Supplies the statement-delivery disclaimer title and body to the shared terms-of-use fragment,
 * and records acceptance in the notifications model.
 */
package com.bralatro.android.newsettings.notifications;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.statementdelivery.NotificationsSettingsTermsOfUseFragment;

public class StatementDeliveryTermsOfUseFragment extends NotificationsSettingsTermsOfUseFragment {

    @Override
    protected String getTextBody() {
        return StringLiterals.instance.NOTIFICATIONS_STATEMENTS_DISCLAIMER_BODY.toString();
    }

    @Override
    protected String getTextTitle() {
        return StringLiterals.instance.NOTIFICATIONS_STATEMENTS_DISCLAIMER_TITLE.toString();
    }

    @Override
    protected void saveAccept() {
        appModel.getNotificationsSettingsLocalAndServerModel().setAcceptedTermsAndConditionsForThirdPartyRegEmail(true);
    }
}
