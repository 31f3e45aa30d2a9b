/*
 * Keeps the client-side list of price alerts in step with the server and registers the device for
 * push notifications. Server responses and streaming updates arrive through @EventHandler methods.
 * These rebuild or edit priceAlerts and its id-keyed map together, re-sort with
 * PriceAlertModelComparator, recount unread alerts and push the list into appModel's view models
 * before calling priceListRefreshed. User actions (create, update, delete, reset, acknowledge)
 * mostly just send requests, and the matching response handlers change local state; a reset chains
 * a delete response into a new create. Device registration runs through one private send method
 * that cancels pending retries, holds the caller's callback until the server answers, and falls
 * back to FCM registration when no usable token is stored.
 */
package com.bralatro.android;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;

import com.bralatro.android.broadcastreceivers.FCM;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.pricealerts.AcknowledgePriceAlertRequestEvent;
import com.bralatro.android.events.pricealerts.AcknowledgePriceAlertResponseEvent;
import com.bralatro.android.events.pricealerts.CreateOrUpdatePriceAlertsRequestEvent;
import com.bralatro.android.events.pricealerts.CreateOrUpdatePriceAlertsResponseEvent;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.events.pricealerts.DeletePriceAlertsActionEvent;
import com.bralatro.android.events.pricealerts.DisplayPriceAlertActionEvent;
import com.bralatro.android.events.pricealerts.GetPriceAlertsListRequestEvent;
import com.bralatro.android.events.pricealerts.GetPriceAlertsListResponseEvent;
import com.bralatro.android.events.pricealerts.PriceAlertAcknowledgedActionEvent;
import com.bralatro.android.events.pricealerts.PriceAlertRegistrationDoneEvent;
import com.bralatro.android.events.pricealerts.PriceAlertsStreamimgUpdateEvent;
import com.bralatro.android.events.pricealerts.RegisterDeviceForPushNotificationRequestEvent;
import com.bralatro.android.events.pricealerts.RegisterDeviceForPushNotificationResponseEvent;
import com.bralatro.android.events.pricealerts.ResetPriceAlertsActionEvent;
import com.bralatro.android.events.pricealerts.UpdatePriceAlertActionEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.events.signin.FinalizeLoginEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistration;
import com.bralatro.android.notifications.NotificationData;
import com.bralatro.android.notifications.NotificationDataFactory;
import com.bralatro.android.notifications.NotificationManager;
import com.bralatro.android.notifications.NotificationType;
import com.bralatro.iphone.api.protos.attributes.AlertDetailsProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Besides handling events, acts as a product-details responder (it re-sorts and refreshes the list
 * when details arrive or time out) and as a products retainer that reports the product codes its
 * alerts refer to.
 */
public class PriceAlertsStateMachine extends AbstractCMCStatemachine implements ProductDetailsStateMachine.ProductDetailsResponder, ProductDetailsStateMachine.ProductsRetainer {

    /**
     * Shared instance that other code reaches statically; the constructor is public, so nothing
     * stops more instances from being made.
     */
    public static final PriceAlertsStateMachine instance = new PriceAlertsStateMachine();
    /**
     * Only ever set to PRODUCT_SEARCH, and only when a create action comes from product search; it
     * is never reset in this class.
     */
    public CreatePriceAlertsActionEvent.SourceAction sourceWindow;
    /**
     * Switches to IN_RESET while a reset's delete requests are in flight, so the first successful
     * DELETE response re-creates the alert instead of just removing it.
     */
    private State state = State.NORMAL;
    /**
     * Success dialog built when a create action starts and shown once the next
     * create/update/delete response succeeds; after it is shown it goes back to null, so only one
     * dialog is pending at a time.
     */
    private AlertDialog.Builder priceAlertsAddedSuccessfullyAlert = null;
    /**
     * Ordered list of alerts shown to the user; every add or remove here is paired with the same
     * change to priceAlertsMap, and the list is re-sorted after edits that can change the order.
     */
    private List<PriceAlertModel> priceAlerts = new ArrayList<PriceAlertModel>();
    /**
     * Same alerts keyed by alert id, used to find the model named by a streaming update, an update
     * action or a server response.
     */
    private Map<String, PriceAlertModel> priceAlertsMap = new HashMap<String, PriceAlertModel>();
    /**
     * Product codes of the current alerts, rebuilt from priceAlerts by updateProducts; this same
     * set object is returned by retainedProducts.
     */
    private Set<ProductCode> priceProducts = new HashSet<ProductCode>();
    /**
     * Alert from the most recent successful CREATE response; the success dialog's View button
     * opens its details.
     */
    private PriceAlertModel lastCreatedAlert;
    /**
     * Delay in milliseconds before a failed push registration is retried through
     * handler.postDelayed.
     */
    private final static int RETRY_DELAY = 1000;
    /**
     * Runs the retry runnables; both are removed again by removeHandlersCallbacks before any new
     * send and on logout or disconnect.
     */
    private Handler handler = new Handler();
    /**
     * Number of "service not available" registration results tolerated before giving up; with 2,
     * the first failure schedules one retry and the second shows the error dialog.
     */
    private final static int MAX_RETRY_COUNT_PRELOGIN = 2;
    /**
     * Counts consecutive "service not available" results; only clearGCMGetIdRetryCountAndCallbacks
     * puts it back to zero.
     */
    private int retryCount = 0;
    /**
     * Callback of the registration currently in progress; replaced by each send and cleared after
     * the server's answer is delivered.
     */
    private IGCMResponseCallback gcmResponseCallback;
    private Runnable retryRegistration = null;

