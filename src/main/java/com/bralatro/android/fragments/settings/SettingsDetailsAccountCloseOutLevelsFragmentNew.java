/*
 * Shows an account's close-out levels as up to three labelled rows (level, warning, reset), chosen
 * by the close-out type held in a view model shared through AppModel. The constructor captures
 * that view model and the account settings object. onCreateView binds the views, then sets row
 * visibility and fills labels and values for the type. ABSOLUTE hides the reset row and shows the
 * standard level and warning values under absolute labels. STANDARD and PRIME show all three rows,
 * each with its own labels and getters. Any other type leaves the inflated layout and its text
 * untouched.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.account.AccountSettingSection;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.AccountDetailCloseOutLevelsSettingsViewModel;

public class SettingsDetailsAccountCloseOutLevelsFragmentNew extends BaseFragment<AccountDetailCloseOutLevelsSettingsViewModel> {

    TextView title;
    AccountSettingSection percentageLevel;
    AccountSettingSection warningLevel;
    AccountSettingSection resetLevel;
    private AccountModel accountModel;

    /**
     * Captured once in the constructor, so if AppModel.instance.settings.account is later
     * replaced, this instance keeps reading the object it started with.
     */
    private final AccountSettingsModel account;

    public SettingsDetailsAccountCloseOutLevelsFragmentNew() {
        // getModel() is static, so the shared view model can be set here before any view exists;
        // the type is read from it later in onCreateView.
        this.model = getModel();
        this.account = AppModel.instance.settings.account;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        accountModel = AppModel.instance.account;

        final View rootView = inflater.inflate(R.layout.settings_details_account_close_out_levels_fragment, container, false);

        title = (TextView) rootView.findViewById(R.id.title);
        percentageLevel = (AccountSettingSection) rootView.findViewById(R.id.percentage_level);
        warningLevel = (AccountSettingSection) rootView.findViewById(R.id.warning_level);
        resetLevel = (AccountSettingSection) rootView.findViewById(R.id.reset_level);

        // Visibility is set before text, and both switch on the view model's current type.
        setUpSectionVisibitily(this.model.getType());

        setStrings(this.model.getType());

        return rootView;
    }


    private void setUpSectionVisibitily(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType closeOutType){

        // A type outside these cases hits default, so each row keeps the visibility it was
        // inflated with.
        switch(this.model.getType()) {
            case ABSOLUTE:
                percentageLevel.setVisibility(View.VISIBLE);
                warningLevel.setVisibility(View.VISIBLE);
                // ABSOLUTE has no reset level; GONE removes the row from the layout rather than
                // leaving an empty gap.
                resetLevel.setVisibility(View.GONE);
                break;
            // STANDARD falls through to PRIME, so both show all three rows.
            case STANDARD:
            case PRIME:
                percentageLevel.setVisibility(View.VISIBLE);
                warningLevel.setVisibility(View.VISIBLE);
                resetLevel.setVisibility(View.VISIBLE);
                break;

            default: break;
        }
    }


    private void setStrings(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType closeOutType) {

        switch(this.model.getType()) {

            case ABSOLUTE:
                ViewHelper.setTextValue(title, StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE.toString());
                percentageLevel.setItemLabelText(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_LEVEL.toString());
                warningLevel.setItemLabelText(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_WARNING.toString());

                // ABSOLUTE reuses the standard close-out and warning values; only the title and
                // labels differ. The hidden reset row is neither labelled nor filled.
                percentageLevel.setItemValueString(account.getStandardCloseOutLevelString());
                warningLevel.setItemValueString(account.getStandardWarningLevelString());
                break;
            case STANDARD:
                ViewHelper.setTextValue(title, StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD.toString());
                percentageLevel.setItemLabelText(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_LEVEL.toString());
                warningLevel.setItemLabelText(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_WARNING.toString());
                resetLevel.setItemLabelText(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_RESET.toString());

                // STANDARD fills all three rows from the standard getters, including the reset
                // level.
                percentageLevel.setItemValueString(account.getStandardCloseOutLevelString());
                warningLevel.setItemValueString(account.getStandardWarningLevelString());
                resetLevel.setItemValueString(account.getStandardResetLevelString());
                break;
            case PRIME:

                ViewHelper.setTextValue(title, StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME.toString());
                percentageLevel.setItemLabelText(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_LEVEL.toString());
                warningLevel.setItemLabelText(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_WARNING.toString());
                resetLevel.setItemLabelText(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_RESET.toString());

                // PRIME takes all three values from the prime getters, in place of the standard
                // ones.
                percentageLevel.setItemValueString(account.getPrimeCloseOutLevelString());
                warningLevel.setItemValueString(account.getPrimeWarningLevelString());
                resetLevel.setItemValueString(account.getPrimeResetLevelString());
                break;
            default:
                break;
        }

    }

    /**
     * Returns the single view model instance stored on AppModel, so every instance of this
     * fragment reads the same close-out type.
     */
    public static AccountDetailCloseOutLevelsSettingsViewModel getModel() {
        return AppModel.instance.accountDetailCloseOutSettingsViewModel;
    }

}
