/*
 * Builds the top-level notifications settings menu. It binds the header and row views, fills each
 * row's title and summary from the shared notifications settings model, and shows or hides rows
 * and sections according to a configuration helper and insights availability. Refreshes run from
 * onResume and again through the model's listener callback while the fragment stays registered,
 * which lasts until onStop. Row clicks go to the host activity, and on tablets one row at a time
 * is tracked as highlighted. The highlighted row is first chosen from a launch argument or the
 * highlightFirst flag, then kept up to date by setUpViews and clicked.
 */
package com.bralatro.android.newsettings.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.android.newsettings.notifications.email.NotificationsEmailSettingsActivity;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistrationsModel;
import com.bralatro.android.newsettings.notifications.networking.NotificationSettingsChangeListener;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.android.newsettings.notifications.networking.StatementSettingsModel;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationsMainSettingsFragment extends BaseFragment implements SettingsItem.OnClickDelegate, NotificationSettingsChangeListener {

    /**
     * Each of these adapters picks one alert flag from an AlertChannelPreferenceDetailsModel and
     * names the feature it belongs to. setUpViews passes them to getChannelPreferencesAsStringFor
     * to get the summary text for the matching alert row.
     */
    IChannelPreference ChannelPreferenceExecutionScreen = new IChannelPreference() {

        public boolean getValueFrom(AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel) {
            return alertChannelPreferenceDetailsModel.isExecutionAlertsEnabled();
        }

        public NotificationSettingsFeature getScreenType() {
            return NotificationSettingsFeature.EXECUTION_ALERTS;
        }
    };

    IChannelPreference ChannelPreferenceCalendarAlertScreen = new IChannelPreference() {

        public boolean getValueFrom(AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel) {
            return alertChannelPreferenceDetailsModel.isCalendarAlertsEnabled();
        }

        public NotificationSettingsFeature getScreenType() {
            return NotificationSettingsFeature.CALENDAR_ALERTS;
        }
    };

    IChannelPreference ChannelPreferenceInsightsPriceMoverAlertsScreen = new IChannelPreference() {

        public boolean getValueFrom(AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel) {
            return alertChannelPreferenceDetailsModel.isInsightsPriceMoverAlertsEnabled();
        }

        public NotificationSettingsFeature getScreenType() {
            return NotificationSettingsFeature.PRICE_MOVERS;
        }
    };

    IChannelPreference ChannelPreferencePriceAlertsScreen = new IChannelPreference() {

        public boolean getValueFrom(AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel) {
            return alertChannelPreferenceDetailsModel.isPriceAlertsEnabled();
        }

        public NotificationSettingsFeature getScreenType() {
            return NotificationSettingsFeature.PRICE_ALERTS;
        }
    };

    IChannelPreference ChannelPreferenceInsightsBreakingNewsScreen = new IChannelPreference() {

        public boolean getValueFrom(AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel) {
            return alertChannelPreferenceDetailsModel.isInsightsBreakingNewsAlertsEnabled();
        }

        public NotificationSettingsFeature getScreenType() {
            return NotificationSettingsFeature.BREAKING_NEWS;
        }

    };

    /**
     * Every view field is assigned in onCreateView and stays null until then, so setUpViews relies
     * on the view having been created before onResume.
     */
    SettingsHeader notificationsDetails;
    SettingsItem    email;
    SettingsItem sms;
    SettingsItem    registeredPushDevices;
    SettingsHeader  myAlerts;
    SettingsItem executionAlerts;
    SettingsItem    priceAlerts;
    SettingsItem calendarAlerts;
    SettingsItem    priceMovers;
    SettingsItem breakingNews;
    SettingsItem suspendAlerts;
    SettingsHeader tradeConfirmations;
    SettingsItem sendToAdditionalRecipients;
    SettingsHeader  statementDelivery;
    SettingsItem
            sendToRegisteredEmail;
    SettingsItem sendToAdditionalRecipientsStatementDeliverySection;
    LinearLayout notificationsDetailsWrapper;
    LinearLayout tradeConfirmationsWrapper;
    LinearLayout statementDeliveryWrapper;
    /**
     * Read only in onCreateView, so it takes effect only if highlightFirst(...) is called before
     * the view is created.
     */
    private boolean highlightFirst;
    /**
     * The single row currently marked as highlighted. It is set in onCreateView, by the tablet
     * auto-select in genericSettingsItemSetters, and by clicked, which clears the highlight on the
     * previous row.
     */
    private SettingsItem highlighted;

    /**
     * Gates the price movers and breaking news rows in setUpViews.
     */
    private CCMSFeatureAvailabilityProvider provider = new CCMSFeatureAvailabilityProvider(BuildConfigProvider.instance, AppConfigurationUtil.instance);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.notifications_main_settings_fragment, container, false);
        notificationsDetails = (SettingsHeader) view.findViewById(R.id.notifications_details);
        email = (SettingsItem) view.findViewById(R.id.email);
        sms = (SettingsItem) view.findViewById(R.id.sms);
        registeredPushDevices = (SettingsItem) view.findViewById(R.id.registered_push_devices);
        myAlerts = (SettingsHeader) view.findViewById(R.id.my_alerts);
        executionAlerts = (SettingsItem) view.findViewById(R.id.execution_alerts);
        priceAlerts = (SettingsItem) view.findViewById(R.id.price_alerts);
        calendarAlerts = (SettingsItem) view.findViewById(R.id.calendar_alerts);
        priceMovers = (SettingsItem) view.findViewById(R.id.price_movers);
        breakingNews = (SettingsItem) view.findViewById(R.id.breaking_news);
        suspendAlerts = (SettingsItem) view.findViewById(R.id.suspend_alerts);
        tradeConfirmations = (SettingsHeader) view.findViewById(R.id.trade_confirmations);
        sendToAdditionalRecipients = (SettingsItem) view.findViewById(R.id.send_to_additional_recipients);
        statementDelivery = (SettingsHeader) view.findViewById(R.id.statement_delivery);
        sendToRegisteredEmail = (SettingsItem) view.findViewById(R.id.send_to_registered_email);
        sendToAdditionalRecipientsStatementDeliverySection = (SettingsItem) view.findViewById(R.id.send_to_additional_recipients_statement_delivery_section);
        notificationsDetailsWrapper = (LinearLayout) view.findViewById(R.id.notifications_details_wrapper);
        tradeConfirmationsWrapper = (LinearLayout) view.findViewById(R.id.trade_confirmations_wrapper);
        statementDeliveryWrapper = (LinearLayout) view.findViewById(R.id.statement_delivery_wrapper);

        // Stays null when there are no arguments or no feature is stored under the FEATURE key.
        NotificationSettingsFeature launchMe = null;

        Bundle arguments = getArguments();
        if(arguments != null)
        {
            launchMe = (NotificationSettingsFeature) arguments.getSerializable(GenericNotificationSettingsFeatureActivity.FEATURE);
        }

        // A launch feature takes precedence over highlightFirst. If neither applies, highlighted
        // stays null, and on a tablet setUpViews later auto-selects the first shown row.
        if (highlightFirst && launchMe == null) {
            highlighted = email;
            highlighted.highLight(true);
        } else if(launchMe != null){
            // getSettingsItemFromFeature falls back to the email row, so highLight is never called
            // on a null result from the mapping.
            highlighted = getSettingsItemFromFeature(launchMe);
            highlighted.highLight(true);

        }

        return view;
    }

    @Override
    public void onResume() {
        // The views are rebuilt from the current model before the listener is registered, so the
        // screen is filled even if no update ever arrives.
        super.onResume();
        setUpViews();
        appModel.getNotificationsSettingsLocalAndServerModel().registerListener(this);
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the registration in onResume and stops updated from
        // touching the views once the fragment is stopped.
        super.onStop();
        appModel.getNotificationsSettingsLocalAndServerModel().unregisterListener(this);
    }

    public void highlightFirst(boolean highlight) {
        this.highlightFirst = highlight;
    }

    /**
     * On a tablet with nothing highlighted, the order of the genericSettingsItemSetters calls
     * decides which row is auto-clicked. It is the first shown row in this order: email, sms,
     * devices, execution, price, calendar, price movers, breaking news, suspend, trade
     * confirmations, registered email, statement recipients.
     */
    private void setUpViews() {
        NotificationsSettingsModel notificationsSettingsModel = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
        // A fresh helper is built on every refresh, so its visibility answers follow the current
        // AppConfigurationUtil state.
        NotificationCCMShelper helper = new NotificationCCMShelper(AppConfigurationUtil.instance, false);
        // Hides the whole details block. The registered devices row below uses the same flag, so
        // it follows the section.
        notificationsDetailsWrapper.setVisibility(helper.isShowWholeNotificationDetailsSection() ? View.VISIBLE : View.GONE);
        notificationsDetails.setTitle(StringLiterals.instance.NOTIFICATIONS_MENU_DETAILS.toString());
        genericSettingsItemSetters(email, StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL.toString(), getNotificationEmailForSubTitle(notificationsSettingsModel), NotificationSettingsFeature.EMAIL, helper.isShowEmailNotificationSettings());
        genericSettingsItemSetters(sms, StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS.toString(), getSubtitleForSms(), NotificationSettingsFeature.SMS, helper.isShowSmsNotificationSettings());
        genericSettingsItemSetters(registeredPushDevices, StringLiterals.instance.NOTIFICATIONS_MENU_DETAILS_DEVICES.toString(), getSubTitleForPushDevices(), NotificationSettingsFeature.REGISTERED_PUSH_DEVICES, helper.isShowWholeNotificationDetailsSection());

        //MyAlerts
        myAlerts.setTitle(StringLiterals.instance.NOTIFICATIONS_MENU_ALERTS.toString());
        myAlerts.setVisibility(helper.isShowMyAlertsHeader() ? View.VISIBLE : View.GONE);
        String channelPreferencesAsStringExecution =  appModel.getNotificationsSettingsLocalAndServerModel().getChannelPreferencesAsStringFor(ChannelPreferenceExecutionScreen);
        genericSettingsItemSetters(executionAlerts, StringLiterals.instance.NOTIFICATIONS_ALERTS_EXECUTION.toString(), channelPreferencesAsStringExecution, NotificationSettingsFeature.EXECUTION_ALERTS, helper.isShowExecutionAlerts());
        String channelPreferencesAsStringPrice = appModel.getNotificationsSettingsLocalAndServerModel().getChannelPreferencesAsStringFor(ChannelPreferencePriceAlertsScreen);
        genericSettingsItemSetters(priceAlerts, StringLiterals.instance.NOTIFICATIONS_ALERTS_PRICE.toString(), channelPreferencesAsStringPrice, NotificationSettingsFeature.PRICE_ALERTS, helper.isShowPriceAlerts());
        String channelPreferencesAsStringCalendar = appModel.getNotificationsSettingsLocalAndServerModel().getChannelPreferencesAsStringFor(ChannelPreferenceCalendarAlertScreen);
        genericSettingsItemSetters(calendarAlerts, StringLiterals.instance.NOTIFICATIONS_ALERTS_CALENDAR.toString(), channelPreferencesAsStringCalendar, NotificationSettingsFeature.CALENDAR_ALERTS,helper.isShowCalendarModule());

        //Insights
        String channelPreferencesAsStingPriceMoversInsights;

        // When insights are unavailable, the two rows are only hidden and never pass through
        // genericSettingsItemSetters. They get no title, tag or listener, and they can never be
        // auto-selected.
        if (provider.isInsightsAvailable()) {
            channelPreferencesAsStingPriceMoversInsights = appModel.getNotificationsSettingsLocalAndServerModel().getChannelPreferencesAsStringFor(ChannelPreferenceInsightsPriceMoverAlertsScreen);
            genericSettingsItemSetters(priceMovers, StringLiterals.instance.NOTIFICATIONS_ALERTS_INSIGHTSPRICE.toString(), channelPreferencesAsStingPriceMoversInsights, NotificationSettingsFeature.PRICE_MOVERS, helper.isShowPriceMovers());
            String channelPreferencesAsStringBreakinNewsInsights = appModel.getNotificationsSettingsLocalAndServerModel().getChannelPreferencesAsStringFor(ChannelPreferenceInsightsBreakingNewsScreen);
            genericSettingsItemSetters(breakingNews, StringLiterals.instance.NOTIFICATIONS_ALERTS_INSIGHTSNEWS.toString(), channelPreferencesAsStringBreakinNewsInsights, NotificationSettingsFeature.BREAKING_NEWS, helper.isShowBreakingNews());
        } else {
            priceMovers.setVisibility(View.GONE);
            breakingNews.setVisibility(View.GONE);
        }

        // SUSPEND ALERTS
        String suspensionFromToAsString = getSuspensionStr();
        genericSettingsItemSetters(suspendAlerts, StringLiterals.instance.NOTIFICATIONS_ALERTS_SUSPEND.toString(), suspensionFromToAsString, NotificationSettingsFeature.SUSPEND_ALERTS, helper.isShowSuspendAlerts());

        // Trade Confirmations
        tradeConfirmationsWrapper.setVisibility(helper.isShowTradeConfirmationsSection() ? View.VISIBLE : View.GONE);
        tradeConfirmations.setTitle(StringLiterals.instance.NOTIFICATIONS_MENU_TRADECONFIRMS.toString());
        genericSettingsItemSetters(sendToAdditionalRecipients, StringLiterals.instance.NOTIFICATIONS_MENU_TRADECONFIRMS_EMAIL.toString(), getSubtitleForTradeConfSendToAdditionalRecipients(), NotificationSettingsFeature.STATEMENT_DELIVERY_SEND_TO_ADDITIONAL_RECIPIENTS, helper.isShowTradeConfirmationsSection());
        statementDeliveryWrapper.setVisibility(helper.isShowStatementDeliverySection()? View.VISIBLE: View.GONE);

        // Statements Delivery
        statementDelivery.setTitle(StringLiterals.instance.NOTIFICATIONS_MENU_STATEMENTS.toString());
        genericSettingsItemSetters(sendToRegisteredEmail, StringLiterals.instance.NOTIFICATIONS_MENU_STATEMENTS_EMAIL.toString(), getSubTitleForStatementDeliverySendToRegisteredEmail(), NotificationSettingsFeature.SEND_TO_REGISTERED_EMAIL, helper.isShowStatementDeliverySection());
        genericSettingsItemSetters(sendToAdditionalRecipientsStatementDeliverySection, StringLiterals.instance.NOTIFICATIONS_TRADECONFIRMS_3RDPARTY.toString(), getSubTitleForSendToAdditionalRecipientsStatementDeliverySection(), NotificationSettingsFeature.SEND_TO_ADDITIONAL_RECIPIENTS_STATEMENT_DELIVERY_SECTION, helper.isShowStatementDeliverySection());
    }

    /**
     * A null or empty phone number shows the empty-SMS literal. Any other value is shown exactly
     * as stored.
     */
    private String getSubtitleForSms() {
        String fullPhoneNumberInput = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getFullSMSPhoneNumber();
        return (fullPhoneNumberInput == null || fullPhoneNumberInput.equals("")) ? StringLiterals.instance.NOTIFICATIONS_DETAILS_SMS_EMPTY.toString() : fullPhoneNumberInput;
    }

    /**
     * The summary is On when a trade confirmation email is requested. Otherwise it is On only if
     * additional recipients are enabled on the app model and the email list is non-null and
     * non-empty. Example: requested false, enabled true, list of one address gives On. The same
     * list with enabled false gives Off.
     */
    private String getSubtitleForTradeConfSendToAdditionalRecipients() {

        String subtitle;
        if (appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().isTradeConfirmationEmailRequested()) {
            subtitle = StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_ON.toString();

        } else {
            List<String> tradeConfirmationEmails = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getTradeConfirmationEmails();
            boolean tradeConfirmationEmailEnabled = appModel.isEnabledAdditionRecipents();
            if (tradeConfirmationEmailEnabled && tradeConfirmationEmails != null && !tradeConfirmationEmails.isEmpty()) {
                subtitle = StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_ON.toString();
            } else {
                subtitle = StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString();
            }
        }
        return subtitle;
    }

    private String getSubTitleForSendToAdditionalRecipientsStatementDeliverySection() {
        String subTitle;
        // isEmpty is called without a null check, so getStatementEmails must return a list here.
        // Off for an empty list, On for one or more entries.
        List<String> subscribedEmailList = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getStatementEmails();
        if (subscribedEmailList.isEmpty()) {
            subTitle = StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString();
        } else {
            subTitle = StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_ON.toString();
        }
        return subTitle;
    }

    /**
     * Each period is listed when it is either requested or set to always send, in the fixed order
     * daily, monthly, yearly. Example: daily requested, monthly always-send, yearly neither gives
     * the daily and monthly literals joined by ", ". If no period applies, the summary is Off.
     */
    private String getSubTitleForStatementDeliverySendToRegisteredEmail() {
        ArrayList<String> list = new ArrayList<>();
        NotificationsSettingsModel notificationsSettingsModel = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
        StatementSettingsModel statementSettingsModel = notificationsSettingsModel.getStatementSettings();
        // getStatementSettings is dereferenced without a null check, so the model must carry
        // statement settings.
        if (notificationsSettingsModel.isDailyStatementRequested() || statementSettingsModel.isAlwaysSendDaily()) {
            list.add(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_DAILY.toString());
        }
        if (notificationsSettingsModel.isMonthlyStatementRequested() || statementSettingsModel.isAlwaysSendMonthly()) {
            list.add(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_MONTHLY.toString());
        }
        if (notificationsSettingsModel.isYearlyStatementRequested() || statementSettingsModel.isAlwaysSendYearly()) {
            list.add(StringLiterals.instance.NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_YEARLY.toString());
        }
        if (!list.isEmpty()) {
            return TextUtils.join(", ", list);
        } else {
            return StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString();
        }
    }

    /**
     * The count defaults to 0 when no registrations model exists. Example: two registrations give
     * "2 " followed by the devices-count literal.
     */
    private String getSubTitleForPushDevices() {
        String devices = String.valueOf(0);
        AlertDeviceRegistrationsModel alertDeviceRegistrationsModel = appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel();
        if (alertDeviceRegistrationsModel != null) {
            devices = String.valueOf(alertDeviceRegistrationsModel.getAlertDeviceRegistrations().size());
        }
        return devices + " " + StringLiterals.instance.NOTIFICATIONS_MENU_DETAILS_DEVICES_NUM.toString();
    }

    /**
     * Both ends are formatted with the same helper and a " " separator. If either formatted string
     * is empty the summary is Off; otherwise it is "from - to".
     */
    private String getSuspensionStr() {
        String alertSuspensionFromStr = DateTimeUtils.getDateddMMMyyTimeh24MinutesString(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getAlertSuspensionFrom(), " ");
        String alertSuspensionToStr = DateTimeUtils.getDateddMMMyyTimeh24MinutesString(appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getAlertSuspensionTo(), " ");

        String suspendAlert;
        if (alertSuspensionFromStr.equals("") || alertSuspensionToStr.equals("")) {
            suspendAlert = StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString();
        } else {
            suspendAlert = alertSuspensionFromStr + " - " + alertSuspensionToStr;
        }
        return suspendAlert;
    }

    /**
     * A null or empty notification email shows the empty-email literal instead.
     */
    private String getNotificationEmailForSubTitle(NotificationsSettingsModel notificationsSettingsModel) {
        String _email = notificationsSettingsModel.getNotificationEmail();
        return (_email == null || _email.equals("")) ? StringLiterals.instance.NOTIFICATIONS_DETAILS_EMAIL_EMPTY.toString() : _email;
    }

    /**
     * Configures one row the same way every time. A null summary becomes "". Highlighting is
     * allowed only on tablets. The delegate (clicked) is set to this fragment, and the feature is
     * stored as the view tag. Clicks are forwarded to the host, which must be a BaseActivity, or
     * the cast in the listener fails. Visibility is applied last, so a hidden row can still be
     * tagged and wired.
     */
    private void genericSettingsItemSetters(SettingsItem settingsItem, String title, String summary, NotificationSettingsFeature tag, boolean show) {
        summary = summary == null? "" : summary;
        settingsItem.canHighlight(BuildConfigProvider.instance.isTablet());
        settingsItem.setOnCLickDelegate(this);
        settingsItem.setTitle(title);
        settingsItem.setSummary(summary);
        settingsItem.setTag(tag);
        // The host activity receives the row view itself and can read the feature from its tag.
        settingsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).onClick(v);
            }
        });
        // Auto-select on tablets: the row is clicked only if it is shown and either nothing is
        // highlighted yet or this row is the highlighted one. Example: email hidden and sms shown
        // means sms is clicked and recorded, and later rows no longer match. Because setUpViews
        // runs on every resume and update, the highlighted row is clicked again on each refresh.
        if ((highlighted == null || highlighted == settingsItem) && show && BuildConfigProvider.instance.isTablet ()) {
            // The click goes through the listener installed just above, so the host activity
            // handles it as if the user had tapped the row.
            settingsItem.callOnClick();
            settingsItem.highLight(true);
            if (highlighted == null) {
                highlighted = settingsItem;
            }
        }
        // Keeps the highlight on the recorded row even when the auto-select branch does not run,
        // for example on a phone or when the row is hidden.
        if (highlighted == settingsItem) {
            settingsItem.highLight(true);
        }
        settingsItem.setVisibility(show ? View.VISIBLE : View.GONE);


    }

    /**
     * Opens the email settings screen as a separate activity, using the fragment's context.
     */
    private void startEmailSettingsActivity() {
        startActivity(new Intent(getContext(), NotificationsEmailSettingsActivity.class));
    }

    /**
     * Called by a row on click. The first click only records the row, and a repeat click on the
     * same row does nothing. Any other click clears the previous row's highlight and records the
     * new row, but does not itself turn the new row's highlight on.
     */
    @Override
    public void clicked(SettingsItem s) {
        if (highlighted == null) {
            highlighted = s;
            return;
        }

        if (highlighted == s) {
            return;
        }
        highlighted.highLight(false);
        highlighted = s;
    }

    @Override
    public void updated(NotificationsSettingsLocalAndServerModel model) {
        setUpViews();
    }

    /**
     * Maps a launch feature to its row, falling back to the email row, so the result is never
     * null. One case returns a header view, which works because SettingsHeader is assignable to
     * SettingsItem.
     */
    @NonNull
    private SettingsItem getSettingsItemFromFeature(@NonNull NotificationSettingsFeature launchMe) {
        SettingsItem settingsItem;
        switch (launchMe) {
            case EMAIL:
                settingsItem = email;
                break;
            case SMS:
                settingsItem = sms;
                break;
            case REGISTERED_PUSH_DEVICES:
                settingsItem = registeredPushDevices;
                break;
            case EXECUTION_ALERTS:
                settingsItem = executionAlerts;
                break;
            case PRICE_ALERTS:
                settingsItem = priceAlerts;
                break;
            case CALENDAR_ALERTS:
                settingsItem = calendarAlerts;
                break;
            case PRICE_MOVERS:
                settingsItem = priceMovers;
                break;
            case BREAKING_NEWS:
                settingsItem = breakingNews;
                break;
            case SUSPEND_ALERTS:
                settingsItem = suspendAlerts;
                break;
            case STATEMENT_DELIVERY_SEND_TO_ADDITIONAL_RECIPIENTS:
                settingsItem = sendToAdditionalRecipients;
                break;
            case SEND_TO_ADDITIONAL_RECIPIENTS_STATEMENT_DELIVERY_SECTION:
                settingsItem = sendToAdditionalRecipientsStatementDeliverySection;
                break;
            // If this header becomes the highlighted item, genericSettingsItemSetters never
            // receives it. No row then matches the highlighted item, so no row is auto-clicked on
            // refresh.
            case NOTIFICATIONS:
                settingsItem = notificationsDetails;
                break;
            case SEND_TO_REGISTERED_EMAIL:
                settingsItem = sendToRegisteredEmail;
                break;
            // Any feature not listed above falls back to the email row.
            default:
                settingsItem = email;
                break;
        }
        return settingsItem;
    }
}
