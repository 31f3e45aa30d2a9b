/*
 * A progress dialog that shows a loading animation on a rounded box in the middle of the screen.
 * onStart builds the widget tree and sets it as the content view. show() and dismiss() start and
 * stop the animation, and two flags let them work in either order with onStart.
 * mIsAnimationStarted lets onStart start the animation when show() ran before the widgets existed.
 * mIsDialogDismissed makes only the first dismiss after a start take effect.
 */
package com.bralatro.android.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LoadingAnimationWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class CMCProgressDialog extends Dialog {
    private final static int MARGIN_VALUE = 16;
    private final static int RADIUS_VALUE = 5;

    /**
     * Set by the first dismiss() so later calls neither stop the animation nor call
     * super.dismiss() again. onStart clears it, so the dialog can be shown and dismissed again.
     */
    private boolean mIsDialogDismissed = false;
    /**
     * Records that show() was called. On the first show the widgets do not exist yet, so onStart
     * uses this flag to start the animation once it has built them.
     */
    private boolean mIsAnimationStarted = false;

    private ContainerWidget container = null;
    private ContainerWidget animContainer = null;
    private LoadingAnimationWidget animating = null;

    public CMCProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        this.mIsDialogDismissed = false;
        super.onStart();

        container = new ContainerWidget();
        container.setLayout(Layout.BASIC_LAYOUT);

        animContainer = container.addWidget(new ContainerWidget());
        animContainer.setLayout(Layout.BASIC_LAYOUT);
        // The box is the animation's size plus a 16-pixel margin on each side, so an animation 40
        // wide gives a box 72 wide.
        animContainer.setWidth(LoadingAnimationWidget.getWidgetWidth() + 2*MARGIN_VALUE);
        animContainer.setHeight(LoadingAnimationWidget.getWidgetHeight() + 2*MARGIN_VALUE);
        animContainer.setHorizontalCenter(0);
        animContainer.setVerticalCenter(0);

        StyleableContainerWidget background = animContainer.addWidget(new StyleableContainerWidget());
        background.setWidth(AWidget.MATCH_PARENT);
        background.setHeight(AWidget.MATCH_PARENT);
        background.getStyle().setRadius(CSSStates.normal, RADIUS_VALUE);
        // In the partners app the box is transparent and drawn without a path. Otherwise it is a
        // shadow-black box with rounded corners.
        if (!AppModel.instance.isPartnersApp()) {
            background.getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.SHADOW_BLACK_COLOR);
            background.setDrawBackgroundColorWithPath(true);
        } else {
            background.getStyle().setBackgroundColor(CSSStates.normal, Color.TRANSPARENT);
            background.setDrawBackgroundColorWithPath(false);
        }

        animating = animContainer.addWidget(new LoadingAnimationWidget());
        animating.setLeft(MARGIN_VALUE);
        animating.setTop(MARGIN_VALUE);

        container.setContext(getContext());

        setContentView(container.getView());

        // show() sets the flag before super.show() runs onStart. That lets the animation start
        // here, because animating was still null when show() checked it.
        if (mIsAnimationStarted) {
            animating.startAnimating();
        }
    }

    @Override
    public void show() {
        mIsAnimationStarted = true;
        if (animating != null) {
            animating.startAnimating();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The flag is cleared even when the dialog is already dismissed, so a later onStart does
        // not restart the animation unless show() is called again.
        mIsAnimationStarted = false;
        if (!mIsDialogDismissed) {
            mIsDialogDismissed = true;
            if (animating != null) {
                animating.stopAnimating(false);
            }
            super.dismiss();
        }
    }
}
