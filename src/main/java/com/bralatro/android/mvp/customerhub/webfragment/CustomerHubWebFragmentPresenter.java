package com.bralatro.android.mvp.customerhub.webfragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubData;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubViewData;
import com.bralatro.android.mvp.customerhub.datamanager.ICustomerHubData;
import com.bralatro.android.mvp.customerhub.interactors.CustomerHubJavascriptComposer;
import com.bralatro.android.util.analytics.AnalyticsEventType;
import com.bralatro.android.util.analytics.IAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presenter for the customer hub web view: it loads the hub page, sends init and transition events
 * to customerhub.js, and handles tel and mailto links itself.
 */
public class CustomerHubWebFragmentPresenter extends 
        BasePresenter<ICustomerHubWebViewModel>  {
    
    private static final String TELEPHONE_MIME_PREFIX = "tel:";
    private static final String MAILTO_MIME_PREFIX = "mailto:";
    
    @NonNull private final IAnalytics analyticsUtils;
    @NonNull private final CustomerHubJavascriptComposer javascriptComposer;
    /**
     * True from the moment an init event is sent until onInitSuccess or onSessionInvalid answers,
     * so a second init event is never sent while one is outstanding.
     */
    @NonNull private final AtomicBoolean initializePending = new AtomicBoolean(false);
    
    @Nullable private ActionBarPosition selectedActionbarPosition = null;
    
    // noinspection NullableProblems
    @NonNull
    private ICustomerHubData customerHubData = CustomerHubData.empty();

    public CustomerHubWebFragmentPresenter(
            ICustomerHubWebViewModel viewModel,
            @NonNull CustomerHubJavascriptComposer javascriptComposer, 
            IAnalytics analyticsUtils) {
        super(viewModel);
        this.javascriptComposer = javascriptComposer;
        this.analyticsUtils = analyticsUtils;
    }
    
    /**
     * Customerhub.js (Javascript) has called back to say it's ready so we can now perform our 
     * initialisation.  If we are already initialsd then there is nothing to do.
     */
    void onCustomerHubReady() {
        // Init runs only once the ready event has been received, the session is not yet
        // initialised, and no init is in flight.
        if (!customerHubData.getIsInitReadyEventReceived() || customerHubData.getSessionInitialized() ||
                initializePending.get()) {
            return;
        }

        // Set before the script runs, so a ready callback that arrives meanwhile returns early
        // instead of sending a second init.
        initializePending.set(true);
        // The pending selection is consumed here, so the init event opens that page and later
        // calls do not send it again.
        String initEvent = javascriptComposer.createInitializeEvent(
                customerHubData.getSessionId(), customerHubData.getWebviewLoadedUrl(),  
                takeSelectedActionbarPosition());
        viewModel.runAsJavascript(initEvent);
    }
    
    @Nullable
    private String pollSelectedActionbarPosition() {
        CustomerHubViewData selectedView = pollSelectedActionbarPosItem();
        return selectedView != null ? selectedView.getName() : null; 
    }
    
    private CustomerHubViewData pollSelectedActionbarPosItem() {
        if (selectedActionbarPosition == null) {
            return null;
        }
        // The selection is an offset from the first hub slot. The slot one past
        // AB_CUSTOMER_HUB_POS_01 gives index 1, the second visible view.
        int itemIndex = selectedActionbarPosition.getPosition() - ActionBarPosition.AB_CUSTOMER_HUB_POS_01.getPosition();
        // Negative or past-the-end indexes give null, so a selection outside the visible views is
        // ignored.
        if (0 <= itemIndex && itemIndex < customerHubData.getVisibleViews().size()) {
            return customerHubData.getVisibleViews().get(itemIndex);
        }
        return null;
    }
    
    @Nullable
    private String takeSelectedActionbarPosition() {
        String selectedView = pollSelectedActionbarPosition();
        // The selection is cleared only when it resolves to a view. An unresolved one is kept and
        // retried after new data arrives.
        if (selectedView != null) {
            selectedActionbarPosition = null;
        }
        return selectedView;
    }

    /**
     * Javascript level, so we know customerhub is initialised.
     */
    void onInitSuccess() {
        customerHubData.setSessionInitialized(true);
        initializePending.set(false);
    }

    /**
     * Javascript level issues so we haven't initialised customerhub. 
     */
    void onSessionInvalid() {
        initializePending.set(false);
    }
    
    /**
     * Once a page has navigated to, update fragment title with text from parent activity
     * which will have decoded navigation path.
     */
    void onTransitionedTo(String url) {
        setMenuTitleFromActionbarPosition(url);
    }
    
    void onSwitchAccountsClicked(long accountId) {
        viewModel.switchAccounts(accountId);
    }

	/**
     * This call is made by the parent activity to set the relevant data for display to the 
     * presenter.  We also set the intended location in the calling activity, so we can draw a 
     * relevant header, although this latter may also be contained in the fragment.  Either way it's
     * held here as it decides what page gets shown.  The ActionBarPosition is used to restore previously set
     * state when navigation occurs and we only want to move to that portion of customerhub reached to
     * avoid losing state.
     */    
    public void setData(ICustomerHubData customerHubData, @Nullable ActionBarPosition selectedActionbarPosition, 
                        String initialPageName) {

        this.customerHubData = customerHubData;
        this.selectedActionbarPosition = selectedActionbarPosition;
        // Data is applied first so that the page load or init starts before any navigation is
        // attempted.
        onCustomerHubDataChanged();
        if (selectedActionbarPosition != null) {
            onCustomerHubNavigationEvent();
        } else if (initialPageName != null) {
            onCustomerHubNavigationEvent(initialPageName);
        }
        
    }
    
    /**
     * The host fragment has flagged up that the CustomerHubData has changed, so we use the
     * flagged on data.
     */
    void onHubDataChanged(ICustomerHubData customerHubData) {
        this.customerHubData = customerHubData;
        onCustomerHubDataChanged();
    }
    
    /**
     * Store the actionbar selection that caused this event and invoke shared handler.
     */
    public void onCustomerHubNavigationEvent(@NonNull ActionBarPosition selectedActionbarPosision) {
        this.selectedActionbarPosition = selectedActionbarPosision;
        onCustomerHubNavigationEvent();
    }
    
    /**
     * The host fragment has directed us to navigate to the specified page name.  This will filter
     * through to the customerhub.js object if/when ready.
     */
    public void onCustomerHubNavigationEvent(@NonNull String url) {
        navigateToWebPageByName(url, customerHubData.getWebviewLoadedUrl());
    }
    
    /**
     * New customerhub data has arrived from that activity so ensure that the CustomerHub has
     * a URL to load and that the data is ready for display.  If customerhub.js is ready,
     * initialise it, otherwise load the URL if not loaded yet.
     */
    private void onCustomerHubDataChanged() {

        // Empty or incomplete data (no URL, or no views) is ignored until usable data arrives.
        if (CustomerHubData.empty().equals(customerHubData) || customerHubData.getCustomerHubUrl() == null ||
            customerHubData.getAvailableViews() == null || customerHubData.getAvailableViews().size() == 0) {
            return;
        }

        if (customerHubData.getIsInitReadyEventReceived()) {
            onCustomerHubReady();
        } else if (!customerHubData.getWebviewUrlLoaded()) {
            // The flag is set before loading, so repeated data changes do not reload the page.
            customerHubData.setWebviewUrlLoaded(true); 
            viewModel.loadPage(customerHubData.getCustomerHubUrl());
        }
    }
    
    private void trackMenuSelection(String menuName) {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("menu-name", menuName);
        analyticsUtils.trackEvent(AnalyticsEventType.CustomerHubMenuItemTapped, infoMap);
    }

    /**
     * Perform navigation just like changing actionbar index.
     */
    private void onCustomerHubNavigationEvent() {
        // Polls without consuming, so tracking keeps the selection. The menu name may be null when
        // nothing resolves.
        trackMenuSelection(pollSelectedActionbarPosition());

        CustomerHubViewData selectedView = pollSelectedActionbarPosItem();
        if (selectedView != null) {
            setMenuTitleFromActionbarPosition(selectedView.getName());
        }
        // In the error state only a reload is started. The selection is kept and delivered later
        // with the init event.
        if (customerHubData.isWebViewErrorState()) {
            // Page will be loaded
            if (!customerHubData.getWebviewUrlLoaded()) {
                customerHubData.setWebviewUrlLoaded(true);
                viewModel.loadPage(customerHubData.getCustomerHubUrl());
            }
        } else if (customerHubData.getSessionInitialized()) {
            if (selectedActionbarPosition == null) {
                //nothing selected so nothing to do
            } else if (selectedView != null && 
                       "CustomerHubKnowledgeAssessment".equalsIgnoreCase(selectedView.getName()) &&
                       "CustomerHubKnowledgeAssessment".equalsIgnoreCase(customerHubData.getLastTransitionedToPageName())) {
                //The knowledge assessment page is already shown, so there is nothing to navigate to.
            } else {
                // The selection is consumed only once the session is initialised and a transition
                // is actually sent.
                navigateToWebPageByName(takeSelectedActionbarPosition(), customerHubData.getWebviewLoadedUrl());
            }
        }
    }
    
    
    /**
     * Navigate to the chosen page by passing a transition event to customerhub.js.
     * We require a mapped page name (path in portal) and the
     * current customerhub url loaded in the webview.
     */
	private void navigateToWebPageByName(String pageName, String customerhubUrlLoaded) {
        String transitionToEvent = javascriptComposer.createTransitionToEvent(pageName, customerhubUrlLoaded);
        viewModel.runAsJavascript(transitionToEvent);
	}
	
	/**
	 * Sets the localized text name of the actionbar position in question if we have menu data.
	 * We are looking for a match between menu item and the navigation path so the menu item with
	 * the matching name also has the localized text of the navigation path.
	 */
    private void setMenuTitleFromActionbarPosition(String pageName) {
        // Without menu data the title is left unchanged.
        if (customerHubData.getAvailableViews() == null) {
            return;
        }
        // A null page name blanks the title.
        if (pageName == null) {
            viewModel.setTitlebarTitle("");
            return;
        }
        
        for (CustomerHubViewData navDatum : customerHubData.getAvailableViews()) {
            // Exact, case-sensitive name match. With no match the title stays unchanged.
            if (pageName.compareTo(navDatum.getName()) == 0) {
                viewModel.setTitlebarTitle(navDatum.getLocalizedText());
                return;
            }
        }
    }

	/**
	 * We need to process the event here as we have no
	 * notification from webview of this attempt at the java level.  We need to break out telephone
	 * and mail links ourselves.
	 */
	public boolean onTryLoadingUrl(@NonNull String url) {
		// The lowercased copy is used only to test the prefix. The number or address is taken from
		// the original url, so its case is kept. Returning true means the link was handled here.
		String shortUrl = url.trim().toLowerCase();
		if (shortUrl.startsWith(TELEPHONE_MIME_PREFIX)) {
            viewModel.callPhoneNumber(extractTelephoneNumber(url));
            return true;
		} else if (shortUrl.startsWith(MAILTO_MIME_PREFIX)) {
            viewModel.composeEmail(extractEmail(url));
            return true;                
        }
        return false;
	}
	
    private String extractEmail(@NonNull String url) {
        return url.substring(MAILTO_MIME_PREFIX.length()).split("\\?")[0].trim();
    }

	private String extractTelephoneNumber(@NonNull String url) {
        // The prefix is dropped, then "(0)" and spaces are removed, e.g. "tel:+1 (0)2 3" becomes
        // "+123".
        return url.substring(TELEPHONE_MIME_PREFIX.length())
                .replace("(0)", "").replace(" ", "");
	}
	
	/**
	 * Asks the view model to close the activity when the Back button is pressed.  Required as we
	 * do not navigate back within the webview.
	 */
	public void onBackPressed() {
	    viewModel.finishActivity();
	}

	/**
	 * Kept only to satisfy BasePresenter and does nothing. Data arrives through the three-argument
	 * setData.
	 */
	@Deprecated
    @Override
    public void setData(BaseData data) {
	}
}
