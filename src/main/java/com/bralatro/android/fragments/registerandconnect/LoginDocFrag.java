/*
 * Shows a login document, such as terms to accept, inside a WebFragment, taking its title and
 * content from the shared loginDocumentModel. The header holds the title and an optional logout
 * image. The footer holds an agreement checkbox, a submit button and an extra button that is kept
 * hidden. Views are bound in onCreateView; onViewCreated then disables submit and calls
 * dataUpdated, which fills the texts and reloads the content, and string literal updates rerun
 * dataUpdated. Submitting accepts and backing out declines; each answer is either dispatched as a
 * LoginDocumentAnswerActionEvent or handed to the model's delegate when one is set.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.events.signin.LoginDocumentAnswerActionEvent;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;

public abstract class LoginDocFrag extends WebFragment {
    /**
     * Captured once at construction, so if AppModel later points loginDocumentModel at another
     * object, this fragment keeps the old one.
     */
    protected final LoginDocumentActivityViewModel model = LoginDocFrag.getModel();

    protected TextView headerText;
    protected Button extraButton;
    protected Button submitBtn;
    protected CheckBox agreeCb;

    /**
     * Set only on the accept path without a delegate. With a delegate it stays false, so
     * handleBackPressed still declines after an accept.
     */
    private boolean acceptClicked = false;
    /**
     * Read only in bindViews, so setShowLogoutButton takes effect only if it is called before
     * onCreateView.
     */
    private boolean showLogoutButton = false;

    // -------------------------------------------------------------------------
    /* Getters */
    public static LoginDocumentActivityViewModel getModel() {
        return AppModel.instance.loginDocumentModel;
    }

    // -------------------------------------------------------------------------
    /* Lifecycle */

    /* Return a view hierarchy corresponding to the fragment. */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        // bindViews looks up children of headerView and footerView, so it runs after
        // super.onCreateView has built the view hierarchy.
        bindViews();

        return fragmentView;
    }

    /* Called immediately after onCreateView has returned, but before any saved state has
     * been restored in to the view. */
    @Override
    public void onViewCreated(@NonNull final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // dataUpdated still writes the extra button's text, but the button stays hidden here.
        extraButton.setVisibility(View.GONE);

        // make the web view transparent
        webView.setBackgroundColor(Color.TRANSPARENT);

        // default disable the submit button
        submitBtn.setEnabled(false);

        // Runs last, so the bound views and the disabled submit state are in place before the
        // texts and content are loaded.
        dataUpdated();
    }


    private void bindViews() {
        headerText = headerView.findViewById(R.id.login_document_header_text);

        agreeCb = footerView.findViewById(R.id.agree_cb);
        submitBtn = footerView.findViewById(R.id.login_document_submit_button);
        extraButton = footerView.findViewById(R.id.login_document_footer_extra_button);

        // Submit follows the checkbox both ways: checking enables it and unchecking disables it
        // again.
        agreeCb.setOnCheckedChangeListener((CompoundButton cb, boolean b) -> {
            submitBtn.setEnabled(b);
        });
        submitBtn.setOnClickListener((View v) -> {
            acceptClicked();
        });

        final View backButton = headerView.findViewById(R.id.login_document_header_logout_image);
        // The header logout image acts as back, so tapping it declines the document unless it was
        // already accepted.
        backButton.setOnClickListener((View v) -> {
            handleBackPressed();
        });
        // Visibility is decided once, here, from showLogoutButton.
        backButton.setVisibility((showLogoutButton ? View.VISIBLE : View.GONE));
    }

    // -------------------------------------------------------------------------
    /* WebFragment abstract implementations */

    @Override
    public View createHeaderView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.login_document_header_layout, container, false);
    }

    @Override
    public View createFooterView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.login_document_footer_layout, container, false);
    }

    @Override
    public boolean getIsDataURL() {
        return false;
    }

    // -------------------------------------------------------------------------
    /* EventHandlers */

    /* Handle the event where the string literals we use have been updated and provide
     * the new string to our UI components. */
    @EventHandler
    public void handleStringLiteralUpdate(final StringLiteralUpdatedEvent event) {
        // Reapplies every text, including the checkbox and button literals, then reloads the page.
        dataUpdated();
    }

    @Override
    public String getWebContent() {
        // Null or empty content gives an empty page, with no style wrapper.
        return formatHTMLData(model.getContent());
    }

    @Override
    public void webPageLoadingError(final int errorCode, final String description, final String failingUrl) {
        final StringLiterals sl = StringLiterals.instance;
        // Reports the failure as a custom dialog with the failing URL as title, the description as
        // body and a single close button.
        final AlertDialogEvent report = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setTitle(failingUrl)
                .setBody(description)
                .addButton(
                        sl.DIALOG_CLOSE
                );
        EventDispatcher.instance.dispatch(report);
    }

    @Override
    public boolean openURL(final String url) {
        // Every link opens as an internal web page titled with the current header text, instead of
        // loading in this view.
        EventDispatcher.instance.dispatch(
                OpenInternalWebPageEvent.create(
                        url,
                        headerText.getText().toString(),
                        true,
                        false
                )
        );
        return true;
    }

    /**
     * Wraps the text in a style block (links 11px blue, body 13px white Helvetica) and turns each
     * newline into a break. For example, "A\nB" becomes the style and div prefix, then "A<br/>B",
     * then "</div>".
     */
    private String formatHTMLData(final String string) {
        final String findStr = "\n";
        final String replaceStr = "<br/>";
        final String formatStr = "<style type='text/css'>a:link, a:visited, a:hover, a:active {"
                + "font-size:11px;"
                + "font-family:Helvetica;"
                + "color:#01a6ec;"
                + "text-decoration:none; "
                + "word-wrap: break-word;"
                + "}</style>" +
                "<div style=\"font-size:13px;"
                + "font-family:Helvetica;"
                + "color:white;"
                + "background-color:color:transparent; layer-background-color:color:transparent;"
                + "\">";

        return (string == null || string.length() <= 0) ? ""
                : "" + formatStr + string.replace(findStr, replaceStr) + "</div>";
    }

    // -------------------------------------------------------------------------
    /* Updating UI */

    /* Update the UI whenever data underneath has been changed. */
    protected void dataUpdated() {
        // set header title
        ViewHelper.setTextValue(headerText, model.getTitle());

        final String stringTobsAcceptChkDeclaration = StringLiterals.instance.LOGINv2_TOBSACCEPT_CHK_DECLARATION.toString();
        ViewHelper.setTextValue(agreeCb, stringTobsAcceptChkDeclaration);

        // Labels the buttons in one of three cases. When both the accept and cancel strings are
        // present, the accept string goes on submit and the option string, or "", on the extra
        // button. An accept string with a null cancel string falls through to the version check:
        // any version other than -1 uses the generic submit literal, and -1 uses the "don't tell
        // again" literal.
        if (model.getAcceptButtonString() != null && model.getCancelButtonString() != null) {
            ViewHelper.setTextValue(submitBtn, model.getAcceptButtonString().toString());

            ViewHelper.setTextValue(extraButton,
                    model.getOptionButtonString() != null ? model.getOptionButtonString().toString() : "");
        } else if (model.getVersionNumber() != -1) {
            final String stringTobsAcceptBtnSubmit = StringLiterals.instance.LOGINv2_TOBSACCEPT_BTN_SUBMIT.toString();
            ViewHelper.setTextValue(submitBtn, stringTobsAcceptBtnSubmit);
            ViewHelper.setTextValue(extraButton, "");
        } else {
            ViewHelper.setTextValue(submitBtn, StringLiterals.instance.PLATFORMNOTIFICATION_DONT_TELL_AGAIN_MSG.toString());
            ViewHelper.setTextValue(extraButton, "");
        }

        // Reloaded last, after all the texts are set.
        reloadContent();
    }

    /* We have clicked the Accept button for the TOBs login process.
     * Without a delegate the acceptance is dispatched as an event and remembered here;
     * otherwise the delegate handles it. */
    protected void acceptClicked() {
        if (model.getDelegate() == null) {
            acceptClicked = true;
            EventDispatcher.instance.dispatch(LoginDocumentAnswerActionEvent.accept());
        } else {
            // The delegate receives the hosting activity, which is null if the fragment is not
            // attached.
            model.getDelegate().acceptPressed(getActivity());
        }
    }

    /* The user declined the document. Without a delegate the decline is dispatched
     * as an event; otherwise the delegate handles it. */
    protected void rejectClicked() {
        if (model.getDelegate() == null) {
            EventDispatcher.instance.dispatch(LoginDocumentAnswerActionEvent.decline());
        } else {
            model.getDelegate().cancelPressed(getActivity());
        }
    }

    /* Handle a back pressed event. Unless the document has already been accepted,
     * going back acts as declining it. */
    public boolean handleBackPressed() {
        // Once the document is accepted, back returns false and dispatches nothing; otherwise it
        // declines and returns true.
        if (acceptClicked) {
            return false;
        } else {
            // act as if the user has declined the document
            rejectClicked();
            return true;
        }
    }

    // -------------------------------------------------------------------------
    /* Getters and setters */

    public void setShowLogoutButton(boolean showLogoutButton) {
        // Only takes effect if it is set before bindViews runs.
        this.showLogoutButton = showLogoutButton;
    }
}
