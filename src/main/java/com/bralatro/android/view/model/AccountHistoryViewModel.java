/*
 * Fragment model that keeps an integer offset, zero until set; both setters return this so calls
 * can be chained.
 */
package com.bralatro.android.view.model;

public class AccountHistoryViewModel extends FragmentModel {

    private int offset;

    @Override
    public AccountHistoryViewModel setId(String value) {
        this.id = value;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public AccountHistoryViewModel setOffset(int offset) {
        this.offset = offset;
        return this;
    }

}
