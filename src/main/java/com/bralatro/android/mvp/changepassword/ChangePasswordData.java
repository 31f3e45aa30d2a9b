/*
 * Stores the three password field values and notifies subscribers after each setter call.
 */
package com.bralatro.android.mvp.changepassword;

import com.bralatro.android.mvp.base.BaseData;

public class ChangePasswordData extends BaseData
{
    private String currentPassword;
    private String newPassword;
    private String confirmPassword;

    /**
     * All fields start as empty strings rather than null, so the presenter's isEmpty and length
     * checks can run before any edit.
     */
    ChangePasswordData()
    {
        currentPassword = "";
        newPassword = "";
        confirmPassword = "";
    }

    /**
     * Notifies even when the value is unchanged, once per call.
     */
    void setCurrentPassword(String value)
    {
        this.currentPassword = value;
        notifyDataChanged(this);
    }

    void setNewPassword(String newPassword)
    {
        this.newPassword = newPassword;
        notifyDataChanged(this);
    }

    void setConfirmPassword(String confirmPassword)
    {
        this.confirmPassword = confirmPassword;
        notifyDataChanged(this);
    }

    public String getCurrentPassword()
    {
        return currentPassword;
    }

    String getNewPassword()
    {
        return newPassword;
    }

    public String getConfirmPassword()
    {
        return confirmPassword;
    }

}
