/*
 * Builds a collapsible section: a fixed-height clickable header row with a title label and an
 * arrow icon, and below it a divider and a body widget supplied by the caller. The divider and
 * body both start out of the layout, so only the header shows at first. Each tap on the header
 * switches both of them in or out of the layout together, flips the arrow between its default and
 * selected state, and re-runs layout. The divider's layout inclusion is the only record of whether
 * the section is expanded, so the divider and body must always change together.
 */
package com.bralatro.android.widgets.settings;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ExpandableWidget extends StyleableContainerWidget implements View.OnClickListener {

    public static final int LEFT_PADDING = 10;
    public static final int RIGHT_PADDING = 10;
    /**
     * Height of the header row. The divider covers its last 2 pixels and the body starts just past
     * it: the divider's top is 40 - 2 = 38 and the body's top is 40 + 2 = 42.
     */
    public static final int CLOSED_HEIGHT = 40;
    private final LabelWidget titleLabel;
    private final ImageWidget infoIcon;
    private final ImageWidget divider;

    private final AWidget body;

    public ExpandableWidget(final MLString label, final AWidget body) {
        this.getStyle().setBackgroundColor(CSSStates.normal, 0xFF373737);
        this.setLayout(Layout.BASIC_LAYOUT);
        this.setHeight(WRAP_CONTENT);
        this.setWidth(MATCH_PARENT);
        this.setTop(1);

        // Main Container
        final ContainerWidget detailsContainer = this.addWidget(new ContainerWidget());
        // Only the header row listens for taps, so tapping inside an expanded body does not
        // collapse the section.
        detailsContainer.setOnClickListener(this);
        detailsContainer.setLayout(Layout.BASIC_LAYOUT);
        detailsContainer.setHeight(CLOSED_HEIGHT);
        detailsContainer.setWidth(MATCH_PARENT);
        detailsContainer.setTop(0);
        detailsContainer.setLeft(0);
        detailsContainer.setRight(0);

        this.titleLabel = detailsContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        this.titleLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.titleLabel.getStyle().setTextSize(CSSStates.normal, 14);
        this.titleLabel.setVerticalCenter(0);
        this.titleLabel.setLeft(LEFT_PADDING);
        // Limits the title width to the activity width minus both side paddings. For example, a
        // width of 360 leaves 340 for the title.
        this.titleLabel.setMaxTextWidth(activityWidth - LEFT_PADDING - RIGHT_PADDING);
        this.titleLabel.setText(label);
        this.titleLabel.setHeight(WRAP_CONTENT);


        this.infoIcon = detailsContainer.addWidget(new ImageWidget(CSSStyles.instance.upDownArrow));
        this.infoIcon.setVerticalCenter(0);
        this.infoIcon.setRight(6);

        // The divider is added to this widget rather than to the header row and is placed by an
        // absolute top, so it lies over the header's bottom edge.
        this.divider = new ImageWidget();
        this.divider.setHeight(2);
        this.divider.setLeft(LEFT_PADDING);
        this.divider.setRight(RIGHT_PADDING);
        this.divider.setBottom(0);
        this.divider.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.account_info_divider);
        this.divider.setTop(CLOSED_HEIGHT - 2);
        this.addWidget(this.divider);
        // The divider starts excluded, which makes the section start collapsed.
        // toggleInfoExpansion reads this flag as the current state.
        this.divider.setIncludeInLayout(false);

        this.body = body;
        this.addWidget(this.body);
        this.body.setTop(CLOSED_HEIGHT + 2);
        this.body.getStyle().setPadding(CSSStates.normal, new Rect(0, 0, 0, 10));
        this.body.setLeft(LEFT_PADDING);
        this.body.setRight(RIGHT_PADDING);
        this.body.setIncludeInLayout(false);
    }

    @Override
    public void onClick(final View v) {
        this.toggleInfoExpansion();
    }

    private void toggleInfoExpansion() {
        // The new state is the opposite of the divider's current inclusion. The body is then
        // forced to match the divider instead of being read separately.
        final boolean shouldShow = !this.divider.isIncludeInLayout();

        this.divider.setIncludeInLayout(shouldShow);
        this.body.setIncludeInLayout(shouldShow);
        this.infoIcon.setCurrentState(!shouldShow ? CSSStates.getDefault() : CSSStates.selected);
        // Layout must be re-run so that this widget's WRAP_CONTENT height grows or shrinks with
        // the body.
        this.invalidateLayout();
    }

    /**
     * Only ever expands. Calling it while already expanded does nothing, whereas a tap would
     * collapse the section.
     */
    public void setExpanded() {
        if (!this.divider.isIncludeInLayout()) {
            this.toggleInfoExpansion();
        }
    }

}
