/*
 * Provides a fixed-height list row for the account overview: a full-size image button as
 * background, a title on the left, a sub-label on the right and an arrow image hidden by default.
 * Taps on the background are relayed to the list item's own click handling, and the list-item
 * hooks are left empty.
 */
package com.bralatro.android.widgets.account;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class AccountOverviewItemWidget extends AListItemWidget {

    public ImageWidget arrow;
    public LabelWidget label;
    public LabelWidget subLabel;

    /**
     * Static so the row height of 45 is known without creating an item; the constructor uses it
     * too.
     */
    public static int getWidgetHeight() {
        return 45;
    }

    public AccountOverviewItemWidget(String identifier) {
        super(identifier);
        setHeight(AccountOverviewItemWidget.getWidgetHeight());
        ImageButtonWidget background = addWidget(new ImageButtonWidget(CSSStyles.instance.accountOverviewItemBackground));
        // Relays the background tap as a click on the item itself, so the list sees it like a tap
        // on the row.
        background.click.connect(new ISlot<ClickEvent>() {
            public void receive(ClickEvent message) {
                AccountOverviewItemWidget.this.simulateClick(0, 0);
            }
        });

        this.label = addWidget(new LabelWidget(CSSStyles.instance.accountOverviewItemLabel));
        this.label.setLeft(10);
        this.label.setVerticalCenter(0);

        this.subLabel = addWidget(new LabelWidget(CSSStyles.instance.accountOverviewItemSubLabel));
        // A right inset of 30 leaves room for the arrow at inset 10.
        this.subLabel.setRight(30);
        this.subLabel.setVerticalCenter(0);

        this.arrow = addWidget(new ImageWidget(CSSStyles.instance.generalArrow));
        this.arrow.setRight(10);
        this.arrow.setVisible(false);
    }

    public void destroy() {
        super.destroy();
        this.arrow = null;
        this.label = null;
        this.subLabel = null;
    }

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
    }

    @Override
    protected void selectedDidChange() {
    }

    @Override
    protected void editModeDidChange() {
    }

    @Override
    protected void swipeDidChange() {
    }

    @Override
    protected boolean displaySelectionWidget() {
        return false;
    }
}
