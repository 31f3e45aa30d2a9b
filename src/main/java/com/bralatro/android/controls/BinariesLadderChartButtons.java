package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bralatro.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Control to show the buy/sell graphics to change the direction of the price flow
 */
public class BinariesLadderChartButtons extends RelativeLayout implements View.OnClickListener {
    private ImageButton buttonUp;
    private ImageButton buttonDown;
    private final Context context;

    public enum Direction {
        BUY,
        SELL,
        NONE;
    }

    /**
     * Both values are in milliseconds. With the defaults, buttons start fading 1 s after a click
     * and take 1 s to fade.
     */
    private long delay = 1000;
    private long duration = 1000;
    /**
     * Starts as NONE, so an initial setDirection(NONE) changes nothing and the layout's own
     * backgrounds stay.
     */
    private Direction direction;

    private List<View.OnClickListener> upButtonListeners = new ArrayList<View.OnClickListener>();
    private List<View.OnClickListener> downButtonListeners = new ArrayList<View.OnClickListener>();

    /**
     * Off by default, so fadeOut does nothing until allowFading(true) is called.
     */
    private boolean allowFading = false;

    public BinariesLadderChartButtons(Context context) {
        super(context);
        this.context = context;
        direction = Direction.NONE;

        initaliseView();
    }

    public BinariesLadderChartButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        direction = Direction.NONE;

        initaliseView();
    }

    private void initaliseView() {
        //Inflate control
        View rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.binaries_ladder_chart_buttons, this);

        //Grab references to controls
        buttonUp = (ImageButton) rootView.findViewById(R.id.button_up);
        buttonDown = (ImageButton) rootView.findViewById(R.id.button_down);

        //Set click listeners
        buttonUp.setOnClickListener(this);
        buttonDown.setOnClickListener(this);
    }

    /**
     * Set a delay for when the button will fade out
     *
     * @param delay The delay for fade out
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Set the duration of the fade out animation
     *
     * @param duration The duration of the fade in milliseconds
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Make the binaries chart buttons fade out
     *
     * @param v The view to fade out
     */
    private void fadeOut(View v) {
        if (allowFading) {
            // Fades to 30% opacity. Fill-after keeps the faded state once the animation ends,
            // until the next click clears it.
            AlphaAnimation anim = new AlphaAnimation(1, 0.3f);
            anim.setDuration(duration);
            anim.setStartOffset(delay);
            anim.setFillAfter(true);
            anim.setFillEnabled(true);
            v.startAnimation(anim);
        }
    }

    /**
     * Set a listeners on the up and down buttons
     *
     * @param upButtonListener The listener to set on the up button
     * @param downButtonListener The listener to set on the down button
     */
    public void setOnClickListener(View.OnClickListener upButtonListener, View.OnClickListener downButtonListener) {
        // Listeners are appended, never replaced, so each call adds another pair that fires on
        // every click. Both must be non-null or the click throws.
        upButtonListeners.add(upButtonListener);
        downButtonListeners.add(downButtonListener);
    }

    /**
     * Set the direction of the chart buttons
     *
     * @param direction The direction to set
     */
    public void setDirection(Direction direction) {
        if (this.direction != direction) {
            this.direction = direction;
            Drawable drawable = getDrawableForDirection(direction);
            buttonUp.setBackgroundDrawable(drawable);
            buttonDown.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onClick(View v) {
        // Runs before the listeners so the fade restarts on every click, including clicks that
        // fire no listener.
        internalSettings(v);

        // Routing is by view id; a view matching neither button fires nothing.
        if (buttonDown.getId() == v.getId()) {
            fireListeners(downButtonListeners, v);
        } else if (buttonUp.getId() == v.getId()) {
            fireListeners(upButtonListeners, v);
        }
    }

    /**
     * Internal settings for the button click, fades out both buttons
     *
     * @param v The view that has been clicked
     */
    private void internalSettings(View v) {
        buttonUp.clearAnimation();
        buttonDown.clearAnimation();
        fadeOut(buttonUp);
        fadeOut(buttonDown);
    }

    /**
     * Allow buttons to fade or not
     *
     * @param allowFading True to allow fading false to disable
     */
    public void allowFading(boolean allowFading) {
        this.allowFading = allowFading;
    }

    /**
     * Fire list of listeners when the button is clicked
     *
     * @param listeners The listeners that the function should fire
     * @param v The view that has been clicked
     */
    private void fireListeners(List<View.OnClickListener> listeners, View v) {
        for (View.OnClickListener l : listeners) {
            l.onClick(v);
        }
    }

    /**
     * Get a drawable resource that is associated to a trade direction
     *
     * @param direction The direction used to get the drawable
     * @return The drawable to use
     */
    private Drawable getDrawableForDirection(Direction direction) {
        Drawable drawable;
        switch (direction) {
            case SELL:
                drawable = context.getResources().getDrawable(R.drawable.orange_circle);
                break;
            case BUY:
                drawable = context.getResources().getDrawable(R.drawable.blue_circle);
                break;
            case NONE:
                drawable = context.getResources().getDrawable(R.drawable.gray_circle);
                break;
            default:
                drawable = context.getResources().getDrawable(R.drawable.gray_circle);
        }
        return drawable;
    }

    /**
     * Dont use this method use setOnClickListener(View.OnClickListener upButtonListener, View.OnClickListener downButtonListener)Instead
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Registers the one listener on both buttons. Nothing is set on the layout itself.
        setOnClickListener(l, l);
    }

    /**
     * Enabled or disable both the buy and sell button on the chart
     *
     * @param enabled The enabled state of the buttons
     */
    public void setButtonsEnabled(boolean enabled) {
        setButtonEnabled(true, enabled);
        setButtonEnabled(false, enabled);
    }

    /**
     * Enable or disable a button on the chart
     * @param upButton True to select the up button false to select the down button
     * @param enabled The enabled state to set the button to
     */
    public void setButtonEnabled(boolean upButton, boolean enabled) {
        ImageButton button = upButton ? buttonUp : buttonDown;

        // Acts only on a real state change. Disabling also drops alpha to 0.5 and starts a fade
        // when fading is allowed.
        if (button.isEnabled() != enabled) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1f : 0.5f);
            if (!enabled) {
                fadeOut(button);
            }
        }
    }

    /**
     * Get the buttons enabled state
     *
     * @return True if the buttons are enabled else false
     */
    public boolean isButtonsEnabled() {
        // True only when both buttons are enabled.
        return buttonUp.isEnabled() && buttonDown.isEnabled();
    }
}
