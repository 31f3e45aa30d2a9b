/*
 * Bridge object exposed to the page's JavaScript. handleEventJson parses each message, reads its
 * type, and calls the matching listener method, passing the to, tradingAccountId or success field
 * when a type needs one. Calls are serialised by a lock, and unknown types or malformed JSON are
 * dropped without any callback.
 */
package com.bralatro.android.mvp.customerhub.javascriptinterface;

import android.webkit.JavascriptInterface;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerHubJavascriptInterface {

    /**
     * The name the object is registered under in the page, and the name of the method the page
     * calls on it.
     */
    public static final String INTERFACE_NAME = "AndroidDevice";
    public static final String EVENT_HANDLER_FUNCTION_NAME = "handleEventJson";

    private CustomerHubEventListener listener;
    private ReentrantLock reentrantLock = new ReentrantLock();
    /**
     * The last message handled, compared case-insensitively with the next one. It is set in
     * finally, so even a message that failed to parse suppresses an identical repeat.
     */
    private String previousJson;

    public CustomerHubJavascriptInterface(CustomerHubEventListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void handleEventJson(String json) {
        if (listener == null) {
            return;
        }
        try {
            reentrantLock.lock();
            if (json.equalsIgnoreCase(previousJson)) {  // skip a message identical to the previous one
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");
            if (type.equalsIgnoreCase("customer-hub-ready")) {
                listener.onCustomerHubReady();
            }
            else if (type.equalsIgnoreCase("init-success")) {
                listener.onInitSuccess();
            }
            else if (type.equalsIgnoreCase("session-invalid")) {
                listener.onSessionInvalid();
            }
            else if (type.equalsIgnoreCase("transitioned-to")) {
                String to = jsonObject.getString("to");
                listener.onTransitionedTo(to);
            }
            else if (type.equalsIgnoreCase("switch-account")){
                long tradingAccountId = jsonObject.getLong("tradingAccountId");
                listener.onSwitchAccountsClicked(tradingAccountId);
            }
            else if (type.equalsIgnoreCase("navigated-back")) {
                // Only a failed in-page back navigation is passed on; if the success field is
                // missing, getBoolean throws and the message is ignored.
                if (!jsonObject.getBoolean("success")) {
                    listener.onBackPressed();
                }
            }
        } catch (JSONException ignored) { }
        finally {
            previousJson = json;
            reentrantLock.unlock();
        }
    }

}
