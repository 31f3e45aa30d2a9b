/*
 * A singleton state machine that runs the economic calendar feature. It sends calendar requests to
 * the server and routes each response or timeout back to its request by request message id.
 * Incoming messages take one of three paths: the pending subscription-details request, the pending
 * displayed-events request, or a listener registered through sendStandaloneRequestEvent. It keeps
 * the subscribed events list and the subscription map in step with the view model, and sets local
 * alarms for subscribed events. After login, fetching the alert subscriptions leads to a second
 * request for the events they point at.
 */
package com.bralatro.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.bralatro.android.broadcastreceivers.EconomicCalendarAlarmReceiver;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendaSettingsChanged;
import com.bralatro.android.events.calendar.EconomicCalendarChangeSelectedRangeAction;
import com.bralatro.android.events.calendar.EconomicCalendarRefreshFilteredEventsAction;
import com.bralatro.android.events.calendar.EconomicCalendarRequestEvent;
import com.bralatro.android.events.calendar.EconomicCalendarResponseEvent;
import com.bralatro.android.events.calendar.EconomicCalendarSettingsChangedEvent;
import com.bralatro.android.events.calendar.EconomicCalendarStreamingEvent;
import com.bralatro.android.events.calendarnew.CalendarAlertSubscriptionActionEvent;
import com.bralatro.android.events.calendarnew.CalendarDeleteAlertSubscriptionRequestAction;
import com.bralatro.android.events.calendarnew.CalendarDeleteAlertSubscriptionRequestEvent;
import com.bralatro.android.events.calendarnew.CalendarDeleteAlertSubscriptionResponseEvent;
import com.bralatro.android.events.calendarnew.GetCalendarAlertSubscriptionsRequestEvent;
import com.bralatro.android.events.calendarnew.GetCalendarAlertSubscriptionsResponseEvent;
import com.bralatro.android.events.calendarnew.InsertCalendarAlertSubscriptionRequestEvent;
import com.bralatro.android.events.calendarnew.InsertCalendarAlertSubscriptionResponseEvent;
import com.bralatro.android.events.calendarnew.StreamingCalendarAlertSubscriptionUpdateEvent;
import com.bralatro.android.events.calendarnew.UpdateCalendarAlertSubscriptionRequestEvent;
import com.bralatro.android.events.calendarnew.UpdateCalendarAlertSubscriptionResponseEvent;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.events.signin.FinalizeLoginEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CalendarAlertSubscriptionModel;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.model.EconomicCalendarModelComparator;
import com.bralatro.android.model.EconomicCalendarModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventType;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;
import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventProto;
import com.bralatro.iphone.api.protos.attributes.InsertCalendarAlertSubscriptionDetailsProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EconomicCalendarStateMachine extends AbstractCMCStatemachine {

	public static final boolean DISPLAY_LOGS    = false;
	private static final boolean DEBUG_CALENDAR = false;

	/**
	 * Created eagerly and the constructor is private, so every handler in this class runs on this
	 * one shared instance and shares its fields.
	 */
	public static final EconomicCalendarStateMachine instance = new EconomicCalendarStateMachine();

	/**
	 * Holds callers of sendStandaloneRequestEvent until their response or timeout arrives. The
	 * entry is removed in both cases, so each listener is called at most once, and never on
	 * timeout.
	 */
	private final Map<EconomicCalendarRequestEvent, Action1<List<EconomicCalendarModel>>> externalRequesters = new HashMap<EconomicCalendarRequestEvent, Action1<List<EconomicCalendarModel>>>();

	private int                       debug_seconds         = 0;
	/**
	 * Marks the pending subscription-details request; null means none is pending. A response is
	 * treated as belonging to it only when the message ids match.
	 */
	private EconomicCalendarRequestEvent getSubscriptionsRequestEvent = null;
	/**
	 * Marks the pending displayed-events request sent by handleCalendarRefreshFilterEvent;
	 * onLogout nulls it so a late response matches nothing.
	 */
	private EconomicCalendarRequestEvent getEventsRequestEvent = null;
	/**
	 * The view model receives this same list object through setSubscribedEntries, so later
	 * in-place changes here are what it shows once re-set or notified.
	 */
	private List<EconomicCalendarModel> subscribedEvents           = new ArrayList<EconomicCalendarModel>();

	// calendar list filter
	private Date         fromDate        = null;
	/**
	 * Range, market impact and excluded countries of the last events request sent; a refresh sends
	 * a new request only when one of these differs from the current settings.
	 */
	private Date         toDate          = null;
	private int          marketImpacts   = 0;
	private List<String> filteredCountries = new ArrayList<String>();

	/**
	 * Debounced forced-save task, created on first use and then reposted.
	 */
	private Runnable                                        saveSettingsRunnable    = null;
	/**
	 * Bound to the looper of the thread that creates the singleton.
	 */
	private Handler                                         handler                 = new Handler();
	/**
	 * Keyed by EconomicCalendarModel.getSubscriptionMapKey; its values carry the server
	 * subscription id that update and delete requests need.
	 */
	private Map<String, CalendarAlertSubscriptionModel>     calendarSubscriptionMap = new HashMap();
	/**
	 * The delete response carries no model, so the model from the last delete request is kept
	 * here; a second delete before the first reply overwrites it.
	 */
	private EconomicCalendarModel                           calendarModelToDelete;

	private EconomicCalendarStateMachine() {
		// postConstruct runs only when AppModel.ENABLE_ECONOMIC_CALENDAR is set.
		if (AppModel.ENABLE_ECONOMIC_CALENDAR) {
			postConstruct();
		}
	}

	/**
	 * Matches the timed-out request by message id against the subscription request first, then the
	 * events request, then external listeners. A subscription timeout empties the subscribed data
	 * and unread count. An events timeout unblocks the screen and clears the displayed list.
	 */
	@TimoutEventHandler
	protected void handleEconomicCalendarRequestTimeout(final EconomicCalendarRequestEvent request) {
		final boolean isSubscriptionRequestTimeout = null != getSubscriptionsRequestEvent && getSubscriptionsRequestEvent.getRequestMessageId() == request.getRequestMessageId();
		final boolean isEventsRequestTimeout       = null != getEventsRequestEvent       && getEventsRequestEvent.getRequestMessageId() == request.getRequestMessageId();

		if (isSubscriptionRequestTimeout) {
			getSubscriptionsRequestEvent = null;
			subscribedEvents.clear();
			calendarSubscriptionMap.clear();
			appModel.mainMenuViewModel.setCalendarUnreadCount(0);

		} else if (isEventsRequestTimeout) {
			getEventsRequestEvent = null;
			appModel.removeBlocking(this); // allow user to send a new request
			appModel.economicCalendarViewModel.setDisplayedEntries(null);
		} else {
			// The external listener is dropped without being called, so its caller gets no result
			// for this request.
			final Map.Entry<EconomicCalendarRequestEvent, Action1<List<EconomicCalendarModel>>> externalRequester = findExternalListener(request.getRequestMessageId());
			if (null != externalRequester) {
				externalRequesters.remove(externalRequester.getKey());
			}
		}
	}

	/**
	 * Resets the view model and the remembered filter. Impact and countries are reloaded from
	 * settings, while the dates go back to null.
	 */
	public void initCalendarModel() {
		appModel.economicCalendarViewModel.clearModel();
		// clearModel runs first, so the current subscribed list is reattached to the emptied view
		// model.
		appModel.economicCalendarViewModel.setSubscribedEntries(subscribedEvents);
		fromDate = null;
		toDate = null;
		marketImpacts = appModel.settings.calendar.getExcludedMarketImpact();
		filteredCountries.clear();
		filteredCountries.addAll(appModel.settings.calendar.getExcludedCountries());
	}

	/**
	 * Unread count is reset, then subscriptions are requested; their response triggers the second
	 * request for event details in handleCalendarAlertSubscriptionsResponse.
	 */
	@EventHandler
	public void handleFinalizeLogin (final FinalizeLoginEvent event) {
		appModel.mainMenuViewModel.setCalendarUnreadCount(0);
		serverMessage(new GetCalendarAlertSubscriptionsRequestEvent());
	}

	@Override
	protected void onLogout() {
		appModel.removeBlocking(this);
		appModel.mainMenuViewModel.setCalendarUnreadCount(0);
		appModel.settings.calendar.resetCache();
		subscribedEvents.clear();
		calendarSubscriptionMap.clear();
		initCalendarModel();
		// Overrides the emptied list that initCalendarModel just handed to the view model, leaving
		// no subscribed entries attached.
		appModel.economicCalendarViewModel.setSubscribedEntries(null);
		appModel.economicCalendarViewModel.clearEntriesChangedPort();
		appModel.clearReceivedCalendarNotifictions();
		// if we clear model, any response from server to have no effect so we clear the request event
		getEventsRequestEvent       = null;
		getSubscriptionsRequestEvent = null;
	}

	/**
	 * Nothing is released here; all lists and maps stay in memory.
	 */
	@Override
	public void onLowMemory() {

	}

	/**
	 * Both arguments must be non-null, or the call is ignored and nothing is sent. The listener
	 * later receives the response events as sorted models, or is dropped on timeout.
	 */
	public void sendStandaloneRequestEvent (final EconomicCalendarRequestEvent            request
			, final Action1<List<EconomicCalendarModel>> listener) {
		if (null == request || null == listener){
			return;
		}
		externalRequesters.put(request, listener);
		serverMessage(request);
	}

	/**
	 * Routes a response by message id to one of three branches and turns its protos into models.
	 * Country codes never seen before are then added to the settings, and may show a dialog. A
	 * response matching none of the three is ignored, because newCountries stays empty.
	 */
	@EventHandler
	public void onFinEconomicCalendarEvent (final EconomicCalendarResponseEvent event) {

		final Set<String> newCountries = new TreeSet<String>();
		Resources resources = getCurrentContext().getResources();

		// Compared as ints; intValue() requires the response to carry a message id.
		final boolean isSubscriptionsRequest = null != getSubscriptionsRequestEvent && getSubscriptionsRequestEvent.getRequestMessageId() == event.getRequestMessageId().intValue();
		final boolean isEventsRequest       = null != getEventsRequestEvent       && getEventsRequestEvent.getRequestMessageId() == event.getRequestMessageId().intValue();
		final Map.Entry<EconomicCalendarRequestEvent, Action1<List<EconomicCalendarModel>>> externalRequester = findExternalListener(event.getRequestMessageId());

		if (isSubscriptionsRequest) {
			getSubscriptionsRequestEvent = null;
			appModel.removeBlocking(this); // allow user to send a new request
			// Appended without clearing, because handleCalendarAlertSubscriptionsResponse clears
			// subscribedEvents before sending this request.
			for (final EconomicCalendarEventProto eventProto : event.events) {
				EconomicCalendarModel model = EconomicCalendarModelImpl.createFrom(resources, eventProto);
				// Only subscribed models get their country name refreshed here.
				model.refreshCountryName(resources);
				newCountries.add(model.getCountryISO2Code());
				subscribedEvents.add(model);
			}
			Collections.sort(subscribedEvents, new EconomicCalendarModelComparator());
			appModel.economicCalendarViewModel.setSubscribedEntries(subscribedEvents);

		} else if (isEventsRequest) {
			getEventsRequestEvent = null;
			appModel.removeBlocking(this); // allow user to send a new request
			final List<EconomicCalendarModel> models = new ArrayList<EconomicCalendarModel>();

			for (final EconomicCalendarEventProto eventProto : event.events) {
				final EconomicCalendarModel model = EconomicCalendarModelImpl.createFrom(resources, eventProto);
				newCountries.add(model.getCountryISO2Code());
				models.add(model);
			}

			Collections.sort(models, new EconomicCalendarModelComparator());
			appModel.economicCalendarViewModel.setDisplayedEntries(models);

		} else if (null != externalRequester) {
			final List<EconomicCalendarModel> models = new ArrayList<EconomicCalendarModel>();

			for (final EconomicCalendarEventProto eventProto : event.events) {
				final EconomicCalendarModel model = EconomicCalendarModelImpl.createFrom(resources, eventProto);
				newCountries.add(model.getCountryISO2Code());
				models.add(model);
			}

			Collections.sort(models, new EconomicCalendarModelComparator());
			
			externalRequester.getValue().call(models);
			externalRequesters.remove(externalRequester.getKey());
		}

		// Example: codes US, DE and JP in the response, with US and DE already known to settings,
		// leave JP. JP is appended to the local countries and named in the dialog, the list is
		// re-sorted and a forced server save is dispatched.
		boolean fireEntriesChangedAfterSorting = false;
		if (newCountries.size() > 0){
			newCountries.removeAll(appModel.settings.calendar.getAllCountriesValues());
			if (newCountries.size() > 0){
				final List<String> countries = new ArrayList<String>(appModel.settings.calendar.getLocalCountries());
				countries.addAll(newCountries);
				appModel.settings.calendar.setLocalCountries(countries);
				
				fireEntriesChangedAfterSorting = true;
				// The new-country dialog is skipped for subscription responses and when the
				// setting turns it off.
				if (!isSubscriptionsRequest && appModel.settings.calendar.getDisplayMessageOnNewCountry()){
					StringBuilder sb = new StringBuilder();
					List<String> processedCountries = new ArrayList<String>();
					for (String country : newCountries) {
						processedCountries.add(LocaleUtils.getCountryNameFromCode(resources, country));
					}
					// Country names are sorted alphabetically and joined one per line for the
					// dialog body.
					if (processedCountries.size() > 1){
						Collections.sort(processedCountries);
					}
					for (String country : processedCountries) {
						if (sb.length() > 0){
							sb.append("\n");
						}
						sb.append(country);
					}
					String body = StringLiterals.instance.ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_BODY.format(sb.toString());
					final AlertDialogEvent response = AlertDialogEvent
							.create(AlertDialogs.ALERT_OK_MESSAGE)
							.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_TITLE)
							.setBody(body);
					EventDispatcher.instance.dispatch(response);
				}

				// The country list is sorted before the forced save is dispatched.
				appModel.settings.calendar.sortCountryList(getCurrentContext());
				EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
			}
		}

		// Only the screen's own events request refreshes the filter, and only after any new
		// countries have been stored.
		if (isEventsRequest) {
			appModel.economicCalendarViewModel.refreshFilter(true);
		}

		if (fireEntriesChangedAfterSorting){
			appModel.economicCalendarViewModel.refreshCountries();
		}
	}

	/**
	 * Scans every external requester and returns the first whose request id equals the given id,
	 * or null for a null id or no match.
	 */
	private Map.Entry<EconomicCalendarRequestEvent, Action1<List<EconomicCalendarModel>>> findExternalListener (final Integer requestMessageId) {
		if (null == requestMessageId){
			return null;
		}
		for (final Map.Entry<EconomicCalendarRequestEvent, Action1<List<EconomicCalendarModel>>> entry : externalRequesters.entrySet()) {
			if (entry.getKey().getRequestMessageId() == requestMessageId.intValue()){
				return entry;
			}
		}
		return null;
	}


	/**
	 * Applies server-pushed deletes, updates and inserts, in that order, to a copy of the
	 * displayed list and to subscribedEvents. Matching uses EconomicCalendarModel.equals through
	 * indexOf. Each list is re-sorted and pushed back only if it changed.
	 */
	@EventHandler
	public void onReceiveCalendarStreamingEvent (final EconomicCalendarStreamingEvent streaming) {
		// Copied so the view model's list is not changed before setDisplayedEntries hands it the
		// new one.
		final List<EconomicCalendarModel> calendarList = new ArrayList<EconomicCalendarModel>(appModel.economicCalendarViewModel.getDisplayedEntries());

		boolean calendarListChanged = false;
		boolean subscribedEventsChanged = false;
		final Resources resources = getCurrentContext().getResources();

		for (final EconomicCalendarEventProto deleted : streaming.deletedEvents) {
			final EconomicCalendarModel deleteModel = EconomicCalendarModelImpl.createFrom(resources, deleted);

			// delete from calendar list
			final int currentIndex = calendarList.indexOf(deleteModel);
			if (currentIndex != -1) {
				calendarList.remove(currentIndex);
				calendarListChanged = true;
			}

			// delete from subscribed events
			final int subscribedIndex = subscribedEvents.indexOf(deleteModel);
			if (subscribedIndex != -1) {
				subscribedEvents.remove(subscribedIndex);
				subscribedEventsChanged = true;
				// subscription event was deleted or unsubscribe has succeded
				calendarSubscriptionMap.remove(deleteModel.getSubscriptionMapKey());
			}
		}

		for (final EconomicCalendarEventProto updated : streaming.updatedEvents) {
			final EconomicCalendarModel updateModel = EconomicCalendarModelImpl.createFrom(resources, updated);

			// update calendar
			final int currentIndex = calendarList.indexOf(updateModel);
			if (currentIndex != -1) {
				// The displayed list gets the new model object, while subscribed models keep their
				// identity and only copy actual value and date.
				calendarList.set(currentIndex, updateModel);
				calendarListChanged = true;
			}

			// update subscribed events
			for (final EconomicCalendarModel model : subscribedEvents){
				// No break, so every subscribed entry equal to the update is patched.
				if (updateModel.equals(model)) {
					model.setActual(updateModel.getActual());
					model.setDate(updateModel.getDate());
					subscribedEventsChanged = true;
				}
			}
		}

		for (final EconomicCalendarEventProto inserted : streaming.instertedEvents) {
			final EconomicCalendarModel insertModel = EconomicCalendarModelImpl.createFrom(resources, inserted);
			// Inserts go to the displayed list only; subscribedEvents grows only through a
			// successful insert response.
			calendarList.add(insertModel);
			calendarListChanged = true;
		}

		if (calendarListChanged) {
			Collections.sort(calendarList, new EconomicCalendarModelComparator());
			appModel.economicCalendarViewModel.setDisplayedEntries(calendarList);
			appModel.economicCalendarViewModel.refreshFilter(true);
		}

		if (subscribedEventsChanged) {
			Collections.sort(subscribedEvents, new EconomicCalendarModelComparator());
			appModel.economicCalendarViewModel.setSubscribedEntries(subscribedEvents);
		}
	}


	@EventHandler
	public void handleCalendarSettingsChangedEvent(EconomicCalendaSettingsChanged event) {
		appModel.settings.calendar.getScheduleInterval();
		SettingsStateMachine.instance.updateAlertPreferencesRequest();
	}


	/**
	 * The chosen date is pushed to the end of its day and the current range's start and end are
	 * derived from it. A server request is sent only when the range, market impact or excluded
	 * countries differ from the last request. Otherwise the list is re-filtered 100 ms later.
	 */
	@EventHandler
	public void handleCalendarRefreshFilterEvent(EconomicCalendarRefreshFilteredEventsAction event) {
		if (null == event || event.date == null) {
			return;
		}
		// move the selected date to the end of its day
		Date dateHelper = DateTimeUtils.dateByMovingToEndOfDay(event.date);

		final Date startDate = appModel.settings.calendar.getStartDateForCurrentRange(dateHelper);
		final Date endDate = appModel.settings.calendar.getEndDateForCurrentRange(dateHelper);

		// Example: picking another day inside the same range, with unchanged filters, leaves
		// sendRequest false and no request goes out.
		boolean sendRequest = (false == DateTimeUtils.areEqual(fromDate, startDate)
				|| false == DateTimeUtils.areEqual(toDate, endDate))
			|| marketImpacts != appModel.settings.calendar.getExcludedMarketImpact()
			|| false == filteredCountries.equals(appModel.settings.calendar.getExcludedCountries());

		if (sendRequest) {
			fromDate = startDate;
			toDate = endDate;
			marketImpacts = appModel.settings.calendar.getExcludedMarketImpact();

			filteredCountries.clear();
			filteredCountries.addAll(appModel.settings.calendar.getExcludedCountries());

			// The block is lifted when the response or a timeout for getEventsRequestEvent
			// arrives, or on logout.
			appModel.addBlocking(this);
			getEventsRequestEvent = EconomicCalendarRequestEvent.create(fromDate, toDate, filteredCountries, marketImpacts);
			serverMessage(getEventsRequestEvent);
		} else {
			// filter unchanged: just force the displayed list to refresh
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					AppModel.instance.economicCalendarViewModel.refreshFilter(false);
				}
			}, 100);
		}
	}

	@EventHandler
	public void handleEconomicCalendarRangeChangedEvent(EconomicCalendarChangeSelectedRangeAction event) {
		if (event.range != null){
			// Compared as strings; the setting is saved only when the range actually changed.
			if (event.range.compareTo(appModel.settings.calendar.getSelectedCalendarRangeString()) != 0){
				appModel.settings.calendar.setSelectedCalendarRangeString(event.range);
				EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
			}
		}
	}

	/**
	 * Each change dispatches a not-immediate save query, then reschedules one forced save 1500 ms
	 * out. Example: changes at 0 ms and 1000 ms cancel the first post, so one save fires at 2500
	 * ms.
	 */
	@EventHandler
	public void handleCalendarSettingsChanged(final EconomicCalendarSettingsChangedEvent request) {
		// handle server save
		EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave().setDoNotSaveNow());
		if (saveSettingsRunnable == null) {
			saveSettingsRunnable = new Runnable() {
				@Override
				public void run() {
					EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
				}
			};
		} else {
			handler.removeCallbacks(saveSettingsRunnable);
		}
		handler.postDelayed(saveSettingsRunnable, 1500);

		appModel.economicCalendarViewModel.refreshSettings();
	}

	/**
	 * Rebuilds the subscription map from the response and publishes it. It then requests the
	 * events behind those subscriptions by id list, and that response lands in the subscription
	 * branch of onFinEconomicCalendarEvent.
	 */
	@EventHandler
	public void handleCalendarAlertSubscriptionsResponse(GetCalendarAlertSubscriptionsResponseEvent event) {
		Log.d("morgan", "GetCalendarAlertSubscriptionsResponse");

		subscribedEvents.clear();
		calendarSubscriptionMap.clear();
		calendarSubscriptionMap.putAll(CalendarAlertSubscriptionModel.create(event.events));

		appModel.economicCalendarViewModel.setSubscriptionMap(calendarSubscriptionMap);
		getSubscriptionsRequestEvent = EconomicCalendarRequestEvent.create(CalendarAlertSubscriptionModel.createEventIdList(event.events));
		serverMessage(getSubscriptionsRequestEvent);
	}

	/**
	 * A recurring alert omits the event instance id. If the event id is already in
	 * subscribedEvents, an update is sent with the existing subscription id. Otherwise an insert
	 * request is sent.
	 */
	@EventHandler
	public void handleCalendarSubscriptionEventAction(CalendarAlertSubscriptionActionEvent event) {

		boolean isRecurring = event.getType() == CalendarEventType.recurring ? true : false;

		if (isAlreadySubscribed(event.getEconomicModel())) {
			CalendarAlertSubscriptionDetailsProto.Builder builder = new CalendarAlertSubscriptionDetailsProto.Builder();
			if (!isRecurring) {
				builder.eventInstanceId(event.getEconomicModel().getEventId());
			}
			builder.externalEventCode(event.getEconomicModel().getExternalEventCode());
			builder.externalEventCodifier(event.getEconomicModel().getExternalEventCodifier());
			builder.isRecurring(isRecurring);
			// Requires a map entry for the model's subscription key, since its subscription id is
			// read directly.
			builder.subscriptionId(calendarSubscriptionMap.get(event.getEconomicModel().getSubscriptionMapKey()).getSubscriptionId());
			serverMessage(UpdateCalendarAlertSubscriptionRequestEvent.create(builder.build()));
		} else {
			InsertCalendarAlertSubscriptionDetailsProto.Builder builder = new InsertCalendarAlertSubscriptionDetailsProto.Builder();
			if (!isRecurring) {
				builder.eventInstanceId(event.getEconomicModel().getEventId());
			}
			builder.externalEventCode(event.getEconomicModel().getExternalEventCode());
			builder.externalEventCodifier(event.getEconomicModel().getExternalEventCodifier());
			builder.isRecurring(isRecurring);
			serverMessage(InsertCalendarAlertSubscriptionRequestEvent.create(builder.build()));
		}
	}


	/**
	 * Subscription is decided by event id against subscribedEvents, not against the subscription
	 * map.
	 */
	private boolean isAlreadySubscribed(EconomicCalendarModel event) {
		return getSubscribedCalendarItemByEventId(event.getEventId()) != null ? true : false;
	}

	/**
	 * On success, the model is looked up among displayed entries by code and codifier. It is then
	 * added to the map and the subscribed list, and its alarm is set. If the event is not
	 * displayed, nothing is recorded locally.
	 */
	@EventHandler
	public void handleSubscribeToCalendarEventResponse(InsertCalendarAlertSubscriptionResponseEvent event) {
		Log.d("morgan", "handleSubscribeToCalendarEventResponse");

		if (event.success) {
			EconomicCalendarModel model = getDisplayedCalendarItemByEventCodes(event.calendarDetails.externalEventCode, event.calendarDetails.externalEventCodifier);
			if (model == null) {
				return;
			}
			calendarSubscriptionMap.put(model.getSubscriptionMapKey(), CalendarAlertSubscriptionModel.create(event.calendarDetails));

			appModel.economicCalendarViewModel.setSubscriptionMap(calendarSubscriptionMap);

			// Appended without re-sorting, unlike the bulk loads.
			subscribedEvents.add(model);
			appModel.economicCalendarViewModel.setSubscribedEntries(subscribedEvents);
			setEventAlarm(model, true);
		}
	}

	/**
	 * Sets (or cancels) the local alarm that EconomicCalendarAlarmReceiver turns into a notification
	 * at the event's time. The event's calendar URL tells the alarms of different events apart.
	 */
	private void setEventAlarm(EconomicCalendarModel model, boolean set) {
		// PendingIntent matching ignores extras, so FLAG_UPDATE_CURRENT replaces the extras of an
		// existing alarm for the same event. Cancelling with an equal intent finds the alarm that
		// was set.
		Context appContext = AppModel.getContext();
		// Without a date, or before an application context exists, no alarm is set or cancelled.
		if (model == null || model.getDate() == null || appContext == null) {
			return;
		}
		Intent alarmIntent = new Intent(EconomicCalendarAlarmReceiver.ACTION_AWAKE_USING_ALARM,
				Uri.parse(EconomicCalendarAlarmReceiver.createCalendarURL(model.getEventId())), appContext, EconomicCalendarAlarmReceiver.class);
		alarmIntent.putExtra(EconomicCalendarAlarmReceiver.ALERT_ID, model.getEventId());
		alarmIntent.putExtra(EconomicCalendarAlarmReceiver.ALERT_TITLE, StringLiterals.instance.ECONOMIC_CALENDAR_ALERT_TITLE.toString());
		alarmIntent.putExtra(EconomicCalendarAlarmReceiver.ALERT_MESSAGE, model.getEventName());
		PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		if (set) {
			// RTC_WAKEUP takes wall-clock milliseconds; AlarmManager fires a time already in the
			// past right away.
			alarmManager.set(AlarmManager.RTC_WAKEUP, model.getDate().getTime(), pendingIntent);
		} else {
			alarmManager.cancel(pendingIntent);
		}
	}

	/**
	 * Returns the first displayed entry whose code and codifier both match, or null when the event
	 * is not on screen.
	 */
	private EconomicCalendarModel getDisplayedCalendarItemByEventCodes(final String externalEventCode, final String externalEventCodifier) {

		for (EconomicCalendarModel model : appModel.economicCalendarViewModel.getDisplayedEntries()) {
			if (externalEventCode.compareTo(model.getExternalEventCode()) == 0 && externalEventCodifier.compareTo(model.getExternalEventCodifier()) == 0) {
				return model;
			}
		}
		return null;
	}

	/**
	 * The model is remembered for the response, and its subscription id is taken from the map,
	 * which must hold an entry for its key.
	 */
	@EventHandler
	public void handleCalendarDeleteAlertSubscriptionRequestAction(final CalendarDeleteAlertSubscriptionRequestAction action) {
		this.calendarModelToDelete = action.getCalendarModel();
		serverMessage(CalendarDeleteAlertSubscriptionRequestEvent.create(calendarSubscriptionMap.get(action.getCalendarModel().getSubscriptionMapKey()).getSubscriptionId()));
	}

	@EventHandler
	public void handleCalendarDeleteAlertSubscriptionResponseEvent(final CalendarDeleteAlertSubscriptionResponseEvent response) {
		// On failure the map, list and alarm are left untouched.
		if (response.success) {
			calendarSubscriptionMap.remove(calendarModelToDelete.getSubscriptionMapKey());

			subscribedEvents.remove(calendarModelToDelete);
			appModel.economicCalendarViewModel.setSubscribedEntries(subscribedEvents);
			setEventAlarm(calendarModelToDelete, false);
		}

	}

	/**
	 * Linear scan returning the first subscribed model whose event id is equal, or null.
	 */
	private EconomicCalendarModel getSubscribedCalendarItemByEventId(String eventId) {
		for (EconomicCalendarModel model : subscribedEvents) {
			if (model.getEventId().compareTo(eventId) == 0) {
				return model;
			}
		}
		return null;
	}

	/**
	 * The key is rebuilt as event code followed by codifier, for example "A1" and "X" give "A1X".
	 * The entry is replaced and listeners are notified, but subscribedEvents itself is unchanged.
	 */
	@EventHandler
	public void handleUpdateCalendarAlertSubscriptionResponse(UpdateCalendarAlertSubscriptionResponseEvent event) {
		Log.d("morgan", "handleUpdateCalendarAlertSubscriptionResponseEvent");

		String subscriptionKey = event.subscriptionDetails.externalEventCode.concat(event.subscriptionDetails.externalEventCodifier);
		calendarSubscriptionMap.put(subscriptionKey, CalendarAlertSubscriptionModel.create(event.subscriptionDetails));
		appModel.economicCalendarViewModel.fireSubscribedEntriesChangedEvent();
	}


	/**
	 * For each deleted subscription id, the model is looked up before map entries are removed,
	 * because that lookup goes through the map. Then every map value with that id is removed, and
	 * the model's list entry and alarm are dropped.
	 */
	@EventHandler
	public void handleStreamimgCalendarAlertSubscriptionUpdate(StreamingCalendarAlertSubscriptionUpdateEvent event) {
		Log.d("calendar", "handleStreamimgCalendarAlertSubscriptionUpdate");

		for (String id : event.deletedSubscriptions) {
			EconomicCalendarModel model = findCalendarModelBySubscriptionId(id);
			// Removing through the iterator avoids ConcurrentModificationException while walking
			// the map's values.
			for (Iterator<CalendarAlertSubscriptionModel> it = calendarSubscriptionMap.values().iterator(); it.hasNext();) {
				if (id.equals(it.next().getSubscriptionId())) {
					it.remove();
				}
			}
			
			if (model != null) {
				subscribedEvents.remove(model);
				appModel.economicCalendarViewModel.setSubscribedEntries(subscribedEvents);
				setEventAlarm(model, false);
			}
		}
	}

	/**
	 * First picks the subscription with this id; there is no break, so the last match wins. It
	 * then returns the subscribed model whose event id equals that subscription's event instance
	 * id. Otherwise it returns null.
	 */
	private EconomicCalendarModel findCalendarModelBySubscriptionId(String subId){
		CalendarAlertSubscriptionModel subModel = null;
		for (CalendarAlertSubscriptionModel model : calendarSubscriptionMap.values()) {
			if(model.getSubscriptionId().equals(subId)){
				subModel = model;
			}
		}
		if(subModel != null){
			for (EconomicCalendarModel calModel : subscribedEvents) {
				if(calModel.getEventId() != null && calModel.getEventId().equals(subModel.getEventInstanceId())){
					return calModel;
				}
			}
		}
		return null;
	}
}
