/*
 * Base for settings shown as dialogs: onCreateView inflates a frame with a close button using the
 * theme from getDialogStyle and puts the subclass's getFragment() result into its placeholder
 * through the child fragment manager. onCreateDialog passes the new dialog through
 * onDialogCreated, which by default removes the title. The close button, and any pause, dismisses
 * the dialog, and each dismissal notifies the registered ICallBack and dispatches a
 * force-local-save query event.
 */
package com.bralatro.android.newsettings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.util.ViewHelper;

/**
Parent class for all Dialog type settings fragments.
Please override get Fragment and if desired also add callback listener by overriding onCreateDialog or onDialogCreated up to choice
*/
public abstract class SettingsDialogFragment<T extends Fragment> extends DialogFragment
{
    Button settingsCloseBtn;
    FrameLayout frameLayoutPlaceholder;
    /**
     * The default is a no-op, so onDismiss can call the listener when none was registered.
     */
    ICallBack listener = new ICallBack(){
        @Override public void notifyDismissed()
        {}
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The wrapper makes the layout inflate with getDialogStyle() instead of the host's theme.
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), getDialogStyle());
        LayoutInflater localInflater = LayoutInflater.from(contextThemeWrapper);

        View view = localInflater.inflate(R.layout.settings_dialogfragment_frame_layout_with_close_button, container, false);

        // The child fragment manager keeps the content fragment inside this dialog; getFragment()
        // is called again each time the view is created, so a fresh instance is used.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        addFragment(transaction);
        transaction.commit();

        settingsCloseBtn = (Button) view.findViewById(R.id.settings_close_btn);
        frameLayoutPlaceholder = (FrameLayout) view.findViewById(R.id.frame_layout_placeholder);

        settingsCloseBtn.setOnClickListener(v -> dismiss());

        // Subclasses hide the close button by overriding showSettingsCloseButton to return false.
        ViewHelper.setViewToVisibility(settingsCloseBtn, showSettingsCloseButton(), true);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return onDialogCreated(super.onCreateDialog(savedInstanceState));
    }

    protected Dialog onDialogCreated(Dialog dialog)
    {
        // Window features must be requested before the dialog's content is set, so this runs while
        // the dialog is being created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public Button getSettingsCloseBtn()
    {
        return settingsCloseBtn;
    }

    @StyleRes
    public int getDialogStyle() { return R.style.Theme_AppCompat_Dialog_Alert; }

    protected void addFragment(FragmentTransaction transaction)
    {
        // Replaces whatever sits in the placeholder under the fixed tag "SETTINGS FRAGMENT".
        transaction.replace(R.id.frame_layout_placeholder, getFragment(), "SETTINGS FRAGMENT");
    }

    @Override public void onPause()
    {
        super.onPause();
        // Pausing dismisses the dialog, so it does not come back when the screen resumes.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface){
        super.onDismiss(dialogInterface);
        listener.notifyDismissed();
        // Runs on every dismissal, whether from the close button, a pause or the system, so a
        // local save is requested each time.
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
    }

    public abstract T getFragment();

    public void setCallBackListener(ICallBack listener){
        this.listener = listener;
    }

    public boolean showSettingsCloseButton()
    {
        return true;
    }

    public static interface ICallBack{
        /**
         * be used to notify registered listener that  this SettingsDialogFragment has been closed.
         */
        void notifyDismissed();
    }
}
