/*
 * Shows the periodic declaration web page, whose URL is the configured declaration URL followed by
 * a one-time token from the shared view model. On resume, handleToken is subscribed to the model's
 * token port and a transfer-token request is dispatched. A non-null token then triggers
 * reloadContent, which uses getWebURL to build the address. Page load errors are reported to the
 * server and shown as a dialog with Close and Contact buttons. The subscription is removed on
 * pause, so tokens only reach the fragment while it is resumed.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.content.DialogInterface;

import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.request.TermsOfUseGetTransferTokenActionEvent;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.PostClientReportTask;
import com.bralatro.android.view.model.TermsOfUseCompleteDeclarationActivityViewModel;

public class TermsOfUseCompleteDeclarationFragment extends WebFragment {
    /**
     * Taken once from the AppModel singleton at construction, so this fragment shares its token
     * state with the rest of the app.
     */
    private final TermsOfUseCompleteDeclarationActivityViewModel model;

    public static TermsOfUseCompleteDeclarationActivityViewModel getModel() {
        return AppModel.instance.termsOfUseCompleteDeclarationActivityViewModel;
    }

    public TermsOfUseCompleteDeclarationFragment() {
        model = getModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription comes before the request, so a token produced in answer to it is not
        // missed. The string names the public handler method below, so the two must stay in step.
        model.oneTimeTokenChangedPort.connectObject(this, "handleToken");
        EventDispatcher.instance.dispatch(TermsOfUseGetTransferTokenActionEvent.create());
    }

    @Override
    public void onPause() {
        // This mirrors onResume and runs before super.onPause, so no token events arrive while the
        // fragment is paused.
        model.oneTimeTokenChangedPort.disconnectObject(this, "handleToken");
        super.onPause();
    }


    public void handleToken(final TermsOfUseCompleteDeclarationActivityViewModel.OneTimeTokenChangedEvent e){
        // A null token is ignored and the page is not reloaded.
        if(e.value!=null){
            reloadContent();
        }
    }

    @Override
    public void webPageLoadingError(int errorCode, String description, String failingUrl){
        // The report carries the WebView's error description and the URL that failed.
        PostClientReportTask.createWebErrorTask("Periodic Declaration Error: \"" + description + "\" for request \"" + failingUrl + "\"").dispatch();
        AlertDialogEvent dialogEvent
                = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setBody(StringLiterals.instance.DECLARATION_FAILED_BODY)
                .addButton(
                        StringLiterals.instance.DIALOG_CLOSE.toString(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .addButton(
                        StringLiterals.instance.DIALOG_CONTACT, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The dialog is closed first and then the contact phone number is
                                // dialled.
                                dialNumber(StringLiterals.instance.ABOUTUS_CONTACT_PHONE);
                            }
                        });
        EventDispatcher.instance.dispatch(dialogEvent);
    }

    @Override
    public String getWebURL(){
        String url = AppConfigurationUtil.instance.periodicDeclarationURL();
        String token = model.getOneTimeToken();
        // Returns null when either part is missing. Otherwise the token is appended with no
        // separator, so a base ending in "t=" plus token "abc" gives that base followed by "abc".
        return ((url != null) && (token != null))?url.concat(token):null;
    }
}
