/*
 * Holds a single transfer button at the bottom of an account screen. The widget is itself the
 * click slot and answers a tap by dispatching navigation to the payments activity. The slot is
 * connected in activate and removed in deactivate.
 */
package com.bralatro.android.widgets.account;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.styles.ICSS;

public class AccountTransferBottomWidget extends StyleableContainerWidget implements ISlot<ClickEvent> {

    private LabelButtonWidget button;

    public AccountTransferBottomWidget() {
        setLayout(Layout.BASIC_LAYOUT);

        button = addWidget(new LabelButtonWidget(CSSStyles.instance.accountTransferButton));
        button.setText(StringLiterals.instance.ACCOUNT_TRANSFER_BUTTON);
    }

    public AccountTransferBottomWidget(ICSS style) {
        // Builds the button first, then applies the container style.
        this();
        this.setStyle(style);
    }

    @Override
    public void activate() {
        super.activate();
        button.click.connect(this);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        button.click.disconnect(this);
    }

    @Override
    public void destroy() {
        super.destroy();

        // The button is cleared after destroy, so activate must not be called again on a destroyed
        // widget.
        button = null;
    }

    @Override
    public void receive(ClickEvent message) {
        // Every click, whatever its coordinates, leads to the same payments navigation.
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PAYMENTS));
    }
}
