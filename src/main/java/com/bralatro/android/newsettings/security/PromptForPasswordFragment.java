/*
 * Radio picker for the delay before the password is asked for again. Options come from the app
 * model's delay string list, with each string used as both key and label, and the saved delay
 * value marks the selected option. Picking an option dispatches a SWIPE_ASK_PASSWORD_DELAY change
 * event at once. The Done button only calls the dismiss callback.
 */
package com.bralatro.android.newsettings.security;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.DialogBottomButtonControl;
import com.bralatro.android.newsettings.SettingsDialogFragment;
import com.bralatro.android.newsettings.controls.AItemRadioPicker;

import java.util.LinkedHashMap;

public class PromptForPasswordFragment extends AItemRadioPicker<String> {

    /**
     * This default does nothing until setCallbackListener replaces it, so Done has no effect
     * unless a callback was supplied.
     */
    private SettingsDialogFragment.ICallBack listener = new SettingsDialogFragment.ICallBack() {
        @Override
        public void notifyDismissed() {

        }
    };

    public PromptForPasswordFragment() {
    }

    public static PromptForPasswordFragment newInstance() {
        return new PromptForPasswordFragment();
    }

    @Nullable
    @Override
    public String getDetailText() {
        return StringLiterals.instance.FORCE_PASSWORD_SUBTITLE.toString();
    }

    @NonNull
    @Override
    public String getSelectedItemKey() {
        return AppModel.instance.getAskPasswordDelayValue();
    }

    @NonNull
    @Override
    public LinkedHashMap<String, String> getKeyValueMap() {
        // LinkedHashMap keeps the options in list order. A duplicate string in the list collapses
        // into a single entry.
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        for (String string : AppModel.instance.getAskPasswordDelayStringList()) {
            data.put(string, string);
        }
        return data;
    }

    @Override
    public void onItemSelected(String key, String value) {
        // The change is sent on each selection rather than on Done, so closing the dialog keeps
        // the last pick.
        EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.SWIPE_ASK_PASSWORD_DELAY, key));
    }

    @Override
    public void setUpDialogButtonControl(DialogBottomButtonControl dialogBottomButtonControl) {
        dialogBottomButtonControl.setVisibility(View.VISIBLE);
        dialogBottomButtonControl.setPositiveButtonString(StringLiterals.instance.DIALOG_DONE.toString());
        dialogBottomButtonControl.setPositiveButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.notifyDismissed();
            }
        });
    }

    public void setCallbackListener(SettingsDialogFragment.ICallBack listener) {
        this.listener = listener;
    }
}
