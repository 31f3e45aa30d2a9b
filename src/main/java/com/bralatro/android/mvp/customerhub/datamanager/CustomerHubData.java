/*
 * Holds one Customer Hub session and the state of its web view: the session id, a success flag,
 * the hub URL and the list of views, plus flags for URL loading, drawer setup, the init-ready
 * event, the last page reached and a web view error. Session id, URL and views can only be set
 * from within this package, while the web view and drawer flags are writable through
 * ICustomerHubData. empty() returns a shared null object. Its getters return null, false or empty
 * lists, its setters ignore what they are given, and it reports an error state.
 */
package com.bralatro.android.mvp.customerhub.datamanager;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

public class CustomerHubData implements ICustomerHubData {
    /**
     * One shared instance serves every empty() call; sharing is possible because the null object
     * ignores every setter.
     */
    private static ICustomerHubData emptyCustomerHubViewData = new CustomerHubNullData();

    /**
     * Only this flag is atomic, so its reads and writes are seen consistently across threads;
     * every other field is a plain field with no such guarantee.
     */
    private final AtomicBoolean sessionInitialized = new AtomicBoolean(false);
    private String sessionId;
    private boolean success = false;
    private String customerHubUrl = null;
    /**
     * Starts as an empty list rather than null, so getVisibleViews and callers can iterate it
     * before any views are set.
     */
    private List<CustomerHubViewData> availableViews = Collections.emptyList();
    private boolean webviewUrlLoaded = false;
    private boolean drawerInitialized = false;
    private String webviewLoadedUrl = null;
    private boolean isInitReadyEventReceived;
    private String lastTransitionedToPageName = null;
    private boolean webviewErrorState = false;

    /**
     * Package-private, so instances can only be created inside the datamanager package and outside
     * code sees them through ICustomerHubData.
     */
    CustomerHubData() {
    }

    @Override
    public String getLastTransitionedToPageName() {
        return lastTransitionedToPageName;
    }

    @Override
    public String getWebviewLoadedUrl() {
        return webviewLoadedUrl;
    }

    @Override
    public void setWebviewLoadedUrl(String url) {
        webviewLoadedUrl = url;
    }

    @Override
    public boolean getWebviewUrlLoaded() {
        return webviewUrlLoaded;
    }

    @Override
    public void setWebviewUrlLoaded(boolean webviewUrlLoaded) {
        this.webviewUrlLoaded = webviewUrlLoaded;
    }

    @Override
    public boolean getDrawerInitialized() {
        return drawerInitialized;
    }

    @Override
    public void setDrawerInitialized(boolean drawerInitialized) {
        this.drawerInitialized = drawerInitialized;
    }

    @Override
    public boolean getSessionInitialized() {
        return sessionInitialized.get();
    }

    @Override
    public void setSessionInitialized(boolean sessionInitialized) {
        this.sessionInitialized.set(sessionInitialized);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean getSuccess() {
        return success;
    }

    @Override
    public String getCustomerHubUrl() {
        return customerHubUrl;
    }

    @Override
    public List<CustomerHubViewData> getAvailableViews() {
        return availableViews;
    }

    @Override
    public boolean isWebViewErrorState() {
        return webviewErrorState;
    }

    @Override
    public void setWebViewErrorState(boolean webviewErrorState) {
        this.webviewErrorState = webviewErrorState;
    }

    @Override
    public void setInitReadyEventReceived(boolean isInitReadyEventReceived) {
        this.isInitReadyEventReceived = isInitReadyEventReceived;
    }

    @Override
    public boolean getIsInitReadyEventReceived() {
        return isInitReadyEventReceived;
    }

    @Override
    public void setLastTransitionedToPageName(String lastTransitionedToPageName) {
        this.lastTransitionedToPageName = lastTransitionedToPageName;
    }

    @Override
    public List<CustomerHubViewData> getVisibleViews() {
        // Builds a new list on each call, in original order, keeping only the views whose isHidden
        // is false; for views A, B (hidden) and C the result is [A, C]. Changes to availableViews
        // therefore show up on the next call.
        return CollectionsKt.filterNot(availableViews, CustomerHubViewData::isHidden);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Package-private like the session id and view setters, so only datamanager code can change
     * these session fields, whereas setSuccess is public.
     */
    void setCustomerHubUrl(String customerHubUrl) {
        this.customerHubUrl = customerHubUrl;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    void setAvailableViews(List<CustomerHubViewData> availableViews) {
        // Stores the given list reference itself, so later changes to that list also change what
        // getAvailableViews and getVisibleViews return.
        this.availableViews = availableViews;
    }

    @NonNull
    public static ICustomerHubData empty() {
        return emptyCustomerHubViewData;
    }

    /**
     * Null object standing in for missing data: every getter returns null, false or an immutable
     * empty list, and every setter does nothing.
     */
    private static class CustomerHubNullData implements ICustomerHubData {
        @Override
        public void setWebviewLoadedUrl(String baseUrl) {
        }

        @Override
        public String getWebviewLoadedUrl() {
            return null;
        }

        @Override
        public boolean getWebviewUrlLoaded() {
            return false;
        }

        @Override
        public void setWebviewUrlLoaded(boolean webviewLoaded) {
        }

        @Override
        public boolean getDrawerInitialized() {
            return false;
        }

        @Override
        public void setDrawerInitialized(boolean drawerInitialized) {
        }

        @Override
        public boolean getSessionInitialized() {
            return false;
        }

        @Override
        public void setSessionInitialized(boolean sessionInitialized) {
        }

        @Override
        public String getSessionId() {
            return null;
        }

        @Override
        public boolean getSuccess() {
            return false;
        }

        @Override
        public String getCustomerHubUrl() {
            return null;
        }

        @Override
        public List<CustomerHubViewData> getAvailableViews() {
            return Collections.emptyList();
        }

        @Override
        public List<CustomerHubViewData> getVisibleViews() {
            return Collections.emptyList();
        }

        @Override
        public boolean isWebViewErrorState() {
            // Unlike every other flag here, this returns true, so code that checks the empty data
            // treats the web view as having failed.
            return true;
        }

        @Override
        public void setWebViewErrorState(boolean webviewErrorState) {

        }

        @Override
        public void setInitReadyEventReceived(boolean isInitReadyEventReceived) {
        }

        @Override
        public boolean getIsInitReadyEventReceived() {
            return false;
        }

        @Override
        public void setLastTransitionedToPageName(String lastTransitionedToPageName) {

        }

        @Override
        public String getLastTransitionedToPageName() {
            return null;
        }
    }
}
