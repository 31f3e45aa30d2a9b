/*
 * Builds, in its constructor, the list of rows for account close-out levels, choosing the rows by
 * the close-out type of the shared view model. Each row pairs a localized label with a
 * SettingsMethodHandler made from a method name, the account settings object and a detail type.
 * The first row of each case is a header with no method or target. The list goes into the
 * inherited settingsValues field, and model comes from the app-wide singleton.
 */
package com.bralatro.android.fragments.settings;

import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.AccountDetailCloseOutLevelsSettingsViewModel;

import java.util.ArrayList;

public class SettingsDetailsAccountCloseOutLevelsFragment extends SettingsDetailsActivityTemplateFragment<AccountDetailCloseOutLevelsSettingsViewModel> {
    public SettingsDetailsAccountCloseOutLevelsFragment() {
        // getModel is static so it can be called here in the constructor. The type is read only
        // once, so the rows do not follow a later change of type on the same instance.
        model = getModel();
        AccountSettingsModel account = AppModel.instance.settings.account;

        settingsValues = new ArrayList<>();

        // There is no default case, so a type other than these three leaves the list empty.
        switch (model.getType()) {
            // Absolute reuses the standard level and warning method names under absolute labels
            // and has no reset row, giving three rows against four for standard and prime.
            case ABSOLUTE:
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE)));
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_LEVEL.toString(), SettingsMethodHandler.newMethodHandler("standardCloseOutLevelString", account, SettingsDetailType.NONE)));
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_WARNING.toString(), SettingsMethodHandler.newMethodHandler("standardWarningLevelString", account, SettingsDetailType.NONE)));
                break;
            case STANDARD:
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE)));
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_LEVEL.toString(), SettingsMethodHandler.newMethodHandler("standardCloseOutLevelString", account, SettingsDetailType.NONE)));
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_WARNING.toString(), SettingsMethodHandler.newMethodHandler("standardWarningLevelString", account, SettingsDetailType.NONE)));
                // The reset row uses FLEXIBLE_SIZE, while the level and warning rows use NONE.
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_RESET.toString(), SettingsMethodHandler.newMethodHandler("standardResetLevelString", account, SettingsDetailType.FLEXIBLE_SIZE)));
                break;
            case PRIME:
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE)));
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_LEVEL.toString(), SettingsMethodHandler.newMethodHandler("primeCloseOutLevelString", account, SettingsDetailType.NONE)));
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_WARNING.toString(), SettingsMethodHandler.newMethodHandler("primeWarningLevelString", account, SettingsDetailType.NONE)));
                settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_RESET.toString(), SettingsMethodHandler.newMethodHandler("primeResetLevelString", account, SettingsDetailType.FLEXIBLE_SIZE)));
                break;
        }
    }

    /**
     * Returns the shared view model held by the app singleton on each call.
     */
    public static AccountDetailCloseOutLevelsSettingsViewModel getModel() {
        return AppModel.instance.accountDetailCloseOutSettingsViewModel;
    }
}
