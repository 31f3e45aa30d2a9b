/*
 * Toggle button that rotates a separate arrow image by 180 degrees over 200 ms. The rotation
 * direction comes from the start direction and is flipped when the button is checked.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ToggleButton;

public class AnimatedToggleButton extends ToggleButton {

    public AnimatedToggleButton(Context context) {
        super(context);
    }

    public AnimatedToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum Direction {
        UP,
        DOWN
    }

    /**
     * The defaults match Direction.UP, rotating from 180 to 0.
     */
    private int originAngle = 180;
    private int targetAngle = 0;

    public void setStartDirection(Direction dir){
        switch (dir){
            case UP:
                originAngle = 180;
                targetAngle = 0;
                break;
            case DOWN:
                originAngle = 0;
                targetAngle = 180;
                break;
        }
    }

    public void setStartDirection(Direction dir, ImageView imageView){
        setStartDirection(dir);
        // Only DOWN runs the animation immediately, so the arrow is turned before any toggle; UP
        // leaves the image as it is.
        if (dir.equals(Direction.DOWN)){
            runArrowAnimation(imageView);
        }
    }

    public void runArrowAnimation(ImageView imageView){
        // Example with UP: unchecked rotates 180 to 0 and checked rotates 0 to 180. isChecked is
        // read at call time, so the call's timing relative to the toggle decides the direction.
        int origin = originAngle;
        int target = targetAngle;
        // if checked earlier, invert animation
        if (this.isChecked()){
            int tempValue = target;
            target = origin;
            origin = tempValue;
        }

        RotateAnimation rotate = new RotateAnimation(origin, target, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        // let the arrow end with target rotation
        rotate.setFillAfter(true);
        // done at runtime start time
        rotate.setFillBefore(true);
        imageView.startAnimation(rotate);

    }

}
