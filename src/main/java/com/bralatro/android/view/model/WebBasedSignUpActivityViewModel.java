/*
 * Holds the settings for a web-based sign-up screen: demo and live registration URLs, flags for
 * authentication, demo and automatic request, load and display flags, and a one-time token. Only
 * the token can be observed. setOneTimeToken sends a OneTimeTokenChangedEvent through
 * oneTimeTokenChangedPort, while every other setter just stores its value and returns this for
 * chaining.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;

public class WebBasedSignUpActivityViewModel extends FragmentModel {
    private String demoRegURL;
    private String liveRegURL;
    private boolean authenticated;
    private boolean demo;
    private boolean automaticRequest;
    private String oneTimeToken;
    private boolean loaded;
    private boolean displayed;

    public class OneTimeTokenChangedEvent extends AnEvent {
        public final String value;

        public OneTimeTokenChangedEvent(final String previousValue, final String value) {
            this.value = value;
        }
    }

    /**
     * Built as a plain ActionPort, not the CachingActionPort used by the other models in this
     * package.
     */
    public IActionPort<OneTimeTokenChangedEvent> oneTimeTokenChangedPort = new ActionPort<>(OneTimeTokenChangedEvent.class);

    public WebBasedSignUpActivityViewModel setId(String id) { this.id = id; return this; }

    public String getDemoRegURL() {
        return demoRegURL;
    }

    /**
     * Neither URL is checked; any string, including null, is stored as given.
     */
    public WebBasedSignUpActivityViewModel setDemoRegURL(final String demoRegURL) { this.demoRegURL = demoRegURL; return this; }

    public String getLiveRegURL() { return liveRegURL; }

    public WebBasedSignUpActivityViewModel setLiveRegURL(final String liveRegURL) { this.liveRegURL = liveRegURL; return this; }

    public boolean getAuthenticated() { return authenticated; }

    public WebBasedSignUpActivityViewModel setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated; return this; }

    public boolean getDemo() { return demo; }

    public WebBasedSignUpActivityViewModel setDemo(final boolean demo) { this.demo = demo; return this; }

    public boolean getAutomaticRequest() { return automaticRequest; }

    public WebBasedSignUpActivityViewModel setAutomaticRequest(final boolean automaticRequest) {
        this.automaticRequest = automaticRequest; return this;
    }

    public String getOneTimeToken() { return oneTimeToken; }

    /**
     * Sends an event on every call, including when the token is unchanged or set to null. The
     * event's value is the new token; for example, setOneTimeToken(null) after a token was set
     * sends an event whose value is null.
     */
    public WebBasedSignUpActivityViewModel setOneTimeToken(final String oneTimeToken) {
        String previousOneTimeToken = this.oneTimeToken;
        this.oneTimeToken = oneTimeToken;
        oneTimeTokenChangedPort.send(new OneTimeTokenChangedEvent(previousOneTimeToken, oneTimeToken));
        return this;
    }

    public boolean getLoaded() { return loaded; }

    public WebBasedSignUpActivityViewModel setLoaded(final boolean loaded) { this.loaded = loaded; return this; }

    public boolean getDisplayed() { return displayed; }

    public WebBasedSignUpActivityViewModel setDisplayed(final boolean displayed) { this.displayed = displayed; return this; }
}
