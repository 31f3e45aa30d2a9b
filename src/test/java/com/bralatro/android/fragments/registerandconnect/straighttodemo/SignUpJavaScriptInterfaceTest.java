/*
 * Drives SignUpJavaScriptInterface the way the sign-up page's script would, with every value
 * passed as a string. Each listener callback the bridge forwards is recorded in the heard buffer
 * as "kind:value ", so a single string comparison checks both which callbacks were forwarded and
 * their order.
 */
package com.bralatro.android.fragments.registerandconnect.straighttodemo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** What the sign-up web page tells the app through its JavaScript bridge. */
public class SignUpJavaScriptInterfaceTest {

    /**
     * JUnit creates a new test instance for each method, so each test starts with an empty buffer.
     */
    private final StringBuilder heard = new StringBuilder();
    private final SignUpJavaScriptInterface bridge = new SignUpJavaScriptInterface(new SignUpJavaScriptInterface.SignUpWebFormListener() {
        @Override
        public void onTokenReceived(String token) {
            heard.append("token:").append(token).append(' ');
        }

        @Override
        public void onBackButtonVisibilityReceived(boolean backButtonVisible) {
            heard.append("back:").append(backButtonVisible).append(' ');
        }

        @Override
        public void onOpenUrlReceived(String openUrl) {
            heard.append("open:").append(openUrl).append(' ');
        }

        @Override
        public void onApplicationStarted(boolean applicationStarted) {
            heard.append("started:").append(applicationStarted).append(' ');
        }
    });

    @Test
    public void undefinedValuesAreDroppedAndARepeatedTokenIsPassedOnOnce() {
        bridge.startListening();

        // The literal string undefined is dropped, and the second t1 is dropped as a repeat, so
        // only one token callback is heard.
        bridge.onTokenReceived("undefined");
        bridge.onTokenReceived("t1");
        bridge.onTokenReceived("t1");
        // TRUE is forwarded as true, which shows the match ignores case; false produces no
        // callback at all.
        bridge.onApplicationStartedReceived("TRUE");
        bridge.onApplicationStartedReceived("false");

        assertEquals("token:t1 started:true ", heard.toString());
    }

    @Test
    public void backButtonVisibilityIsPassedOnOnlyWhenItChanges() {
        bridge.startListening();

        bridge.onBackButtonVisibleReceived("true");
        bridge.onBackButtonVisibleReceived("true");
        // A value that is not true, here no, reads as false, and it is forwarded because it
        // changes the earlier true.
        bridge.onBackButtonVisibleReceived("no");

        assertEquals("back:true back:false ", heard.toString());
    }
}
