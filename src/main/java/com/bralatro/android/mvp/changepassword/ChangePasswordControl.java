/*
 * Custom layout with current, new and confirm password fields and a save button. Each field change
 * goes through a text watcher to the presenter. The presenter validates the input and calls back
 * into this control to show errors and to enable the button. An optional listener is told of every
 * enabled-state change. Pressing save asks the presenter to dispatch the change request.
 */
package com.bralatro.android.mvp.changepassword;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.util.ViewHelper;

public class ChangePasswordControl extends LinearLayout implements IChangePasswordViewModel
{
    private ChangePasswordPresenter presenter;

    /**
     * Called each time the presenter sets the save button's enabled state, even when the state is
     * unchanged.
     */
    public interface IOnChangePasswordEnabledListener
    {
        void onChangePasswordEnabled(boolean enabled);
    }

    TextInputLayout currentPasswordLayout;
    EditText etCurrentPassword;
    EditText etNewPassword;
    TextInputLayout newPasswordLayout;
    EditText etConfirmNewPassword;
    TextInputLayout confirmNewPasswordLayout;
    Button saveButton;
    LinearLayout parentLayout;

    private IOnChangePasswordEnabledListener onChangePasswordEnabledListener;

    public ChangePasswordControl(Context context)
    {
        super(context);
        init();
    }

    public ChangePasswordControl(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // Attaching to this layout lets the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.change_password_control, this, true);
        this.currentPasswordLayout = (TextInputLayout) findViewById(R.id.current_password_layout);
        this.etCurrentPassword = (EditText) findViewById(R.id.current_password);
        this.etNewPassword = (EditText) findViewById(R.id.new_password);
        this.newPasswordLayout = (TextInputLayout) findViewById(R.id.new_password_layout);
        this.etConfirmNewPassword = (EditText) findViewById(R.id.confirm_new_password);
        this.confirmNewPasswordLayout = (TextInputLayout) findViewById(R.id.confirm_new_password_layout);
        this.saveButton = (Button) findViewById(R.id.save_button);
        this.parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        this.saveButton.setOnClickListener((View v) -> {
            submit();
        });
        // Each field gets its own watcher that knows its view, so one class can route all three
        // fields by view id.
        this.etCurrentPassword.addTextChangedListener(new PasswordTextWatcher(etCurrentPassword));
        this.etNewPassword.addTextChangedListener(new PasswordTextWatcher(etNewPassword));
        this.etConfirmNewPassword.addTextChangedListener(new PasswordTextWatcher(etConfirmNewPassword));

        // Must run after the views are bound, because the presenter constructor sets hints and
        // button text on them.
        initPresenter();
    }

    private void initPresenter()
    {
        presenter = new ChangePasswordPresenter(this, EventDispatcher.instance);
        // The data starts with three empty strings and the presenter sets no enabled state before
        // the first edit, so the button starts as the layout declares it.
        presenter.setData(new ChangePasswordData());
    }

    public void submit()
    {
        // Also callable from outside the button; it goes straight to the presenter without
        // checking the enabled state.
        presenter.onSubmitBtnClick();
    }

    @Override
    public void setCurrentPasswordHint(String hintText)
    {
        currentPasswordLayout.setHint(hintText);
    }

    @Override
    public void setNewPasswordHint(String hintText)
    {
        newPasswordLayout.setHint(hintText);
    }

    @Override
    public void setConfirmPasswordHint(String hintText)
    {
        confirmNewPasswordLayout.setHint(hintText);
    }

    @Override
    public void setSubmitBtnText(String btnText)
    {
        ViewHelper.setTextValue(saveButton, btnText);
    }

    @Override
    public void setNewPasswordError(String errorStr)
    {
        newPasswordLayout.setError(errorStr);
    }

    @Override
    public void setNewPasswordErrorEnabled(boolean enabled)
    {
        newPasswordLayout.setErrorEnabled(enabled);
    }

    @Override
    public void setConfirmPasswordError(String errorStr)
    {
        confirmNewPasswordLayout.setError(errorStr);
    }

    @Override
    public void setConfirmPasswordErrorEnabled(boolean enabled)
    {
        confirmNewPasswordLayout.setErrorEnabled(enabled);
    }

    @Override
    public void setSubmitBtnEnabled(final boolean enabled)
    {
        // The button is updated before the listener is told, so the listener sees the state
        // already applied.
        ViewHelper.setViewEnabled(saveButton, enabled);
        if (onChangePasswordEnabledListener != null)
        {
            onChangePasswordEnabledListener.onChangePasswordEnabled(enabled);
        }
    }


    @Override
    public void setCurrentPasswordErrorEnabled(boolean enabled)
    {
        currentPasswordLayout.setErrorEnabled(enabled);
    }

    @Override
    public void setCurrentPasswordError(String error)
    {
        currentPasswordLayout.setError(error);
    }

    @Override
    public void setSubmitBtnVisible(boolean show)
    {
        ViewHelper.setViewToVisibility(saveButton, show, true);
    }

    @Override
    public BasePresenter getPresenter()
    {
        return presenter;
    }

    /**
     * The presenter makes no enabled-state call during construction, so a listener set right after
     * construction still receives every change.
     */
    public void setOnChangePasswordEnabledListener(IOnChangePasswordEnabledListener listener)
    {
        onChangePasswordEnabledListener = listener;
    }

    /**
     * Forwards the final text of one field to the matching presenter setter after each edit.
     */
    private class PasswordTextWatcher implements TextWatcher
    {

        private View view;

        private PasswordTextWatcher(View view)
        {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Ids other than the three password fields fall through, and the edit is ignored.
            switch (view.getId())
            {
                case R.id.current_password:
                    presenter.setCurrentPassword(editable.toString());
                    break;
                case R.id.new_password:
                    presenter.setNewPassword(editable.toString());
                    break;
                case R.id.confirm_new_password:
                    // The confirm field goes through setConfirmPasswordValid, which both stores
                    // the text and checks it against the new password.
                    presenter.setConfirmPasswordValid(editable.toString());
                    break;
            }
        }
    }
}
