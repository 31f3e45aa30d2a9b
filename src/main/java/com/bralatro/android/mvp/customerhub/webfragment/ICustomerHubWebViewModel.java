/*
 * The operations the customer hub presenter asks of its view. The presenter passes the hub URL,
 * not script text, to loadPage.
 */
package com.bralatro.android.mvp.customerhub.webfragment;

import com.bralatro.android.mvp.base.IViewModel;

public interface ICustomerHubWebViewModel extends IViewModel {
    void runAsJavascript(String script);
    void loadPage(String script);
    void switchAccounts(long accountId);
    void callPhoneNumber(String telNumber);
    void composeEmail(String email);
    void setTitlebarTitle(String title);
    void finishActivity();
}
