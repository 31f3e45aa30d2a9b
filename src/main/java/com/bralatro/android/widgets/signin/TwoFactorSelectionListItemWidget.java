/*
 * Renders one row for choosing a two-factor verification method. Setting a credential type picks
 * the row's icon and message text. The SMS message also includes the masked phone number from the
 * app model. The icon sits in a padded container with the message to its right and a right-aligned
 * arrow. Selection, edit, swipe and view lifecycle hooks are left empty.
 */
package com.bralatro.android.widgets.signin;

import android.graphics.Rect;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class TwoFactorSelectionListItemWidget
        extends AListItemWidget {

    private MultifactorAuthCredentialTypeProto type;
    private final ImageWidget image;
    private final LabelWidget messageLabel;


    public TwoFactorSelectionListItemWidget(String id) {
        super(id);
        this.setStyle(CSSStyles.instance.twoFactorSelectionRow);
        this.setLayout(Layout.VERTICAL_LAYOUT);

        ContainerWidget background = this.addWidget(new ContainerWidget());
        background.setLayout(Layout.BASIC_LAYOUT);
        // Padding is 10 px left and right and 6 px top and bottom, around both the icon block and
        // the arrow.
        background.setPadding(new Rect(10, 6, 10, 6));


        ContainerWidget container = background.addWidget(new ContainerWidget());
        container.setHeight(WRAP_CONTENT);
        container.setWidth(MATCH_PARENT);
        container.setLayout(Layout.BASIC_LAYOUT);

        image = container.addWidget(new ImageWidget());
        image.setLeft(0);
        image.setWidth(50);
        image.setHeight(50);

        messageLabel = container.addWidget(new LabelWidget());
        messageLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        messageLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        messageLabel.getStyle().setTextSize(CSSStates.normal, 14);

        messageLabel.setTop(10);
        // Starts the text at the icon's 50 px width and keeps 25 px clear on the right.
        messageLabel.setLeft(50);
        messageLabel.setRight(25);

        // The arrow is pinned to the right edge and centred vertically within the padded
        // background.
        ImageWidget arrowWidget = (ImageWidget) background.addWidget(new ImageWidget(CSSStyles.instance.generalArrow)).setRight(0).setVerticalCenter(0);
    }

    /**
     * The type must be set before the row is useful, since both lookups switch on it and a null
     * type would throw a NullPointerException.
     */
    public void setType(MultifactorAuthCredentialTypeProto type) {
        this.type = type;
        updateDisplay();
    }

    public MultifactorAuthCredentialTypeProto getType() {
        return type;
    }

    private void updateDisplay() {
        image.getStyle().setBackgroundImageResource(CSSStates.getDefault(), getImageResource());
        messageLabel.setText(getMessage());
    }

    private Integer getImageResource() {
        // Types other than TOTP and SMS fall back to the same icon as OTC.
        switch (type) {
            case TOTP:
                return R.drawable.tfa_totp_verification;
            case SMS:
                return R.drawable.tfa_sms_verification;
            case OTC:
                return R.drawable.tfa_direct_verification;
            default:
                return R.drawable.tfa_direct_verification;
       }

    }

    private String getMessage() {
        switch (type) {
            case TOTP:
                return StringLiterals.instance.TFA_AUTHENTICATOR_VERIFY_INFO.toString();
            case SMS:
                // The SMS text is formatted with the masked phone number read from the app model
                // when the type is set.
                return StringLiterals.instance.TFA_MOBILE_VERIFY_INFO.format(AppModel.instance.getMaskedPhoneNumber2FA());
            case OTC:
                return StringLiterals.instance.TFA_CALL_VERIFY_INFO.toString();
            default:
                return StringLiterals.instance.TFA_CALL_VERIFY_INFO.toString();
        }
    }

    @Override
    protected boolean displaySelectionWidget() {
        return false;
    }

    @Override
    protected void editModeDidChange() {

    }

    @Override
    protected void selectedDidChange() {

    }

    @Override
    protected void swipeDidChange() {

    }

    @Override
    protected void viewCreated() {

    }

    @Override
    protected void destroyView() {

    }
}
