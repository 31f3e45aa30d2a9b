/*
 * Validates the change-password form and drives the view. Each field setter stores the text in
 * ChangePasswordData, runs PasswordInteractor, and shows or clears that field's error. It then
 * recomputes the save button from three validity flags. A new password change also rechecks the
 * confirm field, so the match stays current. Submitting dispatches a change-password query event
 * with the stored values.
 */
package com.bralatro.android.mvp.changepassword;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.settings.SettingsChangePasswordQueryEvent;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;

public class ChangePasswordPresenter extends BasePresenter<IChangePasswordViewModel>
{
    private ChangePasswordData data;
    private final IEventDispatcher eventDispatcher;
    /**
     * All three flags start false, so the button can only turn on after every field has passed
     * validation at least once.
     */
    boolean newPasswordValid;
    boolean confirmPasswordValid;
    private boolean currentPasswordValid;

    ChangePasswordPresenter(IChangePasswordViewModel viewModel, IEventDispatcher eventDispatcher)
    {
        super(viewModel);
        this.eventDispatcher = eventDispatcher;

        // The hints and button text are set here, so the view must be fully bound before the
        // presenter is built.
        viewModel.setCurrentPasswordHint(StringLiterals.instance.SETTINGS_CURRENT_PASSWORD.toString());
        viewModel.setNewPasswordHint(StringLiterals.instance.SETTINGS_NEW_PASSWORD.toString());
        viewModel.setConfirmPasswordHint(StringLiterals.instance.SETTINGS_CONFIRM_PASSWORD.toString());
        viewModel.setSubmitBtnText(StringLiterals.instance.SETTINGS_SAVE.toString());
    }

    @Override
    public void setData(BaseData data)
    {
        // No subscription is made; every field setter assumes setData has already been called with
        // a non-null ChangePasswordData.
        this.data = (ChangePasswordData) data;
    }

    public ChangePasswordData getData()
    {
        return data;
    }

    void setNewPassword(String newPassword)
    {
        data.setNewPassword(newPassword);

        String errorStr = PasswordInteractor.validatePassword(data.getNewPassword());
        // An empty message means valid; any other text is the error shown under the field.
        newPasswordValid = errorStr.isEmpty();
        if (newPasswordValid)
        {
            viewModel.setNewPasswordErrorEnabled(false);
        }
        else
        {
            viewModel.setNewPasswordError(errorStr);
        }
        // The confirm field is rechecked when it has text or was valid. For example, new and
        // confirm are both "abc" and valid; new becomes "abcd", so confirm turns invalid. An
        // untouched empty confirm field is skipped, so it shows no mismatch error early.
        if (!data.getConfirmPassword().isEmpty() || confirmPasswordValid)
        {
            setConfirmPasswordValid(data.getConfirmPassword());
        }
        setSaveButtonEnabledState();
    }

    void setConfirmPasswordValid(String confirmPassword)
    {
        data.setConfirmPassword(confirmPassword);

        // The match is rechecked when the confirm field changes and when the new password
        // changes.
        String errorStr = PasswordInteractor.validateConfirmPassword(data.getNewPassword(), data.getConfirmPassword());
        confirmPasswordValid = errorStr.isEmpty();
        if (confirmPasswordValid)
        {
            viewModel.setConfirmPasswordErrorEnabled(false);
        }
        else
        {
            viewModel.setConfirmPasswordError(errorStr);
        }
        setSaveButtonEnabledState();
    }

    private void setSaveButtonEnabledState()
    {
        // Enabled only when all three fields passed their latest check.
        boolean enabled = currentPasswordValid && newPasswordValid && confirmPasswordValid;
        viewModel.setSubmitBtnEnabled(enabled);
    }

    void onSubmitBtnClick()
    {
        // Sends the confirm value as the new password and does no validation itself; it relies on
        // the button being enabled only when the confirm value matches.
        eventDispatcher.dispatch(SettingsChangePasswordQueryEvent.create(data.getCurrentPassword(), data.getConfirmPassword()));
    }

    void setCurrentPassword(String currentPassword)
    {
        data.setCurrentPassword(currentPassword);
        // The current password is checked with the same length rule as the new one.
        String errorStr = PasswordInteractor.validatePassword(data.getCurrentPassword());
        currentPasswordValid = errorStr.isEmpty();
        if (currentPasswordValid)
        {
            viewModel.setCurrentPasswordErrorEnabled(false);
        }
        else
        {
            viewModel.setCurrentPasswordError(errorStr);
        }
        setSaveButtonEnabledState();
    }
}
