/*
 * Static helpers that change Android view state only when the new value differs from the current
 * one, which spares redundant setter calls; several of them also accept a null view and do
 * nothing. Others convert dips to pixels with Settings.scaleDensity and test screen coordinates
 * against a view's on-screen position. One walks a Context's wrapper chain to find the hosting
 * AppCompatActivity.
 */
package com.bralatro.android.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.base.Settings;

public class ViewHelper {



    /**
     * Returns true only when the text was replaced; null counts as empty, and the comparison is on
     * string content, so a styled text with the same characters is left as it is.
     */
    public static boolean setTextValue(TextView textView, CharSequence text){
        CharSequence current = textView.getText();

        boolean result = false;
        if ( text == null ) {
            text = "";
        }

        if ( current == null ) {
            textView.setText(text);
            result = true;
        }
        else if (!current.toString().equals(text.toString()) ) {
            textView.setText(text);
            result = true;
        }
        return result;
    }

    public static void setTextValue(EditText textView, String value, boolean ignoreFocus) {
        // A focused field is left untouched unless ignoreFocus is true, so text being typed is not
        // replaced.
        if ( ignoreFocus || ! textView.hasFocus() ) {
            Editable current = textView.getText();
            if ( value == null ) {
                value = "";
            }

            if ( current == null ){
                textView.setText(value);
            }
            else if (! current.toString().equals(value) ) {
                textView.setText(value);
            }
        }
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if ( view != null && view.isEnabled() != enabled) {
            view.setEnabled(enabled);
        }
    }

    public static void setViewClickable(View view, boolean clickable) {
        if ( view != null && view.isClickable() != clickable) {
            view.setClickable(clickable);
        }
    }

    public static void setViewToVisibility(View target, int visibility)
    {
        if ( target != null && target.getVisibility() != visibility ) {
            target.setVisibility(visibility);
        }
    }

    public static void setViewToVisibility(View target, boolean visibility, boolean useGone)
    {
        // true gives VISIBLE; false gives GONE when useGone is set and INVISIBLE otherwise.
        int viewToVisibility = visibility ? View.VISIBLE: useGone ? View.GONE:View.INVISIBLE;
        setViewToVisibility(target, viewToVisibility);
    }

    public static void setTextViewToColour(TextView target, @ColorInt int colour)
    {
        if ( target != null && target.getCurrentTextColor() != colour ) {
            target.setTextColor(colour);
        }
    }

    public static void setTextViewToColourRes(TextView target, @ColorRes int colourRes)
    {
        if ( target != null ) {
            // The colour resource is resolved to a colour value through the view's own context
            // before the change check.
            int color = ContextCompat.getColor(target.getContext(), colourRes);
            setTextViewToColour(target, color);
        }
    }

    public static boolean setTextHintValue(
            @NonNull EditText textView,
            @NonNull String text)
    {
        CharSequence current = textView.getHint();

        // Returns true only when the hint was replaced.
        if ( current == null ) {
            textView.setHint(text);
            return true;
        }
        else if (!current.toString().equals(text.toString()) ) {
            textView.setHint(text);
            return true;
        }
        return false;
    }

    public static boolean setTextHintValue(
            @NonNull TextInputLayout textView,
            @NonNull String text)
    {
        CharSequence current = textView.getHint();

        if ( current == null ||  ! text.equals(current)) {
            textView.setHint(text);
            return true;
        }

        return false;
    }

    public static void displayHintWithValue(EditText textView, String hint)
    {
        CharSequence current = textView.getHint();
        if ( hint == null ) {
            hint =  "";
        }

        // Setting a different hint also clears the text, while an unchanged hint leaves the text
        // alone; a null hint counts as empty.
        if ( current == null ) {
            textView.setHint(hint);
            textView.setText("");
        }
        else if (!current.toString().equals(hint) ) {
            textView.setHint(hint);
            textView.setText("");
        }
    }

    public static void setBackgroundResource(View target, int resourceid)
    {
        if ( target != null && (target.getBackground() == null || ! target.getBackground().equals(resourceid ) ) ) {
            target.setBackgroundResource(resourceid);
        }
    }

    public static void setOrientationToLayout(LinearLayout target, int layoutOrientation)
    {

        if(target != null) {
            // Only VERTICAL and HORIZONTAL are applied; any other value is ignored.
            if (target.getOrientation() != layoutOrientation && (LinearLayout.VERTICAL == layoutOrientation || LinearLayout.HORIZONTAL == layoutOrientation) ) {
                target.setOrientation(layoutOrientation);
            }
        }
    }

    public static void setGravityToLayout(LinearLayout target, int layoutGravity)
    {
        if(target == null) return;

        // Gravity is set on every call, with no change check.
        target.setGravity(layoutGravity );
    }

    public static int convertSystemDipsToPixels(int dips){
        // Scales by the density and truncates toward zero: 3 dips at 1.5 gives 4.5, cast to 4.
        return (int) (dips * Settings.scaleDensity);
    }

    public static boolean areScreenCoordsInView(int screenX, int screenY, View view) {

        Rect r = new Rect();
        int[] displayCoordinates = new int[2];
        view.getDrawingRect(r);
        view.getLocationOnScreen(displayCoordinates);
        // The drawing rectangle is shifted by the view's screen position so it can be compared
        // with raw screen coordinates; Rect.contains counts the left and top edges but not the
        // right and bottom.
        r.offset(displayCoordinates[0], displayCoordinates[1]);

        return r.contains(screenX,screenY);
    }

    public static boolean areScreenCoordsRightOfViewStart(int screenX, int screenY, View view){
        int[] displayCoordinates = new int[2];
        view.getLocationOnScreen(displayCoordinates);
        // Only the horizontal coordinate is compared, against the view's left edge on screen.
        return screenX >= displayCoordinates[0];
    }

    /**
     * Gets an activity from a provided context: either the current context is an activity
     * or the base context is searched recursively.
     *
     * @param context The context to locate the holding activity
     * @return null if no appropriate activity is found.
     */
    @Nullable
    public static AppCompatActivity getActivityFromContext(@NonNull Context context)
    {
        // An AppCompatActivity is itself a ContextWrapper, so this test must come before the
        // unwrapping step or the activity would be skipped; a context that is neither ends the
        // search with null.
        if(context instanceof AppCompatActivity)
            return (AppCompatActivity) context;

        if(context instanceof ContextWrapper)
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());

        return null;
    }
}
