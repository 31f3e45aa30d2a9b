/*
 * A settings list row for a single two-factor method. It shows an icon, a title, a trailing arrow
 * and an activated/deactivated label. A full-row image button forwards any click to the row's own
 * click handling. The row shows no content until setType stores the credential type and refreshes
 * the icon, title and status from it. The status reads activated when the app model's available
 * 2FA credential types include that type. All list-item lifecycle hooks are empty, and selection
 * widgets are turned off.
 */
package com.bralatro.android.widgets.settings;

import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class TwoFactorSettingsListItemWidget extends AListItemWidget {
    private MultifactorAuthCredentialTypeProto type;
    private final ImageWidget image;
    private LabelWidget text;
    protected final ImageWidget arrow;
    protected LabelWidget detailLabel;

    public TwoFactorSettingsListItemWidget(String key) {
        super(key);

        setWidth(MATCH_PARENT);
        // The height comes from the row background style's normal state, the same value the static
        // getWidgetHeight returns without needing an instance.
        setHeight(getWidgetHeight());
        // clickable background, forwards clicks to the row
        ImageButtonWidget background = addWidget(new ImageButtonWidget(CSSStyles.instance.settingsBackgroundRow));
        background.click.connect(new ISlot<ClickEvent>() {
            @Override
            public void receive(ClickEvent ignore) {
                TwoFactorSettingsListItemWidget.this.simulateClick(0,0);
            }
        });
        image = addWidget(new ImageWidget());
        image.setLeft(0);
        image.setWidth(50);
        image.setHeight(50);
        text = addWidget(new LabelWidget(CSSStyles.instance.settingsOverviewItemLabel));
        text.getStyle().setTextSize(CSSStates.getDefault(), 15);
        text.setLeft(50);
        arrow = addWidget(new ImageWidget(CSSStyles.instance.generalArrow));
        arrow.setRight(10);
        detailLabel = addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsSecondaryLabel));
        detailLabel.setWidth(150);
        // The label's right offset is twice the arrow's right margin plus the arrow's width, so it
        // ends one margin to the left of the arrow. For example, a margin of 10 and a width of 20
        // give 40.
        detailLabel.setRight(arrow.getRight() * 2 + arrow.getWidth());
        detailLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        detailLabel.setVerticalCenter(0);
        detailLabel.setIncludeInLayout(true);
    }

    public static int getWidgetHeight() {
        return CSSStyles.instance.settingsBackgroundRow.getHeight(CSSStates.normal);
    }

    /**
     * getImageResource and getText switch on type, and a switch on a null enum throws
     * NullPointerException. For that reason the type passed here must be non-null.
     */
    public void setType(MultifactorAuthCredentialTypeProto type) {
        this.type = type;
        updateDisplay();
    }

    public MultifactorAuthCredentialTypeProto getType() { return type; }

    private void updateDisplay() {
        image.getStyle().setBackgroundImageResource(CSSStates.getDefault(), getImageResource());
        text.setText(getText());
        // The status is computed only when setType runs. If the model's available types change
        // later, the label keeps its old text until setType is called again.
        detailLabel.setText(getIsActivated() ? StringLiterals.instance.TFA_ACTIVATED : StringLiterals.instance.TFA_DEACTIVATED);
    }

    private boolean getIsActivated() {
        return AppModel.instance.getAvailable2FACredentialTypes().contains(type);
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
    protected boolean displaySelectionWidget() {
        return false;
    }

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
    }

    private Integer getImageResource() {
        Integer imageResource;
        // Any type other than SMS falls back to the authenticator icon, the same as TOTP.
        switch (type) {
            case TOTP:
                imageResource = R.drawable.tfa_totp_verification;
                break;
            case SMS:
                imageResource = R.drawable.tfa_sms_verification;
                break;
            default:
                imageResource = R.drawable.tfa_totp_verification;
                break;
        }
        return imageResource;
    }

    private MLString getText() {
        MLString text;
        // Like the icon, any type other than SMS uses the authenticator title.
        switch (type) {
            case TOTP:
                text = StringLiterals.instance.TFA_AUTHENTICATOR_SELECT_CELL_TITLE;
                break;
            case SMS:
                text = StringLiterals.instance.TFA_MOBILE_SELECT_CELL_TITLE;
                break;
            default:
                text = StringLiterals.instance.TFA_AUTHENTICATOR_SELECT_CELL_TITLE;
                break;
        }
        return text;
    }
}
