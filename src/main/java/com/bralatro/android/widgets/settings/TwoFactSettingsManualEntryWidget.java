/*
 * Builds a vertically stacked panel of two-factor setup details for manual entry. It shows an
 * intro text, then an account block with the account user name, the secret key with a copy button,
 * and the type. A second intro text follows, then an authenticator block with time period, output
 * length, key encoding and hash algorithm. All values are read once in the constructor: the user
 * name from the settings state machine's settings, the key from the app model, and the rest as
 * fixed strings. Tapping the key or the copy button runs keyValueClicked, which copies the key to
 * the clipboard and dispatches a confirmation dialog event.
 */
package com.bralatro.android.widgets.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SpacerWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class TwoFactSettingsManualEntryWidget extends StyleableContainerWidget
{
    /**
     * Left offset of the value column in the authenticator block; its label column starts at 0 and
     * gets this width.
     */
    private static final int AUTHENTICATOR_VALUES_LEFT = 120;
    /**
     * Same offset for the account block; because the constants are separate, changing one moves
     * only that block's value column.
     */
    private static final int ACCOUNT_VALUES_LEFT = 120;
    /**
     * Height of each label/value row in both blocks. Rows are placed at top = index * 30, so the
     * tops are 0, 30, 60 and 90, and each block's content spans 0 to 120.
     */
    private static final int VALUE_ROWS_HEIGHT = 30;

    /**
     * Kept as a field because keyValueClicked copies its text after construction.
     */
    private final LabelButtonWidget keyValue;

    public TwoFactSettingsManualEntryWidget()
    {
        // Read once; the user name shown below does not update if the account changes while this
        // widget exists.
        final SettingsModel settings = SettingsStateMachine.instance.settings;

        this.setHeight(-2);
        this.setWidth(-1);

        // Children are added below in on-screen order, with SpacerWidget entries separating the
        // text blocks.
        this.setLayout(Layout.VERTICAL_LAYOUT);

        getStyle().setBackgroundImageResource(CSSStates.normal, R.drawable.blank);

        LabelWidget manualInfo = this.addWidget(new LabelWidget());
        ((LabelWidget) manualInfo).setHeight(-2);
        ((LabelWidget) manualInfo).setWidth(-1);
        ((LabelWidget) manualInfo).getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        ((LabelWidget) manualInfo).getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        ((LabelWidget) manualInfo).getStyle().setTextSize(CSSStates.normal, 12);
        // Every label in this panel sets the same white, light-typeface, size-12 text style on its
        // own widget, so a style change has to be repeated on each one.
        manualInfo.setText(StringLiterals.instance.TFA_SETUP_PROPERTIES_AS_FOLLOWS);

        this.addWidget(new SpacerWidget(10, 10));

        // This block uses a basic layout, so its rows are not stacked for it; each row sets its
        // own top offset from VALUE_ROWS_HEIGHT.
        ContainerWidget accountFields = this.addWidget(new ContainerWidget());
        accountFields.setHeight(-2);
        accountFields.setLayout(Layout.BASIC_LAYOUT);

        LabelWidget accountIDLabel = accountFields.addWidget(new LabelWidget());
        accountIDLabel.setHeight(VALUE_ROWS_HEIGHT);
        accountIDLabel.setWidth(-2);
        accountIDLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        accountIDLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        accountIDLabel.getStyle().setTextSize(CSSStates.normal, 12);
        accountIDLabel.setText(StringLiterals.instance.TFA_ACCOUNT);

        LabelWidget accountIDValue = accountFields.addWidget(new LabelWidget());
        accountIDValue.setHeight(VALUE_ROWS_HEIGHT);
        // The value spans from the column offset to the container's right edge.
        accountIDValue.setLeft(ACCOUNT_VALUES_LEFT);
        accountIDValue.setRight(0);
        accountIDValue.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        accountIDValue.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        accountIDValue.getStyle().setTextSize(CSSStates.normal, 12);
        accountIDValue.setText(settings.account.getAccountUserName());

        LabelWidget keyLabel = accountFields.addWidget(new LabelWidget());
        keyLabel.setTop(VALUE_ROWS_HEIGHT);
        keyLabel.setHeight(VALUE_ROWS_HEIGHT);
        keyLabel.setWidth(-2);
        keyLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        keyLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        keyLabel.getStyle().setTextSize(CSSStates.normal, 12);
        keyLabel.setText(StringLiterals.instance.TFA_KEY);

        keyValue = accountFields.addWidget(new LabelButtonWidget());
        keyValue.setTop(VALUE_ROWS_HEIGHT);
        keyValue.setHeight(VALUE_ROWS_HEIGHT);
        keyValue.setLeft(ACCOUNT_VALUES_LEFT);
        keyValue.setGravity(Gravity.LEFT);
        keyValue.setPadding(0, 0, 0, 0);
        // Unlike the other values, the key is a LabelButtonWidget with its own colour, left
        // gravity and zero padding, so its text starts at the value column like the plain labels.
        keyValue.getStyle().setTextColor(CSSStates.normal, 0xFFB6CAED);
        keyValue.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        keyValue.getStyle().setTextSize(CSSStates.normal, 12);
        // The key text is fixed here; keyValueClicked copies whatever this label holds, not a
        // fresh value from AppModel.
        keyValue.setText(AppModel.instance.getSecretKey2FA());

        ImageButtonWidget copyKeyButton = accountFields.addWidget(new ImageButtonWidget());
        // Aligns the 20-high copy icon with the key row: top = 30 - 3 = 27, so it spans 27 to 47,
        // starting 3 above the row that begins at 30.
        copyKeyButton.setTop(keyValue.getTop() - 3);
        copyKeyButton.setHeight(20);
        copyKeyButton.setWidth(20);
        // Pinned to the container's right edge, on the same row as the key value.
        copyKeyButton.setRight(0);
        copyKeyButton.getStyle().setBackgroundImageResource(CSSStates.normal, R.drawable.copy_to_clipboard);

        LabelWidget typeLabel = accountFields.addWidget(new LabelWidget());
        typeLabel.setTop(2 * VALUE_ROWS_HEIGHT);
        typeLabel.setHeight(VALUE_ROWS_HEIGHT);
        typeLabel.setWidth(-2);
        typeLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        typeLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        typeLabel.getStyle().setTextSize(CSSStates.normal, 12);
        typeLabel.setText(StringLiterals.instance.TFA_TYPE);

        LabelWidget typeValue = accountFields.addWidget(new LabelWidget());
        typeValue.setTop(2 * VALUE_ROWS_HEIGHT);
        typeValue.setHeight(VALUE_ROWS_HEIGHT);
        typeValue.setLeft(ACCOUNT_VALUES_LEFT);
        typeValue.setRight(0);
        typeValue.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        typeValue.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        typeValue.getStyle().setTextSize(CSSStates.normal, 12);
        typeValue.setText(StringLiterals.instance.TFA_TOTP);

        this.addWidget(new SpacerWidget(10, 10));

        LabelWidget followingValuesLabel = this.addWidget(new LabelWidget());
        followingValuesLabel.setHeight(-2);
        followingValuesLabel.setWidth(-1);
        followingValuesLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        followingValuesLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        followingValuesLabel.getStyle().setTextSize(CSSStates.normal, 12);
        followingValuesLabel.setText(StringLiterals.instance.TFA_FOLLOWING_VALUES);

        this.addWidget(new SpacerWidget(10, 10));

        // The second block is again positioned by explicit top offsets under a basic layout, using
        // its own left offset for values.
        ContainerWidget authenticatorValues = this.addWidget(new ContainerWidget());
        authenticatorValues.setHeight(-2);
        authenticatorValues.setLayout(Layout.BASIC_LAYOUT);

        LabelWidget timePeriod = authenticatorValues.addWidget(new LabelWidget());
        timePeriod.setHeight(VALUE_ROWS_HEIGHT);
        timePeriod.setWidth(-2);
        timePeriod.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        timePeriod.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        timePeriod.getStyle().setTextSize(CSSStates.normal, 12);
        timePeriod.setText(StringLiterals.instance.TFA_TIME_PERIOD);

        LabelWidget timeValue = authenticatorValues.addWidget(new LabelWidget());
        timeValue.setHeight(VALUE_ROWS_HEIGHT);
        timeValue.setLeft(AUTHENTICATOR_VALUES_LEFT);
        timeValue.setRight(0);
        timeValue.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        timeValue.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        timeValue.getStyle().setTextSize(CSSStates.normal, 12);
        timeValue.setText(StringLiterals.instance.TFA_30_SECONDS);

        LabelWidget outputLengthLabel = authenticatorValues.addWidget(new LabelWidget());
        outputLengthLabel.setHeight(VALUE_ROWS_HEIGHT);
        outputLengthLabel.setTop(VALUE_ROWS_HEIGHT);
        outputLengthLabel.setWidth(-2);
        outputLengthLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        outputLengthLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        outputLengthLabel.getStyle().setTextSize(CSSStates.normal, 12);
        outputLengthLabel.setText(StringLiterals.instance.TFA_OUTPUT_LENGTH);

        LabelWidget outputLengthValue = authenticatorValues.addWidget(new LabelWidget());
        outputLengthValue.setHeight(VALUE_ROWS_HEIGHT);
        outputLengthValue.setTop(VALUE_ROWS_HEIGHT);
        outputLengthValue.setLeft(AUTHENTICATOR_VALUES_LEFT);
        outputLengthValue.setRight(0);
        outputLengthValue.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        outputLengthValue.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        outputLengthValue.getStyle().setTextSize(CSSStates.normal, 12);
        outputLengthValue.setText(StringLiterals.instance.TFA_6_DIGITS);

        LabelWidget keyEncodingLabel = authenticatorValues.addWidget(new LabelWidget());
        keyEncodingLabel.setHeight(VALUE_ROWS_HEIGHT);
        keyEncodingLabel.setTop(2 * VALUE_ROWS_HEIGHT);
        keyEncodingLabel.setWidth(-2);
        keyEncodingLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        keyEncodingLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        keyEncodingLabel.getStyle().setTextSize(CSSStates.normal, 12);
        keyEncodingLabel.setText(StringLiterals.instance.TFA_KEY_ENCODING);

        LabelWidget keyEncodingValue = authenticatorValues.addWidget(new LabelWidget());
        keyEncodingValue.setHeight(VALUE_ROWS_HEIGHT);
        keyEncodingValue.setTop(2 * VALUE_ROWS_HEIGHT);
        keyEncodingValue.setLeft(AUTHENTICATOR_VALUES_LEFT);
        keyEncodingValue.setRight(0);
        keyEncodingValue.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        keyEncodingValue.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        keyEncodingValue.getStyle().setTextSize(CSSStates.normal, 12);
        keyEncodingValue.setText(StringLiterals.instance.TFA_BASE_32);

        LabelWidget hashAlgorithmLabel = authenticatorValues.addWidget(new LabelWidget());
        hashAlgorithmLabel.setHeight(VALUE_ROWS_HEIGHT);
        // Fourth row at top = 3 * 30 = 90, the last row of the block.
        hashAlgorithmLabel.setTop(3 * VALUE_ROWS_HEIGHT);
        hashAlgorithmLabel.setWidth(-2);
        hashAlgorithmLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        hashAlgorithmLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        hashAlgorithmLabel.getStyle().setTextSize(CSSStates.normal, 12);
        hashAlgorithmLabel.setText(StringLiterals.instance.TFA_HASH_ALGORITHM);

        LabelWidget hashAlgorithmValue = authenticatorValues.addWidget(new LabelWidget());
        hashAlgorithmValue.setHeight(VALUE_ROWS_HEIGHT);
        hashAlgorithmValue.setTop(3 * VALUE_ROWS_HEIGHT);
        hashAlgorithmValue.setLeft(AUTHENTICATOR_VALUES_LEFT);
        hashAlgorithmValue.setRight(0);
        hashAlgorithmValue.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        hashAlgorithmValue.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        hashAlgorithmValue.getStyle().setTextSize(CSSStates.normal, 12);
        hashAlgorithmValue.setText(StringLiterals.instance.TFA_SHA_1);

        // Both the key text and the copy icon call the same handler, which is looked up by its
        // name string, so renaming keyValueClicked means changing both strings.
        keyValue.click.connectObject(this, "keyValueClicked");
        copyKeyButton.click.connectObject(this, "keyValueClicked");
    }

    /**
     * The click event is not read, and the deprecation warning comes from
     * android.text.ClipboardManager.
     */
    @SuppressWarnings({"UnusedParameters", "deprecation"})
    public void keyValueClicked(final ClickEvent e)
    {
        // The clipboard system service is an android.content.ClipboardManager, which extends the
        // deprecated android.text class, so this cast holds. context is the widget's inherited
        // context.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the displayed key text, replacing whatever the clipboard held before.
        clipboard.setText(keyValue.getText());

        // The dialog is only built here. Instead of being shown directly, it is wrapped in an
        // AlertDialogEvent and handed to the EventDispatcher.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(StringLiterals.instance.TFA_KEY_COPIED_TO_CLIPBOARD.toString())
            .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // The single OK button just cancels the dialog; nothing else follows the copy.
                    dialog.cancel();
                }
            });
        EventDispatcher.instance.dispatch(AlertDialogEvent.create(alert));
    }
}
