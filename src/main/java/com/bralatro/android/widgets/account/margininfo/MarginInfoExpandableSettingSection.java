/*
 * Collapsible settings row with a clickable upper strip that holds a checkbox, a title and an
 * arrow icon, plus a divider and a description that start hidden. Tapping the strip, when
 * interaction is enabled, moves the divider and description into or out of the layout and flips
 * the arrow's state. Callers receive the checkbox's selection events through its port. The enabled
 * and disabled looks use alpha 255 and 96 on the checkbox, the section, the title and the icon.
 * setSelected carries the checkbox's enabled look across a change in selection.
 */
package com.bralatro.android.widgets.account.margininfo;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SelectEvent;
import com.bralatro.android.widgets.ToggleButtonWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class MarginInfoExpandableSettingSection extends AbstractMarginInfoSection implements View.OnClickListener {

    /**
     * Height of the upper strip, and so the section's height while collapsed.
     */
    private static final int CLOSED_HEIGHT = 45;

    private ToggleButtonWidget checkBoxButton;
    private LabelWidget titleLabel;
    private ImageWidget div;
    private LabelWidget descLabel;
    private ImageWidget infoIcon;
    /**
     * This flag only gates the expand/collapse click; it does not block checkbox selection events.
     */
    private boolean userInteractionEnabled = true;

    public MarginInfoExpandableSettingSection(MLString title, MLString desc) {
        super();

        // height
        this.setHeight(WRAP_CONTENT);

        // Background colour given as a packed ARGB int.
        this.getStyle().setBackgroundColor(CSSStates.getDefault(), -13158601);
        this.setWidth(MATCH_PARENT);
        this.setTop(1);
        this.setLeft(LEFT_PADDING);
        this.setRight(RIGHT_PADDING);

        ContainerWidget upperContainer = this.addWidget(new ContainerWidget());
        // The click listener is set on the upper strip only.
        upperContainer.setOnClickListener(this);
        upperContainer.setLayout(Layout.BASIC_LAYOUT);
        upperContainer.setHeight(CLOSED_HEIGHT);
        upperContainer.setWidth(MATCH_PARENT);
        upperContainer.setTop(0);
        upperContainer.setLeft(0);
        upperContainer.setRight(0);

        // Checkbox
        this.checkBoxButton = upperContainer.addWidget(new ToggleButtonWidget(CSSStyles.instance.marginInfoSettingsCheckbox));
        this.checkBoxButton.setVerticalCenter(0);
        this.checkBoxButton.setLeft(6);

        // Title label.
        this.titleLabel = upperContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        this.titleLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.titleLabel.getStyle().setTextSize(CSSStates.normal, 14);
        this.titleLabel.setVerticalCenter(0);
        // The title starts 10 past the checkbox's right edge; descLabel uses the same offset so
        // the two texts line up.
        this.titleLabel.setLeft(this.checkBoxButton.getWidth() + this.checkBoxButton.getLeft() + 10);
        // Width cap example: activityWidth 400 and a checkbox 30 wide give 260 - 30 = 230.
        this.titleLabel.setMaxTextWidth((int) (activityWidth * 0.65f) - this.checkBoxButton.getWidth());
        this.titleLabel.setText(title);
        this.titleLabel.setHeight(MATCH_PARENT);

        // Info icon
        this.infoIcon = upperContainer.addWidget(new ImageWidget(CSSStyles.instance.upDownArrow));
        this.infoIcon.setVerticalCenter(0);
        this.infoIcon.setRight(6);

        // Divider
        this.div = this.getDivider();
        // A top of 43 puts the 2-high divider at 43 to 45, the bottom edge of the 45-high strip.
        this.div.setTop(43);
        this.addWidget(this.div);
        // Hidden until the first expand; toggleInfoExpansion reads this flag as the expanded
        // state.
        this.div.setIncludeInLayout(false);

        // Desc label
        this.descLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        this.descLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.descLabel.getStyle().setTextSize(CSSStates.normal, 13);
        this.descLabel.setTop(47); // just below the divider
        this.descLabel.getStyle().setPadding(CSSStates.normal, new Rect(0, 0, 0, 10));
        this.descLabel.setLeft(this.checkBoxButton.getWidth() + this.checkBoxButton.getLeft() + 10);
        this.descLabel.setRight(RIGHT_PADDING);
        this.descLabel.setText(desc);
        this.descLabel.setHeight(WRAP_CONTENT);
        // Starts hidden together with the divider and is toggled in step with it.
        this.descLabel.setIncludeInLayout(false);
    }

    /**
     * Nothing here depends on cash, so cash-change events have no effect.
     */
    @Override
    public void update() {
    }

    public IActionPort<SelectEvent> getCheckBoxSelectedPort() {
        return this.checkBoxButton.selected;
    }

    public void setSelected(boolean selected) {
        // Alpha is read from the state before the change, because setSelected may move the
        // checkbox to another state. The old value is then written to the new state as 255 or 96,
        // so 128 becomes 96, and null leaves the new state unchanged.
        Integer alpha = this.checkBoxButton.getStyle().getAlpha(this.checkBoxButton.getCurrentState());
        this.checkBoxButton.setSelected(selected);
        if (alpha != null) {
            this.setCheckboxEnabled(alpha == 255);
        }
    }

    private void toggleInfoExpansion() {
        // The divider's layout flag is the single record of expansion, and descLabel is kept in
        // step with it.
        boolean currentlyExpanded = this.div.isIncludeInLayout();
        this.div.setIncludeInLayout(!currentlyExpanded);
        this.descLabel.setIncludeInLayout(!currentlyExpanded);
        // The arrow shows the selected state while expanded and the default state while collapsed.
        this.infoIcon.setCurrentState(currentlyExpanded ? CSSStates.getDefault() : CSSStates.selected);
        this.invalidateLayout();
    }

    @Override
    public void onClick(View v) {
        if (this.userInteractionEnabled) {
            this.toggleInfoExpansion();
        }
    }

    public void setCheckboxEnabled(boolean allowCheckBoxSelection) {
        // This changes only the checkbox's current state; its other states keep their own alpha.
        this.checkBoxButton.getStyle().setAlpha(this.checkBoxButton.getCurrentState(), allowCheckBoxSelection ? 255 : 96);
    }

    public void setUserInteractionEnabled(boolean enabled) {
        this.setCheckboxEnabled(enabled);
        // Stored so that onClick ignores taps while the row is disabled.
        this.userInteractionEnabled = enabled;
        this.getStyle().setAlpha(this.getCurrentState(), enabled ? 255 : 96);
        this.titleLabel.getStyle().setAlpha(this.titleLabel.getCurrentState(), enabled ? 255 : 96);
        // Same mapping as the lines above, written with the condition inverted.
        this.infoIcon.getStyle().setAlpha(this.infoIcon.getCurrentState(), !enabled ? 96 : 255);
    }
}
