/*
 * Payments screen state: the payments URL, a one-time token, and flags for whether a password was
 * asked, whether to prompt for it when logged in, and whether loading has finished. Only token
 * changes are announced, through a CachingActionPort; the other setters just store values.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

public class PaymentsActivityViewModel extends FragmentModel {

    public IActionPort<OneTimeTokenChangedEvent> oneTimeTokenChangedPort = new CachingActionPort<>(OneTimeTokenChangedEvent.class);
    private String paymentsURL;
    private String oneTimeToken;
    private boolean passwordAsked;
    /**
     * Starts true, while the other boolean flags start false.
     */
    private boolean promptForPasswordIfLoggedIn = true;
    private boolean loaded;

    public PaymentsActivityViewModel setId(String value) {
        this.id = value;
        return this;
    }

    // paymentprops
    public String getPaymentsURL() {
        return this.paymentsURL;
    }

    public PaymentsActivityViewModel setPaymentsURL(String value) {
        this.paymentsURL = value;
        return this;
    }

    public boolean getPromptForPasswordIfLoggedIn() {
        return promptForPasswordIfLoggedIn;
    }

    public void setPromptForPasswordIfLoggedIn(boolean promptForPasswordIfLoggedIn) {
        this.promptForPasswordIfLoggedIn = promptForPasswordIfLoggedIn;
    }

    public String getOneTimeToken() {
        return oneTimeToken;
    }

    /**
     * Reads the previous token before overwriting it so that the event can be built. The event
     * keeps only the new token and is sent even when the token is unchanged or null.
     */
    public PaymentsActivityViewModel setOneTimeToken(String value) {
        final String oldValue = this.oneTimeToken;
        this.oneTimeToken = value;
        oneTimeTokenChangedPort.send(new OneTimeTokenChangedEvent(oldValue, value));
        return this;
    }

    public boolean getPasswordAsked() {
        return this.passwordAsked;
    }

    /**
     * Chainable like the other setters here, but sends no event.
     */
    public PaymentsActivityViewModel setPasswordAsked(boolean value) {
        passwordAsked = value;
        return this;
    }

    public boolean getLoaded() {
        return this.loaded;
    }

    public PaymentsActivityViewModel setLoaded(boolean value) {
        this.loaded = value;
        return this;
    }

    public class OneTimeTokenChangedEvent extends AnEvent
    {
        public final String value;

        public OneTimeTokenChangedEvent(String oldValue, String newValue) {
            value = newValue;
        }
    }
}
