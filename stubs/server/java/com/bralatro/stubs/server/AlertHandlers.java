// Stand-in trading server (the real trading host cannot be had here): price alerts (list, create,
// update, delete, acknowledge, the alerts stream), push device registration, the notification
// and alert preferences and their test messages (PriceAlertsStateMachine, SettingsStateMachine,
// newsettings/notifications).
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.AlertAckRequestProto;
import com.bralatro.iphone.api.protos.AlertAckResponseProto;
import com.bralatro.iphone.api.protos.AlertDeviceRegistrationRequestProto;
import com.bralatro.iphone.api.protos.AlertDeviceRegistrationResponseProto;
import com.bralatro.iphone.api.protos.AlertUpdateRequestProto;
import com.bralatro.iphone.api.protos.AlertUpdateResponseProto;
import com.bralatro.iphone.api.protos.DeleteAlertDeviceRegistrationRequestProto;
import com.bralatro.iphone.api.protos.DeleteAlertDeviceRegistrationResponseProto;
import com.bralatro.iphone.api.protos.GetAlertDeviceRegistrationsResponseProto;
import com.bralatro.iphone.api.protos.GetAlertPreferencesResponseProto;
import com.bralatro.iphone.api.protos.GetAllAlertsRequestProto;
import com.bralatro.iphone.api.protos.GetAllAlertsResponseProto;
import com.bralatro.iphone.api.protos.SendTestMessageToDeviceRequestProto;
import com.bralatro.iphone.api.protos.SendTestMessageToDeviceResponseProto;
import com.bralatro.iphone.api.protos.StreamingAlertUpdatedEventProto;
import com.bralatro.iphone.api.protos.UpdateAlertPreferencesRequestProto;
import com.bralatro.iphone.api.protos.UpdateAlertPreferencesResponseProto;
import com.bralatro.iphone.api.protos.attributes.AlertChannelPreferenceDetailsProto;
import com.bralatro.iphone.api.protos.attributes.AlertChannelProto;
import com.bralatro.iphone.api.protos.attributes.AlertConditionTypeProto;
import com.bralatro.iphone.api.protos.attributes.AlertDetailsProto;
import com.bralatro.iphone.api.protos.attributes.AlertDeviceRegistrationProto;
import com.bralatro.iphone.api.protos.attributes.AlertPreferenceDetailsProto;
import com.bralatro.iphone.api.protos.attributes.AlertStatusProto;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;
import com.bralatro.iphone.api.protos.attributes.ClientDeviceTypeProto;
import com.bralatro.iphone.api.protos.attributes.CreateAlertDetailsProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalUtils;
import com.squareup.wire.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps each user's price alerts, push devices and alert preferences only in in-memory maps, so
 * everything is lost when the process ends. Alerts fire from one shared background task that
 * compares active alerts with the prices in StubData every 200 ms and reports each firing as a
 * streaming update to the user's open sessions; no push notification, e-mail or SMS is sent from
 * this code.
 */
final class AlertHandlers {

