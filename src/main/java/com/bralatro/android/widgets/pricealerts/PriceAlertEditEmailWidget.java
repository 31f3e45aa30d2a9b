/*
 * Builds the email row of the price alert editor: a title label, then either a checkbox-style
 * image button or a notice label, chosen once in the constructor from whether the logged-in user
 * is a Live account. The button's selected state is the only storage for the email flag, and
 * getEmailSet, setEmailSet and toggleEmailSet all read and write it. When the notice is shown
 * instead there is no button, so the getter and the toggle return false and the setter does
 * nothing.
 */
package com.bralatro.android.widgets.pricealerts;

import android.view.Gravity;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

public class PriceAlertEditEmailWidget extends PriceAlertEditRowWidget {
    /**
     * For Live users the constructor replaces this with the button's own click port, so listeners
     * must connect after construction. For other users it stays a separate port that nothing in
     * this row is tied to.
     */
    public ActionPort<ClickEvent> click = new ActionPort<ClickEvent>(ClickEvent.class);
    private ImageButtonWidget emailButton;

    public PriceAlertEditEmailWidget() {
        content.setGravity(Gravity.CENTER_VERTICAL);

        // add label view
        LabelWidget title = content.addWidget(new LabelWidget(CSSStyles.instance.priceAlertEditRowLabel));
        title.setText(StringLiterals.instance.PRICE_ALERT_EMAIL);
        title.setHeight(MATCH_PARENT);
        title.setLeft(5);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        if (AppModel.instance.loginModel.getLoginType().equals(UserTypeProto.Live)) {
            // add email button
            emailButton = content.addWidget(new ImageButtonWidget(CSSStyles.instance.priceAlertEditRowCheckbox));
            emailButton.setEnabled(AppModel.instance.loginModel.getLoginType() == UserTypeProto.Live);
            emailButton.setRight(10);
            emailButton.setVerticalCenter(0);

            // handle click events
            click = emailButton.click;
        } else {
            // add email notice label
            LabelWidget label = content.addWidget(new LabelWidget(CSSStyles.instance.priceAlertEditRowLabel));
            label.getStyle().setTextColor(CSSStates.normal, CSSStyles.C3_COLOUR);
            label.setText(StringLiterals.instance.PRICE_ALERTS_LIVE_ACCOUNT_ONLY);
            label.setWidth(140);
            label.setRight(10);
            label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            label.setVerticalCenter(0);
        }
    }

    public boolean getEmailSet() {
        return emailButton != null && emailButton.getCurrentState() == CSSStates.selected;
    }

    public void setEmailSet(boolean emailSet) {
        if (emailButton != null) {
            emailButton.setCurrentState(emailSet ? CSSStates.selected : CSSStates.normal);
        }
    }

    /**
     * Flips selected to normal and normal to selected, and leaves any other state as it is. The
     * result is read back through getEmailSet, so it reflects the button after the change: normal
     * becomes selected and true is returned.
     */
    public boolean toggleEmailSet() {
        boolean isSet = false;
        if (emailButton != null) {
            // change state of the check button
            switch (emailButton.getCurrentState()) {
                case selected:
                    this.setEmailSet(false);
                    break;

                case normal:
                    this.setEmailSet(true);
                    break;

                default:
                    break;
            }
            isSet = getEmailSet();
        }

        return isSet;
    }
}
