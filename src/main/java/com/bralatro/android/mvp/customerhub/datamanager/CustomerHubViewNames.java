/*
 * View name constants matched against names sent by the server, mostly case-insensitively.
 */
package com.bralatro.android.mvp.customerhub.datamanager;

public class CustomerHubViewNames {

    public static final String CUSTOMER_HUB_ASSESSMENT = "CustomerHubKnowledgeAssessment";
    public static final String CUSTOMER_HUB_MY_ACOUNTS = "CustomerHubMyAccounts";
    public static final String CUSTOMER_HUB_PRIVACY_SETTINGS = "CustomerHubPrivacySettings";
    public static final String CUSTOMER_HUB_APPLICATION_FORM = "CustomerHubApplicationForm";
}
