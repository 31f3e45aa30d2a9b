/*
 * Touch grid of twelve cells that turns a finger swipe into a pattern string and acts on it
 * according to the mode. Each cell is tagged with one character of KEYS. While a touch moves, the
 * character of each cell under the finger is appended unless it repeats the previous one, and
 * lifting the finger hands the string to the mode. Setup asks for the pattern twice and dispatches
 * it when both entries agree. Login and OnWake check it through the SwipePasswordDelegate, count
 * failed attempts in AppModel, and at the limit close the overlay and request logout.
 */
package com.bralatro.android.authentication.fast.swipe;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.authentication.fast.FastAuthenticationMode;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.signin.LogoutRequestEvent;
import com.bralatro.android.events.signin.SecurityConnectWithSwipeActionEvent;
import com.bralatro.android.events.signin.SecuritySetSwipeActionEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeView extends LinearLayout {
    private static final String NO_ENTRY = "";
    /**
     * Holds one character per cell, twelve in all, used in the order the cells are added in init.
     */
    private static final String KEYS = "1Cm@rke7/&8+";

    TextView label;
    LinearLayout swipeViewContainer;
    CoordinatorLayout coordinatorLayout;

    private SwipePasswordDelegate delegate;
    /**
     * The pattern for the current touch; cleared on each ACTION_DOWN and when the first Setup
     * entry is stored.
     */
    private StringBuilder passwordBuilder = new StringBuilder();
    private FastAuthenticationMode swipeMode;
    List<SwipeViewCell> cells;
    int cellsIdleColor;
    /**
     * Key of the cell most recently appended, used to drop repeats while the finger stays in one
     * cell; it is NO_ENTRY before the first cell of a touch.
     */
    private String lastEntry = NO_ENTRY;
    /**
     * The first Setup entry waiting for confirmation; null when no entry is pending.
     */
    private String swipePattern = null;

    public SwipeView(Context context) {
        super(context);
        init(context);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In a layout editor nothing is inflated and cells stays null.
        if (isInEditMode()) {
            return;
        }
        inflate(context, R.layout.swipe_view_layout, this);

        label = (TextView) findViewById(R.id.swipe_view_label);
        swipeViewContainer = (LinearLayout) findViewById(R.id.swipe_view_container);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.swipe_view_coordinator);
        cellsIdleColor = getResources().getColor(R.color.login_document_grey);
        cells = new ArrayList<>();
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_0_0));
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_1_0));
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_2_0));

        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_0_1));
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_1_1));
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_2_1));

        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_0_2));
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_1_2));
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_2_2));

        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_0_3));
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_1_3));
        cells.add((SwipeViewCell) findViewById(R.id.swipe_view_cell_2_3));

        // Touches over the container are routed to this view's onTouchEvent, so they drive the
        // same pattern logic.
        swipeViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(event);
            }
        });
        initCells();
    }

    private void initCells() {
        int i = 0;
        for (SwipeViewCell cell : cells) {
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.swipe_view_cell);
            mDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
            // each cell is keyed by one character of KEYS
            cell.setTag(KEYS.substring(i, ++i));
            cell.setBackground(mDrawable);
        }
    }

    public void setDelegate(SwipePasswordDelegate delegate) {
        this.delegate = delegate;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, passed to areCoordsInViewBounds for every cell.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        boolean isHandleTouch = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                passwordBuilder.setLength(0);
                lastEntry = NO_ENTRY;
                fadeLabel(false);
                // falls through to record the cell under the touch
            case MotionEvent.ACTION_MOVE:
                for (SwipeViewCell cell : cells) {
                    // Every cell is checked, not just the first hit, so cells the finger has left
                    // lose their pressed state. The result is true when any cell is under the
                    // finger; ACTION_UP and other actions return false.
                    isHandleTouch = checkIfActionIsInCell(x, y, cell) || isHandleTouch;
                }
                break;
            case MotionEvent.ACTION_UP:
                clearHighlightedCells();
                checkSwipedPassword();
                break;
        }
        return isHandleTouch;
    }

    private void clearHighlightedCells() {
        for (SwipeViewCell cell : cells) {
            cell.setPressed(false);
        }
    }

    private boolean checkIfActionIsInCell(int x, int y, SwipeViewCell cell){
        if (cell.areCoordsInViewBounds(x, y)) {
            appendKeyToPassword((String) cell.getTag());
            cell.setPressed(true);
            return true;
        } else {
            cell.setPressed(false);
        }
        return false;
    }

    private void appendKeyToPassword(String key) {
        // Repeats are collapsed only against the previous key. Staying in the first cell for five
        // MOVE events adds one character, while going first cell, second, first adds three.
        if (!lastEntry.equals(key)) {
            lastEntry = key;
            passwordBuilder.append(key);
        }
    }

    private void checkSwipedPassword() {
        // Modes other than these three do nothing when the finger lifts.
        switch (swipeMode) {
            case Setup:
                setupSwipePattern();
                break;
            case Login:
            case OnWake:
                unlockUsingSwipe();
                break;
        }
    }

    private void unlockUsingSwipe() {
        if (doesSwipePatternMatch()) {
            swipeAuthenticationSuccessful();
        } else {
            // Only unlock swipes count as attempts; this failed one is counted before the limit is checked.
            AppModel.instance.incrementNumberOfSwipeAttempts();
            if (AppModel.instance.withinNumberOfAllowedSwipeAttempts()) {
                retryLoginSwipeAuthentication();
            } else {
                swipeLoginAuthenticationFailed();
            }
        }
    }

    private void setupSwipePattern() {
        // The first lift in Setup stores the pattern, and the next lift is compared against it.
        if (isInitialSwipePatternNotSet()) {
            createInitialSwipePattern();
        } else {
            validateSwipePattern();
        }
    }

    private void validateSwipePattern() {
        if (hasSwipeMatchedMatched()) {
            successfullySetSwipePattern();
        } else {
            retrySwipeSetup();
        }
    }

    private void createInitialSwipePattern() {
        if (isValidPattern()) {
            setInitialSwipePattern();
        } else {
            updateUIErrorMessages(StringLiterals.instance.SWIPE_TOO_SHORT.toString());
        }
    }

    private boolean isValidPattern() {
        // Counts appended characters, not distinct cells: first, second, first, second has length
        // four and passes.
        return passwordBuilder.length() >= 4;
    }

    private void setInitialSwipePattern() {
        swipePattern = passwordBuilder.toString();
        // Cleared so that the confirming entry starts empty.
        passwordBuilder.setLength(0);
        updateViewLabel(StringLiterals.instance.SWIPE_TITLE_REPEAT.toString());
    }

    private void updateUIErrorMessages(String message) {
        updateViewLabel(StringLiterals.instance.SWIPE_TITLE_CREATE.toString());
        displayUIErrorMessage(message, false);
    }

    private void updateViewLabel(String text) {
        fadeLabel(true);
        ViewHelper.setTextValue(label, text);
    }

    private void retrySwipeSetup() {
        passwordBuilder.setLength(0);
        updateUIErrorMessages(StringLiterals.instance.SWIPE_NO_MATCH.toString());
        // Drops the first entry too, so after a mismatch setup restarts at the create step,
        // matching the label just set.
        reset();
    }

    private void successfullySetSwipePattern() {
        // passwordBuilder still holds the confirming entry, which equals swipePattern at this
        // point.
        EventDispatcher.instance.dispatch(SecuritySetSwipeActionEvent.create(passwordBuilder.toString()));
        // Sent without a payload, which the overlay treats as a forced close in every mode.
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.CloseSwipe));
        AppModel.instance.resetNumberOfSwipeAttempts();
        showSnackBarMessage(StringLiterals.instance.SWIPE_MATCH_TITLE.toString());
    }

    private void showSnackBarMessage(CharSequence text) {
        // Casts the context to BaseActivity and shows the message in the activity's coordinator
        // layout, not in this view's own.
        Snackbar.make(((BaseActivity) getContext()).getCoordinatorLayout(),
                text,
                Snackbar.LENGTH_LONG).show();
    }

    private boolean hasSwipeMatchedMatched() {
        return swipePattern.equals(passwordBuilder.toString());
    }

    private boolean isInitialSwipePatternNotSet() {
        return swipePattern == null;
    }

    private void swipeAuthenticationSuccessful() {
        AppModel.instance.resetNumberOfSwipeAttempts();
        // The counter is reset before the event is dispatched with the entered pattern and the
        // current mode.
        EventDispatcher.instance.dispatch(SecurityConnectWithSwipeActionEvent.create(passwordBuilder.toString(), swipeMode));
    }

    private void swipeLoginAuthenticationFailed() {
        AppModel.instance.setDidSwipeAuthenticationFail(true);
        // false marks the close as not forced, so in OnWake the overlay stays up unless the user
        // is no longer logged in.
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.CloseSwipe, false));
        EventDispatcher.instance.dispatch(LogoutRequestEvent.create());
        displayUIErrorMessage(StringLiterals.instance.SWIPE_INCORRECT.toString(), true);
    }

    private void retryLoginSwipeAuthentication() {
        displayUIErrorMessage(StringLiterals.instance.LOGINv2_UNLOCK_ERR_SWIPE_INCORRECT.toString(), false);
        if (swipeMode == FastAuthenticationMode.OnWake) {
            updateViewLabel(StringLiterals.instance.LOGINv2_UNLOCK_MSG_SWIPECODE.toString());
        } else {
            updateViewLabel(StringLiterals.instance.SWIPE_LOGIN_PROMPT.toString());
        }
    }

    private boolean doesSwipePatternMatch() {
        return delegate != null && delegate.checkSwipePassword(passwordBuilder.toString());
    }

    private void displayUIErrorMessage(String message, boolean dismiss) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    private void fadeLabel(boolean in) {
        if (in) {
            // 500 ms fade; the label fades out on touch down and back in whenever updateViewLabel
            // sets new text.
            AnimationUtils.fadeIn(label, 500);
        } else {
            AnimationUtils.fadeOut(label, 500);
        }
    }

    public void setMode(FastAuthenticationMode mode) {
        // Null is stored without changing the label, and None leaves the label as it is.
        this.swipeMode = mode;
        if (mode != null) {
            switch (mode) {
                case Setup:
                    ViewHelper.setTextValue(label, StringLiterals.instance.SWIPE_TITLE_CREATE.toString());
                    break;
                case Login:
                    ViewHelper.setTextValue(label, StringLiterals.instance.SWIPE_LOGIN_PROMPT.toString());
                    break;
                case OnWake:
                    ViewHelper.setTextValue(label, StringLiterals.instance.SWIPE_UNLOCK_PROMPT.toString());
                    break;
                default:
                    break;
            }
        }
    }

    private void reset() {
        swipePattern = null;
    }

    public interface SwipePasswordDelegate {
        boolean checkSwipePassword(String password);
    }
}
