package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.AlertPreferenceDetailsProto;
import com.bralatro.stubs.server.StubData;
import com.bralatro.testing.AppHarness;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notification settings list the registered devices (the other one is unregistered
 * from its row's menu) and suspend all alerts, the period's start and end then changed through
 * their date and time pickers; the e-mail address and an SMS number are removed with their box's
 * clear button, the number once sent a test SMS; the stand-in stores each. A bad address entered
 * with the Enter key gets its message. A third party added to the statements' recipients is stored
 * and listed (the tablet's pane is opened anew meanwhile), then edited from its row's pencil. One
 * added to the trade confirmations' recipients with the + is stored and listed, then cleared. On
 * both screens a second recipient is added and the first deleted with its bin; the second stays.
 * The last trade-confirmation recipient deleted leaves the list's empty message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class NotificationSettingsJobTest {

    /**
     * Taps the date row, picks the day and then the time in the pickers it opens, and waits for the
     * stand-in to store it and, on a tablet, for the list beside to show the new period (the app
     * then opens the suspended alerts' pane anew).
     */
    private static void pick(AppHarness app, StubData.User user, SettingsItem suspendRow, int dateRow, LocalDateTime when,
            Function<AlertPreferenceDetailsProto, DateTimeProto> stored) {
        String shown = JobSteps.tablet(app) ? app.read(suspendRow.summary) : null; // the row beside, on a tablet
        app.tap(JobSteps.shown(app, dateRow));
        app.waitUntil("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(when.getYear(), when.getMonthValue() - 1, when.getDayOfMonth());
        app.tap(JobSteps.shown(app, android.R.id.button1));
        app.waitUntil("the time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(when.getHour(), when.getMinute());
        app.tap(JobSteps.shown(app, android.R.id.button1));
        long millis = when.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        app.waitUntil("the period stored", () -> app.server.alertPreferences(user) != null
                && stored.apply(app.server.alertPreferences(user)) != null
                && stored.apply(app.server.alertPreferences(user)).millisecondsSinceEpoch == millis);
        settled(app, suspendRow, shown);
    }

    private static void settled(AppHarness app, SettingsItem suspendRow, String shown) {
        if (JobSteps.tablet(app)) {
            app.waitUntil("the new period beside", () -> !shown.equals(app.read(suspendRow.summary)));
        }
    }

    /** Waits for the stand-in to store the value and, on a tablet, for its row beside to show it (the pane opened anew). */
    private static void stored(AppHarness app, SettingsItem row, Supplier<String> stored, String value) {
        app.waitUntil("the value stored", () -> value.equals(stored.get()));
        if (JobSteps.tablet(app)) {
            app.waitUntil("the value beside", () -> app.read(row.summary).contains(value));
        }
    }

    /**
     * Once the value is stored (and, on a tablet, shown in its row beside: the app then opens the
     * pane anew), taps the box's clear button and removes it; the stand-in then stores none (and
     * the row beside shows none).
     */
    private static void clear(AppHarness app, SettingsItem row, Supplier<String> stored, String value) throws Exception {
        stored(app, row, stored, value);
        app.tap(JobSteps.shown(app, R.id.delete_text_button));
        JobSteps.tapText(app, StringLiterals.instance.NOTIFICATIONS_COMMON_DIALOG_REMOVE.toString());
        app.waitUntil("the value removed", () -> stored.get() == null || stored.get().isEmpty());
        if (JobSteps.tablet(app)) {
            app.waitUntil("the value gone beside", () -> !app.read(row.summary).contains(value));
        }
    }

    /**
     * The shown view with this id once it has stayed the same for a second: a tablet's pane opens
     * anew on each preferences reply.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T settled(AppHarness app, int id) {
        View[] view = new View[1];
        long[] since = new long[1];
        app.waitUntil("the pane settled", () -> {
            if (view[0] != (view[0] = JobSteps.shown(app, id))) {
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        });
        return (T) view[0];
    }

    /** Adds the address with the + and waits for the stand-in to store it. */
    private static void add(AppHarness app, Supplier<List<String>> stored, String address) {
        app.touch(settled(app, R.id.send_button));
        JobSteps.<EditText>shown(app, R.id.edit_text_box).setText(address);
        app.touch(JobSteps.shown(app, R.id.accept));
        app.waitUntil("the recipient stored", () -> stored.get().contains(address));
    }

    /** Touches the bin on the address's row and waits for the stand-in to store the others. */
    private static void bin(AppHarness app, Supplier<List<String>> stored, String address, List<String> others) {
        View row = JobSteps.row(app, settled(app, R.id.list_of_emails), address);
        app.touch(row.findViewById(R.id.action));
        app.touch(row.findViewById(R.id.action_two));
        app.waitUntil("the recipient deleted", () -> stored.get().equals(others));
    }

    /**
     * Adds the second address with the +, then deletes the first with its row's bin: once the
     * screen settles the second is still listed, and the list's empty message is not shown.
     */
    private static void binFirst(AppHarness app, Supplier<List<String>> stored, String first, String second) {
        add(app, stored, second);
        bin(app, stored, first, Collections.singletonList(second));
        JobSteps.row(app, settled(app, R.id.list_of_emails), second);
        JobSteps.gone(app, R.id.empty_view);
    }

    @Test
    public void devicesAndSuspendedAlerts() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            StubData.User demo = app.server.data().user("demo@example.com");
            app.waitUntil("this device registered", () -> app.server.pushDevices(demo).size() == 2);
            app.dispatch(NavigateEvent.create(Activities.NOTIFICATIONS_MAIN_SETTINGS));
            app.tap(JobSteps.shown(app, R.id.registered_push_devices));

            ListView list = JobSteps.shown(app, R.id.list_view);
            app.tap(JobSteps.row(app, list, "Dana's tablet").findViewById(R.id.action));
            JobSteps.tapText(app, StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICE_MENU_UNREGISTER.toString());
            app.waitUntil("the other device unregistered", () -> app.server.pushDevices(demo).size() == 1
                    && !app.server.pushDevices(demo).contains("Dana's tablet") && list.getAdapter().getCount() == 1);
            if (!JobSteps.tablet(app)) {
                app.current().onBackPressed();
            }

            SettingsItem suspendRow = JobSteps.shown(app, R.id.suspend_alerts);
            assertEquals(StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString(), app.read(suspendRow.summary));
            app.tap(suspendRow);
            app.tap(JobSteps.shown(app, R.id.enable));
            app.waitUntil("the suspension stored", () -> app.server.alertPreferences(demo) != null
                    && Boolean.TRUE.equals(app.server.alertPreferences(demo).allAlertsSuspended));
            settled(app, suspendRow, StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString());

            // The end first: the default end (now + 2 h) moves with a new start to the start's day, and
            // from 22:00 on its time of day falls before a start of 09:30, which the app refuses.
            LocalDate tomorrow = LocalDate.now().plusDays(1);
            pick(app, demo, suspendRow, R.id.end_date_container, tomorrow.plusDays(1).atTime(18, 0), p -> p.alertSuspensionTo);
            pick(app, demo, suspendRow, R.id.start_date_container, tomorrow.atTime(9, 30), p -> p.alertSuspensionFrom);

            if (!JobSteps.tablet(app)) {
                app.current().onBackPressed();
            }
            app.waitUntil("the suspension summarised", () -> !StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString()
                    .equals(app.read(JobSteps.<SettingsItem>shown(app, R.id.suspend_alerts).summary)));

            // The e-mail address, then a number typed for SMS, removed with the box's clear button.
            SettingsItem email = JobSteps.shown(app, R.id.email);
            app.tap(email);
            clear(app, email, () -> app.server.alertPreferences(demo).notificationEmail, demo.username);
            // A bad address typed and entered gets its message.
            EditText box = JobSteps.shown(app, R.id.email_box);
            app.tap(box);
            box.requestFocus(); // as a touch focuses it
            box.setText("pat.lee@");
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            assertEquals(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_INVALID.toString(), app.read(JobSteps.shown(app, R.id.textinput_error)));
            if (!JobSteps.tablet(app)) {
                app.current().onBackPressed();
            }
            SettingsItem sms = JobSteps.shown(app, R.id.sms);
            app.tap(sms);
            EditText number = JobSteps.shown(app, R.id.inout_field);
            app.tap(number);
            number.setText("7700900123");
            number.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Stored, the number's test SMS: the label reads over the button with its art; the stand-in
            // answers and the snackbar names the number. Removed, the label goes with the button.
            stored(app, sms, () -> app.server.alertPreferences(demo).notificationSms, "7700900123");
            assertEquals(StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_ACTION_SEND.toString(), app.read(JobSteps.shown(app, R.id.bottom_info_text)));
            // The code's reply may come after the number's.
            FloatingActionButton send = settled(app, R.id.send_button);
            assertNotNull("the send button's art", send.getDrawable());
            app.tap(send);
            String sent = StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_SEND_SUCCESS.format(
                    app.server.alertPreferences(demo).notificationSmsInternationalCode + " 7700900123");
            app.waitUntil("the test SMS sent", () -> sent.equals(app.read(JobSteps.shown(app, R.id.snackbar_text))));
            clear(app, sms, () -> app.server.alertPreferences(demo).notificationSms, "7700900123");
            JobSteps.gone(app, R.id.bottom_info_text);

            // A third party added to the statements' recipients; a bad address's message first reads whole.
            if (!JobSteps.tablet(app)) {
                app.current().onBackPressed();
            }
            app.tap(JobSteps.shown(app, R.id.send_to_additional_recipients_statement_delivery_section));
            app.tap(JobSteps.shown(app, R.id.rightButton));
            app.tap(JobSteps.shown(app, R.id.enable));
            app.tap(JobSteps.shown(app, R.id.send_button));
            EditText recipient = JobSteps.shown(app, R.id.edit_text_box);
            recipient.setText("jo.smith@");
            TextView message = JobSteps.shown(app, R.id.textinput_error);
            assertEquals(StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_INVALID.toString(), app.read(message));
            assertEquals(1, message.getLineCount());
            recipient.setText("jo.smith@example.net");
            app.tap(JobSteps.shown(app, R.id.accept));
            app.waitUntil("the recipient stored", () -> app.server.alertPreferences(demo).statementEmails.contains("jo.smith@example.net"));
            // Its row's pencil opens the address to edit; changed, it is stored and listed in its place.
            app.tap(JobSteps.row(app, JobSteps.shown(app, R.id.list_of_emails), "jo.smith@example.net").findViewById(R.id.action_one));
            EditText edited = JobSteps.shown(app, R.id.edit_text_box);
            assertEquals("jo.smith@example.net", app.read(edited));
            edited.setText("jo.smith@example.org");
            app.tap(JobSteps.shown(app, R.id.accept));
            app.waitUntil("the recipient changed", () -> app.server.alertPreferences(demo).statementEmails.equals(Collections.singletonList("jo.smith@example.org")));
            JobSteps.row(app, JobSteps.shown(app, R.id.list_of_emails), "jo.smith@example.org");
            binFirst(app, () -> app.server.alertPreferences(demo).statementEmails, "jo.smith@example.org", "lee.wong@example.co.uk");

            // Trade confirmations by e-mail: with additional recipients on, the label and the + read and take
            // a touch; the address added is stored and listed. Turned off (confirmed), the label goes with the +.
            if (!JobSteps.tablet(app)) {
                app.current().onBackPressed();
            }
            app.touch(JobSteps.shown(app, R.id.send_to_additional_recipients));
            app.touch(settled(app, R.id.enable));
            assertEquals(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_ADD_RECIPIENT_MSG.toString(), app.read(JobSteps.shown(app, R.id.bottom_info_text)));
            Supplier<List<String>> tradeRecipients = () -> app.server.alertPreferences(demo).tradeConfirmationEmails;
            add(app, tradeRecipients, "kim.park@example.com");
            JobSteps.row(app, JobSteps.shown(app, R.id.list_of_emails), "kim.park@example.com");
            binFirst(app, tradeRecipients, "kim.park@example.com", "sam.okafor@example.org");
            // The bin on the last one leaves the empty message; one added again is cleared by turning them off.
            bin(app, tradeRecipients, "sam.okafor@example.org", Collections.emptyList());
            assertEquals(StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_EMPTY_MSG.toString(), app.read(settled(app, R.id.empty_view)));
            add(app, tradeRecipients, "sam.okafor@example.org");
            app.touch(settled(app, R.id.enable));
            app.touch(JobSteps.shown(app, R.id.accept));
            app.waitUntil("the trade recipients cleared", () -> app.server.alertPreferences(demo).tradeConfirmationEmails.isEmpty());
            JobSteps.gone(app, R.id.bottom_info_text);
        }
    }
}
