/*
 * Turns each outcome for one rich in-platform message into a
 * RichInPlatformMessageDisplayRequestEvent stamped with the message's id, source and current time.
 * These events are returned to the caller, not dispatched here. Side effects occur only on the
 * click and close paths. A primary action dispatches an internal web page event or a navigation
 * event, and closing an unlock-method message records its id in AppModel. The class also decides
 * whether the action, defer and close options are offered, checking the last in-app route step
 * against the navigator and the customer hub's available views.
 */
package com.bralatro.android.mvp.richinplatformmessaging;

import android.os.Bundle;
import android.util.Pair;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.ripmessaging.RichInPlatformMessageDisplayRequestEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubDataManager;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubViewData;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageBodyProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageDisplayEventTypeProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageTypeProto;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemProto;
import com.bralatro.iphone.utils.StringUtils;

import java.util.Date;
import java.util.List;

class RIPMessagingInternalEventHandler {
    private EventDispatcher dispatcher;
    private UIRouteItemProtoNavigator navigator;
    private CustomerHubDataManager customerHubDataManager;
    private AppModel appModel;
    /**
     * Every event and check refers to this message. It is final, so one handler serves exactly one
     * message.
     */
    private final RichInPlatformMessageProto platformMessageProto;

    RIPMessagingInternalEventHandler(RichInPlatformMessageProto platformMessageProto,
                                     EventDispatcher dispatcher,
                                     UIRouteItemProtoNavigator navigator,
                                     CustomerHubDataManager customerHubDataManager,
                                     AppModel appModel) {
        this.platformMessageProto = platformMessageProto;
        this.dispatcher = dispatcher;
        this.navigator = navigator;
        this.customerHubDataManager = customerHubDataManager;
        this.appModel = appModel;
    }

    /**
     * This is the common base for every outcome event; callers then set its type and detail. A new
     * Date is taken on each call, so an event carries the time it was built.
     */
    private RichInPlatformMessageDisplayRequestEvent getNewDisplayRequestEvent() {
        final RichInPlatformMessageDisplayRequestEvent dispatchedEvent = RichInPlatformMessageDisplayRequestEvent.create();
        dispatchedEvent.setRipMessageId(platformMessageProto.ripMsgId);
        dispatchedEvent.setRipMsgSource(platformMessageProto.ripMsgSource);
        dispatchedEvent.setTimestamp(new Date());
        return dispatchedEvent;
    }

    /**
     * Only a body whose media type is RIPM_MEDIA_TEXT_URI_LIST yields a URL, read from
     * textContent. Any other media type, or a missing body, gives null.
     */
    String getRIPMessageWebsite() {
        final RichInPlatformMessageBodyProto ripMsgBody = platformMessageProto.ripMsgBody;
        if (ripMsgBody != null) {
            switch (ripMsgBody.mediaType) {
                case RIPM_MEDIA_TEXT_URI_LIST:
                    return ripMsgBody.textContent;
            }
        }
        return null;
    }

    public RichInPlatformMessageDisplayRequestEvent onDialogDisplayed(String detail) {
        final RichInPlatformMessageDisplayRequestEvent dispatchedEvent = getNewDisplayRequestEvent();
        dispatchedEvent.setDisplayEventType(RichInPlatformMessageDisplayEventTypeProto.RIPM_DISPLAY_SUCCESS);
        dispatchedEvent.setDisplayEventDetail(detail);
        return dispatchedEvent;
    }

    /**
     * Same shape as onDialogDisplayed, but typed RIPM_DISPLAY_FAILURE, with the failure reason
     * passed in as detail.
     */
    RichInPlatformMessageDisplayRequestEvent onDisplayFailed(String detail) {
        final RichInPlatformMessageDisplayRequestEvent dispatchedEvent = getNewDisplayRequestEvent();
        dispatchedEvent.setDisplayEventType(RichInPlatformMessageDisplayEventTypeProto.RIPM_DISPLAY_FAILURE);
        dispatchedEvent.setDisplayEventDetail(detail);
        return dispatchedEvent;
    }

    /**
     * Returns null, and does nothing else, when the message has no action or its type is neither
     * URL nor IN_APP. Otherwise it builds an RIPM_ACTIONED event and also starts the action.
     */
    RichInPlatformMessageDisplayRequestEvent onActionClicked(String detail) {
        final RichInPlatformMessageDisplayRequestEvent dispatchedEvent;
        if (platformMessageProto.action == null) {
            return null;
        }
        switch (platformMessageProto.action.type) {

            case RIPM_ACTION_TYPE_URL:
                dispatchedEvent = getNewDisplayRequestEvent();
                dispatchedEvent.setDisplayEventType(RichInPlatformMessageDisplayEventTypeProto.RIPM_ACTIONED);
                dispatchedEvent.setDisplayEventDetail(detail);
                // The URL comes from action.actionDetail, not from the message body that
                // getRIPMessageWebsite reads.
                openWebViewWithUrl(platformMessageProto.action.actionDetail);
                return dispatchedEvent;

            case RIPM_ACTION_TYPE_IN_APP:
                dispatchedEvent = getNewDisplayRequestEvent();
                dispatchedEvent.setDisplayEventType(RichInPlatformMessageDisplayEventTypeProto.RIPM_ACTIONED);
                dispatchedEvent.setDisplayEventDetail(detail);
                // Navigation may do nothing here (an empty route list or an unmapped destination),
                // yet the ACTIONED event is still returned.
                navigateToActivity(platformMessageProto.action.inAppNavigation);
                return dispatchedEvent;

            default:
                return null;
        }
    }

