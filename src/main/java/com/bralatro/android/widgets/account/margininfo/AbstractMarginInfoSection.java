/*
 * Base widget for the rows of a margin information view: each subclass lays out its own labels and
 * fills them in update(). While the section is active, it listens to the shared account model's
 * cash-change port. On each event, if the section still has a view, a context and is active, it
 * posts update() onto the view's queue through one reusable Runnable. activate() connects the slot
 * and deactivate() disconnects it, so update() only runs from events that arrive between these two
 * calls. Subclasses also get a divider builder and common padding constants.
 */
package com.bralatro.android.widgets.account.margininfo;

import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.styles.CSSStates;

public abstract class AbstractMarginInfoSection extends StyleableContainerWidget {

    protected static final int LEFT_PADDING = 10;
    protected static final int RIGHT_PADDING = 10;
    protected static final int TOP_PADDING = 6;
    protected static final int BOTTOM_PADDING = 7;
    /**
     * Fraction of activityWidth that left-hand name labels may use for text; for example, 0.65 of
     * 400 gives 260.
     */
    protected static final float WIDTH_MULTIPLIER = 0.65f;

    /**
     * Read from the application-wide model when the section is built; subclasses take cash and
     * positions from it.
     */
    protected AccountModel accountModel = AppModel.instance.account;
    protected ISlot<AccountModel.UpdateCashChangedEvent> cashChangedSlot;

    public AbstractMarginInfoSection() {
        this.setLayout(Layout.BASIC_LAYOUT);
        this.setWidth(MATCH_PARENT);

        this.cashChangedSlot = new ISlot<AccountModel.UpdateCashChangedEvent>() {
            @Override
            public void receive(AccountModel.UpdateCashChangedEvent message) {
                View view = AbstractMarginInfoSection.this.getView();

                // Events can still arrive after the view is gone or the section is inactive;
                // dropping them here keeps update() away from a detached view.
                if (view == null || AbstractMarginInfoSection.this.getContext() == null || !AbstractMarginInfoSection.this.isActive()) {
                    return;
                }

                // post queues update() on the view's message queue instead of running it on the
                // thread that delivered the event.
                view.post(priceUpdate);
            }
        };
    }

    /**
     * One Runnable is reused for every posted update, so repeated events create no new objects.
     */
    private final Runnable priceUpdate = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public abstract void update();

    /**
     * Builds a new divider on each call, 2 high, inset by the side paddings and pinned to the
     * bottom, so every caller adds its own widget.
     */
    protected ImageWidget getDivider() {
        ImageWidget div = new ImageWidget();
        div.setHeight(2);
        div.setLeft(LEFT_PADDING);
        div.setRight(RIGHT_PADDING);
        div.setBottom(0);
        div.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.account_info_divider);
        return div;
    }

    @Override
    public void activate() {
        super.activate();
        this.accountModel.updateCashChangedPort.connect(this.cashChangedSlot);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // Pairs with the connect in activate(), so an inactive section receives no cash events.
        this.accountModel.updateCashChangedPort.disconnect(this.cashChangedSlot);
    }
}
