/*
 * Shows a margin-call title with a two-line description below it, and the section's height wraps
 * its content. The description comes from a format string filled with the time-dependent
 * liquidation period, which is passed in twice. Callers set the period through
 * setTimeDependentLiquidationPeriod, which stores it and refreshes the text at once. Cash-change
 * events from the base class repeat the same formatting with the stored period.
 */
package com.bralatro.android.widgets.account.margininfo;

import android.view.Gravity;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class MarginInfoCloseoutMethodMarginCallSection extends AbstractMarginInfoSection {
    /**
     * This is zero until a caller sets it; update() formats whatever value is stored.
     */
    private long timeDependentLiquidationPeriod;
    LabelWidget lowerLabel;

    public MarginInfoCloseoutMethodMarginCallSection() {
        super();

        // height
        this.setHeight(WRAP_CONTENT);

        // Title label.
        LabelWidget titleLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabelName));
        titleLabel.setText(StringLiterals.instance.MARGIN_CALL_TITLE);
        titleLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleLabel.setTop(TOP_PADDING);
        titleLabel.setLeft(LEFT_PADDING);
        // The title may use the full activity width minus both side paddings.
        titleLabel.setMaxTextWidth(this.activityWidth - LEFT_PADDING - RIGHT_PADDING);

        // Lower margin label.
        this.lowerLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        this.lowerLabel.getStyle().setTextSize(CSSStates.normal, 14);
        // The description stays empty until update() first runs.
        this.lowerLabel.setText("");
        this.lowerLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The description goes directly under the title, using the title's top plus its height at
        // this moment.
        this.lowerLabel.setTop(titleLabel.getTop() + titleLabel.getHeight());
        this.lowerLabel.setLeft(LEFT_PADDING);
        this.lowerLabel.setVerticalCenter(0);
        this.lowerLabel.setHeight(WRAP_CONTENT);
        this.lowerLabel.setLines(2);
        this.lowerLabel.setMaxTextWidth(this.activityWidth - LEFT_PADDING - RIGHT_PADDING);
    }

    @Override
    public void update() {
        // The same period fills both format arguments; how it is rendered depends on
        // MARGIN_CALL_DESC.
        this.lowerLabel.setText(StringLiterals.instance.MARGIN_CALL_DESC.format(this.timeDependentLiquidationPeriod, this.timeDependentLiquidationPeriod));
    }

    public void setTimeDependentLiquidationPeriod(long period) {
        this.timeDependentLiquidationPeriod = period;
        update();
    }

}
