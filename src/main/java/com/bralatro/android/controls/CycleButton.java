/*
 * A button that steps through up to three labels and shows one dot per label, lighting the dot for
 * the current position. The direction, BUY or SELL, picks the button background and the colour of
 * the lit dot, while unlit dots always use the black drawable. setValues restarts at position 0
 * and lays out the dots, setCurrentCycle moves the lit dot and changes the text, and getNextCycle
 * gives the wrapping index callers can pass back to setCurrentCycle.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.common.model.Direction;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * A button with the ability to cycle through different values
 *
 */
@SuppressWarnings("deprecation")
public class CycleButton extends RelativeLayout {

    private final Button cycleButton;
    private final ImageView dot1;
    private final ImageView dot2;
    private final ImageView dot3;
    private int currentCycle = 0;
    /**
     * Defaults to BUY, so the first setDirection(BUY) returns early without redrawing.
     */
    Direction direction = Direction.BUY;
    private List<MLString> labelValues = new ArrayList<>();
    /**
     * Holds dot1 to dot3 in order, so list index i is the dot for label i.
     */
    private List<ImageView> dotViews = new ArrayList<>();

    private static final int MAX_TEXT_LENGTH = 11;
    /**
     * Drawable resource ids; the setters below only replace them and do not redraw, so a change
     * shows on the next refreshViews, layoutDots or setCurrentCycle.
     */
    private int buyImage;
    private int sellImage;
    private int buyDotImage;
    private int sellDotImage;

    public CycleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.cycle_button_layout, this); // Add the layout on top of this

        this.cycleButton = (Button) findViewById(R.id.cycle_button);
        this.dot1 = (ImageView) findViewById(R.id.cycle_dot1);
        this.dot2 = (ImageView) findViewById(R.id.cycle_dot2);
        this.dot3 = (ImageView) findViewById(R.id.cycle_dot3);

        dotViews.add(dot1);
        dotViews.add(dot2);
        dotViews.add(dot3);

        buyImage = R.drawable.market_limit_cycle_buy;
        sellImage = R.drawable.market_limit_cycle_sell;
        buyDotImage = R.drawable.cycledotblue;
        sellDotImage = R.drawable.cycledotorange;
    }

    public void setDirection(Direction direction) {
        if (this.direction == direction) { return; }
        this.direction = direction;
        refreshViews();
    }

    public void refreshViews() {
        // Only the current dot is redrawn in the new colour, because the other dots use the off
        // drawable, which does not depend on direction.
        final ImageView currentDotView = getCurrentDotView();
        switch (direction) {
            case BUY:
                cycleButton.setBackgroundResource(buyImage);
                break;
            case SELL:
                cycleButton.setBackgroundResource(sellImage);
                break;
            default:
                break;
        }
        currentDotView.setBackgroundResource(getOnDrawable());
    }

    public boolean setValues(List<MLString> labelValue) {
        this.labelValues = labelValue;
        // An empty list is still stored, but the cycle and dots are left as they were and false is
        // returned.
        if (labelValue.isEmpty()) {
            return false;
        }

        // The cycle restarts at 0, so the text shows label 0 and the first dot is lit.
        this.currentCycle = 0;
        ViewHelper.setTextValue(cycleButton, labelValues.get(0).toString());

        layoutDots();
        return true;
    }

    protected void layoutDots() {
        if (labelValues == null) {
            return;
        }

        // Hides every dot and sets it to the off drawable first, so a dot lit by an earlier list
        // is cleared before the new count is shown.
        resetDots();

        // Only sizes 1 to 3 have a case; for any other size every dot stays hidden after
        // resetDots.
        switch (labelValues.size()) {
        case 0:
            resetDots();
            break;
        case 1:
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.GONE);
            dot3.setVisibility(View.GONE);
            break;
        case 2:
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility (View.VISIBLE);
            dot3.setVisibility(View.GONE);
            break;
        case 3:
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            break;
        }

        // show the current index as on
         dotViews.get(this.getCurrentCycle()).setBackgroundResource(getOnDrawable());
    }

    private void resetDots() {
        dot1.setVisibility(View.GONE);
        dot1.setBackgroundResource(getOffDrawable());
        dot2.setVisibility(View.GONE);
        dot2.setBackgroundResource(getOffDrawable());
        dot3.setVisibility(View.GONE);
        dot3.setBackgroundResource(getOffDrawable());
    }

    /**
     * The on colour depends on direction: BUY uses buyDotImage, SELL uses sellDotImage. The off
     * state is always cycledotblack.
     */
    private int getOnDrawable() {
    	// Starts as the BUY dot so that any direction other than BUY or SELL still gets a
    	// drawable.
    	int dot = buyDotImage;
        switch (direction) {
        case BUY:
            dot = buyDotImage;
            break;
        case SELL:
            dot = sellDotImage;
            break;
        }
        return dot;
    }

    private int getOffDrawable() {
        return R.drawable.cycledotblack;
    }

    public int getCurrentCycle() {
        return currentCycle;
    }

    public int getNextCycle() {
        // Wraps to the start: with three labels, cycle 0 gives 1, 1 gives 2 and 2 gives 0.
        return (currentCycle + 1) < labelValues.size() ? (currentCycle + 1) : 0;
    }

    public void setCurrentCycle(int currentCycle) {
        // Setting the position that is already current changes nothing, so the text style and dots
        // are not rebuilt.
        if (currentCycle == this.currentCycle) {
            return;
        }

        final ImageView currentDotView = getCurrentDotView();
        final ImageView newDotView = dotViews.get(currentCycle);
        currentDotView.setBackgroundResource(getOffDrawable());
        newDotView.setBackgroundResource(getOnDrawable());

        this.currentCycle = currentCycle;
        // Labels shorter than MAX_TEXT_LENGTH (11) use CMCTextStyle_4 and longer ones
        // CMCTextStyle_7; for example a 6-character label gets style 4 and a 16-character label
        // gets style 7. The text style is chosen here only, not in setValues.
        cycleButton.setTextAppearance(getContext(), labelValues.get(this.currentCycle).toString().length() < MAX_TEXT_LENGTH ? R.style.CMCTextStyle_4 : R.style.CMCTextStyle_7);
        ViewHelper.setTextValue(cycleButton, labelValues.get(this.currentCycle).toString());
    }

    private ImageView getCurrentDotView() {
        return dotViews.get(currentCycle);
    }

    public Button getCycleButton() {
        return cycleButton;
    }

    @Override
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
    	cycleButton.setEnabled(enabled);
    	// A zero-duration ObjectAnimator sets alpha at once, to fully opaque when enabled and 0.35
    	// when disabled.
    	ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", enabled ? 1.0f : 0.35f);
        anim.setDuration(0);
        anim.start();
    }

    public void setBuyImage(int buyImage) {
        this.buyImage = buyImage;
    }

    public void setSellImage(int sellImage) {
        this.sellImage = sellImage;
    }

    public void setBuyDotImage(int buyDotImage) {
        this.buyDotImage = buyDotImage;
    }


    public void setSellDotImage(int sellDotImage) {
        this.sellDotImage = sellDotImage;
    }
}