    /**
     * Lets callers follow push registration: afterReceiveRegId when a round ends (success, server
     * reply or giving up), deviceUpdated with the server's device record, and
     * onNotificationsDisabled when the system has notifications turned off.
     */
    public interface IGCMResponseCallback {
        void afterReceiveRegId();
        void deviceUpdated(AlertDeviceRegistration registration);
        void onNotificationsDisabled();
    }

    /**
     * Runnable that only sends when no registration id is stored, which sends the request down the
     * FCM registration branch with a callback that does nothing.
     */
    private Runnable retryRegistrationAfterFailingConnectToGCMOnLogin = null;

    public PriceAlertsStateMachine() {
        super();
        postConstruct();

        // Retry task; it reads the stored registration id and the callback field when it runs, not
        // when it is posted.
        retryRegistration = new Runnable() {

            public void run() {
                sendPushNotificationDeviceDetails(appModel.getGoogleCloudRegistrationId(), gcmResponseCallback); // gcm registration ID
            }

        };

        retryRegistrationAfterFailingConnectToGCMOnLogin = new Runnable() {

            public void run() {
                if (appModel.getGoogleCloudRegistrationId() == null || appModel.getGoogleCloudRegistrationId().equals("")) // gcm registration ID
                    sendPushNotificationDeviceDetails(appModel.getGoogleCloudRegistrationId());
            }

        };


    }

    /**
     * On logout, pending retries are cancelled and all alert state is emptied; updateProducts runs
     * on the now-empty list, so priceProducts ends up empty, and refreshUnread pushes an unread
     * count of 0.
     */
    @Override
    protected void onLogout() {
        removeHandlersCallbacks();
        priceAlerts.clear();
        priceAlertsMap.clear();
        appModel.setPriceAlertCount(0);
        updateProducts();
        appModel.priceAlertsViewModel.clear();
        refreshUnread();
    }

    private void removeHandlersCallbacks() {
        handler.removeCallbacks(retryRegistration);
        handler.removeCallbacks(retryRegistrationAfterFailingConnectToGCMOnLogin);
    }

    /**
     * After the service connection comes back, a logged-in user's device is registered again with
     * the stored id and a callback that does nothing.
     */
    @Override
    protected void onServiceConnected() {
        if (appModel.isLoggedIn())
            sendPushNotificationDeviceDetails(appModel.getGoogleCloudRegistrationId());
    }

    @Override
    protected void onServiceDisconnected() {
        removeHandlersCallbacks();
    }

    /**
     * Publishes the current list and, if any alerts exist, asks for product details with this
     * object as responder, so productDetailsResponse or productDetailsDidTimeout re-sorts and
     * refreshes; with no alerts it refreshes at once.
     */
    public void populateViewModel() {
        appModel.priceAlertsViewModel.setPriceAlertsList(priceAlerts);
        if (priceProducts.size() > 0) {
            ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(this, priceProducts, false, false, false);
        } else
            priceListRefreshed();
    }

    /**
     * After login, registers as a product retainer so the codes in priceProducts are reported to
     * the product details machine, then asks the server for the alert list, which
     * GetPriceAlertsListResponseEvent delivers.
     */
    @EventHandler
    public void handleFinalizeLogin(FinalizeLoginEvent event) {
        ProductDetailsStateMachine.instance.addProductRetainer(this);
        serverMessage(GetPriceAlertsListRequestEvent.create());
    }

    /**
     * Starts a fresh retry budget: a caller should use this before a new registration attempt,
     * otherwise an earlier failure count carries over.
     */
    public void clearGCMGetIdRetryCountAndCallbacks() {
        retryCount = 0;
        removeHandlersCallbacks();
    }

