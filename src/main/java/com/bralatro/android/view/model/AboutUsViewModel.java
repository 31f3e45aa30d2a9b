/*
 * Fragment state holding an account user name and two numeric ids. Each has a getter, and a setter
 * that returns this so calls can be chained.
 */
package com.bralatro.android.view.model;

public class AboutUsViewModel extends FragmentModel {

    private String accountUserName;
    /**
     * Both long ids read 0 until set, and the user name reads null until set.
     */
    private long accountUserId;
    private long cashAccountId;

    public AboutUsViewModel setId(String value) {
        id = value;
        return this;
    }

    public String getAccountUserName() {
        return accountUserName;
    }

    public AboutUsViewModel setAccountUserName(String value) {
        accountUserName = value;
        return this;
    }

    public long getAccountUserId() {
        return accountUserId;
    }

    public AboutUsViewModel setAccountUserId(long value) {
        accountUserId = value;
        return this;
    }

    public long getCashAccountId() {
        return cashAccountId;
    }

    public AboutUsViewModel setCashAccountId(long value) {
        cashAccountId = value;
        return this;
    }
}
