/*
 * Reacts to web page events. It counts page loads in progress so the app model stays blocked while
 * any load runs, and fills the web view models before navigating to the internal web page screen.
 */
package com.bralatro.android;

import com.bralatro.android.activities.WebViewFragmentActivity;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.navigate.WebPageLoadingEvent;
import com.bralatro.android.fragments.WebViewFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.view.model.WebViewActivityViewModel;

public class WebStateMachine
        extends AbstractCMCStatemachine {

    /**
     * Number of load starts not yet matched by a finish; it never goes below zero.
     */
    private int counter = 0;

    public WebStateMachine () {
        super();
        postConstruct();
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    protected void onLogout() {
        counter = 0;
    }

    @EventHandler
    public void handleWebPageLoadingEvent(WebPageLoadingEvent event) {
        if (event == null) {
            return;
        }
        // Each start adds one block. A finish removes one only while the count is positive, so a
        // stray finish event never calls removeBlocking.
        if (event.loading) {
            counter++;
            appModel.addBlocking(this);
        } else if (counter > 0) {
            counter--;
            appModel.removeBlocking(this);
        }
    }

    @EventHandler
    public void handleInternalWebPageNavigate(OpenInternalWebPageEvent event) {
        // A null url is ignored. The title goes to both the activity model and the fragment model
        // before navigating.
        if (event.url != null) {
            WebViewActivityViewModel model = WebViewFragment.getModel();

            WebViewFragmentActivity.getModel().setTitle(event.title);

            model.setTitle(event.title);
            model.setWebPageLinkToShow(event.url);
            model.setDisplayMenu(event.showMenu);
            model.setDisplayMenuButton(event.showMenuButton);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.INTERNAL_WEB_PAGE));
        }
    }
}
