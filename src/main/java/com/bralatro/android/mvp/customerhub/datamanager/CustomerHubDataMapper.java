/*
 * Turns session responses into new CustomerHubData objects and applies streaming updates to an
 * existing one. Each view proto becomes a CustomerHubViewData, with a null badge read as 0 and a
 * null hidden flag read as false.
 */
package com.bralatro.android.mvp.customerhub.datamanager;

import com.bralatro.android.events.customerhub.GetCustomerHubSessionResponseEvent;
import com.bralatro.android.events.customerhub.StreamingCustomerHubSessionUpdateEvent;
import com.bralatro.iphone.api.protos.attributes.CustomerHubViewProto;

import java.util.ArrayList;
import java.util.List;

class CustomerHubDataMapper {

    /**
     * A null event yields a new default CustomerHubData, not CustomerHubData.empty().
     */
    public static ICustomerHubData map(GetCustomerHubSessionResponseEvent event) {
        CustomerHubData data = new CustomerHubData();
        if (event == null) {
            return data;
        }
        data.setSuccess(event.isSuccess());
        data.setCustomerHubUrl(event.getCustomerHubUrl());
        data.setSessionId(event.getCustomerHubSessionId());
        data.setAvailableViews(mapAvailableView(event.getAvailableViews()));
        return data;
    }

    /**
     * Null input gives an empty list, so available views coming from here are never null.
     */
    private static List<CustomerHubViewData> mapAvailableView(List<CustomerHubViewProto> availableViews) {
        if (availableViews == null) {
            return new ArrayList<>();
        }
        List<CustomerHubViewData> viewDataList = new ArrayList<>();
        for (CustomerHubViewProto item : availableViews) {
            viewDataList.add(
                    new CustomerHubViewData(
                            item.name,
                            item.localisedText,
                            item.assetURL,
                            item.badge != null ? item.badge : 0,
                            item.hidden != null ? item.hidden : false
                    )
            );
        }
        return viewDataList;
    }

    /**
     * Only CustomerHubData instances are changed; others are ignored. Session id and views are
     * replaced, the URL and WebView flags are kept, and the drawer flag is reset so the drawer is
     * rebuilt.
     */
    public static void updateData(ICustomerHubData data, StreamingCustomerHubSessionUpdateEvent event) {
        if (event == null || !(data instanceof CustomerHubData)) {
            return;
        }
        CustomerHubData customerHubData = (CustomerHubData) data;
        customerHubData.setSessionId(event.getSessionId());
        customerHubData.setAvailableViews(mapAvailableView(event.getAvailableViews()));
        customerHubData.setDrawerInitialized(false);
    }

}
