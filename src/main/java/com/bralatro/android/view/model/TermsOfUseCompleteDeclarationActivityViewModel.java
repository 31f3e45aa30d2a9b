/*
 * View model for a terms-of-use declaration page, holding a one-time token, a page link, a title
 * and two menu display flags. Only the token setter publishes, sending a OneTimeTokenChangedEvent
 * through oneTimeTokenChangedPort. The other chainable setters write fields without notifying
 * anyone, so a listener on the port must read the rest through the getters.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;

public class TermsOfUseCompleteDeclarationActivityViewModel extends FragmentModel {

    /**
     * Inner event that keeps only the new token and drops the old one.
     */
    public class OneTimeTokenChangedEvent extends AnEvent {
        public final String value;

        public OneTimeTokenChangedEvent(String oldValue, String newValue) {
            this.value = newValue;
        }
    }

    private String oneTimeToken;
    private String webPageLinkToShow;
    private String title;
    private boolean displayMenu;
    /**
     * Both menu flags default to false.
     */
    private boolean displayMenuButton;

    @Override
    public TermsOfUseCompleteDeclarationActivityViewModel setId(String id) {
        this.id = id;

        return this;
    }

    public String getOneTimeToken() {
        return oneTimeToken;
    }

    /**
     * Sends on every call, including for null or an unchanged token.
     */
    public TermsOfUseCompleteDeclarationActivityViewModel setOneTimeToken(String oneTimeToken) {
        String oldValue = this.oneTimeToken;
        this.oneTimeToken = oneTimeToken;
        oneTimeTokenChangedPort.send(new TermsOfUseCompleteDeclarationActivityViewModel.OneTimeTokenChangedEvent(oldValue, this.oneTimeToken));

        return this;
    }

    public String getWebPageLinkToShow() {
        return webPageLinkToShow;
    }

    public TermsOfUseCompleteDeclarationActivityViewModel setWebPageLinkToShow(String webPageLinkToShow) {
        this.webPageLinkToShow = webPageLinkToShow;

        return this;
    }

    public String getTitle() {
        return title;
    }

    public TermsOfUseCompleteDeclarationActivityViewModel setTitle(String title) {
        this.title = title;

        return this;
    }

    public boolean getDisplayMenu() {
        return displayMenu;
    }

    public TermsOfUseCompleteDeclarationActivityViewModel setDisplayMenu(boolean displayMenu) {
        this.displayMenu = displayMenu;

        return this;
    }

    public boolean getDisplayMenuButton() {
        return displayMenuButton;
    }

    public TermsOfUseCompleteDeclarationActivityViewModel setDisplayMenuButton(boolean displayMenuButton) {
        this.displayMenuButton = displayMenuButton;

        return this;
    }

    /**
     * Uses a plain ActionPort, unlike the CachingActionPort used by several sibling view models.
     */
    public IActionPort<TermsOfUseCompleteDeclarationActivityViewModel.OneTimeTokenChangedEvent> oneTimeTokenChangedPort = new ActionPort(TermsOfUseCompleteDeclarationActivityViewModel.OneTimeTokenChangedEvent.class);
}
