/*
 * Lays out twelve swipe tiles in four rows of three over a full-screen touch area, and turns one
 * finger stroke into a string of tile characters. A press resets the entry and fades the prompt
 * out. Each move hit-tests the raw pointer position against cached on-screen tile rectangles and
 * appends each newly entered tile. Lifting or cancelling hands the string to checkTypedPassword.
 * The login modes ask the delegate and dispatch connect, alert or clear events, while the
 * confirmation mode needs the same pattern twice, and the prompt label fades back in afterwards.
 */
package com.bralatro.android.widgets.swipe;

import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.bralatro.android.base.MLString;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.signin.SecurityClearSwipe;
import com.bralatro.android.events.signin.SecurityConnectWithSwipeActionEvent;
import com.bralatro.android.events.signin.SecurityDisplaySwipeIfNeededActionEvent;
import com.bralatro.android.events.signin.SecuritySetSwipeActionEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.SwipeLoginMode;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.OnInterceptListener;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSS;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwipeLoginWidget extends StyleableContainerWidget implements View.OnTouchListener, OnInterceptListener {

    /**
     * Counts presses since the last mode change, success or second failure; checkTypedPassword
     * reads it to pick the failure message.
     */
    private int attempts = 0;
    private SwipePasswordDelegate delegate = null;
    /**
     * Starts as None, in which a finished stroke is ignored; only setMode changes it.
     */
    private SwipeLoginMode mode = SwipeLoginMode.None;
    private List<SwipeTileWidget> tiles = new ArrayList<SwipeTileWidget>();
    private List<ContainerWidget> lines = new ArrayList<ContainerWidget>();
    /**
     * Screen-space bounds of each tile, filled on the first press that finds the map empty and
     * reused after that.
     */
    private Map<SwipeTileWidget, Rect> tilesCoord = new HashMap<SwipeTileWidget, Rect>();
    private ContainerWidget touchArea;
    private LabelWidget label;
    /**
     * First pattern entered in confirmation mode; null while waiting for the first entry.
     */
    private String swipePattern = null;

    private Runnable fadeIn = null;
    private Runnable fadeOut = null;
    /**
     * Alpha the label is heading to, either LABEL_ALPHA or 0. It starts at LABEL_ALPHA to match
     * the alpha the constructor gives the label, and each animation step clamps to it.
     */
    private int fadeTarget = LABEL_ALPHA;

    private static final String NO_ENTRY = "";
    /**
     * Ref id of the tile most recently appended, so staying inside one tile across many move
     * events adds it only once.
     */
    private String lastEntry;
    private StringBuilder typedPassword = new StringBuilder();

    //set refId coords must match tile order in layout
    private static final String keys = "1Cm@rke7/&8+";

    /**
     * Resting label alpha. The animation adds or subtracts the step every LABEL_ALPHA_ANIMATION
     * milliseconds, so going from 0 to 180 takes six steps of 30, about 300 ms.
     */
    private static int LABEL_ALPHA = 180;
    private static int LABEL_ALPHA_ANIMATION = 50;
    private static int LABEL_ALPHA_ANIMATION_STEP = 30;

    /**
     * Builds three stacked children: the touch area that feeds onTouch, the tile grid, and the
     * centred prompt label on top.
     */
    public SwipeLoginWidget() {
        super();

        setLayout(Layout.BASIC_LAYOUT);
        setHeight(MATCH_PARENT);
        setWidth(MATCH_PARENT);
        setStyle(CSSStyles.instance.swipeScreen);
        setShouldCatchTouches(true);

        //create swipe area
        touchArea = addWidget(new ContainerWidget());
        touchArea.setWidth(MATCH_PARENT);
        touchArea.setHeight(MATCH_PARENT);
        // Tiles have no listeners of their own; they are found only by coordinate hit-testing in
        // checkSwipe.
        touchArea.setOnTouchListener(this);
        touchArea.setOnInterceptListener(this);

        //create tiles matrix
        ContainerWidget tilesContainer = addWidget(new ContainerWidget());
        tilesContainer.setLayout(Layout.VERTICAL_LAYOUT);
        tilesContainer.setWidth(MATCH_PARENT);
        tilesContainer.setHeight(MATCH_PARENT);
        // Each call adds one row of three tiles starting at that index into keys, so the rows get
        // indices 0-2, 3-5, 6-8 and 9-11.
        addTileLine(tilesContainer, 0);
        addTileLine(tilesContainer, 3);
        addTileLine(tilesContainer, 6);
        addTileLine(tilesContainer, 9);

        //prompt label
        label = addWidget(new LabelWidget(CSSStyles.instance.swipeLabel));
        label.getStyle().setAlpha(CSSStates.getDefault(), LABEL_ALPHA);
        label.setVerticalCenter(0);
        label.setGravity(Gravity.CENTER);
    }

    @Override
    public void destroy() {
        // Pending fade runnables are removed first because they dereference label, which is set to
        // null below.
        if (label != null && label.getView() != null) {
            if (fadeIn != null) label.getView().removeCallbacks(fadeIn);
            if (fadeOut != null) label.getView().removeCallbacks(fadeOut);
        }
        super.destroy();
        touchArea = null;
        delegate = null;
        label = null;
        tiles.clear();
        lines.clear();
        tilesCoord.clear();
        typedPassword = null;
        swipePattern = null;
        lastEntry = null;
    }


    /**
     * Animates the label towards full or zero alpha by reposting a runnable on the label's view.
     * The opposite animation is cancelled first so only one runs, and a call whose target is
     * already set does nothing. Example: fading out from 180 goes 150, 120 and so on down to 0,
     * and then hides the label.
     */
    private void fadeLabel(boolean in) {
        int target = in ? LABEL_ALPHA : 0;
        //nothing to do
        if (fadeTarget == target) return;

        //fade in
        if (in) {
            // Each runnable is created once and reused; a later call only removes its pending post
            // before posting it again.
            if (fadeIn == null) {
                fadeIn = new Runnable() {
                    @Override
                    public void run() {
                        int alpha = label.getStyle().getAlpha(CSSStates.getDefault());
                        alpha+=LABEL_ALPHA_ANIMATION_STEP;
                        if (alpha >= fadeTarget)
                            alpha = fadeTarget;
                        label.getStyle().setAlpha(CSSStates.getDefault(), alpha);
                        label.applyTextColor();
                        if (alpha != fadeTarget)
                            label.getView().postDelayed(this, LABEL_ALPHA_ANIMATION);
                    }
                };
            } else {
                label.getView().removeCallbacks(fadeIn);
            }
            if (fadeOut != null) {
                label.getView().removeCallbacks(fadeOut);
            }
            fadeTarget = target;
            // The label is made visible before the first step because a finished fade out leaves
            // it hidden.
            label.setVisible(true);
            label.getView().postDelayed(fadeIn, LABEL_ALPHA_ANIMATION);

        //fade out
        } else {
            if (fadeOut == null) {
                fadeOut = new Runnable() {
                    @Override
                    public void run() {
                        int alpha = (label == null || label.getStyle() == null) ? 1 : label.getStyle().getAlpha(CSSStates.getDefault());
                        alpha-=LABEL_ALPHA_ANIMATION_STEP;
                        if (alpha <= fadeTarget)
                            alpha = fadeTarget;
                        label.getStyle().setAlpha(CSSStates.getDefault(), alpha);
                        label.applyTextColor();
                        if (alpha != fadeTarget)
                            label.getView().postDelayed(this, LABEL_ALPHA_ANIMATION);
                        else
                            label.setVisible(false);
                    }
                };
            } else {
                label.getView().removeCallbacks(fadeOut);
            }
            if (fadeIn != null) {
                label.getView().removeCallbacks(fadeIn);
            }
            fadeTarget = target;
            label.getView().postDelayed(fadeOut, LABEL_ALPHA_ANIMATION);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            return true;
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //calculate tiles location on first press
                if (tilesCoord.size() == 0)
                    getTileCoords();

                // Every press counts as an attempt, even if no tile is touched.
                attempts++;
                typedPassword.setLength(0);
                lastEntry = NO_ENTRY;
                fadeLabel(false);
                // The press position itself is hit-tested, so a stroke that starts on a tile
                // includes that tile.
                checkSwipe(event);
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A stroke that crossed no tiles is checked as an empty string.
                checkTypedPassword();
                for(SwipeTileWidget tile : tiles) {
                    // 75 is the highlight alpha set in checkSwipe; restoring 255 lets the next
                    // stroke highlight the tile again.
                    if (tile.getAlpha() == 75) {
                        tile.setAlpha(255);
                    }
                }
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                checkSwipe(event);
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * Combines each tile's drawing rectangle size with its top-left screen position, giving
     * rectangles in the same screen coordinates as MotionEvent.getRawX and getRawY. Example: an
     * unscrolled tile of 100x80 at screen (20, 300) maps to left 20, top 300, right 120, bottom
     * 380.
     */
    protected void getTileCoords() {
        tilesCoord.clear();
        for (SwipeTileWidget item : tiles) {
            Rect r = new Rect();
            item.getView().getDrawingRect(r);
            int coord[] = new int[2];
            item.getView().getLocationOnScreen(coord);
            Rect ra = new Rect(coord[0], coord[1], r.right + coord[0], r.bottom + coord[1]);
            tilesCoord.put(item, ra);
        }

    }

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
    }

    /**
     * Creates one tile whose ref id is the single character of keys at index refId, with the style
     * chosen by AppModel.instance.isPartnersApp(), and records it in tiles in creation order.
     */
    private SwipeTileWidget addTile(ContainerWidget line, int refId) {
        CSS style = AppModel.instance.isPartnersApp() ? CSSStyles.instance.swipePartnersTile : CSSStyles.instance.swipeTile;
        SwipeTileWidget button = new SwipeTileWidget(style);
        button.setRefId(keys.substring(refId, refId + 1));
        button.setWidth(MATCH_PARENT);
        button.setHeight(MATCH_PARENT);

        line.addWidget(setWrapper(button));
        tiles.add(button);
        return button;
    }

    /**
     * Adds a weighted row holding tiles refId, refId+1 and refId+2. The outer tiles are pinned to
     * the left and right edges, and only the first (0) and last (9) rows pin their tiles to the
     * top or bottom.
     */
    private void addTileLine(ContainerWidget container, int refId) {
        SwipeTileWidget tile;
        boolean isTopLine = (refId == 0);
        boolean isBottomLine = (refId == 9);
        final ContainerWidget line = new ContainerWidget();
        container.addWidget(line);
        line.setWidth(MATCH_PARENT);
        line.setHeight(MATCH_PARENT);
        line.setWeight(1);

        tile = addTile(line, refId);
        tile.setLeft(0);
        if (isTopLine) {
            tile.setTop(0);
        } else if (isBottomLine) {
            tile.setBottom(0);
        }

        tile = addTile(line, refId + 1);
        if (isTopLine) {
            tile.setTop(0);
        } else if (isBottomLine) {
            tile.setBottom(0);
        }

        tile = addTile(line, refId + 2);
        tile.setRight(0);
        if (isTopLine) {
            tile.setTop(0);
        } else if (isBottomLine) {
            tile.setBottom(0);
        }

        lines.add(line);
    }

    /**
     * Appends a tile only when it differs from the previous one, compared by reference. Each tile
     * returns the same String object every time, so entering tiles A, A, B, A in turn gives ABA.
     */
    private void addTileRefToPassword(String refId) {
        if (lastEntry != refId) {
            lastEntry = refId;
            typedPassword.append(refId);
        }
    }

    /**
     * Hit-tests the raw pointer position against every cached rectangle, with left and top
     * inclusive and right and bottom exclusive. The tile under the finger is dimmed to 75 and
     * appended, and every other dimmed tile goes back to 255. Nothing can match until
     * getTileCoords has filled tilesCoord.
     */
    private void checkSwipe(MotionEvent me) {
        SwipeTileWidget tile = null;
        Rect r = null;
        float pageX = me.getRawX();
        float pageY = me.getRawY();

        for (Map.Entry<SwipeTileWidget, Rect> item : tilesCoord.entrySet()) {
            tile = item.getKey();
            r = item.getValue();
            //on touch - MATCH FOUND
            if (pageX >= r.left && pageX < r.right && pageY >= r.top && pageY < r.bottom) {
                if (tile.getAlpha() == 255) {
                    tile.setAlpha(75);
                }

                addTileRefToPassword(tile.getRefId());
                continue;
            } else if (tile.getAlpha() == 75)
                tile.setAlpha(255);
        }
    }

    /**
     * Acts on the finished stroke according to the current mode.
     */
    private void checkTypedPassword() {
        MLString tmpError = null;

        switch (mode) {
            case TrackOnceToLogin:
            case TrackOnceToUnlockOnWake:
                // A missing delegate counts as a failed check.
                if (delegate == null || !delegate.checkSwipePassword(typedPassword.toString())) {

                    label.setText((mode == SwipeLoginMode.TrackOnceToUnlockOnWake) ? StringLiterals.instance.SWIPE_UNLOCK_PROMPT : StringLiterals.instance.SWIPE_LOGIN_PROMPT);
                    fadeLabel(true);
                    //prompt error depending on number of attempts
                    if (attempts == 1) {
                        // The first failure in a row only warns. The second shows the incorrect
                        // message, resets the counter and dispatches SecurityClearSwipe.
                        tmpError = StringLiterals.instance.SWIPE_UNLOCK_ATTEMPT_FIRST_FAIL;
                    } else if (attempts > 1) {
                        tmpError = StringLiterals.instance.SWIPE_INCORRECT;
                        //clear preference for swipe password
                        attempts = 0;
                        EventDispatcher.instance.dispatch(SecurityClearSwipe.create());
                    }
                    AlertDialogEvent alertEvent = AlertDialogEvent
                    .create(AlertDialogs.ALERT_ERROR_MESSAGE)
                    .setBody(tmpError);
                    EventDispatcher.instance.dispatch(alertEvent);
                
                } else {
                    // Success resets the attempt counter and passes the entered pattern on in a
                    // connect event.
                    attempts = 0;
                    EventDispatcher.instance.dispatch(SecurityConnectWithSwipeActionEvent.create(typedPassword.toString()));
                }
                break;
            // Needs two equal strokes: the first, of at least four tiles, is stored in
            // swipePattern, and the second must match it exactly.
            case TrackWithConfirmation:
                // create pattern
                if (swipePattern != null) {
                    //match passwords
                    if (swipePattern.equals(typedPassword.toString())) {
                        // On a match the pattern is dispatched in SecuritySetSwipeActionEvent, a
                        // confirmation alert is shown and mode None is requested; swipePattern
                        // keeps its value.
                        EventDispatcher.instance.dispatch(SecuritySetSwipeActionEvent.create(typedPassword.toString()));
                        
                        AlertDialogEvent alertEvent = AlertDialogEvent
                        .create(AlertDialogs.ALERT_ERROR_MESSAGE)
                        .setBody(StringLiterals.instance.SWIPE_MATCH)
                        .setTitle(StringLiterals.instance.SWIPE_MATCH_TITLE);
                        EventDispatcher.instance.dispatch(alertEvent);

                        Log.w("checkTypedPassword","SecurityDisplaySwipeIfNeededActionEvent.create(SwipeLoginMode.checkTypedPassword)");
                        EventDispatcher.instance.dispatch(SecurityDisplaySwipeIfNeededActionEvent.create(SwipeLoginMode.None));
                        return;
                    } else {
                        //no match - start over
                        swipePattern = null;
                        // A mismatch drops the stored pattern, so the next stroke is treated as a
                        // new first entry.
                        typedPassword.setLength(0);
                        fadeLabel(true);
                        label.setText(StringLiterals.instance.SWIPE_TITLE_CREATE);
                        AlertDialogEvent alertEvent = AlertDialogEvent
                        .create(AlertDialogs.ALERT_ERROR_MESSAGE)
                        .setBody(StringLiterals.instance.SWIPE_NO_MATCH);
                        EventDispatcher.instance.dispatch(alertEvent);
                        
                    }

                }
                // first entry
                else {
                    //check if pattern is less than N characters
                    if (typedPassword.length() < 4) {
                        // Example: a stroke over three tiles gives length 3, shows the too-short
                        // alert and keeps swipePattern null; a stroke over five tiles would be
                        // stored.
                        fadeLabel(true);
                        label.setText(StringLiterals.instance.SWIPE_TITLE_CREATE);
                        AlertDialogEvent alertEvent = AlertDialogEvent
                        .create(AlertDialogs.ALERT_ERROR_MESSAGE)
                        .setBody(StringLiterals.instance.SWIPE_TOO_SHORT);
                        EventDispatcher.instance.dispatch(alertEvent);

                        return;
                    }
                    // The pattern is copied out before typedPassword is cleared for the repeat
                    // stroke.
                    swipePattern = typedPassword.toString();
                    typedPassword.setLength(0);
                    fadeLabel(true);
                    label.setText(StringLiterals.instance.SWIPE_TITLE_REPEAT);
                    return;
                }

            // A stroke in None mode is ignored.
            case None:
                break;
        }
    }

    /**
     * Wraps the widget in a container with basic layout - required for widgets with e.g. a match-parent dimension set
     */
    private IWidget setWrapper(IWidget widget) {
        ContainerWidget container = new ContainerWidget();
        container.setLayout(Layout.BASIC_LAYOUT);
        container.setWidth(MATCH_PARENT);
        container.setHeight(MATCH_PARENT);
        container.setWeight(1);
        container.addWidget(widget);
        return container;
    }

    public SwipePasswordDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(SwipePasswordDelegate delegate) {
        this.delegate = delegate;
    }

    public SwipeLoginMode getMode() {
        return this.mode;
    }

    /**
     * Ignores null and the current mode. Otherwise it resets attempts and shows the prompt for the
     * new mode, and None leaves the label text unchanged.
     */
    public void setMode(SwipeLoginMode mode) {
        if (mode == null || mode == this.mode)
            return;

        this.mode = mode;
        attempts = 0;

        switch (mode) {
            case TrackOnceToLogin:
                label.setText(StringLiterals.instance.SWIPE_LOGIN_PROMPT);
                break;
            case TrackOnceToUnlockOnWake:
                label.setText(StringLiterals.instance.SWIPE_UNLOCK_PROMPT);
                break;
            case TrackWithConfirmation:
                label.setText(StringLiterals.instance.SWIPE_TITLE_CREATE);
                break;
            case None:
                break;
            default:
                break;
        }
    }
}
