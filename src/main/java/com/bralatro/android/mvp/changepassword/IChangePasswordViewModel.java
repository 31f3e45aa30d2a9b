/*
 * Calls the change-password presenter makes on its view: set hints and button text, show or clear
 * errors per field, and set the save button's enabled state and visibility.
 */
package com.bralatro.android.mvp.changepassword;

import com.bralatro.android.mvp.base.IViewModel;

public interface IChangePasswordViewModel extends IViewModel
{
    void setCurrentPasswordHint(String hintText);

    void setNewPasswordHint(String hintText);

    void setConfirmPasswordHint(String hintText);

    void setSubmitBtnText(String btnText);

    void setNewPasswordError(String errorStr);

    void setNewPasswordErrorEnabled(boolean enabled);

    void setConfirmPasswordError(String errorStr);

    void setConfirmPasswordErrorEnabled(boolean enabled);

    /**
     * Implementations may also pass this state on to other listeners, as ChangePasswordControl
     * does.
     */
    void setSubmitBtnEnabled(boolean enabled);

    void setCurrentPasswordError(String error);

    void setCurrentPasswordErrorEnabled(boolean enabled);

    void setSubmitBtnVisible(boolean show);
}
