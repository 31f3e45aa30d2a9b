/*
 * Builds a NotificationsSettingsModel from an AlertPreferenceDetailsProto, changes it, then builds
 * a second model from the proto it returns to check that the changes persist. pushOnly supplies a
 * proto with a single push channel that has price alerts on, and the model fills in the other
 * channels switched off. Suspension dates, an empty notification email, statement settings and
 * clearing a suspension are each checked through getAlertPreferenceDetailsProto.
 */
package com.bralatro.android.newsettings.notifications.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralatro.android.notifications.NotificationType;
import com.bralatro.iphone.api.protos.attributes.AlertChannelPreferenceDetailsProto;
import com.bralatro.iphone.api.protos.attributes.AlertChannelProto;
import com.bralatro.iphone.api.protos.attributes.AlertPreferenceDetailsProto;
import com.bralatro.iphone.api.protos.attributes.StatementSettingsProto;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

/** Notification settings are changed on the model and stored through its proto. */
public class NotificationsSettingsModelTest {

    /**
     * One channel only, so the in-platform channel that the test switches on has to be one the
     * model adds itself.
     */
    private static AlertPreferenceDetailsProto pushOnly() {
        return new AlertPreferenceDetailsProto.Builder()
                .alertChannelPreferenceDetails(Collections.singletonList(new AlertChannelPreferenceDetailsProto.Builder()
                        .alertChannel(AlertChannelProto.PUSH_ALERT_CHANNEL)
                        .priceAlertsEnabled(true)
                        .build()))
                .notificationEmail("demo@example.com")
                .build();
    }

    @Test
    public void changesSurviveTheRoundTripThroughTheProto() {
        NotificationsSettingsModel model = new NotificationsSettingsModel(pushOnly());
        // every channel is listed, the missing ones switched off
        assertEquals(AlertChannelProto.values().length, model.getAlertChannelPreferenceDetails().size());
        assertFalse(model.checkInPlatformAlertEnabled(NotificationType.PRICE_ALERT));

        // Channels are changed through the entries the list returns, and the read-back proto
        // reflects them, so the list holds the model's own entries.
        for (AlertChannelPreferenceDetailsModel channel : model.getAlertChannelPreferenceDetails()) {
            if (channel.getAlertChannel() == AlertChannelProto.IN_PLATFORM_ALERT_CHANNEL) {
                channel.setPriceAlertsEnabled(true);
            }
        }
        // Exactly one day apart: 1,800,086,400,000 minus 1,800,000,000,000 is 86,400,000 ms.
        Date from = new Date(1_800_000_000_000L);
        Date to = new Date(1_800_086_400_000L);
        // The end is set before the start; the read-back still gives both dates and reports all
        // alerts suspended.
        model.setAlertSuspensionTo(to);
        model.setAlertSuspensionFrom(from);
        model.setNotificationEmail("");

        NotificationsSettingsModel readBack = new NotificationsSettingsModel(model.getAlertPreferenceDetailsProto());
        assertTrue(readBack.checkInPlatformAlertEnabled(NotificationType.PRICE_ALERT));
        // Trade execution alerts stay off because only the price flag was set on the in-platform
        // channel.
        assertFalse(readBack.checkInPlatformAlertEnabled(NotificationType.TRADE_EXEC_ALERT));
        assertTrue(readBack.isAllAlertsSuspended());
        assertEquals(from, readBack.getAlertSuspensionFrom());
        assertEquals(to, readBack.getAlertSuspensionTo());
        // an empty address is not sent
        assertNull(model.getAlertPreferenceDetailsProto().notificationEmail);
        // the statement settings go back as they came
        NotificationsSettingsModel statements = new NotificationsSettingsModel(new AlertPreferenceDetailsProto.Builder()
                .statementSettings(new StatementSettingsProto.Builder()
                        .alwaysSendDaily(false).alwaysSendMonthly(true).alwaysSendYearly(false).build()).build());
        assertTrue(new NotificationsSettingsModel(statements.getAlertPreferenceDetailsProto()).getStatementSettings().isAlwaysSendMonthly());
    }

    @Test
    public void clearingTheSuspensionLiftsIt() {
        NotificationsSettingsModel model = new NotificationsSettingsModel(pushOnly());
        // After both dates are set, clearSuspendedStartEnd must leave the proto with no dates and
        // the suspended flag false.
        model.setAlertSuspensionFrom(new Date());
        model.setAlertSuspensionTo(new Date());
        model.clearSuspendedStartEnd();

        AlertPreferenceDetailsProto proto = model.getAlertPreferenceDetailsProto();
        assertFalse(proto.allAlertsSuspended);
        assertNull(proto.alertSuspensionFrom);
        assertNull(proto.alertSuspensionTo);
    }
}