    /**
     * Handles the result of a token request. If the service was unavailable, the retry count goes
     * up: the first failure retries after RETRY_DELAY, and the second shows an error dialog
     * (unless suppressed) and ends the round through afterReceiveRegId. If it succeeded, the token
     * is saved locally and sent to the server.
     */
    public void handlePriceAlertRegistrationDone(PriceAlertRegistrationDoneEvent event, IGCMResponseCallback gcmResponseCallback) {
        this.gcmResponseCallback = gcmResponseCallback;

        if (event.serviceNotAvailable) {
            // Cancels any retry still waiting so two retries are never queued at once.
            removeHandlersCallbacks();

            retryCount++;
            if (retryCount >= MAX_RETRY_COUNT_PRELOGIN) {

                // The dialog is skipped once the user has chosen "Don't tell me again", but
                // afterReceiveRegId below is still called.
                if (appModel.dontShowGoogleCloudRegistrationErrorMessage() != true) {

                    AlertDialogEvent alertDialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                            .setTitle("Google Cloud registration error").setBody("Unable to register your phone to the Google Cloud Messaging Service.")
                            .addButton(StringLiterals.instance.OK, null)
                            .addButton("Don't tell me again", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                    // The marker string is stored in place of a registration id;
                                    // because the send path also passes the stored id to
                                    // dontShowGoogleCloudRegistrationErrorMessage, this same check
                                    // decides whether the dialog is suppressed later.
                                    appModel.setGoogleCloudRegistrationId("DONT_NOTIFY_PRICE_REGISTRATION_ISSUE");
                                    EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
                                }

                            });

                    EventDispatcher.instance.dispatch(alertDialogEvent);
                }

                gcmResponseCallback.afterReceiveRegId();
            } else {

                handler.postDelayed(retryRegistration, RETRY_DELAY);
            }

        } else {
            // Saves the new token and forces a local settings save before the server call, so the
            // id is kept even if registration with the server does not finish.
            appModel.setGoogleCloudRegistrationId(event.regId);
            EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());

            sendPushNotificationDeviceDetails(event.regId, gcmResponseCallback);
        }
    }

    /**
     * Convenience overload for callers that don't need to hear back: it passes a callback whose
     * three methods do nothing.
     */
    void sendPushNotificationDeviceDetails(String registrationId) {
        sendPushNotificationDeviceDetails(registrationId, new IGCMResponseCallback() {
            @Override
            public void afterReceiveRegId() {

            }

            @Override
            public void deviceUpdated(AlertDeviceRegistration registration) {

            }
            @Override
            public void onNotificationsDisabled() {

            }

        });
    }

    public void sendPushNotificationDeviceDetails(String registrationId, IGCMResponseCallback gcmResponseCallback) {
        sendPushNotificationDeviceDetails(registrationId, null, gcmResponseCallback, null);
    }

    /**
     * A rename passes an explicit device name, which lets the send go ahead even when
     * notifications are disabled and skips the lookup of the existing name.
     */
    public void updatePushNotificationDeviceName(String registrationId, String packageName, IGCMResponseCallback gcmResponseCallback, String deviceName) {
        sendPushNotificationDeviceDetails(registrationId, packageName, gcmResponseCallback, deviceName);
    }

    /**
     * Shared send path. It cancels pending retries, stores the callback, and stops early if
     * notifications are off and this is not a rename. A non-empty, unflagged id is sent to the
     * server only for a logged-in user. Otherwise FCM.registerBackground is asked to obtain a
     * token.
     */
    private void sendPushNotificationDeviceDetails(String registrationId, String packageName, IGCMResponseCallback gcmResponseCallback, String deviceName) {
        removeHandlersCallbacks();

        this.gcmResponseCallback = gcmResponseCallback;

        boolean notificationsEnabled = NotificationManagerCompat.from(InjectedApplication.getAppContext()).areNotificationsEnabled();

        // Example: with notifications disabled, a plain registration reports
        // onNotificationsDisabled and returns, while updatePushNotificationDeviceName with a name
        // carries on.
        if(!notificationsEnabled && deviceName==null)
        {
            gcmResponseCallback.onNotificationsDisabled();
            return;
        }

        if (registrationId != null && registrationId.length() > 0 && appModel.dontShowGoogleCloudRegistrationErrorMessage(registrationId) == false) {
            // When not logged in it returns silently: no request is sent and the stored callback
            // is not called.
            if (!appModel.isLoggedIn())
                return;
            if(deviceName == null)
            {
                deviceName = getDeviceNameFor(registrationId);
            }

            // The package name falls back to appModel.packageName when the caller gave none.
            serverMessage(RegisterDeviceForPushNotificationRequestEvent.create((packageName == null ? appModel.packageName : packageName), registrationId, deviceName));
        } else {
            FCM.registerBackground(gcmResponseCallback);
        }
    }

    /**
     * Reuses the name the server already has for this token so a re-registration does not
     * overwrite a name the user chose. If the id is empty, no registration list exists, the token
     * is not in the list, or the stored name is empty, it falls back to the device model name.
     */
    private String getDeviceNameFor(String registrationId)
    {
        ArrayList<AlertDeviceRegistration>  deviceRegistrationArrayList = null;
        if( appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel() != null)
        {
            deviceRegistrationArrayList = appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel().getAlertDeviceRegistrations();
        }

        if( (registrationId == null)  || registrationId.equals("") || (deviceRegistrationArrayList == null)  )
        {
            return generateDeviceName();
        }
        else
        {

            for(AlertDeviceRegistration alertDeviceRegistration : deviceRegistrationArrayList)
            {
                if( (alertDeviceRegistration.getDeviceToken() != null)  && alertDeviceRegistration.getDeviceToken().equals(registrationId) )
                {
                    if( (alertDeviceRegistration.getDeviceName() == null)  || alertDeviceRegistration.getDeviceName().equals("")  )
                    {
                        return generateDeviceName();
                    }
                    else
                    {
                        //device name not null or empty
                        return alertDeviceRegistration.getDeviceName();

                    }
                }
            }

            //for case if reg id doesnt match any of token id in array list
            return generateDeviceName();
        }

    }

    /**
     * Uses Build.MODEL as the default device name, or an empty string when it is null.
     */
    private String generateDeviceName()
    {
        if (android.os.Build.MODEL == null)
        {
            return "";
        }
        else
        {
            return android.os.Build.MODEL;
        }
    }

    /**
     * Builds a device record only when the response carries one, merges it into the local settings
     * model, then notifies and clears the pending callback; a response without a record still ends
     * the round with afterReceiveRegId.
     */
    @EventHandler
    public void handleRegisterDeviceForPushNotificationResponseEvent(RegisterDeviceForPushNotificationResponseEvent event) {
        AlertDeviceRegistration device = null;
        if((event.alertDeviceRegistrationResponseProto!= null) &&(event.alertDeviceRegistrationResponseProto.alertDeviceRegistration != null )) {
            device = new AlertDeviceRegistration(event.alertDeviceRegistrationResponseProto.alertDeviceRegistration);
            applyDevice(device);
        }

        callGCMResponseCallback(device);
    }

    /**
     * Merges a server device record into the local list: a record with the same token just gets
     * the new name and the loop stops, otherwise the record is appended. Nothing is stored if the
     * settings model has no registrations model.
     */
    private void applyDevice(AlertDeviceRegistration device){
        if( device ==  null)
        {
            return ;
        }

        if( appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel() != null)
        {
            ArrayList<AlertDeviceRegistration> deviceRegistrationArrayList = appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel().getAlertDeviceRegistrations();

            for(AlertDeviceRegistration alertDeviceRegistration : deviceRegistrationArrayList)
            {
                if((alertDeviceRegistration.getDeviceToken() !=null) && alertDeviceRegistration.getDeviceToken().equals(device.getDeviceToken()))
                {
                    alertDeviceRegistration.setDeviceName(device.getDeviceName());
                    return;
                }
            }
            deviceRegistrationArrayList.add(device);
        }
    }

    /**
     * Order matters: afterReceiveRegId comes first, then deviceUpdated only when a record was
     * returned.
     */
    private void callGCMResponseCallback(AlertDeviceRegistration device) {
        if (gcmResponseCallback != null) {
            gcmResponseCallback.afterReceiveRegId();

            if (device != null)
                gcmResponseCallback.deviceUpdated(device);
        }

        // cleared in any case so that a retrieved callback is not used again
        gcmResponseCallback = null;
    }

    @TimoutEventHandler
    public void handleRegisterDeviceForPushNotificationTimeout(RegisterDeviceForPushNotificationRequestEvent event) {
    }

    /**
     * Replaces all local alerts with the server's list, linking each to its cached product model,
     * then publishes the list, count and product codes and sorts it. Unless mobile alerts are
     * hidden, it clears existing notifications and, for each triggered but unacknowledged alert,
     * fetches product details and then re-adds a fired notification.
     */
    @EventHandler
    public void handleGetAlertListEvent(GetPriceAlertsListResponseEvent event) {
        priceAlerts.clear();
        priceAlertsMap.clear();
        for (AlertDetailsProto item : event.alertList) {
            PriceAlertModel model = PriceAlertModel.createFrom(item);
            model.setProduct(appModel.getProductModel(model.getProductCode()));
            priceAlerts.add(model);
            priceAlertsMap.put(model.getAlertId(), model);
        }
        appModel.priceAlertsViewModel.setPriceAlertsList(priceAlerts); //this will populate the view model (e.g. main menu) on startup for fresh data if needed.
        appModel.setPriceAlertCount(priceAlerts.size());
        updateProducts();
        // Sorting happens after the product links are set because the comparator orders by product
        // name.
        Collections.sort(priceAlerts, new PriceAlertModelComparator());

        // When mobile alerts are hidden the method returns here, so neither the notifications nor
        // the PriceAlertsUpdatedFromServer event are produced.
        if(AppConfigurationUtil.instance.hideMobilePriceAlerts())
            return;


        final NotificationManager notificationManager = NotificationManager.getInstance();
        // Clears every notification first so that only alerts still unacknowledged on the server
        // show up again below.
        notificationManager.cleanAllNotifications();
        for (final PriceAlertModel price:priceAlerts){

            if (price.isTriggered() && !price.isAcknowledged()) {

                // One details request per unread triggered alert; each response re-sorts and
                // republishes the whole list, so with three such alerts the list is refreshed
                // three times.
                ProductDetailsStateMachine.instance.getProductDetails(new ProductDetailsStateMachine.ProductDetailsResponder() {
                    @Override
                    public void productDetailsDidTimeout() {

                    }

                    @Override
                    public void productDetailsResponse(List<ProductModel> products) {

                        Collections.sort(priceAlerts, new PriceAlertModelComparator());
                        appModel.priceAlertsViewModel.setPriceAlertsList(priceAlerts);
                        priceListRefreshed();
                        // The notification text is built only after details arrive, because
                        // constructNotificationData reads the alert's product.
                        NotificationData  notificationData =constructNotificationData(price);
                        notificationManager.addFiredButNotAcknowlegedNotification(notificationData.getType(), notificationData.getText());

                    }

                    @Override
                    public void onProductCacheCleared(ProductCacheClearedEvent event) {

                    }

                }, price.getProductCode(), false, false, false);

            }
        }




        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.PriceAlertsUpdatedFromServer));
    }

    /**
     * Rebuilds priceProducts from priceAlerts; duplicates collapse in the set, so two alerts on
     * the same product give one code.
     */
    private void updateProducts() {
        priceProducts.clear();
        for (PriceAlertModel model : priceAlerts) {
            priceProducts.add(model.getProductCode());
        }
    }

    /**
     * Closes any open price-alerts dialog first, then fires a system notification for the alert.
     */
    private void showPriceAlerts(PriceAlertModel model){
        LibraryStateMachine.instance.alertsStatemachine.closeDialogOfType(AlertDialogs.PRICE_ALERTS);

        NotificationManager.getInstance().fireNotification(context, constructNotificationData(model));


    }

    /**
     * Builds text as "<abbreviated name> @ <price>", adding "; <notes>" when notes exist, e.g.
     * name ABC, price 1.5 and notes "check" give "ABC @ 1.5; check". The model must carry a
     * product, because its name is read without a check.
     */
    @NonNull
    private NotificationData constructNotificationData(PriceAlertModel model) {
        ProductModel product = model.getProduct();
        StringBuilder notificationMessage = new StringBuilder();
        notificationMessage.append(product.getAbbreviatedName());
        notificationMessage.append(" @ ");
        notificationMessage.append ( model.getPrice());
        if (model.getNotes() != null){
            notificationMessage.append("; ");
            notificationMessage.append (model.getNotes());
        }

        return NotificationDataFactory.getInstance().getPriceAlertNotificationData(context,notificationMessage.toString());
    }



    /**
     * Applies a live status change to one known alert. EXPIRED and DELETED remove it from both
     * collections and the product set; TRIGGERED marks it, records the trigger time, notifies or
     * updates the badge, and re-sorts. In every case the unread count and total are recomputed,
     * but the list view is refreshed only for TRIGGERED.
     */
    @EventHandler
    public void handleAlertStreamingUpdateEvent(PriceAlertsStreamimgUpdateEvent event) {
        PriceAlertModel model =  priceAlertsMap.get(event.alertId);
        PriceAlertModel detailModel = appModel.priceAlerDetailsViewModel.getPriceAlert();
        if (model == null){
            return; //this is some old streaming event that has only linked to an alert not in our model. don't do anything.

        }
        boolean noticeChange = false;
        switch (event.alertStatus) {
            case EXPIRED:
            case DELETED:
                priceAlerts.remove(model);
                priceAlertsMap.remove(model.getAlertId());
                updateProducts();
                // If the details screen shows the removed alert, clearing the details view model
                // sends the user back to the main menu.
                if(detailModel != null){
                    if(detailModel.equals(model)){
                        appModel.priceAlerDetailsViewModel.setPriceAlert(null);// force to main menu back from details screen if matches. otherwise the details screen gets hidden after refresh
                    }
                }
                // noticeChange is for triggered status
                break;
            case TRIGGERED:
                model.setTriggered(true);
                noticeChange = true;
                if(event.triggeredTime != null){
                    model.setAlertDate(event.triggeredTime, false);
                }
                if(detailModel != null){
                    if(detailModel.equals(model)){
                        appModel.priceAlerDetailsViewModel.setPriceAlert(null);// force to main menu back from details screen if matches. otherwise the details screen gets hidden after refresh
                    }
                }

                // With in-platform price-alert notifications on, a notification is shown only if
                // one was not already shown for this alert id; with them off, only the badge count
                // changes.
                if(AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().checkInPlatformAlertEnabled(NotificationType.PRICE_ALERT)==true)
                {
                        if(appModel.checkNotificationShown(context,model.getAlertId())!=true)
                        {
                            showPriceAlerts(model);
                        }
                }
                else
                {
                    NotificationManager.getInstance().updateBadgeCountForPriceAlerts(constructNotificationData(model));
                }






                // Re-sorting is needed because a newly triggered alert moves ahead of untriggered
                // ones in the order.
                Collections.sort(priceAlerts, new PriceAlertModelComparator());

                break;
            default:
                break;
        }
        refreshUnread();
        appModel.setPriceAlertCount(priceAlerts.size());
        if (noticeChange) {
            appModel.priceAlertsViewModel.setPriceAlertsList(priceAlerts);
            priceListRefreshed();
        }


    }

    /**
     * Orders alerts as follows: triggered before untriggered; among triggered, those without a
     * date first, then newest date first; then alerts without a product name before named ones;
     * then name ascending; then alert type; and for two untriggered alerts, a missing date first,
     * then earliest date first. For example, triggered alerts dated 10:00 and 11:00 sort 11:00
     * first.
     */
    private class PriceAlertModelComparator implements Comparator<PriceAlertModel> {

        @Override
        public int compare(PriceAlertModel lhs, PriceAlertModel rhs) {
            int result = 0;
            if (lhs.isTriggered()) {
                if (!rhs.isTriggered()) {
                    result = -1;
                } else {
                    if (lhs.getAlertDate() == null) {
                        if (rhs.getAlertDate() != null) {
                            result = -1;
                        }
                    } else {
                        if (rhs.getAlertDate() == null) {
                            result = 1;
                        }
                    }
                    if (result == 0 && lhs.getAlertDate() != null) {
                        // The minus sign gives descending order; when both dates are null, result
                        // stays 0 and this line is skipped.
                        result = -lhs.getAlertDate().compareTo(rhs.getAlertDate());
                    }
                }
            } else {
                if (rhs.isTriggered()) {
                    result = 1;
                }
            }
            if (result == 0) {
                if (lhs.getProduct() != null) {
                    if (lhs.getProduct().getName() != null) {
                        if (rhs.getProduct() != null) {
                            if (rhs.getProduct().getName() != null) {
                                result = lhs.getProduct().getName().compareTo(rhs.getProduct().getName());
                                if (result == 0) {
                                    result = lhs.getPriceAlertType().compareTo(rhs.getPriceAlertType());
                                    if ((result == 0) && (!lhs.isTriggered()) && (!rhs.isTriggered())) {
                                        if (lhs.getAlertDate() == null) {
                                            if (rhs.getAlertDate() != null) {
                                                result = -1;
                                            }
                                        } else {
                                            if (rhs.getAlertDate() == null) {
                                                result = 1;
                                            }
                                        }
                                        if (result == 0 && lhs.getAlertDate() != null) {
                                            result = lhs.getAlertDate().compareTo(rhs.getAlertDate());
                                        }
                                    }
                                }
                            } else {
                                result = 1;
                            }
                        } else {
                            result = 1;
                        }
                    } else {
                        // If lhs lacks a product name, it sorts before an rhs that has one and
                        // ties with an rhs that also lacks one.
                        result = (rhs.getProduct() != null && rhs.getProduct().getName() != null) ? -1 : 0;
                    }
                } else {
                    result = (rhs.getProduct() != null && rhs.getProduct().getName() != null) ? -1 : 0;
                }
            }
            return result;
        }

    }

    /**
     * On timeout, the alert id is dropped from the in-flight set; the alert itself stays
     * unacknowledged.
     */
    @TimoutEventHandler
    public void handlePriceAlertAcknowlegdedTimout(AcknowledgePriceAlertRequestEvent event) {
        final PriceAlertModel price = event.getPrice();
        if (price != null) {
            acknowledgingPrices.remove(price.getAlertId());
        }
    }


    /**
     * Ids of alerts whose acknowledgement request has been sent but not yet answered, answered
     * successfully or timed out.
     */
    private Set<String> acknowledgingPrices = new HashSet<String>();

    /**
     * Sends an acknowledgement only for alerts that are triggered and not yet acknowledged, so
     * tapping an already-acknowledged alert sends nothing.
     */
    @EventHandler
    public void handlePriceAlertAcknowlegdedActionEvent(PriceAlertAcknowledgedActionEvent event) {
        if (true == event.price.isTriggered() && ! event.price.isAcknowledged()) {
            acknowledgingPrices.add(event.price.getAlertId());
            serverMessage(AcknowledgePriceAlertRequestEvent.create(event.price));
        }
    }

    /**
     * On success, the alert carried by the original request is marked acknowledged, its
     * seen-notification records are cleaned up, and the list is refreshed if it is still held
     * locally. The unread count and total are recomputed whether or not the request succeeded.
     */
    @EventHandler
    public void handlePriceAlertAcknowlegdedResponseEvent(AcknowledgePriceAlertResponseEvent event) {
        // No action on failure.
        if (event.success) {
            AcknowledgePriceAlertRequestEvent requestEvent = (AcknowledgePriceAlertRequestEvent) event.getRequestEvent();
            if (requestEvent != null) {
                PriceAlertModel price = requestEvent.getPrice();
                if (price != null) {
                    String alertID = price.getAlertId();
                    acknowledgingPrices.remove(alertID);
                    if (!price.isAcknowledged()) {
                        price.setAcknowledged(true);
                        appModel.cleanUpSeenNotifications(price.getAlertId());
                        if (priceAlertsMap.containsKey(alertID)) {
                            priceListRefreshed();
                        }
                    }
                }
            }
        }

        refreshUnread();
        appModel.setPriceAlertCount(priceAlerts.size());
    }

    /**
     * Chooses the demo or live limit from app configuration by login type and converts it with
     * Integer.valueOf.
     */
    private int getPriceAlertMaxLimit() {
        return Integer.valueOf(AppModel.instance.loginModel.getLoginType() == UserTypeProto.Demo ?
                AppConfigurationUtil.instance.getPriceAlertsMaxAllowed_DEMO() :
                AppConfigurationUtil.instance.getPriceAlertsMaxAllowed_LIVE());
    }

    /**
     * Counts from the view model's list rather than priceAlerts; triggered alerts do not count
     * toward the limit.
     */
    private int getUnTriggeredPriceAlertCount() {
        int unTriggeredCount = 0;
        for (PriceAlertModel priceAlertModel : appModel.priceAlertsViewModel.getPriceAlertsList())
            if (!priceAlertModel.isTriggered())
                ++unTriggeredCount;

        return unTriggeredCount;
    }



    /**
     * Blocks creation when the count of untriggered alerts has reached the limit; for example,
     * with a limit of 10 and 10 untriggered alerts, a dialog is shown and nothing is sent.
     * Otherwise one create request is sent per product and per alert model. The success dialog is
     * prepared here but shown only when a response succeeds.
     */
    @EventHandler
    public void handleCreatePriceAlertsActionEvent(final CreatePriceAlertsActionEvent event) {

        if (getUnTriggeredPriceAlertCount() >= getPriceAlertMaxLimit()) {
            AlertDialogEvent limitAlertEvent = AlertDialogEvent.create(AlertDialogs.PRICE_ALERTS)
                    .setTitle(StringLiterals.instance.PRICE_ALERTS_LIMIT_TITLE.toString())
                    .setBody(StringLiterals.instance.PRICE_ALERTS_LIMIT_MESSAGE)
                    .addButton(StringLiterals.instance.DIALOG_OK.toString());
            EventDispatcher.instance.dispatch(limitAlertEvent);
            return;
        }

        if (event.products != null) {
            for (ProductModel product : event.products) {
                serverMessage(CreateOrUpdatePriceAlertsRequestEvent.createAlert(product));
            }
        }
        if (event.priceAlerts != null) {
            for (PriceAlertModel model : event.priceAlerts) {
                serverMessage(CreateOrUpdatePriceAlertsRequestEvent.createAlert(model));
            }
        }
        if (event.sourceWindow == CreatePriceAlertsActionEvent.SourceAction.PRODUCT_SEARCH){
            sourceWindow = event.sourceWindow;
        }

        // Once a dialog is pending, later create actions don't replace it, so its View button
        // follows the sourceWindow of the event that built it; no dialog is built for creates
        // coming from the alerts screen.
        if (priceAlertsAddedSuccessfullyAlert == null) {
            if(!event.sourceWindow.equals(CreatePriceAlertsActionEvent.SourceAction.PRICE_ALERTS)) {
                priceAlertsAddedSuccessfullyAlert = new AlertDialog.Builder(getCurrentContext());
                priceAlertsAddedSuccessfullyAlert.setMessage(StringLiterals.instance.PRICE_ALERT_CREATED_SUCCESSFULLY.toString())
                        .setPositiveButton(StringLiterals.instance.DIALOG_VIEW.toString(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                appModel.priceAlerDetailsViewModel.setPriceAlert(lastCreatedAlert);
                                switch(event.sourceWindow){
                                    case PRODUCT_SEARCH:
                                        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PRICE_ALERT));
                                        break;
                                    case FACTSHEET:
                                        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PRICE_ALERT_DETAILS));
                                        break;
                                    case PRICE_ALERTS:
                                        break;
                                    default:
                                        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PRICE_ALERT_DETAILS));
                                        break;
                                }

                            }
                        })
                        .setNegativeButton(StringLiterals.instance.DIALOG_DONE.toString(), null);
            }
        }
    }

    /**
     * Copies the edited values onto the local model before the server confirms, then sends the
     * update; an unknown id clears the details view instead.
     */
    @EventHandler
    public void handleUpdatePriceAlertsActionEvent(UpdatePriceAlertActionEvent event) {
        PriceAlertModel priceAlert = priceAlertsMap.get(event.priceID);
        if (priceAlert == null) {
            appModel.priceAlerDetailsViewModel.setPriceAlert(null);
            return;
        } else {
            priceAlert.setPrice(event.priceValue);
            priceAlert.setAlertDate(event.expiryDate);
            priceAlert.setPriceAlertType(event.priceAlertType);
            priceAlert.setEmailAlerts(event.emailSet);
            priceAlert.setNotes(event.notes);

            serverMessage(CreateOrUpdatePriceAlertsRequestEvent.updateAlert(priceAlert));
        }
    }

    /**
     * Marks a reset and sends a delete for each alert; the DELETE response then re-creates the
     * alert, which resets it on the server.
     */
    @EventHandler
    public void handleResetPriceAlertsActionEvent(ResetPriceAlertsActionEvent event) {
        if (event.priceAlerts != null) {
            state = State.IN_RESET;
            for (PriceAlertModel model : event.priceAlerts) {
                serverMessage(CreateOrUpdatePriceAlertsRequestEvent.deleteAlert(model));
            }
        }
    }

    @EventHandler
    public void handleDeletePriceAlertsActionEvent(DeletePriceAlertsActionEvent event) {
        if (event.priceAlerts != null) {
            for (PriceAlertModel model : event.priceAlerts) {
                serverMessage(CreateOrUpdatePriceAlertsRequestEvent.deleteAlert(model));
            }
        }
    }

    /**
     * Applies a successful create, update or delete to the local collections, then publishes the
     * list and shows any pending success dialog. State returns to NORMAL after any response, so a
     * failed delete during a reset ends the reset.
     */
    @EventHandler
    public void handleCreateOrUpdatePriceAlertsResponseEvent(CreateOrUpdatePriceAlertsResponseEvent event) {
        if (event.success) {
            CreateOrUpdatePriceAlertsRequestEvent requestEvent = (CreateOrUpdatePriceAlertsRequestEvent) event.getRequestEvent();
            // The type of the original request decides the branch, since the response does not say
            // which operation it answers.
            switch (requestEvent.type) {
                case CREATE:
                    PriceAlertModel model = PriceAlertModel.createFrom(event.alertDetail);
                    model.setProduct(appModel.getProductModel(model.getProductCode()));
                    priceAlerts.add(model);
                    priceAlertsMap.put(model.getAlertId(), model);
                    updateProducts();
                    Collections.sort(priceAlerts, new PriceAlertModelComparator());
                    // Asks for details for all retained product codes so the new alert's product
                    // is loaded; the answer re-sorts and refreshes the list through
                    // productDetailsResponse.
                    ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(this, priceProducts, false, false, false);
                    appModel.setPriceAlertCount(priceAlerts.size());
                    lastCreatedAlert = model;
                    break;

                case UPDATE:
                    PriceAlertModel alert = priceAlertsMap.get(requestEvent.price.getAlertId());
                    alert.updateFrom(event.alertDetail);
                    Collections.sort(priceAlerts, new PriceAlertModelComparator());
                    // Clearing the details model takes the user off the details screen after an
                    // edit is saved.
                    appModel.priceAlerDetailsViewModel.setPriceAlert(null);
                    break;
                case DELETE:
                    alert = priceAlertsMap.get(requestEvent.price.getAlertId());
                    // Falls back to the request's own model when the alert is no longer in the
                    // map, for example after a streaming DELETED event removed it.
                    if (alert == null)
                        alert = requestEvent.price;
                    priceAlerts.remove(alert);
                    priceAlertsMap.remove(alert.getAlertId());
                    updateProducts();
                    appModel.setPriceAlertCount(priceAlerts.size());
                    appModel.priceAlerDetailsViewModel.setPriceAlert(null);

                    // Only the first successful delete after a reset starts, because state goes
                    // back to NORMAL here; later deletes from the same reset are handled as plain
                    // deletes.
                    if (state == State.IN_RESET) {
                        state = State.NORMAL;
                        // This local list is a new one-element list that hides the field, so the
                        // alerts field is not touched here.
                        List<PriceAlertModel> priceAlerts = new ArrayList<PriceAlertModel>();
                        // The recreated alert keeps the user's date only if it is still in the
                        // future; a missing or past user date is cleared.
                        if (alert.getUserDate() == null) {
                            alert.setAlertDate(null);
                        } else {
                            if (alert.getUserDate().getTime() < new Date().getTime())
                                alert.setAlertDate(null);
                            else
                                alert.setAlertDate(alert.getUserDate());
                        }
                        priceAlerts.add(alert);
                        EventDispatcher.instance.dispatch(CreatePriceAlertsActionEvent.createForPriceAlerts(priceAlerts, CreatePriceAlertsActionEvent.SourceAction.PRICE_ALERTS));
                        // Returns before the list refresh and dialog below; the create action it
                        // dispatches leads to a CREATE response that refreshes the list later.
                        return;
                    }
                    break;
            }
            appModel.priceAlertsViewModel.setPriceAlertsList(priceAlerts);
            priceListRefreshed();

            if (priceAlertsAddedSuccessfullyAlert != null) {
                priceAlertsAddedSuccessfullyAlert.create().show();
                priceAlertsAddedSuccessfullyAlert = null;
            }


        }

        state = State.NORMAL;
    }

    /**
     * Opens the details screen only when the product check passes for the alert's product.
     */
    @EventHandler
    public void handleDisplayPriceAlertActionEvent(DisplayPriceAlertActionEvent event) {
        if (ProductDetailsStateMachine.instance.checkProduct(event.priceAlert.getProduct(), true, true)) {
            appModel.priceAlerDetailsViewModel.setPriceAlert(event.priceAlert);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PRICE_ALERT_DETAILS));
        }
    }

    /**
     * Counts alerts that are triggered but not acknowledged and pushes the number to the main
     * menu; for example, three triggered alerts with one acknowledged give 2.
     */
    private int refreshUnread() {
        int priceAlertsUnreadCount = 0;
        for (PriceAlertModel priceAlertModel : priceAlerts) {
            if (priceAlertModel.isTriggered() && !priceAlertModel.isAcknowledged()) {
                priceAlertsUnreadCount++;
            }
        }

        appModel.mainMenuViewModel.setPriceAlertsUnreadCount(priceAlertsUnreadCount);
        return priceAlertsUnreadCount;
    }

    @Override
    public void onLowMemory() {
    }

    private enum State {
        NORMAL, IN_RESET,
    }

    /**
     * Even without product details the list is sorted and shown, so a timeout does not leave the
     * screen waiting.
     */
    @Override
    public void productDetailsDidTimeout() {
        Collections.sort(priceAlerts, new PriceAlertsStateMachine.PriceAlertModelComparator());
        appModel.priceAlertsViewModel.setPriceAlertsList(priceAlerts);
        priceListRefreshed();
    }

    @Override
    public void onProductCacheCleared(ProductCacheClearedEvent event) {

    }

    @Override
    public void productDetailsResponse(List<ProductModel> products) {
        Collections.sort(priceAlerts, new PriceAlertsStateMachine.PriceAlertModelComparator());
        appModel.priceAlertsViewModel.setPriceAlertsList(priceAlerts);
        priceListRefreshed();
    }

    /**
     * Tells the view model to refresh and announces PriceAlertListUpdated on the global bus; every
     * path that changes the visible list ends here.
     */
    private void priceListRefreshed() {
        appModel.priceAlertsViewModel.priceListRefreshed();
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.PriceAlertListUpdated));
    }

    /**
     * Returns the live set, so later updateProducts calls change what the product details machine
     * sees without registering again.
     */
    @Override
    public Collection<ProductCode> retainedProducts() {
        return priceProducts;
    }


}
