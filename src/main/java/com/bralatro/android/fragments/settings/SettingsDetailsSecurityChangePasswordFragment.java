/*
 * Shows a change-password form with three masked inputs and a save button. Every text change or
 * keyboard editor action calls validetFields, which enables the button only while all three fields
 * are non-empty. Submitting checks the fields again and makes sure the new and confirm values
 * match. If they do, it dispatches a SettingsChangePasswordQueryEvent carrying the old and new
 * passwords; if not, it dispatches an error alert instead. When a
 * SettingsChangePasswordResponseEvent arrives, the fields are cleared, the button is disabled
 * again and a success dialog is shown.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.settings.SettingsChangePasswordQueryEvent;
import com.bralatro.android.events.settings.SettingsChangePasswordResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.TextInputEditorActionEvent;
import com.bralatro.android.widgets.TextInputTextChangedEvent;
import com.bralatro.android.widgets.TextInputWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class SettingsDetailsSecurityChangePasswordFragment extends BaseFragment<SecurityDetailSettingsViewModel> {
    /**
     * These are assigned only in onCreateView, and every event handler below dereferences them, so
     * the handlers depend on the view having been created first.
     */
    private TextInputWidget oldPassword;
    private TextInputWidget newPassword;
    private TextInputWidget confirmPassword;
    private LabelButtonWidget sumbit;

    public SettingsDetailsSecurityChangePasswordFragment(){
        // The model comes from the AppModel singleton, so this fragment shares one
        // SecurityDetailSettingsViewModel instance with SettingsDetailsSecurityFragment.
        model = getModel();
    }

    public static SecurityDetailSettingsViewModel getModel(){
        return AppModel.instance.securityDetailSettingsViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root container fills its parent and scrolls vertically, so the form stays reachable
        // when it is taller than the space it is given; it is handed to the base class at
        // setContentWidget further down.
        StyleableContainerWidget content = new StyleableContainerWidget(CSSStyles.instance.settingsSecurity);
        content.setLayout(Layout.BASIC_LAYOUT);
        content.setScrollDirection(ScrollDirection.VERTICAL);
        content.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        content.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        LabelWidget title = content.addWidget(new LabelWidget(CSSStyles.instance.settingsSecurityTitle));
        title.setText(StringLiterals.instance.SETTINGS_CHANGE_PASSWORD);

        // Each label and input pair below goes into its own row inside this vertically stacked
        // container, in the order current, new, confirm.
        ContainerWidget ediValues = content.addWidget(new ContainerWidget());
        ediValues.setStyle(CSSStyles.instance.settingsSecurityEditValues);
        ediValues.setLayout(Layout.VERTICAL_LAYOUT);
        ediValues.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        {
            {
                // The nested blocks only scope the repeated local names line and label, so each
                // row can reuse them.
                StyleableContainerWidget line = ediValues.addWidget(new StyleableContainerWidget());
                line.setStyle(CSSStyles.instance.settingsSecurityEdit);
                line.setLayout(Layout.BASIC_LAYOUT);
                line.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                {
                    LabelWidget label = line.addWidget(new LabelWidget(CSSStyles.instance.settingsSecurityEditValueLabel));
                    label.setText(StringLiterals.instance.SETTINGS_CURRENT_PASSWORD);
                    oldPassword = line.addWidget(new TextInputWidget(CSSStyles.instance.settingsSecurityEditValueEdit));
                    oldPassword.setIsPassword(true);
                    // The password variation flag makes the keyboard treat the input as a password
                    // and hide the characters, on top of the widget's own password mode.
                    oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        }

        {
            StyleableContainerWidget line = ediValues.addWidget(new StyleableContainerWidget());
            line.setStyle(CSSStyles.instance.settingsSecurityEdit);
            line.setLayout(Layout.BASIC_LAYOUT);
            line.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            {
                LabelWidget label = line.addWidget(new LabelWidget(CSSStyles.instance.settingsSecurityEditValueLabel));
                label.setText(StringLiterals.instance.SETTINGS_NEW_PASSWORD);
                newPassword = line.addWidget(new TextInputWidget(CSSStyles.instance.settingsSecurityEditValueEdit));
                newPassword.setIsPassword(true);
                newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        {
            StyleableContainerWidget line = ediValues.addWidget(new StyleableContainerWidget());
            line.setStyle(CSSStyles.instance.settingsSecurityEdit);
            line.setLayout(Layout.BASIC_LAYOUT);
            line.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            {
                LabelWidget label = line.addWidget(new LabelWidget(CSSStyles.instance.settingsSecurityEditValueLabel));
                label.setText(StringLiterals.instance.SETTINGS_CONFIRM_PASSWORD);
                confirmPassword = line.addWidget(new TextInputWidget(CSSStyles.instance.settingsSecurityEditValueEdit));
                confirmPassword.setIsPassword(true);
                confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        {
            ContainerWidget blank = ediValues.addWidget(new ContainerWidget());
            blank.setHeight(60); // Spacer above the submit button
        }

        {
            StyleableContainerWidget line = ediValues.addWidget(new StyleableContainerWidget());
            line.setLayout(Layout.BASIC_LAYOUT);
            line.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            // The button takes a third of the activity width, truncated to an int; for example,
            // 1080 becomes 360.
            int buttonWidth = (int)(getActivityWidth()/3.0f);

            sumbit = line.addWidget(new LabelButtonWidget());
            sumbit.setStyle(CSSStyles.instance.settingsSecuritySubmit);
            // The button starts disabled; the validetFields call at the end of onCreateView sets
            // its real state.
            sumbit.setEnabled(false);
            sumbit.setText(StringLiterals.instance.SETTINGS_SAVE);
            sumbit.setWidth(buttonWidth);
            sumbit.setAutoSize(false);
        }

        setContentWidget(content);

        // The second argument names the handler method on this fragment, so renaming editorAction,
        // textChanged or onClick also requires changing these strings.
        connectObject(oldPassword.editorAction,"editorAction");
        connectObject(newPassword.editorAction,"editorAction");
        connectObject(confirmPassword.editorAction,"editorAction");

        connectObject(oldPassword.textChanged,"textChanged");
        connectObject(newPassword.textChanged,"textChanged");
        connectObject(confirmPassword.textChanged,"textChanged");

        connectObject(sumbit.click,"onClick");

        // Runs once after wiring so the button state matches whatever the fields hold when the
        // view is first shown.
        validetFields();

        return getContentView();
    }

    //===============================================================================
    // Events
    //===============================================================================
    public void textChanged(TextInputTextChangedEvent e){
        // A keystroke in any of the three fields re-evaluates the button, so it turns on as soon
        // as the last empty field gets a character.
        validetFields();
    }

    public void editorAction(TextInputEditorActionEvent e){
        // The state is refreshed before it is checked, so the keyboard action submits only when
        // all three fields are filled and otherwise just updates the button.
        validetFields();
        if(sumbit.isEnabled()){
            submit();
        }
    }


    //===============================================================================
    // Validate
    //===============================================================================
    private boolean validateEnabled(){
        // Only emptiness is checked here; for example, old "a", new "b", confirm "c" passes, and
        // the mismatch is caught later in submit.
        return oldPassword.getText().length()>0 && newPassword.getText().length()>0 && confirmPassword.getText().length()>0;
    }

    /**
     * The result always equals validateEnabled(); the boxed Boolean is only passed on to
     * setEnabled.
     */
    private void validetFields(){
        Boolean validate = false;

        if(validateEnabled()){
            validate = true;
        }

        sumbit.setEnabled(validate);
    }

    public void onClick(ClickEvent e){
        // The button is enabled only when the fields are filled, yet submit repeats every check
        // rather than trusting that state.
        submit();
    }

    private void submit(){
        String dialogError = null;
        if(validateEnabled()){
            // String.equals is exact and case-sensitive, so "abc" and "abc " count as different
            // and produce the NOT_MATCHED error.
            if(newPassword.getText().equals(confirmPassword.getText())){
                // This is the only path that sends anything; the fields are left as typed until
                // the server response arrives.
                eventDispatcher.dispatch(SettingsChangePasswordQueryEvent.create(oldPassword.getText(),newPassword.getText()));
            }
            else{
                dialogError = StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_NOT_MATCHED.toString();
            }
        }
        else{
            dialogError = StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_EMPTYFIELDS.toString();
        }

        // At most one of the two error texts is set, so a single alert is raised and a successful
        // dispatch raises none.
        if(dialogError!=null){
            AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE).setBody(dialogError);
            eventDispatcher.dispatch(alertEvent);
        }
    }

    //===============================================================================
    // Server Response
    //===============================================================================
    @EventHandler
    public void onSaveCredentialResponse(SettingsChangePasswordResponseEvent e){
        // The event's contents are not read; any response clears all three fields, and the
        // following validetFields call then disables the button because they are empty.
        oldPassword.setText("");
        newPassword.setText("");
        confirmPassword.setText("");
        validetFields();

        displayStandardOkDialog(null, StringLiterals.instance.SETTINGS_CHANGE_PASSWORD_SUCCESS);
    }
}
