// Stand-in for the mParticle SDK, which no registry serves: logs nothing and sends nothing.
package com.mparticle;

import android.webkit.WebView;

import com.mparticle.commerce.CommerceEvent;
import com.mparticle.identity.IdentityApi;
import com.mparticle.messaging.MPMessagingAPI;

import java.util.Map;

public class MParticle {

    private static final MParticle INSTANCE = new MParticle();

    private final MPMessagingAPI messaging = new MPMessagingAPI();
    private final IdentityApi identity = new IdentityApi();

    private MParticle() {
    }

    /**
     * Ignores the options, while mParticle's start initialises the SDK with them.
     */
    public static void start(MParticleOptions options) {
    }

    public static MParticle getInstance() {
        return INSTANCE;
    }

    public MPMessagingAPI Messaging() {
        return messaging;
    }

    public IdentityApi Identity() {
        return identity;
    }

    public void logEvent(MPEvent event) {
    }

    public void logEvent(CommerceEvent event) {
    }

    public void logScreen(String screenName, Map<String, String> eventData) {
    }

    public void registerWebView(WebView webView) {
    }

    public enum Environment {
        Production, Development
    }

    public enum LogLevel {
        NONE, DEBUG
    }

    /**
     * mParticle also has Search, Transaction and other event types.
     */
    public enum EventType {
        Navigation, Other
    }
}
