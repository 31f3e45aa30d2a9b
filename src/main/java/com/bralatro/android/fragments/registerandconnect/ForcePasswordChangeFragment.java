/*
 * Makes the user choose a new password through two masked inputs and a save button that is enabled
 * only while both inputs hold text. Submitting checks that the inputs match, then dispatches a
 * change-password request carrying the stored current password; otherwise it dispatches an error
 * dialog. Text edits re-run validation, and the keyboard Done action or an editorAction event
 * triggers submission. The response handler stores the new password, clears the inputs and shows a
 * confirmation whose OK button continues login by dispatching follow-up events and switching the
 * search view state.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.ClearablePasswordInput;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.settings.PreferencesQueryActionEvent;
import com.bralatro.android.events.settings.SettingsChangePasswordQueryEvent;
import com.bralatro.android.events.settings.SettingsChangePasswordResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.SearchViewState;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;
import com.bralatro.android.widgets.TextInputEditorActionEvent;

public class ForcePasswordChangeFragment extends BaseFragment<SecurityDetailSettingsViewModel> implements TextWatcher, TextView.OnEditorActionListener
{
    private TextView changePasswordLabel;
    private TextView changePasswordText;
    private TextView newPasswordLabel;
    private TextView confirmPasswordLabel;
    private Button saveBtn;
    private ClearablePasswordInput passwordField;
    private ClearablePasswordInput confirmPasswordField;

    public ForcePasswordChangeFragment()
    {
        // The view model comes from the AppModel singleton rather than from arguments.
        model = getModel();
    }

    public static SecurityDetailSettingsViewModel getModel()
    {
        return AppModel.instance.securityDetailSettingsViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView;

        // Both layouts must define the same view ids, since every view below is looked up by the
        // same id whichever layout was inflated.
        if(isTablet()){
            rootView = inflater.inflate(R.layout.traderoom_force_password_tablet, container, false);
        } else {
            rootView = inflater.inflate(R.layout.traderoom_force_password, container, false);
        }

        changePasswordLabel = (TextView) rootView.findViewById(R.id.traderoom_change_password_label);
        changePasswordText = (TextView) rootView.findViewById(R.id.traderoom_change_password_text);
        newPasswordLabel = (TextView) rootView.findViewById(R.id.traderoom_new_password_label);
        confirmPasswordLabel = (TextView) rootView.findViewById(R.id.traderoom_confirm_password_label);
        saveBtn = (Button) rootView.findViewById(R.id.traderoom_password_save_btn);
        passwordField = (ClearablePasswordInput) rootView.findViewById(R.id.traderoom_new_password_field);
        confirmPasswordField = (ClearablePasswordInput) rootView.findViewById(R.id.traderoom_confirm_password_field);

        changePasswordLabel.setText(StringLiterals.instance.LOGIN_CHANGE_PASSWORD_TITLE.toString());
        changePasswordText.setText(StringLiterals.instance.LOGIN_CHANGE_PASSWORD_DESC.toString());
        newPasswordLabel.setText(StringLiterals.instance.LOGIN_CHANGE_PASSWORD_ENTER_NEW.toString());
        confirmPasswordLabel.setText(StringLiterals.instance.LOGIN_CHANGE_PASSWORD_CONFIRM_NEW.toString());
        saveBtn.setText(StringLiterals.instance.LOGIN_CHANGE_PASSWORD_SUBMIT.toString());

        saveBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submit();
            }
        });

        // The fragment listens to both fields, so typing in either re-runs validateFields through
        // afterTextChanged.
        passwordField.getTextField().addTextChangedListener(this);
        passwordField.getTextField().setOnEditorActionListener(this);

        confirmPasswordField.getTextField().addTextChangedListener(this);
        confirmPasswordField.getTextField().setOnEditorActionListener(this);

        // Runs once here so the save button starts disabled while both fields are still empty.
        validateFields();

        return rootView;
    }

    /**
     * Validates first so the button state reflects the current text, then submits only if both
     * fields are non-empty.
     */
    public void editorAction(TextInputEditorActionEvent textInputEditorAction)
    {
        validateFields();

        if (saveBtn.isEnabled())
        {
            submit();
        }
    }

    /**
     * True only when both fields hold at least one character; whether they match is checked
     * separately in submit.
     */
    private boolean validateEnabled()
    {
        return (passwordField.getTextField().getText().length() > 0 &&
                confirmPasswordField.getTextField().getText().length() > 0);
    }

    private void validateFields()
    {
        Boolean validate = false;
        if (validateEnabled())
        {
            validate = true;
        }

        saveBtn.setEnabled(validate);
    }

    /**
     * Empty input gives the empty-fields error and differing input gives the not-matched error,
     * for example "abc" against "abd". Matching input sends the request and shows no dialog here.
     */
    private void submit()
    {
        AlertDialogEvent alertEvent;
        String dialogError = null;

        if (validateEnabled())
        {
            if (passwordField.getTextField().getText().toString().equals(confirmPasswordField.getTextField().getText().toString()))
            {
                // The current password is read from AppModel, and the new one from the confirm
                // field, which equals the first field at this point.
                eventDispatcher.dispatch(
                        SettingsChangePasswordQueryEvent.create(
                                AppModel.instance.getPassword(),
                                confirmPasswordField.getTextField().getText().toString())
                );
            }
            else
            {
                dialogError = StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_NOT_MATCHED.toString();
            }
        }
        else
        {
            dialogError = StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_EMPTYFIELDS.toString();
        }

        if (dialogError != null)
        {
            alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE).setBody(dialogError);
            eventDispatcher.dispatch(alertEvent);
        }
    }

    /**
     * The confirm field is read before the fields are cleared, otherwise an empty string would be
     * stored as the password. validateFields then disables the save button again.
     */
    @EventHandler
    public void onSaveCredentialResponse(SettingsChangePasswordResponseEvent response)
    {
        AppModel.instance.setPassword(
                confirmPasswordField.getTextField().getText().toString()
        );
        passwordField.getTextField().setText("");
        confirmPasswordField.getTextField().setText("");
        validateFields();

        // Login continues only when the user presses OK in this dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_SUCCESS.toString())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // continue with log in
                        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo("LOGGED IN"));
                        EventDispatcher.instance.dispatch(PreferencesQueryActionEvent.create());
                        SearchFragmentSimple.getModel().setState(SearchViewState.SEARCH);
                    }
                })
                .show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Runs after each edit in either field, keeping the save button's enabled state in step
        // with the text.
        validateFields();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the Done action submits, and returning false lets the TextView still apply its
        // default handling for the action.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            submit();
        }
        return false;
    }
}
