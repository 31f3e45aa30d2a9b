/*
 * Builds a one-line report such as Web loading Error: "timeout" for request "/page" from an error
 * description and a request URL, and dispatches it as a client report task.
 */
package com.bralatro.android.mvp.utils;

import com.bralatro.android.tasks.PostClientReportTask;

public class ClientReportSender {

    public ClientReportSender() {}

    public void sendWebError(String errorDescription, String requestUrl) {
        StringBuilder eb = new StringBuilder();
        eb.append("Web loading Error: \"");
        eb.append(errorDescription);
        eb.append("\" for request \"");
        eb.append(requestUrl);
        eb.append("\"");

        PostClientReportTask
                .createWebErrorTask(eb.toString())
                .dispatch();
    }
}
