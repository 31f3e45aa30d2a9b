/*
 * Shows a loading animation as the background drawable of a plain View sized 104 by 126. When the
 * view is created, an AppModel flag picks either the partners drawable or the default one.
 * Activation, deactivation and stop requests are forwarded to the drawable whenever one exists.
 */
package com.bralatro.android.widgets;

import android.view.View;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.widget.AWidget;

public class LoadingAnimationWidget extends AWidget<View> {
    private LoadingAnimationDrawable animation;
    private int animationStartCount = 0;
    private int maxAnimationStartCount = 1;

    public LoadingAnimationWidget() {
        setWidth(getWidgetWidth());
        setHeight(getWidgetHeight());
    }

    public static long getMidAnimationTime() {
        return CMCLoadingAnimationDrawable.getMidAnimationTime();
    }

    public static int getWidgetWidth() {
        return 104;
    }

    public static int getWidgetHeight() {
        return 126;
    }

    @Override
    protected void createView() {
        view = new View(context);
        if (AppModel.instance.isPartnersApp())
            animation = new PartnersLoadingAnimationDrawable(context);
        else
            animation = new CMCLoadingAnimationDrawable(context);
        view.setBackgroundDrawable(animation);
    }

    @Override
    protected void destroyView() {
        view = null;
        // The drawable is destroyed, which stops it with cleared values, before the reference is
        // dropped.
        if (animation != null)
            animation.destroy();
        animation = null;
    }

    @Override
    public void activate() {
        super.activate();
        if (animation != null)
            animation.activate();
    }

    @Override
    public void deactivate() {
        super.deactivate();
        if (animation != null)
            animation.deactivate();
    }

    public void startAnimating() {
        if (animation != null) {
            // Calls made before the view exists are not counted. Each call after creation raises
            // the count, but only the first maxAnimationStartCount (1) calls start the drawable.
            // Nothing here resets the count, so stopping and then starting again does not restart
            // it.
            ++animationStartCount;
            if (animationStartCount <= maxAnimationStartCount)
                animation.startAnimating();
        }
    }

    public void stopAnimating(boolean clearValues) {
        if (animation != null)
            animation.stopAnimating(clearValues);
    }

    public void stopAnimating() {
        stopAnimating(true);
    }
}
