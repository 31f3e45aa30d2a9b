/*
 * Holds the settings that each concrete animation copies onto the Android Animation it builds
 * before starting it on getView(). Fields start with defaults and are changed through chained
 * setters that return this. Each field is read when an animation is built, so a change affects
 * only later calls. Fade, Scale and Slide keep the built animation in the animation field.
 */
package com.bralatro.android.util.animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ContainerWidget;

/**
 * Base for widget animations. Holds the animation settings (duration, fill, interpolator,
 * repeat, start offset and translation type) that concrete animations apply to the widget's view,
 * or to its container view when the widget is a container and containers are not disabled.
 */
public class CMCAnimation<T extends Animation> {

    /**
     * These mirror the Animation constants, so callers can pass them to setTranslationType or
     * setRepeatCount without importing Animation.
     */
    public static final int ABSOLUTE = Animation.ABSOLUTE;
    public static final int INFINITE = Animation.INFINITE;
    public static final int RELATIVE_TO_PARENT = Animation.RELATIVE_TO_PARENT;
    public static final int RELATIVE_TO_SELF = Animation.RELATIVE_TO_SELF;
    /**
     * Stays null until a subclass builds its first animation, and each later call replaces it.
     */
    protected T animation;
    /**
     * Duration in milliseconds. Flip splits it into two halves, so the default gives two 200 ms
     * turns.
     */
    protected long duration = 400;
    protected boolean fillAfter = true;
    /**
     * Fade and Scale read fillBefore and fillAfter in their listeners to change widget visibility,
     * regardless of fillEnabled.
     */
    protected boolean fillBefore = true;
    protected boolean fillEnabled = false;
    protected boolean doNotUseContainer = false; // if false and the concrete class has a container, use the container
    /**
     * One instance is shared by every animation built from this object. Flip ignores it and uses
     * its own interpolators.
     */
    protected Interpolator interpolator = new AccelerateDecelerateInterpolator();
    protected final AWidget<?> widget;
    protected int repeatCount = 0;
    protected int repeatMode = Animation.RESTART;
    protected long startOffset = 0;
    /**
     * Slide is the only subclass that reads it.
     */
    protected int translationType = RELATIVE_TO_SELF;

    public CMCAnimation(AWidget<?> widget) {
        this.widget = widget;
    }

    public long getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public int getTranslationType() {
        return translationType;
    }

    public boolean doNotUseContainer() {
        return doNotUseContainer;
    }

    public View getView() {
        // isAssignableFrom on the runtime class works like instanceof ContainerWidget. The test
        // runs on every call, so toggling doNotUseContainer takes effect on the next animation.
        return !doNotUseContainer && ContainerWidget.class.isAssignableFrom(widget.getClass()) ? ((ContainerWidget) widget).getContainerView() : widget.getView();
    }

    public AWidget<?> getWidget() {
        return widget;
    }

    public boolean isFillAfter() {
        return fillAfter;
    }

    public boolean isFillBefore() {
        return fillBefore;
    }

    public boolean isFillEnabled() {
        return fillEnabled;
    }

    /**
     * Setters return CMCAnimation<T>, not the subclass type. A chained new
     * Fade(w).setDuration(200) therefore needs a cast before calling fadeIn.
     */
    public CMCAnimation<T> setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CMCAnimation<T> setFillAfter(boolean fillAfter) {
        this.fillAfter = fillAfter;
        return this;
    }

    public CMCAnimation<T> setFillBefore(boolean fillBefore) {
        this.fillBefore = fillBefore;
        return this;
    }

    public CMCAnimation<T> setFillEnabled(boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
        return this;
    }

    public CMCAnimation<T> setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * 0 plays once and INFINITE repeats forever. The value is stored as given.
     */
    public CMCAnimation<T> setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public CMCAnimation<T> setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public CMCAnimation<T> setStartOffset(long startOffset) {
        this.startOffset = startOffset;
        return this;
    }

    public CMCAnimation<T> setTranslationType(int translationType) {
        this.translationType = translationType;
        return this;
    }

    public CMCAnimation<T> setDoNotUseContainer(boolean doNotUseContainer) {
        this.doNotUseContainer = doNotUseContainer;
        return this;
    }
}
