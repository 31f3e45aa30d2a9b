/*
 * Supplies a per-account string: the signed-in account's user ID as a string, or an empty string
 * when no account is set.
 */
package com.bralatro.android;

import com.bralatro.android.interfaces.UniqueStringProvider;
import com.bralatro.android.model.AppModel;

public class UniqueStringProviderImpl implements UniqueStringProvider {
    @Override
    public String getUniqueString() {
        if (AppModel.instance.settings.account != null) {
            return AppModel.instance.settings.account.getAccountUserId() + "";
        } else {
            return "";
        }
    }
}