    /** How often active alerts are compared with the products' current prices. */
    private static final long CHECK_MILLIS = 200;
    /** One thread for every server's price checks. */
    private static final ScheduledExecutorService CHECKER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-server-alerts");
        t.setDaemon(true);
        return t;
    });

    /** One user's alerts (by id, in creation order), devices and preferences. */
    static final class UserAlerts {
        final Map<String, AlertDetailsProto> alerts = new LinkedHashMap<>();
        final Map<String, AlertDeviceRegistrationProto> devices = new LinkedHashMap<>();
        AlertPreferenceDetailsProto preferences;
    }

    private final StubServer server;
    private final StubData data;
    private final Map<StubData.User, UserAlerts> byUser = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private ScheduledFuture<?> checking;

    AlertHandlers(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    void register(Dispatcher d) {
        d.on(MessageType.GET_ALL_ALERTS_REQUEST, MessageType.GET_ALL_ALERTS_RESPONSE, this::allAlerts);
        d.on(MessageType.ALERT_UPDATE_REQUEST, MessageType.ALERT_UPDATE_RESPONSE, this::update);
        d.on(MessageType.ALERT_ACK_REQUEST, MessageType.ALERT_ACK_RESPONSE, this::acknowledge);
        d.on(MessageType.ALERT_REGISTER_DEVICE_REQUEST, MessageType.ALERT_REGISTER_DEVICE_RESPONSE, this::registerDevice);
        d.on(MessageType.GET_ALERT_DEVICE_REGISTRATIONS_REQUEST, MessageType.GET_ALERT_DEVICE_REGISTRATIONS_RESPONSE, this::devices);
        d.on(MessageType.DELETE_ALERT_DEVICE_REGISTRATION_REQUEST, MessageType.DELETE_ALERT_DEVICE_REGISTRATION_RESPONSE, this::deleteDevice);
        d.on(MessageType.GET_ALERT_PREFERENCES_REQUEST, MessageType.GET_ALERT_PREFERENCES_RESPONSE, this::preferences);
        d.on(MessageType.UPDATE_ALERT_PREFERENCES_REQUEST, MessageType.UPDATE_ALERT_PREFERENCES_RESPONSE, this::updatePreferences);
        d.on(MessageType.SEND_TEST_PUSH_REQUEST, MessageType.SEND_TEST_PUSH_RESPONSE, this::sendTest);
    }

    /** Watches prices while someone has an alert; stops once no session is left (server stopped). */
    private synchronized void startChecking() {
        if (checking == null) {
            checking = CHECKER.scheduleWithFixedDelay(this::checkPrices, CHECK_MILLIS, CHECK_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void stopChecking() {
        if (checking != null) {
            checking.cancel(false);
            checking = null;
        }
    }

    private UserAlerts of(StubData.User user) {
        return byUser.computeIfAbsent(user, u -> {
            UserAlerts mine = new UserAlerts();
            // A user listed in data.pushDevices starts with one device already registered, with
            // the token "device-" plus the user's identity and an empty app id, so the app never
            // has to register it.
            String name = data.pushDevices.get(u.username);
            if (name != null) {
                String token = "device-" + u.identity;
                mine.devices.put(token, device(token, "", name));
            }
            return mine;
        });
    }

    AlertPreferenceDetailsProto preferences(StubData.User user) {
        UserAlerts mine = of(user);
        synchronized (mine) {
            return mine.preferences;
        }
    }

    List<AlertDetailsProto> alerts(StubData.User user) {
        UserAlerts mine = of(user);
        synchronized (mine) {
            return new ArrayList<>(mine.alerts.values());
        }
    }

    List<String> deviceNames(StubData.User user) {
        UserAlerts mine = of(user);
        List<String> names = new ArrayList<>();
        synchronized (mine) {
            for (AlertDeviceRegistrationProto device : mine.devices.values()) {
                names.add(device.deviceName);
            }
        }
        return names;
    }

    private static AlertDeviceRegistrationProto device(String token, String appId, String name) {
        // Every registration gets a fixed validity of 365 days from now; nothing in the request
        // changes it.
        return new AlertDeviceRegistrationProto.Builder()
                .deviceToken(token)
                .appId(appId)
                .deviceType(ClientDeviceTypeProto.ANDROID)
                .deviceName(name)
                .validUntilDate(new DateTimeProto.Builder()
                        .millisecondsSinceEpoch(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)).build())
                .build();
    }

    private Message allAlerts(Request r) throws StubFault {
        GetAllAlertsRequestProto q = r.parse(GetAllAlertsRequestProto.class);
        UserAlerts mine = of(r.user());
        List<AlertDetailsProto> list = new ArrayList<>();
        synchronized (mine) {
            for (AlertDetailsProto a : mine.alerts.values()) {
                if (q.alertType == null || q.alertType == a.alertType) {
                    list.add(a);
                }
            }
        }
        return new GetAllAlertsResponseProto.Builder().alertDetails(list).build();
    }

    /**
     * Creates an alert (no id), replaces one (id and details) or deletes one (id and delete). A
     * missing or negative level, or a product the stand-in does not price, is refused.
     */
    private Message update(Request r) throws StubFault {
        AlertUpdateRequestProto q = r.parse(AlertUpdateRequestProto.class);
        UserAlerts mine = of(r.user());
        AlertUpdateResponseProto failed = new AlertUpdateResponseProto.Builder().success(false).build();
        synchronized (mine) {
            AlertDetailsProto old = q.alertId != null ? mine.alerts.get(q.alertId) : null;
            if (q.alertId != null && old == null) {
                throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "There is no such alert.").withResponse(failed);
            }
            if (Boolean.TRUE.equals(q.delete)) {
                // The reply alone tells the app: it drops the alert when the reply comes.
                mine.alerts.remove(q.alertId);
                return new AlertUpdateResponseProto.Builder().success(true)
                        .alertDetails(new AlertDetailsProto.Builder(old).alertStatus(AlertStatusProto.DELETED).build())
                        .build();
            }
            CreateAlertDetailsProto c = q.createAlertDetails;
            if (c == null) {
                throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "The alert has no details.").withResponse(failed);
            }
            BigDecimal level = c.alertDecimalValue != null ? DecimalUtils.decodeBigDecimal(c.alertDecimalValue) : null;
            // An alert made on a product comes with level zero: none yet (it never fires).
            if (level == null || level.signum() < 0) {
                throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "The alert price must not be below zero.").withResponse(failed);
            }
            if (data.product(c.productCode != null ? c.productCode.instrumentCode : null) == null) {
                throw new StubFault(StubFault.INVALID_PRODUCT_CODE, "Unknown product.").withResponse(failed);
            }
            String id = old != null ? old.alertId : "A" + nextId.getAndIncrement();
            AlertDetailsProto alert = new AlertDetailsProto.Builder()
                    .alertId(id)
                    .alertType(c.alertType)
                    .hasTriggered(false)
                    .expiryTime(c.expiryTime)
                    .alertStatus(AlertStatusProto.ACTIVE)
                    .alertNotificationTypes(c.alertNotificationTypes)
                    .alertSubType(c.alertSubType)
                    .alertConditionType(c.alertConditionType)
                    .alertDecimalValue(c.alertDecimalValue)
                    .alertStringValue(c.alertStringValue)
                    .productCode(c.productCode)
                    .creationTime(old != null ? old.creationTime : now())
                    .notes(c.notes)
                    .build();
            mine.alerts.put(id, alert);
            startChecking();
            return new AlertUpdateResponseProto.Builder().success(true).alertDetails(alert).build();
        }
    }

    /** The app acknowledges a triggered alert it has shown: it stays listed as PASSIVE (seen). */
    private Message acknowledge(Request r) throws StubFault {
        AlertAckRequestProto q = r.parse(AlertAckRequestProto.class);
        UserAlerts mine = of(r.user());
        synchronized (mine) {
            AlertDetailsProto a = q.alertId != null ? mine.alerts.get(q.alertId) : null;
            if (a == null || a.alertStatus != AlertStatusProto.TRIGGERED) {
                return new AlertAckResponseProto.Builder().success(false).build();
            }
            mine.alerts.put(a.alertId, new AlertDetailsProto.Builder(a).alertStatus(AlertStatusProto.PASSIVE).build());
        }
        return new AlertAckResponseProto.Builder().success(true).build();
    }

    /** Fires every active price alert whose product's price has reached its level. */
    void checkPrices() {
        // Checking stops when no session is open on this server, and only the next created or
        // replaced alert starts it again.
        if (server.sessions().isEmpty()) {
            stopChecking();
            return;
        }
        try {
            for (Map.Entry<StubData.User, UserAlerts> e : byUser.entrySet()) {
                UserAlerts mine = e.getValue();
                List<AlertDetailsProto> fired = new ArrayList<>();
                synchronized (mine) {
                    for (Iterator<Map.Entry<String, AlertDetailsProto>> it = mine.alerts.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, AlertDetailsProto> entry = it.next();
                        AlertDetailsProto a = entry.getValue();
                        if (a.alertStatus == AlertStatusProto.ACTIVE && reached(a)) {
                            AlertDetailsProto t = new AlertDetailsProto.Builder(a)
                                    .alertStatus(AlertStatusProto.TRIGGERED)
                                    .hasTriggered(true)
                                    .triggeredTime(now())
                                    .build();
                            entry.setValue(t);
                            fired.add(t);
                        }
                    }
                }
                for (AlertDetailsProto t : fired) {
                    pushStatus(e.getKey(), t.alertId, AlertStatusProto.TRIGGERED, t.triggeredTime);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private boolean reached(AlertDetailsProto a) {
        StubData.Product p = data.product(a.productCode != null ? a.productCode.instrumentCode : null);
        if (p == null || a.alertDecimalValue == null) {
            return false;
        }
        BigDecimal price;
        AlertSubTypeProto sub = a.alertSubType != null ? a.alertSubType : AlertSubTypeProto.PRICE_MID;
        switch (sub) {
            case PRICE_BID:
                price = p.bid;
                break;
            case PRICE_OFFER:
                price = p.ask;
                break;
            default:
                price = p.bid.add(p.ask).divide(BigDecimal.valueOf(2));
                break;
        }
        int c = price.compareTo(DecimalUtils.decodeBigDecimal(a.alertDecimalValue));
        AlertConditionTypeProto condition = a.alertConditionType != null ? a.alertConditionType : AlertConditionTypeProto.LESS_THAN_OR_EQUAL;
        switch (condition) {
            case GREATER_THAN_OR_EQUAL:
                return c >= 0;
            case EQUAL:
                return c == 0;
            default:
                return c <= 0;
        }
    }

    /** STREAMING_ALERTS_UUPDATE to every session the user is signed in on. */
    private void pushStatus(StubData.User user, String alertId, AlertStatusProto status, DateTimeProto triggered) {
        StreamingAlertUpdatedEventProto event = new StreamingAlertUpdatedEventProto.Builder()
                .alertId(alertId)
                .alertStatus(status)
                .triggeredTime(triggered)
                .build();
        for (Session s : server.sessions()) {
            if (s.user == user) {
                s.push(MessageType.STREAMING_ALERTS_UUPDATE, event);
            }
        }
    }

    private Message registerDevice(Request r) throws StubFault {
        AlertDeviceRegistrationRequestProto q = r.parse(AlertDeviceRegistrationRequestProto.class);
        if (q.deviceToken == null || q.deviceToken.isEmpty()) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "No device token.")
                    .withResponse(new AlertDeviceRegistrationResponseProto.Builder().success(false).build());
        }
        UserAlerts mine = of(r.user());
        synchronized (mine) {
            if (Boolean.FALSE.equals(q.activate)) {
                mine.devices.remove(q.deviceToken);
                return new AlertDeviceRegistrationResponseProto.Builder().success(true).build();
            }
            AlertDeviceRegistrationProto device = device(q.deviceToken, q.appId != null ? q.appId : "", q.deviceName);
            mine.devices.put(q.deviceToken, device);
            return new AlertDeviceRegistrationResponseProto.Builder().success(true).alertDeviceRegistration(device).build();
        }
    }

    private Message devices(Request r) throws StubFault {
        UserAlerts mine = of(r.user());
        synchronized (mine) {
            return new GetAlertDeviceRegistrationsResponseProto.Builder()
                    .alertDeviceRegistrations(new ArrayList<>(mine.devices.values()))
                    .build();
        }
    }

    private Message deleteDevice(Request r) throws StubFault {
        DeleteAlertDeviceRegistrationRequestProto q = r.parse(DeleteAlertDeviceRegistrationRequestProto.class);
        UserAlerts mine = of(r.user());
        boolean removed;
        synchronized (mine) {
            removed = q.deviceToken != null && mine.devices.remove(q.deviceToken) != null;
        }
        return new DeleteAlertDeviceRegistrationResponseProto.Builder().success(removed).build();
    }

    /** Until the user changes them: every channel on for every kind of alert, nothing suspended. */
    private Message preferences(Request r) throws StubFault {
        UserAlerts mine = of(r.user());
        synchronized (mine) {
            if (mine.preferences == null) {
                List<AlertChannelPreferenceDetailsProto> channels = new ArrayList<>();
                for (AlertChannelProto channel : AlertChannelProto.values()) {
                    channels.add(new AlertChannelPreferenceDetailsProto.Builder()
                            .alertChannel(channel)
                            .priceAlertsEnabled(true)
                            .executionAlertsEnabled(true)
                            .calendarAlertsEnabled(true)
                            .insightsPriceMoverAlertsEnabled(true)
                            .insightsBreakingNewsAlertsEnabled(true)
                            .build());
                }
                mine.preferences = new AlertPreferenceDetailsProto.Builder()
                        .alertChannelPreferenceDetails(channels)
                        .allAlertsSuspended(false)
                        .notificationEmail(r.user().username)
                        .build();
            }
            return new GetAlertPreferencesResponseProto.Builder().alertPreferenceDetails(mine.preferences).build();
        }
    }

    /** Stores what the app sends; a suspension must end after it starts. */
    private Message updatePreferences(Request r) throws StubFault {
        UpdateAlertPreferencesRequestProto q = r.parse(UpdateAlertPreferencesRequestProto.class);
        AlertPreferenceDetailsProto p = q.alertPreferenceDetails;
        if (p == null || (p.alertSuspensionFrom != null && p.alertSuspensionTo != null
                && p.alertSuspensionTo.millisecondsSinceEpoch < p.alertSuspensionFrom.millisecondsSinceEpoch)) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Invalid alert preferences.")
                    .withResponse(new UpdateAlertPreferencesResponseProto.Builder().success(false).build());
        }
        UserAlerts mine = of(r.user());
        synchronized (mine) {
            mine.preferences = p;
        }
        return new UpdateAlertPreferencesResponseProto.Builder().success(true).build();
    }

    /**
     * A test message to the stored SMS number, the stored e-mail address or a registered device
     * (whichever details the request has). The stand-in sends nothing, it stands in for the server
     * that does: success when the request names what is stored, a fault otherwise.
     */
    private Message sendTest(Request r) throws StubFault {
        SendTestMessageToDeviceRequestProto q = r.parse(SendTestMessageToDeviceRequestProto.class);
        preferences(r); // the defaults, if the app has not asked for them yet
        UserAlerts mine = of(r.user());
        boolean known;
        synchronized (mine) {
            AlertPreferenceDetailsProto p = mine.preferences;
            if (q.sendSMSDetails != null) {
                known = q.sendSMSDetails.testSms != null && !q.sendSMSDetails.testSms.isEmpty()
                        && q.sendSMSDetails.testSms.equals(p.notificationSms)
                        && Objects.equals(q.sendSMSDetails.testSmsInternationalCode, p.notificationSmsInternationalCode);
            } else if (q.sendEmailDetails != null) {
                known = q.sendEmailDetails.testEmailAddress != null && !q.sendEmailDetails.testEmailAddress.isEmpty()
                        && q.sendEmailDetails.testEmailAddress.equals(p.notificationEmail);
            } else {
                known = q.sendPushDetails != null && q.sendPushDetails.deviceToken != null
                        && mine.devices.containsKey(q.sendPushDetails.deviceToken);
            }
        }
        if (!known) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "No such number, address or device is stored.")
                    .withResponse(new SendTestMessageToDeviceResponseProto.Builder().success(false).build());
        }
        return new SendTestMessageToDeviceResponseProto.Builder().success(true).build();
    }

    private static DateTimeProto now() {
        return new DateTimeProto.Builder().millisecondsSinceEpoch(System.currentTimeMillis()).build();
    }
}
