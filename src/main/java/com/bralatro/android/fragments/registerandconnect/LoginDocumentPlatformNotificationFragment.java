/*
 * Shows a platform notification inside a WebFragment, reading its title and content from the same
 * loginDocumentModel used by the login document screens. The footer offers two answers: remind me
 * later on the left button and don't tell me again on the right. Each answer dispatches a
 * PlatformNotificationsAnswerActionEvent, with no delegate involved. onViewCreated binds the
 * views, hides the extra button, makes the web view transparent and calls dataUpdated, which sets
 * the texts and reloads the content; string literal updates rerun dataUpdated. There is no accept
 * state and no back-press handling.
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
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.events.signin.PlatformNotificationsAnswerActionEvent;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;

public class LoginDocumentPlatformNotificationFragment extends WebFragment {

    /**
     * Captured once at construction from AppModel, so a later replacement of loginDocumentModel is
     * not seen here.
     */
    private final LoginDocumentActivityViewModel model = LoginDocumentPlatformNotificationFragment.getModel();

    protected TextView headerText;
    protected Button extraButton;
    protected Button remindMeLaterButton;
    protected Button dontTellMeAgainButton;

    // ---------------------------------------------------------------------------------------------
    /* Getters */
    public static LoginDocumentActivityViewModel getModel() {
        return AppModel.instance.loginDocumentModel;
    }

    // ---------------------------------------------------------------------------------------------
    /* Android Lifecycle methods */

    @Override
    public void onViewCreated(@NonNull final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the lines below, which use the bound extraButton, and before dataUpdated,
        // which writes into the bound views.
        bindViews();

        // hide the "extra" button as we need to cater for two buttons instead
        extraButton.setVisibility(View.GONE);

        // make the web view transparent
        webView.setBackgroundColor(Color.TRANSPARENT);

        dataUpdated();
    }

    private void bindViews() {
        // The header id comes from the same header layout as the login document screens; the
        // button ids come from the platform notification footer layout.
        headerText = headerView.findViewById(R.id.login_document_header_text);
        remindMeLaterButton = footerView.findViewById(R.id.login_document_footer_left_button);
        dontTellMeAgainButton = footerView.findViewById(R.id.login_document_footer_right_button);
        extraButton = footerView.findViewById(R.id.login_document_footer_extra_button);

        // Each button only forwards to its click method, so a subclass can override
        // remindMeLaterClicked or dontTellMeAgainClicked to change the answer sent.
        remindMeLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindMeLaterClicked();
            }
        });

        dontTellMeAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dontTellMeAgainClicked();
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    /* WebFragment overrides */

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_document_header_layout, container, false);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // A separate footer layout that holds the left and right answer buttons plus the extra
        // button.
        return inflater.inflate(R.layout.login_document_platform_notification_footer_layout, container, false);
    }

    // ---------------------------------------------------------------------------------------------
    /* Eventhandlers */

    /* Handle the event where the string literals we use have been updated and provide
     * the new string to our UI components. */
    @EventHandler
    public void handleStringLiteralUpdate(final StringLiteralUpdatedEvent event) {
        // Reapplies the title and both button literals, then reloads the page.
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
     * Wraps the content in a style block (links 11px blue, body 13px white Helvetica) and turns
     * newlines into breaks. For example, "Note\n\nEnd" becomes the prefix, then
     * "Note<br/><br/>End", then "</div>".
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

    // ---------------------------------------------------------------------------------------------
    /* UI Update Methods */

    /* Update the UI whenever data underneath has been changed. */
    protected void dataUpdated() {
        // set header title
        ViewHelper.setTextValue(headerText, model.getTitle());

        // Both answer labels come from StringLiterals rather than the model, so they change only
        // when a string literal update reruns this method.
        final String stringDontTellMeAgain = StringLiterals.instance.PLATFORMNOTIFICATION_DONT_TELL_AGAIN_MSG.toString();
        ViewHelper.setTextValue(dontTellMeAgainButton, stringDontTellMeAgain);

        final String stringRemindMeLater = StringLiterals.instance.PLATFORMNOTIFICATION_REMIND_ME_MSG.toString();
        ViewHelper.setTextValue(remindMeLaterButton, stringRemindMeLater);

        // Cleared even though the button is hidden in onViewCreated.
        ViewHelper.setTextValue(extraButton, "");
        // Reloaded last, after the title and labels are set.
        reloadContent();
    }

    // ---------------------------------------------------------------------------------------------
    /* Footer Listener */

    /* Remote model has asked the user if they want to perform an activity.
     * User has responded that they would like the system to remind them
     * later. */
    protected void remindMeLaterClicked() {
        // Fire event to pipe the call through the system
        EventDispatcher.instance.dispatch(
                PlatformNotificationsAnswerActionEvent.remindMeLater()
        );
    }

    /* Remote model has asked the user if they want to perform an activity.
     * User has responded that they would like the system to NOT remind them
     * later. */
    protected void dontTellMeAgainClicked() {
        // Fire event to pipe the call through the system
        EventDispatcher.instance.dispatch(
                PlatformNotificationsAnswerActionEvent.dontTellAgain()
        );
    }

    @Override
    public boolean getIsDataURL() {
        return false;
    }
}
