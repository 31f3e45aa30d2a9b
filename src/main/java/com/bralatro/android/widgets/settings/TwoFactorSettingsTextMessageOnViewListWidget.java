/*
 * A list row for the text-message two-factor screen that shows either a country/region cell or a
 * phone-number cell, depending on its TextMessageOnViewCellType. Inside a fixed-height padded
 * background, a left-aligned title container and a right-aligned container both span the row, and
 * an arrow is pinned to the right edge. setType stores the type and calls updateDisplay, which
 * sets the title and shows the arrow and the detail label only for the country cell. Owners can
 * insert extra widgets on the right and set the detail text. The phone title appends the
 * two-factor settings model's current code when one is present.
 */
package com.bralatro.android.widgets.settings;

import android.graphics.Rect;
import android.view.Gravity;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TwoFactorSettingsModel;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class TwoFactorSettingsTextMessageOnViewListWidget extends AListItemWidget {
    /**
     * Null until setType is called; getMainText switches on it, and a switch on a null enum throws
     * NullPointerException.
     */
    private TwoFactorSettingsTextMessageOnWidget.TextMessageOnViewCellType type;

    private final LabelWidget mainTextLabel;
    private final LabelWidget detailTextLabel;
    private final ContainerWidget rightAlignContainer;
    private final ImageWidget arrow;

    public TwoFactorSettingsTextMessageOnViewListWidget(String key) {
        super(key, CSSStyles.instance.settingsTwoFactorTextMessageOnRow);

        setLayout(Layout.VERTICAL_LAYOUT);

        ContainerWidget background = addWidget(new ContainerWidget());
        background.setLayout(Layout.BASIC_LAYOUT);
        // Every inner container and label copies this height, which keeps the title, the detail
        // text and any added widgets vertically centred in the same band.
        background.setHeight(CSSStyles.instance.settingsTwoFactorTextMessageOnRow.getHeight(CSSStates.normal));
        // android.graphics.Rect takes left, top, right, bottom, so this gives an inset of 10 on
        // each side and none at the top or bottom.
        background.setPadding(new Rect(10, 0, 10, 0));

        // This container and the right-aligned one both span the full row width, and only their
        // gravity decides which side their content sits on.
        ContainerWidget mainLabelContainer = background.addWidget(new ContainerWidget());
        mainLabelContainer.setHeight(background.getHeight());
        mainLabelContainer.setWidth(MATCH_PARENT);
        mainLabelContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
        mainLabelContainer.setGravity(Gravity.CENTER_VERTICAL);

        mainTextLabel = mainLabelContainer.addWidget(new LabelWidget());
        mainTextLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        mainTextLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        mainTextLabel.getStyle().setTextSize(CSSStates.normal, 14);
        mainTextLabel.setHeight(background.getHeight());
        mainTextLabel.setGravity(Gravity.CENTER_VERTICAL);
        mainTextLabel.setLeft(10);

        rightAlignContainer = background.addWidget(new ContainerWidget());
        rightAlignContainer.setHeight(background.getHeight());
        rightAlignContainer.setWidth(MATCH_PARENT);
        rightAlignContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
        rightAlignContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        detailTextLabel = rightAlignContainer.addWidget(new LabelWidget());
        detailTextLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.MEDIUM_GREY);
        detailTextLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        detailTextLabel.getStyle().setTextSize(CSSStates.normal, 14);
        detailTextLabel.setHeight(background.getHeight());
        detailTextLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        // The detail label starts outside the layout and is only brought in by setDetailText or by
        // updateDisplay for the country type.
        detailTextLabel.setIncludeInLayout(false);
        // Leaves 20 at the label's right edge, which is the side where the arrow is pinned.
        detailTextLabel.setPadding(0,0,20,0);

        // The chained setters return the base widget type, which is why the result is cast back to
        // ImageWidget.
        arrow = (ImageWidget) background.addWidget(new ImageWidget(CSSStyles.instance.generalArrow))
                .setRight(0)
                .setVerticalCenter(0);
    }

    public void setType(TwoFactorSettingsTextMessageOnWidget.TextMessageOnViewCellType type) {
        this.type = type;
        updateDisplay();
    }

    public TwoFactorSettingsTextMessageOnWidget.TextMessageOnViewCellType getType() { return type; }

    public void addRightAlignedWidget(AWidget widget) {
        // A widget that already has a parent is ignored silently. This also makes a repeated add
        // of the same widget a no-op.
        if (widget.getParent() == null) {
            rightAlignContainer.addWidget(widget);
        }
    }

    public void removeRightAlignedWidget(AWidget widget) {
        // Only widgets that currently belong to the right-aligned container are removed; any other
        // widget is left untouched.
        if (widget.getParent() == rightAlignContainer) {
            rightAlignContainer.removeWidget(widget);
        }
    }

    public void setDetailText(String detail) {
        // This forces the label into layout whatever the type is. A later updateDisplay call hides
        // it again for the phone cell, so the order of these two calls matters.
        detailTextLabel.setIncludeInLayout(true);
        detailTextLabel.setText(detail);
    }

    public void updateDisplay() {
        mainTextLabel.setText(getMainText());
        // Only the country cell shows the arrow and the detail label; the phone cell hides both.
        arrow.setIncludeInLayout(type == TwoFactorSettingsTextMessageOnWidget.TextMessageOnViewCellType.TextMessageOnViewCellTypeCountry);
        detailTextLabel.setIncludeInLayout(type == TwoFactorSettingsTextMessageOnWidget.TextMessageOnViewCellType.TextMessageOnViewCellTypeCountry);
    }

    private String getMainText() {
        String message;
        switch (type) {
            case TextMessageOnViewCellTypeCountry:
                message = StringLiterals.instance.TFA_COUNTRY_REGION.toString();
                break;
            case TextMessageOnViewCellTypePhone:
                TwoFactorSettingsModel twoFactor = AppModel.instance.settings.twoFactor;
                String code = twoFactor.getCode();
                // For example, a code of 49 gives the phone-number text followed by " (49)". A
                // null code gives the plain phone-number text.
                if (code != null) {
                    message = StringLiterals.instance.TFA_PHONE_NUMBER.toString() + " (" + code + ")";
                } else {
                    message = StringLiterals.instance.TFA_PHONE_NUMBER.toString();
                }
                break;
            default:
                message = StringLiterals.instance.TFA_COUNTRY_REGION.toString();
                break;

        }
        return message;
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
}
