// Stand-in trading server (the real trading host cannot be had here): the information side of the
// app (dashboard layouts, news and insights, documents, economic calendar and its alerts, customer
// hub, rich in-platform messages).
package com.bralatro.stubs.server;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.DashboardSettingsRequestProto;
import com.bralatro.iphone.api.protos.DashboardSettingsResponseProto;
import com.bralatro.iphone.api.protos.DashboardSettingsUpdateRequestProto;
import com.bralatro.iphone.api.protos.DashboardSettingsUpdateResponseProto;
import com.bralatro.iphone.api.protos.DeleteCalendarAlertSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.DeleteCalendarAlertSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.GetBinaryDocumentRequestProto;
import com.bralatro.iphone.api.protos.GetBinaryDocumentResponseProto;
import com.bralatro.iphone.api.protos.GetCalendarAlertSubscriptionsResponseProto;
import com.bralatro.iphone.api.protos.GetCalendarEventsRequestProto;
import com.bralatro.iphone.api.protos.GetCalendarEventsResponseProto;
import com.bralatro.iphone.api.protos.GetContentItemRequestProto;
import com.bralatro.iphone.api.protos.GetContentItemResponseProto;
import com.bralatro.iphone.api.protos.GetContentRequestProto;
import com.bralatro.iphone.api.protos.GetContentResponseProto;
import com.bralatro.iphone.api.protos.GetCustomerHubSessionResponseProto;
import com.bralatro.iphone.api.protos.GetNextRichInPlatformMessageRequestProto;
import com.bralatro.iphone.api.protos.GetNextRichInPlatformMessageResponseProto;
import com.bralatro.iphone.api.protos.InsertCalendarAlertSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.InsertCalendarAlertSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.RichInPlatformMessageDisplayEventRequestProto;
import com.bralatro.iphone.api.protos.RichInPlatformMessageDisplayEventResponseProto;
import com.bralatro.iphone.api.protos.StopNewUpdateRequestProto;
import com.bralatro.iphone.api.protos.StreamingNewsUpdateProto;
import com.bralatro.iphone.api.protos.UpdateCalendarAlertSubscriptionRequestProto;
import com.bralatro.iphone.api.protos.UpdateCalendarAlertSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.attributes.AlertStatusProto;
import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;
import com.bralatro.iphone.api.protos.attributes.ContentDataBodyProto;
import com.bralatro.iphone.api.protos.attributes.ContentDataProto;
import com.bralatro.iphone.api.protos.attributes.ContentMetaDataProto;
import com.bralatro.iphone.api.protos.attributes.ContentStatusProto;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;
import com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTileProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTypeProto;
import com.bralatro.iphone.api.protos.attributes.EconomicCalendarEventProto;
import com.bralatro.iphone.api.protos.attributes.EconomicCalendarFilterProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.InsertCalendarAlertSubscriptionDetailsProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageActionProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageActionTypeProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageBodyProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageFilterProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageMediaTypeProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageProto;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class InformationHandlers {

    private final StubData data;
    /** Saved dashboard layouts per user and device type (DashboardLayoutTypeProto). */
    private final Map<String, Map<DashboardLayoutTypeProto, List<DashboardLayoutProto>>> dashboards = new ConcurrentHashMap<>();
    /** Economic calendar alert subscriptions per user, by subscription id. */
    private final Map<String, Map<String, CalendarAlertSubscriptionDetailsProto>> alerts = new ConcurrentHashMap<>();
    /** In-platform messages a user has acted on or closed (by id); they are not offered again. */
    private final Map<String, Set<String>> handledMessages = new ConcurrentHashMap<>();
    /** Sessions that listed news or insights, with the kinds they listed: they get the items published later. */
    private final Map<Session, Set<ContentTypeProto>> newsListeners = new ConcurrentHashMap<>();

    InformationHandlers(StubData data) {
        this.data = data;
        data.onContentPublished(this::pushContent);
    }

    void register(Dispatcher d) {
        d.on(MessageType.DASHBOARD_SETTINGS_REQUEST, MessageType.DASHBOARD_SETTINGS_RESPONSE, this::dashboard);
        d.on(MessageType.DASHBOARD_SETTINGS_UPDATE_REQUEST, MessageType.DASHBOARD_SETTINGS_UPDATE_RESPONSE, this::updateDashboard);
        d.on(MessageType.GET_CONTENT_REQUEST, MessageType.GET_CONTENT_RESPONSE, this::content);
        d.on(MessageType.GET_CONTENT_ITEM_REQUEST, MessageType.GET_CONTENT_ITEM_RESPONSE, this::contentItem);
        d.on(MessageType.STOP_NEW_UPDATE_REQUEST, MessageType.NO_MESSAGE, this::stopNews);
        d.on(MessageType.GET_BINARY_DOCUMENT_REQUEST, MessageType.GET_BINARY_DOCUMENT_RESPONSE, this::binaryDocument);
        d.on(MessageType.GET_CALENDAR_REQUEST, MessageType.GET_CALENDAR_RESPONSE, this::calendar);
        d.on(MessageType.GET_CALENDAR_ALERT_SUBSCRIPTION_REQUEST, MessageType.GET_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE, this::alertSubscriptions);
        d.on(MessageType.INSERT_CALENDAR_ALERT_SUBSCRIPTION_REQUEST, MessageType.INSERT_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE, this::insertAlert);
        d.on(MessageType.UPDATE_CALENDAR_ALERT_SUBSCRIPTION_REQUEST, MessageType.UPDATE_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE, this::updateAlert);
        d.on(MessageType.DELETE_CALENDAR_ALERT_SUBSCRIPTION_REQUEST, MessageType.DELETE_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE, this::deleteAlert);
        d.on(MessageType.GET_CUSTOMER_HUB_SESSION_REQUEST, MessageType.GET_CUSTOMER_HUB_SESSION_RESPONSE, this::customerHub);
        d.on(MessageType.GET_NEXT_RICH_IN_PLATFORM_MESSAGE_REQUEST, MessageType.GET_NEXT_RICH_IN_PLATFORM_MESSAGE_RESPONSE, this::nextMessage);
        d.on(MessageType.RICH_IN_PLATFORM_MESSAGE_DISPLAY_EVENT_REQUEST, MessageType.RICH_IN_PLATFORM_MESSAGE_DISPLAY_EVENT_RESPONSE, this::messageDisplayed);
    }

    // Dashboard

    /** The user's saved layouts for the device type, or the stand-in's starting layout. */
    private Message dashboard(Request r) throws StubFault {
        DashboardSettingsRequestProto q = r.parse(DashboardSettingsRequestProto.class);
        DashboardLayoutTypeProto type = q.layoutType != null ? q.layoutType : DashboardLayoutTypeProto.PHONE;
        List<DashboardLayoutProto> layouts = userDashboards(r).get(type);
        if (layouts == null) {
            layouts = Collections.singletonList(layout(data.defaultDashboard(type == DashboardLayoutTypeProto.TABLET)));
        }
        return new DashboardSettingsResponseProto.Builder().layoutType(type).layouts(layouts).build();
    }

    private Message updateDashboard(Request r) throws StubFault {
        DashboardSettingsUpdateRequestProto q = r.parse(DashboardSettingsUpdateRequestProto.class);
        if (q.layoutType == null || q.layouts == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "A dashboard update needs a layout type and layouts.");
        }
        userDashboards(r).put(q.layoutType, new ArrayList<>(q.layouts));
        return new DashboardSettingsUpdateResponseProto.Builder().success(true).build();
    }

    /** The layouts the user saved for the device type, null if none. */
    List<DashboardLayoutProto> savedDashboard(String username, DashboardLayoutTypeProto type) {
        Map<DashboardLayoutTypeProto, List<DashboardLayoutProto>> saved = dashboards.get(username);
        return saved == null ? null : saved.get(type);
    }

    private Map<DashboardLayoutTypeProto, List<DashboardLayoutProto>> userDashboards(Request r) throws StubFault {
        return dashboards.computeIfAbsent(r.user().username, k -> new ConcurrentHashMap<>());
    }

    private static DashboardLayoutProto layout(List<StubData.Tile> tiles) {
        List<DashboardLayoutTileProto> list = new ArrayList<>();
        for (StubData.Tile t : tiles) {
            list.add(new DashboardLayoutTileProto.Builder().type(t.type).x(t.x).y(t.y).width(t.width).height(t.height)
                    .properties(Collections.emptyList()).build());
        }
        return new DashboardLayoutProto.Builder().tiles(list).build();
    }

    // News and insights

    /**
     * The newest items of the asked kind first, at most numberOfItems; with product keys, only the
     * items about one of those products. A session that lists news gets later stories streamed.
     */
    private Message content(Request r) throws StubFault {
        GetContentRequestProto q = r.parse(GetContentRequestProto.class);
        r.user();
        ContentTypeProto type = q.contentFilter != null && q.contentFilter.contentTypes != null
                ? q.contentFilter.contentTypes : ContentTypeProto.NEWS;
        int max = q.contentFilter != null && q.contentFilter.numberOfItems != null && q.contentFilter.numberOfItems > 0
                ? q.contentFilter.numberOfItems : Integer.MAX_VALUE;
        List<String> products = new ArrayList<>();
        if (q.contentFilter != null && q.contentFilter.productKeys != null) {
            for (ProductCodeProto key : q.contentFilter.productKeys) {
                products.add(key.instrumentCode);
            }
        }
        List<ContentDataProto> contents = new ArrayList<>();
        for (StubData.ContentItem item : data.contentNewestFirst()) {
            if (contents.size() >= max) {
                break;
            }
            if (item.type == type && (products.isEmpty() || products.contains(item.product))) {
                contents.add(contentData(item, ContentStatusProto.NEW));
            }
        }
        newsListeners.computeIfAbsent(r.session(), k -> ConcurrentHashMap.newKeySet()).add(type);
        return new GetContentResponseProto.Builder().contents(contents).build();
    }

    private Message contentItem(Request r) throws StubFault {
        GetContentItemRequestProto q = r.parse(GetContentItemRequestProto.class);
        r.user();
        List<ContentDataBodyProto> bodies = new ArrayList<>();
        if (q.contentIDs != null) {
            for (String id : q.contentIDs) {
                StubData.ContentItem item = data.contentItem(id);
                if (item != null) {
                    bodies.add(new ContentDataBodyProto.Builder().contentID(item.id).contentBody(item.body).build());
                }
            }
        }
        return new GetContentItemResponseProto.Builder().contentBodies(bodies).build();
    }

    private Message stopNews(Request r) throws StubFault {
        StopNewUpdateRequestProto q = r.parse(StopNewUpdateRequestProto.class);
        Set<ContentTypeProto> types = newsListeners.get(r.session());
        if (types != null && q.contentFilter != null) {
            types.remove(q.contentFilter.contentTypes);
        }
        return null;
    }

    private void pushContent(StubData.ContentItem item) {
        for (Map.Entry<Session, Set<ContentTypeProto>> e : newsListeners.entrySet()) {
            if (e.getValue().contains(item.type)) {
                e.getKey().push(MessageType.STREAMING_NEWS_UPDATE, new StreamingNewsUpdateProto.Builder()
                        .contents(contentData(item, ContentStatusProto.NEW))
                        .status(ContentStatusProto.NEW.name())
                        .build());
            }
        }
    }

    private static ContentDataProto contentData(StubData.ContentItem item, ContentStatusProto status) {
        return new ContentDataProto.Builder()
                .contentID(item.id)
                .contentStatus(status)
                .contentVersion(1)
                .headline(item.headline)
                .publishDate(time(item.published))
                .contentMetaData(new ContentMetaDataProto.Builder()
                        .contentType(item.type)
                        .contentSubType(item.subType)
                        .productKeys(item.product != null
                                ? Collections.singletonList(new ProductCodeProto.Builder().instrumentCode(item.product).build())
                                : Collections.<ProductCodeProto>emptyList())
                        .build())
                .build();
    }

    /** A small PDF naming the document asked for. */
    private Message binaryDocument(Request r) throws StubFault {
        GetBinaryDocumentRequestProto q = r.parse(GetBinaryDocumentRequestProto.class);
        r.user();
        if (q.key == null || q.key.isEmpty()) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "No document key.");
        }
        String text = (q.keyType != null ? q.keyType.name() : "DOCUMENT") + " " + q.key;
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R>>endobj\n"
                + "4 0 obj<</Length " + (text.length() + 24) + ">>stream\nBT /F1 12 Tf 72 770 Td (" + text + ") Tj ET\nendstream endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n";
        return new GetBinaryDocumentResponseProto.Builder()
                .key(q.key)
                .mediaType("application/pdf")
                .documentBytes(ByteString.of(pdf.getBytes(StandardCharsets.US_ASCII)))
                .build();
    }

    // Economic calendar

    /**
     * The events in the asked date range, leaving out the impacts and countries the filter names,
     * or only the asked event ids; in time order, at most maxEvents.
     */
    private Message calendar(Request r) throws StubFault {
        GetCalendarEventsRequestProto q = r.parse(GetCalendarEventsRequestProto.class);
        r.user();
        EconomicCalendarFilterProto f = q.eventFilter != null ? q.eventFilter : new EconomicCalendarFilterProto.Builder().build();
        long from = f.fromDate != null && f.fromDate.millisecondsSinceEpoch != null ? f.fromDate.millisecondsSinceEpoch : Long.MIN_VALUE;
        long to = f.toDate != null && f.toDate.millisecondsSinceEpoch != null ? f.toDate.millisecondsSinceEpoch : Long.MAX_VALUE;
        int max = f.maxEvents != null && f.maxEvents > 0 ? f.maxEvents : Integer.MAX_VALUE;
        List<EconomicCalendarEventProto> events = new ArrayList<>();
        for (StubData.CalendarEvent e : data.calendarEvents()) {
            if (events.size() >= max) {
                break;
            }
            if (f.eventIds != null && !f.eventIds.isEmpty()) {
                if (!f.eventIds.contains(e.id)) {
                    continue;
                }
            } else if (e.time < from || e.time > to
                    || (f.filterOutMarketImpact != null && f.filterOutMarketImpact.contains(e.impact))
                    || (f.filterOutCountryISO2 != null && f.filterOutCountryISO2.contains(e.country))
                    || (f.externalEventCode != null && !f.externalEventCode.equals(e.code))) {
                continue;
            }
            EconomicCalendarEventProto.Builder b = new EconomicCalendarEventProto.Builder();
            b.id = e.id;
            b.date = time(e.time);
            b.marketImpact = e.impact;
            b.countryISO2Code = e.country;
            b.eventName = e.name;
            b.figureName = e.figure;
            b.forecast = e.forecast != null ? LoginHandlers.decimal(e.forecast) : null;
            b.previous = e.previous != null ? LoginHandlers.decimal(e.previous) : null;
            b.actual = e.actual != null ? LoginHandlers.decimal(e.actual) : null;
            b.formatAsPercent = e.percent;
            b.hasInfo = false;
            b.externalEventCode = e.code;
            b.externalEventCodifier = StubData.CALENDAR_CODIFIER;
            events.add(b.build());
        }
        return new GetCalendarEventsResponseProto.Builder().eventList(events).build();
    }

    private Message alertSubscriptions(Request r) throws StubFault {
        return new GetCalendarAlertSubscriptionsResponseProto.Builder()
                .calendarAlertSubscriptionDetails(new ArrayList<>(userAlerts(r).values()))
                .build();
    }

    /** A new active subscription for an event the calendar knows. */
    private Message insertAlert(Request r) throws StubFault {
        InsertCalendarAlertSubscriptionRequestProto q = r.parse(InsertCalendarAlertSubscriptionRequestProto.class);
        InsertCalendarAlertSubscriptionDetailsProto d = q.insertCalendarAlertSubscriptionDetails;
        if (d == null || data.calendarEventByCode(d.externalEventCode) == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "There is no such calendar event.");
        }
        CalendarAlertSubscriptionDetailsProto details = new CalendarAlertSubscriptionDetailsProto.Builder()
                .subscriptionId(UUID.randomUUID().toString())
                .subscriptionStatus(AlertStatusProto.ACTIVE)
                .externalEventCode(d.externalEventCode)
                .externalEventCodifier(d.externalEventCodifier)
                .eventInstanceId(d.eventInstanceId)
                .isRecurring(Boolean.TRUE.equals(d.isRecurring))
                .build();
        userAlerts(r).put(details.subscriptionId, details);
        return new InsertCalendarAlertSubscriptionResponseProto.Builder().success(true).calendarAlertSubscriptionDetails(details).build();
    }

    private Message updateAlert(Request r) throws StubFault {
        UpdateCalendarAlertSubscriptionRequestProto q = r.parse(UpdateCalendarAlertSubscriptionRequestProto.class);
        CalendarAlertSubscriptionDetailsProto d = q.updatedCalendarAlertSubscriptionDetails;
        Map<String, CalendarAlertSubscriptionDetailsProto> mine = userAlerts(r);
        if (d == null || d.subscriptionId == null || !mine.containsKey(d.subscriptionId)) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "There is no such alert subscription.");
        }
        mine.put(d.subscriptionId, d);
        return new UpdateCalendarAlertSubscriptionResponseProto.Builder().success(true).calendarAlertSubscriptionDetails(d).build();
    }

    private Message deleteAlert(Request r) throws StubFault {
        DeleteCalendarAlertSubscriptionRequestProto q = r.parse(DeleteCalendarAlertSubscriptionRequestProto.class);
        CalendarAlertSubscriptionDetailsProto removed = q.subcriptionId != null ? userAlerts(r).remove(q.subcriptionId) : null;
        if (removed == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "There is no such alert subscription.");
        }
        return new DeleteCalendarAlertSubscriptionResponseProto.Builder()
                .success(true)
                .subcriptionId(q.subcriptionId)
                .calendarAlertSubscriptionDetails(new CalendarAlertSubscriptionDetailsProto.Builder(removed)
                        .subscriptionStatus(AlertStatusProto.DELETED).build())
                .build();
    }

    private Map<String, CalendarAlertSubscriptionDetailsProto> userAlerts(Request r) throws StubFault {
        return alerts.computeIfAbsent(r.user().username, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    // Customer hub and in-platform messages

    /** A hub session token bound to this session; the hub's pages as its views. */
    private Message customerHub(Request r) throws StubFault {
        StubData.User user = r.user();
        List<CustomerHubViewProto> views = new ArrayList<>();
        for (Map.Entry<String, String> v : data.customerHubViews().entrySet()) {
            views.add(new CustomerHubViewProto.Builder()
                    .name(v.getKey())
                    .localisedText(v.getValue())
                    .assetURL(data.customerHubUrl + v.getKey().toLowerCase())
                    .badge(0)
                    .hidden(false)
                    .build());
        }
        return new GetCustomerHubSessionResponseProto.Builder()
                .success(true)
                .customerHubSessionId(user.identity + "-" + r.session().hexId)
                .customerHubURL(data.customerHubUrl)
                .availableViews(views)
                .build();
    }

    /** The first message the user has not handled and the app does not exclude; none when all are. */
    private Message nextMessage(Request r) throws StubFault {
        GetNextRichInPlatformMessageRequestProto q = r.parse(GetNextRichInPlatformMessageRequestProto.class);
        Set<String> handled = handled(r);
        for (StubData.InPlatformMessage m : data.inPlatformMessages()) {
            if (handled.contains(m.id) || excluded(q.excludeFilter, m)) {
                continue;
            }
            RichInPlatformMessageBodyProto.Builder body = new RichInPlatformMessageBodyProto.Builder();
            body.mediaType = RichInPlatformMessageMediaTypeProto.RIPM_MEDIA_TEXT_URI_LIST;
            body.textContent = m.url;
            RichInPlatformMessageActionProto.Builder action = new RichInPlatformMessageActionProto.Builder();
            action.type = RichInPlatformMessageActionTypeProto.RIPM_ACTION_TYPE_URL;
            action.actionDetail = m.url;
            action.inAppNavigation = Collections.emptyList();
            return new GetNextRichInPlatformMessageResponseProto.Builder()
                    .success(true)
                    .ripMessage(new RichInPlatformMessageProto.Builder()
                            .ripMsgId(m.id)
                            .ripMsgSource(StubData.MESSAGE_SOURCE)
                            .ripMsgType(m.type)
                            .ripMsgBody(body.build())
                            .action(action.build())
                            .closeAllowed(true)
                            .deferAllowed(true)
                            .build())
                    .build();
        }
        return new GetNextRichInPlatformMessageResponseProto.Builder().success(false).build();
    }

    private static boolean excluded(List<RichInPlatformMessageFilterProto> filters, StubData.InPlatformMessage m) {
        if (filters != null) {
            for (RichInPlatformMessageFilterProto f : filters) {
                if ((f.ripMsgId == null || f.ripMsgId.equals(m.id)) && (f.ripMsgType == null || f.ripMsgType == m.type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A message that was actioned or deferred is handled; a shown one stays until then. */
    private Message messageDisplayed(Request r) throws StubFault {
        RichInPlatformMessageDisplayEventRequestProto q = r.parse(RichInPlatformMessageDisplayEventRequestProto.class);
        if (q.event == null || q.event.ripMsgId == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "No message named.");
        }
        if (q.event.displayEventType != null) {
            switch (q.event.displayEventType) {
                case RIPM_ACTIONED:
                case RIPM_DEFERRED:
                    handled(r).add(q.event.ripMsgId);
                    break;
                default:
                    break;
            }
        }
        return new RichInPlatformMessageDisplayEventResponseProto.Builder().success(true).build();
    }

    private Set<String> handled(Request r) throws StubFault {
        return handledMessages.computeIfAbsent(r.user().username, k -> ConcurrentHashMap.newKeySet());
    }

    private static DateTimeProto time(long millis) {
        return new DateTimeProto.Builder().millisecondsSinceEpoch(millis).build();
    }
}
