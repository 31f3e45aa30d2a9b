/*
 * Builds a vertically scrolling panel for setting up an authenticator app. From top to bottom it
 * shows explanatory labels, two expandable sections (manual entry and barcode), an instruction
 * label, and a container with a numeric code field and a verify button. Each block is separated by
 * a 10 by 10 spacer. The three public final fields expose the verification controls so that other
 * code can read the entered code and handle the button. Nothing in this class enables the button
 * or reacts to input.
 */
package com.bralatro.android.widgets.settings;

import android.text.InputType;
import android.view.Gravity;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SpacerWidget;
import com.bralatro.android.widgets.TextInputWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class TwoFactorSettingsAuthenticatorOnWidget extends StyleableContainerWidget {

    public final ContainerWidget verifyContainer;
    public final TextInputWidget codeInputWidget;
    public final LabelButtonWidget verifyButton;

    public TwoFactorSettingsAuthenticatorOnWidget() {
        setLayout(Layout.VERTICAL_LAYOUT);
        setWidth(-1);
        setHeight(-2);
        setScrollDirection(ScrollDirection.VERTICAL);
        setScrollerVisible(true);
        setWeight(1);
        LabelWidget infoLabel = (LabelWidget) addWidget(new LabelWidget());
        infoLabel.setHeight(-2);
        infoLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.MEDIUM_GREY);
        infoLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        infoLabel.getStyle().setTextSize(CSSStates.normal, 14);
        infoLabel.setText(StringLiterals.instance.TFA_PROVIDE_AUTH_EXPLANATION);
        addWidget(new SpacerWidget(10, 10));
        LabelWidget installLabel = (LabelWidget) addWidget(new LabelWidget());
        installLabel.setHeight(-2);
        installLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        installLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        installLabel.getStyle().setTextSize(CSSStates.normal, 14);
        // The Java literal "\\\\n" is two backslashes followed by n, so only that three-character
        // sequence in the text becomes a real line break. For example, "A\\nB" with two actual
        // backslashes is shown as A and B on separate lines. A single backslash followed by n is
        // left as it is.
        installLabel.setText(StringLiterals.instance.TFA_INSTALL_AUTHENTICATOR.toString().replace("\\\\n", "\n"));
        addWidget(new SpacerWidget(10, 10));
        TwoFactSettingsManualEntryWidget manualEntryWidget = new TwoFactSettingsManualEntryWidget();
        // The manual-entry widget is wrapped in an expandable box whose header shows the
        // manual-entry title.
        ExpandableWidget manualBox = new ExpandableWidget(StringLiterals.instance.TFA_MANUAL_ENTRY, manualEntryWidget);
        this.addWidget(manualBox);
        addWidget(new SpacerWidget(10, 10));
        // The barcode widget decodes its QR image as soon as it is constructed, so the model must
        // already hold the image at this point.
        TwoFactorSettingsBarcodeWidget barcodeWidget = new TwoFactorSettingsBarcodeWidget();
        ExpandableWidget barCodeBox = new ExpandableWidget(StringLiterals.instance.TFA_SCAN_BARCODE, barcodeWidget);
        this.addWidget(barCodeBox);
        addWidget(new SpacerWidget(10, 10));
        LabelWidget instructionsLabel = (LabelWidget) addWidget(new LabelWidget());
        instructionsLabel.setHeight(-2);
        instructionsLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        instructionsLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        instructionsLabel.getStyle().setTextSize(CSSStates.normal, 14);
        instructionsLabel.setText(StringLiterals.instance.TFA_AUTHENTICATOR_USE_APP);
        addWidget(new SpacerWidget(10,10));
        // Bottom gravity places the code field and the button at the lower edge of this container
        // rather than directly under the instructions.
        verifyContainer = (ContainerWidget) addWidget(new ContainerWidget());
        verifyContainer.setWidth(-1);
        verifyContainer.setHeight(-2);
        verifyContainer.setLayout(Layout.VERTICAL_LAYOUT);
        verifyContainer.setGravity(Gravity.BOTTOM);
        verifyContainer.setWeight(1);
        codeInputWidget = (TextInputWidget)verifyContainer.addWidget(new TextInputWidget(CSSStyles.instance.loginEdit));
        codeInputWidget.setWidth(-1);
        codeInputWidget.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInputWidget.setTextHint(StringLiterals.instance.TFA_ENTER_CODE.toString());
        // The numeric input type controls which keyboard is offered, while the character filter
        // restricts the accepted characters to the ten digits. Together with the maximum length of
        // 6, the field holds at most a six-digit code.
        codeInputWidget.setCharFilters("0123456789", null, false);
        codeInputWidget.setMaxLength(6);
        codeInputWidget.setBottom(10);
        verifyButton = (LabelButtonWidget) verifyContainer.addWidget(new LabelButtonWidget(CSSStyles.instance.loginButtonSubmit));
        // The button starts disabled and nothing here enables it, so the code that holds the
        // public field has to do so.
        verifyButton.setEnabled(false);
        verifyButton.setText(StringLiterals.instance.TFA_VERIFY);
        verifyButton.setTop(12);
        verifyButton.setAutoSize(false);
    }

}
