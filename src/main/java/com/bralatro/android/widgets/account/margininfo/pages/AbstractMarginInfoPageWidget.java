/*
 * A base for margin info pages: a vertical container that fills its parent, scrolls vertically and
 * reads the shared account settings and account models from the app singleton. Subclasses add
 * their own widgets, use getDivider() to separate blocks and put their model-to-widget refresh in
 * update().
 */
package com.bralatro.android.widgets.account.margininfo.pages;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.setting.BaseAccountSettingsModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.styles.CSSStates;

public abstract class AbstractMarginInfoPageWidget extends StyleableContainerWidget {

    protected static final int LEFT_PADDING = 10;
    protected static final int RIGHT_PADDING = 10;
    protected static final int TOP_PADDING = 8;
    protected static final int BOTTOM_PADDING = 10;
    protected static final float WIDTH_MULTIPLIER = 0.65f;

    /**
     * Both models are read from AppModel.instance when each page is created, so AppModel must be
     * initialised before any page is built.
     */
    protected BaseAccountSettingsModel accountSettingsModel = AppModel.instance.settings.account;
    protected AccountModel accountModel = AppModel.instance.account;

    public AbstractMarginInfoPageWidget() {
        setLayout(Layout.VERTICAL_LAYOUT);
        setWidth(MATCH_PARENT);
        setHeight(MATCH_PARENT);
        setScrollDirection(ScrollDirection.VERTICAL);
    }

    /**
     * Each call returns a new 2-pixel-high divider inset by the page paddings, so it can be added
     * more than once. The caller sets its top offset and adds it to the layout.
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
    }

    @Override
    public void deactivate() {
        super.deactivate();
    }

    public abstract void update();
}
