/*
 * Copies calendar alert subscription details from their protocol form into read-only models. One
 * path builds a map from external event code plus codifier to model, and another collects just the
 * event instance ids; both go through the single-proto create.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.AlertStatusProto;
import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CalendarAlertSubscriptionModel extends AModelObject
{
    private String eventInstanceId;
    private String externalEventCode;
    private String externalEventCodifier;
    private String subscriptionId;
    private AlertStatusProto subscriptionStatus;
    private boolean isRecurring;

    public static Map<String, CalendarAlertSubscriptionModel> create(List<CalendarAlertSubscriptionDetailsProto> cmcAlertSubscriptions)
    {
        // A Hashtable rejects null keys and values, so every proto here needs a non-null code and
        // codifier.
        Map<String, CalendarAlertSubscriptionModel> models = new Hashtable<>();

        for (CalendarAlertSubscriptionDetailsProto proto : cmcAlertSubscriptions)
        {
            CalendarAlertSubscriptionModel model = create(proto);
            // The key is the code followed directly by the codifier: code "ABC" and codifier "7"
            // give "ABC7". A later proto with the same key replaces the earlier one, and a null
            // codifier makes concat throw.
            models.put(model.getExternalEventCode().concat(model.getExternalEventCodifier()), model);
        }

        return models;
    }

    public static CalendarAlertSubscriptionModel create(CalendarAlertSubscriptionDetailsProto proto)
    {
        CalendarAlertSubscriptionModel model = new CalendarAlertSubscriptionModel();

        // Fields are copied one for one with no checks, so null proto fields stay null in the
        // model.
        model.eventInstanceId = proto.eventInstanceId;
        model.externalEventCode = proto.externalEventCode;
        model.externalEventCodifier = proto.externalEventCodifier;
        model.subscriptionId = proto.subscriptionId;
        model.subscriptionStatus = proto.subscriptionStatus;
        model.isRecurring = proto.isRecurring;

        return model;
    }

    public static List<String> createEventIdList(List<CalendarAlertSubscriptionDetailsProto> cmcAlertSubscriptions)
    {
        List<String> models = new ArrayList<String>();

        for (CalendarAlertSubscriptionDetailsProto proto : cmcAlertSubscriptions)
        {
            CalendarAlertSubscriptionModel model = create(proto);
            // Protos without an event instance id are skipped; duplicates are kept, and the list
            // follows the input order.
            if (model.getEventInstanceId() != null)
            {
                models.add(model.getEventInstanceId());
            }
        }

        return models;
    }

    public String getEventInstanceId()
    {
        return eventInstanceId;
    }

    public String getExternalEventCode()
    {
        return externalEventCode;
    }

    public String getExternalEventCodifier()
    {
        return externalEventCodifier;
    }

    public String getSubscriptionId()
    {
        return subscriptionId;
    }

    public AlertStatusProto getSubscriptionStatus()
    {
        return subscriptionStatus;
    }

    public boolean isRecurring()
    {
        return isRecurring;
    }
}
