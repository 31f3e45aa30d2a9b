/*
 * Fragment state with an account user name, an account user id and a cash account id. Each is read
 * by a getter and written by a setter that returns this for chaining.
 */
package com.bralatro.android.view.model;

public class ClientSentimentDisclaimerViewModel extends FragmentModel {
    private String accountUserName;
    /**
     * Both ids are longs that read 0 until set, and the name reads null until set.
     */
    private long accountUserId;
    private long cashAccountId;

    public ClientSentimentDisclaimerViewModel setId(String value) {
        id = value;
        return this;
    }

    public String getAccountUserName() {
        return accountUserName;
    }

    public ClientSentimentDisclaimerViewModel setAccountUserName(String value) {
        accountUserName = value;
        return this;
    }

    public long getAccountUserId() {
        return accountUserId;
    }

    public ClientSentimentDisclaimerViewModel setAccountUserId(long value) {
        accountUserId = value;
        return this;
    }

    public long getCashAccountId() {
        return cashAccountId;
    }

    public ClientSentimentDisclaimerViewModel setCashAccountId(long value) {
        cashAccountId = value;
        return this;
    }

}