    /**
     * Close reports RIPM_ACTIONED, the same type as the primary action, so only the detail tells
     * them apart.
     */
    public RichInPlatformMessageDisplayRequestEvent onCloseClicked(String detail) {
        // For unlock-method messages, the message id is stored through
        // setUserHasConfirmedResumeMethodDialogId before the event is built. Other message types
        // leave AppModel untouched.
        if (platformMessageProto.ripMsgType == RichInPlatformMessageTypeProto.RIPM_MESSAGE_TYPE_UNLOCK_METHOD_SET) {
            appModel.setUserHasConfirmedResumeMethodDialogId(platformMessageProto.ripMsgId);
        }
        final RichInPlatformMessageDisplayRequestEvent dispatchedEvent = getNewDisplayRequestEvent();
        dispatchedEvent.setDisplayEventType(RichInPlatformMessageDisplayEventTypeProto.RIPM_ACTIONED);
        dispatchedEvent.setDisplayEventDetail(detail);
        return dispatchedEvent;
    }

    /**
     * Defer and external dismissal both report RIPM_DEFERRED, and only the detail string
     * distinguishes them.
     */
    RichInPlatformMessageDisplayRequestEvent onDeferClicked(String detail) {
        final RichInPlatformMessageDisplayRequestEvent dispatchedEvent = getNewDisplayRequestEvent();
        dispatchedEvent.setDisplayEventType(RichInPlatformMessageDisplayEventTypeProto.RIPM_DEFERRED);
        dispatchedEvent.setDisplayEventDetail(detail);
        return dispatchedEvent;
    }

    RichInPlatformMessageDisplayRequestEvent onDialogDismissedExternally(String detail) {
        final RichInPlatformMessageDisplayRequestEvent dispatchedEvent = getNewDisplayRequestEvent();
        dispatchedEvent.setDisplayEventType(RichInPlatformMessageDisplayEventTypeProto.RIPM_DEFERRED);
        dispatchedEvent.setDisplayEventDetail(detail);
        return dispatchedEvent;
    }

    /**
     * Only the last route step is acted on. If the navigator maps the destination to no activity
     * (pair.first is null), nothing is dispatched.
     */
    private void navigateToActivity(List<UiRouteItemProto> navigationList) {
        final UiRouteItemProto destination = getRouteDesitnation(navigationList);
        if (destination == null) {
            return;
        }

        final Pair<Activities, Bundle> pair = navigator.handle(destination);
        if (pair.first != null) {
            dispatcher.dispatch(NavigateEvent.create(pair.first, null, pair.second));
        }
    }

    /**
     * The final element is the target: a list [A, B, C] resolves to C, while a null or empty list
     * gives null.
     */
    private UiRouteItemProto getRouteDesitnation(List<UiRouteItemProto> navigationList) {
        if (navigationList == null || navigationList.size() == 0) {
            return null;
        }
        return navigationList.get(navigationList.size() - 1);
    }

    private void openWebViewWithUrl(String actionDetail) {
        dispatcher.dispatch(OpenInternalWebPageEvent.create(actionDetail, ""));
    }

    /**
     * A missing action or an absent in-app route counts as handleable, so URL actions pass.
     * Otherwise the destination is resolved the same way navigateToActivity does it, but nothing
     * is dispatched.
     */
    public boolean canAppHandleAction() {
        if (platformMessageProto.action == null) {
            return true;
        }
        final UiRouteItemProto destination = getRouteDesitnation(platformMessageProto.action.inAppNavigation);
        if (destination == null) {
            return true;
        }
        final Pair<Activities, Bundle> pair = navigator.handle(destination);
        return pair.first != null;
    }

    boolean canCustomerHubHandleAction() {
        if (platformMessageProto.action == null) {
            return true;
        }
        final UiRouteItemProto destination = getRouteDesitnation(platformMessageProto.action.inAppNavigation);
        if (destination == null) {
            return true;
        }
        // A route with no customer hub target passes. Only routes that name a hub target are
        // checked against the hub's available views.
        final String route = navigator.getCustomerHubTargetFromRoute(destination);
        if (route == null) {
            return true;
        }
        // Names are compared ignoring case. A missing data manager or a null view list leaves the
        // result false.
        boolean contained = false;
        if (customerHubDataManager != null && customerHubDataManager.getData().getAvailableViews() != null) {
            for (CustomerHubViewData viewData : customerHubDataManager.getData().getAvailableViews()) {
                if (viewData.getName().equalsIgnoreCase(route)) {
                    contained = true;
                    break;
                }
            }
        }
        return contained;
    }

    /**
     * Only the emptiness of the string argument, per StringUtils.isEmpty, matters. An empty value
     * makes the option unavailable whatever the message says.
     */
    boolean isActionAvailable(String displayFailureAppActionNotAvailable) {
        return !StringUtils.isEmpty(displayFailureAppActionNotAvailable) && canAppHandleAction();
    }

    boolean isDeferAvailable(String displayFailureAppActionNotAvailable) {
        // deferAllowed is a nullable Boolean. The null check short-circuits before unboxing, so
        // null counts as false.
        return !StringUtils.isEmpty(displayFailureAppActionNotAvailable) && platformMessageProto.deferAllowed != null && platformMessageProto.deferAllowed;
    }

    boolean isCloseAvailable(String displayFailureAppActionNotAvailable) {
        // closeAllowed follows the same rule, with null counted as false.
        return !StringUtils.isEmpty(displayFailureAppActionNotAvailable) && platformMessageProto.closeAllowed != null && platformMessageProto.closeAllowed;
    }

}
