/*
 * Holds one entry of an account overview list: the activity it opens, a main and a secondary
 * multilingual label, an overview item type and a flag for whether entries sit beneath it. Every
 * setter returns the same instance, so an entry can be built in one chained expression.
 */
package com.bralatro.android.model.account;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.AccountOverviewItemType;
import com.bralatro.android.model.Activities;

public class AccountItemModel extends AModelObject {
    private Activities activity;

    /**
     * Writes the id field inherited from AModelObject and returns this, so it can start a setter
     * chain like the others.
     */
    public AccountItemModel setId(String id) {
        this.id = id;
        return this;
    }

    public Activities getActivity() {
        return activity;
    }

    public AccountItemModel setActivity(Activities activity) {
        this.activity = activity;
        return this;
    }

    private MLString label;

    public MLString getLabel() {
        return label;
    }

    public AccountItemModel setLabel(MLString label) {
        this.label = label;
        return this;
    }

    private MLString subLabel;

    public MLString getSubLabel() {
        return subLabel;
    }

    public AccountItemModel setSubLabel(MLString subLabel) {
        this.subLabel = subLabel;
        return this;
    }

    /**
     * Defaults to false until set, so an entry built without setHasItems reports no items beneath
     * it.
     */
    private boolean hasItems;

    public boolean getHasItems() {
        return hasItems;
    }

    public AccountItemModel setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
        return this;
    }

    private AccountOverviewItemType accountOverviewItemType;

    public AccountOverviewItemType getAccountOverviewItemType() {
        return accountOverviewItemType;
    }

    public AccountItemModel setAccountOverviewItemType(AccountOverviewItemType accountOverviewItemType) {
        this.accountOverviewItemType = accountOverviewItemType;
        return this;
    }

}
