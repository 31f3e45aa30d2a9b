/*
 * Shows a close-out title, with a red liquidation alert that appears only while the account's
 * warning state is Close. The constructor builds the title, an alert box (outer red rim, inner
 * fill, icon and message) and a two-line description. update() adds the alert box to the layout or
 * drops it, and moves the description below the box or into its place. It also switches the
 * section between its tall and short heights and then relays it out. update() runs once at the end
 * of construction and again on each cash-change event while the section is active.
 */
package com.bralatro.android.widgets.account.margininfo;

import android.view.Gravity;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class MarginInfoCloseoutMethodTitleSection extends AbstractMarginInfoSection {

    /**
     * MIN_HEIGHT + ALERT_BOX_HEIGHT = 75 + 62 = 137 = MAX_HEIGHT, so hiding the box shrinks the
     * section by exactly the box's height.
     */
    private static final int MIN_HEIGHT = 75;
    private static final int ALERT_BOX_HEIGHT = 62;
    private static final int MAX_HEIGHT = 137;

    /**
     * Kept as a field because update() includes it in the layout or excludes it.
     */
    private StyleableContainerWidget liquidationAlertBox;
    private LabelWidget lowerLabel;

    public MarginInfoCloseoutMethodTitleSection() {
        super();

        // height
        this.setHeight(MAX_HEIGHT);

        // Title label.
        LabelWidget titleLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabelName));
        titleLabel.getStyle().setTextSize(CSSStates.getDefault(), 16);
        titleLabel.setText(StringLiterals.instance.ACCOUNT_CLOSE_OUT_TITLE);
        titleLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleLabel.setTop(TOP_PADDING);
        titleLabel.setLeft(LEFT_PADDING);
        titleLabel.setMaxTextWidth(this.activityWidth - LEFT_PADDING - RIGHT_PADDING);

        // Liquidation alert box.
        this.liquidationAlertBox = this.addWidget(new StyleableContainerWidget(CSSStyles.instance.redAlertBg));
        this.liquidationAlertBox.setLayout(Layout.BASIC_LAYOUT);
        // Leaves a gap of 6 below the title, measured from the title's current top and height.
        this.liquidationAlertBox.setTop(titleLabel.getTop() + titleLabel.getHeight() + 6);
        this.liquidationAlertBox.setLeft(LEFT_PADDING);
        // The box spans the activity width minus both side paddings.
        this.liquidationAlertBox.setWidth(this.activityWidth - LEFT_PADDING - RIGHT_PADDING);
        this.liquidationAlertBox.setHeight(ALERT_BOX_HEIGHT);

        // Inner alert box, inset so the outer box shows as a rim
        StyleableContainerWidget liquidationAlertInnerBox = this.liquidationAlertBox.addWidget(new StyleableContainerWidget(CSSStyles.instance.redAlertInnerBg));
        liquidationAlertInnerBox.setLayout(Layout.BASIC_LAYOUT);
        liquidationAlertInnerBox.setTop(2);
        liquidationAlertInnerBox.setLeft(2);
        liquidationAlertInnerBox.setRight(2);
        liquidationAlertInnerBox.setBottom(2);

        ImageWidget alert = this.liquidationAlertBox.addWidget(new ImageWidget(CSSStyles.instance.marginInfoCloseoutMethodAlertIcon));
        alert.setLeft(LEFT_PADDING);

        LabelWidget alertLabel = this.liquidationAlertBox.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        alertLabel.setText(StringLiterals.instance.ACCOUNT_CLOSE_OUT_IN_LIQUIDATION_MESSAGE);
        alertLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        alertLabel.getStyle().setTextSize(CSSStates.normal, 14);
        alertLabel.setLeft(alert.getLeft() + alert.getWidth() + 10);
        alertLabel.setRight(16);
        alertLabel.setHeight(MATCH_PARENT);
        // Allows up to four lines of the message inside the box's height.
        alertLabel.setMaxLines(4);
        // The width leaves out the label's left offset and its right inset of 16. The label starts 10 past the icon's right edge.
        alertLabel.setMaxTextWidth(this.activityWidth - LEFT_PADDING - RIGHT_PADDING - alertLabel.getLeft() - 16);

        // Lower margin label.
        this.lowerLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        this.lowerLabel.getStyle().setTextSize(CSSStates.normal, 14);
        // The description's top is not set here; update() sets it on every call.
        this.lowerLabel.setText(StringLiterals.instance.ACCOUNT_CLOSE_OUT_HEADER_DESC);
        this.lowerLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.lowerLabel.setLeft(LEFT_PADDING);
        this.lowerLabel.setVerticalCenter(0);
        this.lowerLabel.setHeight(WRAP_CONTENT);
        this.lowerLabel.setLines(2);
        this.lowerLabel.setMaxTextWidth(this.activityWidth - LEFT_PADDING - RIGHT_PADDING);

        // Runs now so that the first layout already matches the current warning state rather than
        // the MAX_HEIGHT set above.
        this.update();
    }

    @Override
    public void update() {
        // Show the alert box only while the account is in close-out
        if (this.accountModel.getAccountWarningState().equals(AccountWarningState.Close)) {
            // In the tall state the description's top is the box's top + 62 + 6; for example, a
            // box top of 30 gives 98.
            this.liquidationAlertBox.setIncludeInLayout(true);
            this.lowerLabel.setTop(this.liquidationAlertBox.getTop() + ALERT_BOX_HEIGHT + 6);
            this.setHeight(MAX_HEIGHT);
        } else {
            this.liquidationAlertBox.setIncludeInLayout(false);
            // In the short state the description takes the box's top, so no empty gap is left
            // where the box was.
            this.lowerLabel.setTop(this.liquidationAlertBox.getTop());
            this.setHeight(MIN_HEIGHT);
        }

        // Change the sizes
        this.invalidateLayout(true);
    }
}
