/*
 * Shows the payments web page in a plain web fragment that only loads once a one-time transfer
 * token arrives. On resume it clears and binds the token port, then either asks a Live user for
 * the password or requests a token. handleToken returns home on an empty token or reloads the
 * page, whose URL is the payments URL with the token appended. On pause it navigates home if the
 * page never loaded and unbinds the port; on stop it clears the payments model. Load errors are
 * reported and shown as a dialog offering a contact call.
 */
package com.bralatro.android.fragments.payments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.controls.payments.PaymentsAlertFactory;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.PaymentGetTransferTokenActionEvent;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.PostClientReportTask;
import com.bralatro.android.view.model.PaymentsActivityViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

public class PaymentsFragment extends WebFragment {

    /**
     * Shared view model taken from AppModel once, when the fragment is constructed.
     */
    private final PaymentsActivityViewModel model;

    public PaymentsFragment() {
        this.model = getModel();
    }

    public static PaymentsActivityViewModel getModel() {
        return AppModel.instance.getPaymentsActivityViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        setBackgroundColor(Color.BLACK);
        acceptCookies();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((CachingActionPort)model.oneTimeTokenChangedPort).clear();
        // The port is cleared and then handleToken is bound by name; onPause unbinds it, so tokens
        // are only handled while resumed.
        this.model.oneTimeTokenChangedPort.connectObject(this, "handleToken");

        // Without a loaded page, a Live user with the prompt flag set is asked for the password;
        // otherwise a transfer token is requested right away.
        if (!model.getLoaded()) {
            if (AppModel.instance.loginModel.getLoginType() == UserTypeProto.Live
                    && model.getPromptForPasswordIfLoggedIn()) {
                askForPassword();
            } else {
                EventDispatcher.instance.dispatch(PaymentGetTransferTokenActionEvent.create());
            }
        }
    }

    @Override
    public void onPause() {
        // Pausing before the page loaded sends the user back to their last home screen.
        if (!model.getLoaded()) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(AppModel.instance.getLastVisitedHomescreen(getActivity())));
        }
        this.model.oneTimeTokenChangedPort.disconnectObject(this, "handleToken");
        super.onPause();
    }

    @Override
    public boolean goBackInternal() {
        return false;
    }

    @Override
    public void webPageLoadingError(int errorCode, String description, String failingUrl) {

        // Close only dismisses the dialog and leaves the user on this screen; Contact dials the
        // support number.
        PostClientReportTask.createWebErrorTask("Payment Error: \"" + description + "\" for request \"" + failingUrl + "\"").dispatch();
        AlertDialogEvent alertDialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setBody(StringLiterals.instance.PAYMENTS_NOT_AVAILABEL)
                .addButton(StringLiterals.instance.DIALOG_CLOSE.toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                })
                .addButton(StringLiterals.instance.DIALOG_CONTACT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        dialNumber( StringLiterals.instance.ABOUTUS_CONTACT_PHONE );
                    }
                });

        EventDispatcher.instance.dispatch(alertDialogEvent);
    }

    private void askForPassword() {
        // The password dialog is built by the factory and shown through the event dispatcher
        // before the keyboard is toggled.
        EventDispatcher.instance.dispatch(AlertDialogEvent.create(PaymentsAlertFactory.getAskPasswordAlertBuilder(getActivity(), EventDispatcher.instance)));
        showKeyBoard();
    }

    public void handleToken(PaymentsActivityViewModel.OneTimeTokenChangedEvent event) {
        // Null is ignored, an empty token sends the user home, and any other value sets the prompt
        // flag for later unloaded visits and reloads the page.
        if (event.value != null){
            if ( event.value.length() == 0){
                EventDispatcher.instance.dispatch(NavigateEvent.create(AppModel.instance.getLastVisitedHomescreen((BaseActivity) getActivity())));
            } else {
                model.setPromptForPasswordIfLoggedIn(true);
                reloadContent();
            }

        }
    }

    @Override
    public String getWebURL() {
        // Null until loaded with both a URL and a token; otherwise the token is appended as is.
        if (model.getLoaded()) {
            String url = model.getPaymentsURL();
            String oneTimeToken = model.getOneTimeToken();
            if (url == null || oneTimeToken == null){
                return null;
            }
            return url.concat(oneTimeToken);
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop clears the payments model kept in AppModel, which getModel reads from.
        AppModel.instance.clearPaymentsModel();
    }

    private void showKeyBoard() {
        // very hacky way to show soft keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles, so a keyboard that is already showing gets hidden instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
