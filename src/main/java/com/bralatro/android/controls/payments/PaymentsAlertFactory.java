/*
 * Builds and shows a modal dialog that asks for the payments password. A non-empty entry is sent
 * on as an authenticate event through the given dispatcher. An empty entry or cancelling instead
 * dispatches navigation back to the last visited home screen. Both paths need the context to be a
 * BaseActivity, since the button handlers cast it when looking up that screen.
 */
package com.bralatro.android.controls.payments;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.WindowManager;
import android.widget.EditText;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.PaymentAuthenticateActionEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.StringLiterals;

public class PaymentsAlertFactory {
    public static CMCAlertDialogInfo getAskPasswordAlertBuilder(final Context context, final IEventDispatcher eventDispatcher) {
        CMCAlertDialogInfo dialogInfo = new CMCAlertDialogInfo();

        final EditText input = new EditText(context);
        // The password variation together with the transformation method masks the typed
        // characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        input.setTransformationMethod(new PasswordTransformationMethod());
        // Not cancelable, so back or a touch outside won't close it; the user must pick one of the
        // two buttons, and each button dispatches an event.
        dialogInfo
                .setMessage(StringLiterals.instance.PAYMENTS_MESSAGE.toString())
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Read after cancelling the dialog; the EditText still holds its text at
                        // this point.
                        String password = input.getText().toString();

                        // Any non-empty text is sent for authentication, including text made only
                        // of spaces, since nothing is trimmed.
                        if (password.length() > 0)
                            eventDispatcher.dispatch(PaymentAuthenticateActionEvent.create(password));
                        else {
                            //password empty
                            //return to the last visited homescreen
                            eventDispatcher.dispatch(
                                    NavigateEvent.create(
                                            AppModel.instance.getLastVisitedHomescreen((BaseActivity) context)));
                        }
                    }
                })
                .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        //return to the last previously seen homescreen
                        eventDispatcher.dispatch(
                                NavigateEvent.create(
                                        AppModel.instance.getLastVisitedHomescreen((BaseActivity) context)));
                    }
                });

        return dialogInfo;
    }

    /**
     * On phones the window is widened after show(), using a copy of the shown window's attributes
     * so that only width and height change; tablets keep the default dialog size.
     */
    public static void showAskPasswordDialog(Context context, IEventDispatcher eventDispatcher) {
        AlertDialog dialog = getAskPasswordAlertBuilder(context, eventDispatcher)
                .getBuilderInstance(context, R.style.Theme_AppCompat_Dialog_Alert)
                .create();
        dialog.show();

        if (!BuildConfigProvider.instance.isTablet()) {
            WindowManager.LayoutParams alertDialogLayoutParams = getHackedLayoutParams(dialog);
            dialog.getWindow().setAttributes(alertDialogLayoutParams);
        }
    }

    /**
     * Copy of the dialog window attributes with full width and wrapped height
     */
    private static WindowManager.LayoutParams getHackedLayoutParams(AlertDialog alerdialog) {
        // Starts from a copy so the dialog's other window attributes are kept when the result is
        // set back on the window.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alerdialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return lp;
    }
}
