/*
 * Shows the ask-password delay picker in a dialog. getFragment creates the picker and gives it a
 * callback that dismisses this dialog, and the picker's Done button calls that callback. The
 * dialog uses the force-password title and the AppCompat alert theme, with no settings close
 * button.
 */
package com.bralatro.android.newsettings.security;

import android.app.Dialog;
import android.support.annotation.StyleRes;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

public class PromptForPasswordDialogFragment extends SettingsDialogFragment<PromptForPasswordFragment> {

    @Override
    public PromptForPasswordFragment getFragment() {
        PromptForPasswordFragment fragment = PromptForPasswordFragment.newInstance();
        fragment.setCallbackListener(new ICallBack() {
            @Override
            public void notifyDismissed() {
                dismiss();
            }
        });
        return fragment;

    }

    @Override
    protected Dialog onDialogCreated(Dialog dialog) {
        dialog.setTitle(StringLiterals.instance.SETTINGS_FORCE_PASSWORD.toString());
        return dialog;
    }

    @StyleRes
    @Override
    public int getDialogStyle() {
        return R.style.Theme_AppCompat_Dialog_Alert;
    }

    @Override
    public boolean showSettingsCloseButton()
    {
        return false;
    }
}
