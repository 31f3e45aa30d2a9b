/*
 * Builds javascript: URLs that post a message object to the page for a given target origin, with
 * one method per message type. Every string value passes through quote before it is spliced into
 * the script.
 */
package com.bralatro.android.mvp.customerhub.interactors;

import org.json.JSONObject;

import javax.inject.Inject;

public class CustomerHubJavascriptComposer {

    @Inject
    public CustomerHubJavascriptComposer() { }

    public String createInitializeEvent(String customerHubSessionId, String origin, String pageName) {
        String viewJson = pageName != null ? "view:" + quote(pageName) : "";
        // The object uses JavaScript literal syntax with bare keys, and JSON.stringify turns it
        // into JSON. For example, id "s1" and page "home" give {type:'initialise-customer-hub',
        // customerHubSessionId:"s1",view:"home"}, while a null page leaves out the view key.
        String messageJson = "{type:'initialise-customer-hub', customerHubSessionId:"
                + quote(customerHubSessionId) + (pageName != null ? "," + viewJson : "") + '}';
        return getJavascriptPostJsonMessage(messageJson, origin);
    }

    public String createTransitionToEvent(String pageName, String origin) {
        String messageJson = "{type:'transition-to', to:" + quote(pageName) + "}";
        return getJavascriptPostJsonMessage(messageJson, origin);
    }

    public String createRefreshPageEvent(String origin) {
        String messageJson = "{type:'refresh-page'}";
        return getJavascriptPostJsonMessage(messageJson, origin);
    }

    private String getJavascriptPostJsonMessage(String messageJson, String origin) {
        return "javascript:postMessage(JSON.stringify("+ messageJson +"),"+quote(origin)+");";
    }

    private static String quote(String value) {
        // JSON quoting yields a JavaScript string literal. % is escaped so the javascript: URL
        // does not percent-decode it, and U+2028/U+2029 are escaped so they are not read as line
        // breaks. A null value becomes the quoted text "null".
        return JSONObject.quote(String.valueOf(value))
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    public String createNavigateBackEvent(String origin) {
        String messageJson = "{type:'navigate-back'}";
        return getJavascriptPostJsonMessage(messageJson, origin);
    }

}
