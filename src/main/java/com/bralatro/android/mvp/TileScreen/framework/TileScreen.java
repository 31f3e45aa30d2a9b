/*
 * Hosts a grid of tiles in a scrolling, refreshable layout with a header, and moves between three
 * states: Display, Edit and Add. In Display, a long press on a tile switches to Edit and starts
 * moving that tile. In Edit, touch down picks a tile and decides whether to move, resize, close or
 * configure it. Move events then offset the tile and ask a TileCollisionResolver for a preview
 * layout, and release commits the snapped grid coordinates and compacts empty lines. A
 * TileScreenCalculator converts between grid and pixel coordinates and sets the content height. A
 * shared Handler runs delayed size updates and the auto-scroll loop while a tile is dragged near
 * an edge.
 */
package com.bralatro.android.mvp.TileScreen.framework;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.Pair;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.addnewtilescreen.TileIconGroup;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileCollisionResolver;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileCoords;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileGridInfo;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.TileScreen.framework.utils.TilePixelCoords;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileScreenCalculator;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileSettingsDialogFragment;
import com.bralatro.android.mvp.common.LongPressDetector;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TileScreen extends FrameLayout {
    /**
     * Order matters: every hit test walks this list from last to first, so a later tile wins where
     * tiles overlap. Each tile's root view is added to content in the same order.
     */
    private final List<Tile> tiles = new ArrayList();
    /**
     * Lives in headerWrapper, outside the tile grid; it gets the single column width but no grid
     * coordinates.
     */
    private ITile headerTile;
    /**
     * Built in init from the short and tall tile height dimensions; every grid-to-pixel conversion
     * and content height goes through it.
     */
    private TileScreenCalculator calc;
    ViewGroup headerWrapper;
    /**
     * Shown over the header while tiles are being edited or added, hidden again in Display.
     */
    View headerWrapperDisabledOverlay;
    NestedScrollView scrollView;
    AddNewTileControl addNewTileControl;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout content;
    View rootView;
    /**
     * At most one tile is flagged as being edited; setSelectedTile clears the old tile's flag
     * before setting the new one.
     */
    private Tile selectedTile;
    private LongPressDetector longPressDetector;
    /**
     * Pixel distance read from a dimension resource and handed to the long-press detector as its
     * movement tolerance.
     */
    float longPressDistanceTolerance;

    /**
     * 1 scrolls down, -1 scrolls up, 0 stops; the auto-scroll runnable reposts itself only while
     * this is non-zero.
     */
    private int autoScrollDirection;
    private Handler handler;
    /**
     * Final and initial heights of the content view for one resize; the animator interpolates
     * between them.
     */
    private int contentViewTargetHeight;
    private int contentViewStartingHeight;
    private ValueAnimator contentViewAnimator;
    /**
     * Raw screen coordinates of the last processed touch; move and resize deltas are measured from
     * them.
     */
    private float lastX;
    private float lastY;
    /**
     * Pixels per second; with the 50 ms tick each auto-scroll step is 50 / 1000 * 800 = 40 px.
     */
    private int autoScrollSpeed;
    /**
     * Distances from the top and bottom edge of this view on screen within which a dragged tile's
     * center starts auto-scrolling.
     */
    private float topAutoScrollTollerance;
    private float bottomAutoScrollTollerance;
    private GestureDetectorCompat gesturedetector;
    /**
     * Latest resolver output, tile id to grid coordinates; filled while dragging, applied for real
     * on release or when leaving edit mode, then set back to null.
     */
    private Map<Long, TileCoords> resolvedTileCoordMap;
    /**
     * Rebuilt from the current tile list at the start of each modification and after a tile is
     * added or closed.
     */
    private TileCollisionResolver resolver;
    private int handlerDelayTimeMs;
    /**
     * Next tile id; starts at 100 and only ever increases, even when all tiles are cleared.
     */
    private long nextId;
    private TileScreenState currentState;
    private Action1<DialogFragment> showDialogAction;
    private Action1<TileScreenState> stateChangeListener;
    private Action1<MotionEvent> onLongPressAction;
    /**
     * Tile groups queued with their column count; handed to addNewTileControl and cleared the next
     * time Add is entered.
     */
    private List<Pair<TileIconGroup, Integer>> tileIconGroups;
    private TileSettingsDialogFragment settingsDialogFragment;
    /**
     * Chosen at touch down from the area hit on the selected tile and reset to None when the
     * gesture ends.
     */
    private SelectedTileModificationType selectedTileModificationType;
    private Runnable autoScrollWhenMovingTileRunnable;
    /**
     * Grid position of the last resolved preview; lets move events skip work while the snapped
     * position is unchanged, and on release a move commits it.
     */
    private TileCoords lastSnappedTileCoords;

    /**
     * Starts at 1 and is replaced in init by a dimension resource before any resolver is built.
     */
    private int newRowToleranceInPixels;
    /**
     * True when the last move was resolved by adding a row; forces a normal resolve on the next
     * move even at the same snapped position.
     */
    private boolean lastResolvedByRowAddition;

    /**
     * All three constructors set the same defaults and then call init; a change to one must be
     * made to all of them.
     */
    public TileScreen(Context context) {
        super(context);
        this.currentState = TileScreen.TileScreenState.Display;
        this.showDialogAction = null;
        this.handlerDelayTimeMs = 50;
        this.autoScrollSpeed = 800;
        // Long press forwards raw screen coordinates, the same space Tile bounds checks use.
        this.onLongPressAction = new Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent event) {
                TileScreen.this.selectTileForEditingFromLongPress(event.getRawX(), event.getRawY());
            }
        };
        this.tileIconGroups = new ArrayList<>();
        this.settingsDialogFragment = null;
        this.selectedTileModificationType = TileScreen.SelectedTileModificationType.None;
        // Auto-scroll loop: each run scrolls one step and reposts itself after handlerDelayTimeMs,
        // so it keeps going until autoScrollDirection becomes 0.
        this.autoScrollWhenMovingTileRunnable = new Runnable() {
            @Override
            public void run() {
                int scrollAmount;
                int step;
                if(TileScreen.this.autoScrollDirection != 0 && TileScreen.this.scrollView != null) {
                    // Step in pixels per tick, at least 1; with the defaults it is (int)(50 /
                    // 1000f * 800) = 40, so scrollAmount is 40 or -40.
                    step = Math.max(((int)(((float)TileScreen.this.handlerDelayTimeMs) / 1000f * ((float)TileScreen.this.autoScrollSpeed))), 1);
                    scrollAmount = step * TileScreen.this.autoScrollDirection;
                    TileScreen.this.scrollView.smoothScrollBy(0, scrollAmount);
                    TileScreen.this.handler.postDelayed(TileScreen.this.autoScrollWhenMovingTileRunnable, ((long)TileScreen.this.handlerDelayTimeMs));
                    if(TileScreen.this.selectedTile != null && TileScreen.this.selectedTileModificationType == TileScreen.SelectedTileModificationType.Move) {
                        // Shifts a tile being moved by the same amount the content scrolled, so it
                        // stays under the finger while the view scrolls.
                        TileScreen.this.calc.addTempOffsetToTileKeepingItInBounds(TileScreen.this.selectedTile, 0, scrollAmount, TileScreen.this.content.getHeight(), TileScreen.this.scrollView);
                    }
                }
            }
        };
        this.nextId = 100L;
        this.lastSnappedTileCoords = null;
        this.newRowToleranceInPixels = 1;
        this.lastResolvedByRowAddition = false;
        this.init(context);
    }

    /**
     * Same defaults and auto-scroll runnable as the single-argument constructor.
     */
    public TileScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentState = TileScreen.TileScreenState.Display;
        this.showDialogAction = null;
        this.handlerDelayTimeMs = 50;
        this.autoScrollSpeed = 800;
        this.onLongPressAction = new Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent event) {
                TileScreen.this.selectTileForEditingFromLongPress(event.getRawX(), event.getRawY());
            }
        };
        this.tileIconGroups = new ArrayList<>();
        this.settingsDialogFragment = null;
        this.selectedTileModificationType = TileScreen.SelectedTileModificationType.None;
        this.autoScrollWhenMovingTileRunnable = new Runnable() {
            @Override
            public void run() {
                int scrollAmount;
                int step;
                if(TileScreen.this.autoScrollDirection != 0 && TileScreen.this.scrollView != null) {
                    step = Math.max(((int)(((float)TileScreen.this.handlerDelayTimeMs) / 1000f * ((float)TileScreen.this.autoScrollSpeed))), 1);
                    scrollAmount = step * TileScreen.this.autoScrollDirection;
                    TileScreen.this.scrollView.smoothScrollBy(0, scrollAmount);
                    TileScreen.this.handler.postDelayed(TileScreen.this.autoScrollWhenMovingTileRunnable, ((long)TileScreen.this.handlerDelayTimeMs));
                    if(TileScreen.this.selectedTile != null && TileScreen.this.selectedTileModificationType == TileScreen.SelectedTileModificationType.Move) {
                        TileScreen.this.calc.addTempOffsetToTileKeepingItInBounds(TileScreen.this.selectedTile, 0, scrollAmount, TileScreen.this.content.getHeight(), TileScreen.this.scrollView);
                    }
                }
            }
        };
        this.nextId = 100L;
        this.lastSnappedTileCoords = null;
        this.newRowToleranceInPixels = 1;
        this.lastResolvedByRowAddition = false;
        this.init(context);
    }

    /**
     * Same defaults and auto-scroll runnable as the single-argument constructor.
     */
    public TileScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.currentState = TileScreen.TileScreenState.Display;
        this.showDialogAction = null;
        this.handlerDelayTimeMs = 50;
        this.autoScrollSpeed = 800;
        this.onLongPressAction = new Action1<MotionEvent>() {
            @Override
            public void call(MotionEvent event) {
                TileScreen.this.selectTileForEditingFromLongPress(event.getRawX(), event.getRawY());
            }
        };
        this.tileIconGroups = new ArrayList<>();
        this.settingsDialogFragment = null;
        this.selectedTileModificationType = TileScreen.SelectedTileModificationType.None;
        this.autoScrollWhenMovingTileRunnable = new Runnable() {
            @Override
            public void run() {
                int scrollAmount;
                int step;
                if(TileScreen.this.autoScrollDirection != 0 && TileScreen.this.scrollView != null) {
                    step = Math.max(((int)(((float)TileScreen.this.handlerDelayTimeMs) / 1000f * ((float)TileScreen.this.autoScrollSpeed))), 1);
                    scrollAmount = step * TileScreen.this.autoScrollDirection;
                    TileScreen.this.scrollView.smoothScrollBy(0, scrollAmount);
                    TileScreen.this.handler.postDelayed(TileScreen.this.autoScrollWhenMovingTileRunnable, ((long)TileScreen.this.handlerDelayTimeMs));
                    if(TileScreen.this.selectedTile != null && TileScreen.this.selectedTileModificationType == TileScreen.SelectedTileModificationType.Move) {
                        TileScreen.this.calc.addTempOffsetToTileKeepingItInBounds(TileScreen.this.selectedTile, 0, scrollAmount, TileScreen.this.content.getHeight(), TileScreen.this.scrollView);
                    }
                }
            }
        };
        this.nextId = 100L;
        this.lastSnappedTileCoords = null;
        this.newRowToleranceInPixels = 1;
        this.lastResolvedByRowAddition = false;
        this.init(context);
    }

    /**
     * Called after every real state change, from both the public setter and internal triggers such
     * as a long press.
     */
    public void setStateChangeListener(Action1<TileScreenState> stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    private void notifyStateChangeListener(TileScreenState state) {
        if(this.stateChangeListener != null) {
            this.stateChangeListener.call(state);
        }
    }

    public int getNumberOfTiles() {
        return this.tiles.size();
    }

    /**
     * Reads the NestedScrollView found in init, so it works only after construction.
     */
    public int getScrollPosition() {
        return this.scrollView.getScrollY();
    }

    public void setScrollPosition(int scrollY) {
        this.scrollView.scrollTo(0, scrollY);
    }

    public TileScreenState getTileScreenState() {
        return this.currentState;
    }

    /**
     * Ignores null and the current state; setupScreenState updates currentState before the
     * listener hears it.
     */
    public void setTileScreenState(TileScreenState state) {
        if(state != null && state != this.currentState) {
            this.setupScreenState(state);
            this.notifyStateChangeListener(this.currentState);
        }
    }

    public void setNumberOfColumnsOnAddNewScreen(int numberOfColumns) {
        this.addNewTileControl.setNumberOfColumns(numberOfColumns);
    }

    /**
     * Only queued here; the group reaches the add-new control when the screen next enters Add.
     */
    public void addTileGroupToAddNewScreen(int numberOfColumns, TileIconGroup group) {
        this.tileIconGroups.add(new Pair(group, numberOfColumns));
    }

    /**
     * The size passed in is not used directly; the calculator reads the view size later in
     * fireCalculatorSizeChanged.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.fireCalculatorSizeChanged();
    }

    /**
     * Runs 50 ms later on the handler, giving the calculator getWidth and getHeight as they are
     * then and resizing content with mode 0 in Display and 1 otherwise, without animation.
     */
    private void fireCalculatorSizeChanged() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TileScreen.this.calc.onViewSizeChange(TileScreen.this.getWidth(), TileScreen.this.getHeight(), false);
                TileScreen.this.resizeContainerView((TileScreen.this.currentState == TileScreenState.Display ? 0 : 1), false);
            }
        }, 50L);
    }

    /**
     * Pushes the pixel width of one grid column from the calculator to every tile and to the
     * header tile.
     */
    private void updateTilesWithNewInfo() {
        int singleColumnWidth = this.calc.getWidthFromTiles(1);
        Iterator<Tile> iterator = this.tiles.iterator();
        while(iterator.hasNext()) {
            iterator.next().onSingleColumnWidthChanged(singleColumnWidth);
        }

        if(this.headerTile != null) {
            this.headerTile.setSingleColumnWidth(singleColumnWidth);
        }
    }

    /**
     * Order matters: the calculator is built before the layout is inflated, the views are looked
     * up after, and the handler is created last, so listeners that post to it depend on init
     * having finished.
     */
    private void init(Context context) {
        this.setClickable(true);
        this.calc = new TileScreenCalculator(this, this.getResources().getDimensionPixelSize(R.dimen.tile_screen_short_tile_height), this.getResources().getDimensionPixelSize(R.dimen.tile_screen_tall_tile_height));
        this.newRowToleranceInPixels = this.getResources().getDimensionPixelSize(R.dimen.tile_screen_new_row_tolerance_distance);
        this.bottomAutoScrollTollerance = ((float)this.getResources().getDimensionPixelSize(R.dimen.tile_screen_bottom_autoscroll_tolerance_distance));
        this.topAutoScrollTollerance = ((float)this.getResources().getDimensionPixelSize(R.dimen.tile_screen_top_autoscroll_tolerance_distance));
        View.inflate(context, R.layout.tile_screen_layout, this);
        this.swipeRefreshLayout = ((SwipeRefreshLayout)this.findViewById(R.id.custom_homescreen_swipe_refresh_layout));
        this.scrollView = ((NestedScrollView)this.findViewById(R.id.custom_homescreen_view_scrollview));
        this.content = ((RelativeLayout)this.findViewById(R.id.custom_homescreen_view_content));
        this.addNewTileControl = ((AddNewTileControl)this.findViewById(R.id.tile_screen_add_new_tile_control));
        this.headerWrapper = ((ViewGroup)this.findViewById(R.id.custom_homescreen_header_wrapper));
        this.headerWrapperDisabledOverlay = this.findViewById(R.id.custom_homescreen_header_wrapper_disabled_overlay);
        this.longPressDistanceTolerance = ((float)this.getResources().getDimensionPixelSize(R.dimen.tile_screen_long_press_distance_tolerance));
        this.rootView = this;
        // Only a change in header height resizes the content, always with mode 0 and no animation;
        // a pure move of the header is ignored.
        this.headerWrapper.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(oldBottom - oldTop != bottom - top) {
                    TileScreen.this.resizeContainerView(0, false);
                }
            }
        });
        // Pull to refresh asks every tile to refresh, then hides the spinner after 500 ms whatever
        // the tiles are doing.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TileScreen.this.refreshAllTiles();
                TileScreen.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TileScreen.this.swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500L);
            }
        });
        // A long press fires after 600 ms if the finger stays within longPressDistanceTolerance.
        this.longPressDetector = new LongPressDetector(this.onLongPressAction);
        this.longPressDetector.setMovementTolerance(this.longPressDistanceTolerance);
        this.longPressDetector.setLongPressTime(600);
        this.addNewTileControl.setTileScreen(this);
        // In Edit, onDown selects a tile by its move-draggable area and begins a modification,
        // returning true to claim the gesture; a single tap selects by full bounds or clears the
        // selection.
        this.gesturedetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onDown(MotionEvent event) {
                if(TileScreen.this.ignoreTouchEvents()) {
                    return false;
                }

                if(TileScreen.this.currentState == TileScreenState.Edit) {
                    TileScreen.this.selectTileForEdtingByCenterPointOnly(event.getRawX(), event.getRawY());
                    return TileScreen.this.onModifyTileBegin(event.getRawX(), event.getRawY());
                }

                return false;
            }

            public boolean onSingleTapUp(MotionEvent event) {
                if(TileScreen.this.ignoreTouchEvents()) {
                    return false;
                }

                return TileScreen.this.currentState == TileScreenState.Edit ? TileScreen.this.selectTileForEdting(event.getRawX(), event.getRawY()) : false;
            }
        });
        // Every scroll passes null to the long-press detector, the same call made when entering
        // Edit or Add.
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                TileScreen.this.longPressDetector.onMotionEvent(null);
            }
        });
        this.handler = new Handler();
    }

    public void refreshAllTiles() {
        Iterator<Tile> iterator = this.tiles.iterator();
        while(iterator.hasNext()) {
            iterator.next().onRefresh();
        }
    }

    /**
     * Walks tiles from last to first and selects the first whose bounds contain the point; with no
     * hit it clears the selection and returns false.
     */
    private boolean selectTileForEdting(float x, float y) {
        int count = this.tiles.size();
        int i;
        for(i = count - 1; true; i --) {
            if(i >= 0) {
                Tile tile = this.tiles.get(i);
                if(tile.isInBounds(x, y)) {
                    this.setSelectedTile(tile);
                    return true;
                }

                continue;
            }
            break;
        }

        this.setSelectedTile(null);
        return false;
    }

    /**
     * Unlike selectTileForEdting, a miss leaves the current selection as it is and only returns
     * false.
     */
    private boolean selectTileForEdtingByCenterPointOnly(float x, float y) {
        int count = this.tiles.size();
        int i;
        for(i = count - 1; i >= 0; --i) {
            Tile tile = this.tiles.get(i);
            if(tile.isInMoveDraggableBounds(x, y)) {
                this.setSelectedTile(tile);
                return true;
            }
        }

        return false;
    }

    /**
     * Only in Display. Each tile under the point, last to first, switches the screen to Edit,
     * becomes selected and begins a modification. The type is then forced to Move even if
     * onModifyTileBegin chose Resize, Close or Config. Entering Edit selects the first tile, and
     * setSelectedTile here replaces that choice.
     */
    private void selectTileForEditingFromLongPress(float x, float y) {
        if(this.currentState == TileScreenState.Display) {
            int count = this.tiles.size();
            int i;
            for(i = count - 1; i >= 0; --i) {
                Tile tile = this.tiles.get(i);
                if(tile.isInBounds(x, y)) {
                    this.setScreenStateInternalTrigger(TileScreen.TileScreenState.Edit);
                    this.setSelectedTile(tile);
                    this.onModifyTileBegin(x, y);
                    this.selectedTileModificationType = SelectedTileModificationType.Move;
                }
            }

        }
    }

    /**
     * Null is allowed and just clears the selection; the previous tile always loses its edited
     * flag first.
     */
    private void setSelectedTile(Tile tile) {
        if(this.selectedTile != null) {
            this.selectedTile.setIsBeingEdited(false);
        }

        this.selectedTile = tile;
        if(this.selectedTile != null) {
            this.selectedTile.setIsBeingEdited(true);
        }
    }

    /**
     * Recomputes each tile's pixel position from its grid coordinates with setCoords(..., false),
     * then refreshes column widths.
     */
    public void reInitTiles() {
        Iterator<Tile> iterator = this.tiles.iterator();
        while(iterator.hasNext()) {
            Tile tile = iterator.next();
            TileCoords coords = tile.getTileCoords();
            tile.setCoords(this.calc.getTilePixelCoordsFromTileCoords(coords), false);
        }

        this.updateTilesWithNewInfo();
    }

    /**
     * Same grid-to-pixel pass as reInitTiles but through forceSetCoords, and without updating
     * column widths.
     */
    public void repositionTilesToCoords() {
        Iterator<Tile> iterator = this.tiles.iterator();
        while(iterator.hasNext()) {
            Tile tile = iterator.next();
            TileCoords coords = tile.getTileCoords();
            tile.forceSetCoords(this.calc.getTilePixelCoordsFromTileCoords(coords));
        }
    }

    /**
     * The size update runs 50 ms later, while tiles are repositioned at once from the calculator's
     * current values.
     */
    public void onResume() {
        this.fireCalculatorSizeChanged();
        this.repositionTilesToCoords();
    }

    /**
     * Removes every tile and the header; nextId is not reset.
     */
    public void onPause() {
        this.clearTiles();
    }

    /**
     * x, y, wInTiles and hInTiles are grid units. The pixel position is snapped from them, and the
     * tile carries both pixel geometry and grid info with a fresh id. It joins the list before the
     * resolver is built, so the resolver sees it. It is then resolved as if moved to its own spot
     * and the result applied at once.
     */
    private Tile addTile(int x, int y, int wInTiles, int hInTiles, TileHeightType heightType) {
        int snappedY = this.calc.snapRawY(this.calc.getYFromTiles(y));
        int snappedX = this.calc.snapRawX(this.calc.getXFromTiles(x), wInTiles);
        Tile tile = new Tile(this.getContext(), snappedX, snappedY, this.calc.getWidthFromTiles(wInTiles), this.calc.getHeightFromTiles(hInTiles, snappedY), new TileGridInfo(new TileCoords(this.calc.snapRawXToTileCoords(this.calc.getXFromTiles(x), wInTiles), this.calc.snapRawYToTileCoords(this.calc.getYFromTiles(y)), wInTiles, hInTiles), heightType), this.generateUniquetileId());
        tile.onSingleColumnWidthChanged(this.calc.getWidthFromTiles(1));
        this.tiles.add(tile);
        this.content.addView(tile.getRootView());
        this.resolver = new TileCollisionResolver(this.tiles, this.calc, this.newRowToleranceInPixels);
        this.calc.applyResolvedCoordinates(this.tiles, this.resolver.resolveTileBeingMoved(tile.getId(), tile.getTileCoords()), false);
        this.resizeContainerView((this.currentState == TileScreenState.Display ? 0 : 1), false);
        return tile;
    }

    /**
     * mode 0 is used in Display and 1 in Edit or Add. The target is at least this view's height
     * minus the header, so content always fills the viewport; for example a last row ending at
     * 900, a 1600 px view and a 300 px header give 1300. Any running animation is cancelled first.
     */
    private void resizeContainerView(int mode, boolean animate) {
        if(this.contentViewAnimator != null && this.contentViewAnimator.isRunning()) {
            this.contentViewAnimator.cancel();
        }

        this.contentViewTargetHeight = this.calc.getLastRowEndY(mode);
        this.contentViewTargetHeight = Math.max(this.contentViewTargetHeight, this.getHeight() - this.headerWrapper.getHeight());
        this.contentViewStartingHeight = this.content.getLayoutParams().height;
        if(animate) {
            // Animates 0 to 1000 over 200 ms; the value only marks the end, while the animated
            // fraction drives the interpolation, so going from 1300 to 1700 at fraction 0.5 gives
            // 1500.
            this.contentViewAnimator = ValueAnimator.ofInt(0, 1000);
            this.contentViewAnimator.setDuration(200L);
            this.contentViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    animation.getAnimatedFraction();
                    ViewGroup.LayoutParams layoutParams = TileScreen.this.content.getLayoutParams();
                    // At the final value the exact target is used, so rounding never leaves the
                    // height a pixel off.
                    if((int)(((Integer)animation.getAnimatedValue()))  >= 1000) {
                        layoutParams.height = TileScreen.this.contentViewTargetHeight;
                    }
                    else {
                        layoutParams.height = TileScreen.this.contentViewStartingHeight + Math.round(((float)(TileScreen.this.contentViewTargetHeight - TileScreen.this.contentViewStartingHeight)) * animation.getAnimatedFraction());
                    }

                    TileScreen.this.content.setLayoutParams(layoutParams);
                }
            });
            this.contentViewAnimator.start();
        }
        else {
            ViewGroup.LayoutParams params = this.content.getLayoutParams();
            params.height = this.contentViewTargetHeight;
            this.content.setLayoutParams(params);
        }
    }

    /**
     * Calls initTileContent on each tile in list order.
     */
    public void initTileContentViews() {
        if(this.tiles != null) {
            Iterator<Tile> iterator = this.tiles.iterator();
            while(iterator.hasNext()) {
                iterator.next().initTileContent();
            }
        }
    }

    public void setInitializeViewsImmediatelyOnAdd(boolean initializeImmediately) {
        this.addNewTileControl.setInitViewsImmediatelyOnAdd(initializeImmediately);
    }

    /**
     * Returns the current counter and advances it, so ids run 100, 101, 102 and so on.
     */
    private long generateUniquetileId() {
        long returnId = this.nextId;
        ++this.nextId;
        return returnId;
    }

    /**
     * New tiles are always one grid row tall in tile units; heightType picks short or tall rows.
     */
    Tile requestNewTile(int x, int y, int widthInTiles, TileHeightType heightType) {
        return this.addTile(x, y, widthInTiles, 1, heightType);
    }

    /**
     * The calculator picks the grid position after the existing tiles. Every tile is then
     * force-repositioned from its grid coordinates.
     */
    Tile requestNewTileInsertedAtEnd(int widthInTiles, TileHeightType heightType) {
        TileCoords coords = this.calc.getCoordsForNewTileAtEnd(this.tiles, widthInTiles);
        Tile tile = this.requestNewTile(coords.x(), coords.y(), widthInTiles, heightType);
        this.repositionTilesToCoords();
        return tile;
    }

    /**
     * Iterates a copy because removeTile removes from tiles. Afterwards the header is cleared, the
     * calculator is told about the now empty grid, and content is resized.
     */
    void clearTiles() {
        Iterator<Tile> iterator = new ArrayList<>(this.tiles).iterator();
        while(iterator.hasNext()) {
            this.removeTile(iterator.next());
        }

        this.setHeaderView(null);
        this.calc.onTilePositionsUpdated(this.calc.getTileGridInfoFromTileGridCoords(this.tiles));
        this.resizeContainerView((this.currentState == TileScreenState.Display ? 0 : 1), false);
    }

    /**
     * The gesture detector sees every event, even in Add, where only its result is returned.
     * Otherwise all three handlers run, since each result is stored before the OR, and any true
     * intercepts the touch from children.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean gestureDetected = this.gesturedetector.onTouchEvent(event);
        if(this.ignoreTouchEvents()) {
            return gestureDetected;
        }

        boolean gestureDetected2 = this.customHandleMotionEvent(event);
        boolean superIntercepted = super.onInterceptTouchEvent(event);
        return gestureDetected || superIntercepted || gestureDetected2;
    }

    /**
     * Same three-way handling as onInterceptTouchEvent, for events this view receives directly.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean gestureDetected = this.gesturedetector.onTouchEvent(event);
        if(this.ignoreTouchEvents()) {
            return gestureDetected;
        }

        boolean gestureDetected2 = this.customHandleMotionEvent(event);
        boolean superHandled = super.onTouchEvent(event);
        return gestureDetected || superHandled || gestureDetected2;
    }

    /**
     * While the add-new control is shown, the custom move, resize and long-press handling is
     * skipped.
     */
    private boolean ignoreTouchEvents() {
        return this.currentState == TileScreenState.Add;
    }

    /**
     * In Display only the long-press detector sees events; Edit and Add fall through to the
     * modification handling.
     */
    private boolean customHandleMotionEvent(MotionEvent event) {
        if(this.currentState == TileScreenState.Display) {
            return this.longPressDetector.onMotionEvent(event);
        }

        // Only these plain actions are handled, and any other action returns false.
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP: {
                return this.onModifyTileEnd(event.getRawX(), event.getRawY());
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture ends like a release, but never closes or configures a tile.
                if(this.selectedTileModificationType == SelectedTileModificationType.Close || this.selectedTileModificationType == SelectedTileModificationType.Config) {
                    this.selectedTileModificationType = SelectedTileModificationType.None;
                }
                return this.onModifyTileEnd(event.getRawX(), event.getRawY());
            }
            case MotionEvent.ACTION_MOVE: {
                return this.onModifyTileMoveAndResize(event.getRawX(), event.getRawY());
            }
        }

        return false;
    }

    /**
     * Starts each gesture with no pending preview and a resolver built from the current tiles.
     * Areas are checked in order resize, close, config, then move anywhere else in the tile. Close
     * and Config return false because they act only on release.
     */
    private boolean onModifyTileBegin(float x, float y) {
        this.resolvedTileCoordMap = null;
        this.resolver = new TileCollisionResolver(this.tiles, this.calc, this.newRowToleranceInPixels);
        if(this.selectedTile != null) {
            if(this.selectedTile.isInBounds(x, y)) {
                this.lastX = x;
                this.lastY = y;
                if(this.selectedTile.isInResizeDraggableBounds(x, y)) {
                    this.selectedTile.setIsBeingResized(true);
                    this.selectedTileModificationType = SelectedTileModificationType.Resize;
                    this.selectedTile.getRootView().bringToFront();
                    return true;
                }

                if(this.selectedTile.isInCloseBounds(x, y)) {
                    this.selectedTileModificationType = SelectedTileModificationType.Close;
                    return false;
                }
                else if(this.selectedTile.isInConfigBounds(x, y)) {
                    this.selectedTileModificationType = SelectedTileModificationType.Config;
                    return false;
                }

                this.selectedTile.setIsBeingMoved(true);
                // The temporary offset moves the tile visually during the drag; it is finished on
                // release.
                this.selectedTile.startTempOffset();
                this.selectedTileModificationType = SelectedTileModificationType.Move;
                this.selectedTile.getRootView().bringToFront();
                return true;
            }
        }

        return false;
    }

    /**
     * Commits or acts on the modification chosen at touch down. None only stops auto-scroll.
     */
    private boolean onModifyTileEnd(float x, float y) {
        if(this.selectedTile != null) {
            if(this.selectedTileModificationType == SelectedTileModificationType.None) {
                this.autoScrollDirection = 0;
                return false;
            }

            this.selectedTile.setIsBeingMoved(false);
            this.selectedTile.setIsBeingResized(false);
            switch(this.selectedTileModificationType) {
                case Resize: {
                    // Resize commits the snapped grid size, applies the last preview, then
                    // compacts empty lines and applies that result too.
                    TileCoords tileCoords = this.calc.getTileCoordsFromPixelCoords(this.selectedTile, true);
                    this.selectedTile.setTileCoords(tileCoords);
                    this.selectedTile.setSize(this.calc.getWidthFromTiles(tileCoords.w()), this.calc.getHeightFromTiles(tileCoords.h(), tileCoords.y()), this.calc.getRowType(tileCoords.y()));
                    this.calc.applyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
                    this.resolvedTileCoordMap = this.resolver.compactAllEmptyLines();
                    this.calc.applyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
                    this.resizeContainerView(1, false);
                    this.resolvedTileCoordMap = null;
                    this.lastSnappedTileCoords = null;
                    break;
                }
                case Move: {
                    // Uses the last resolved snapped position when there is one, so the tile lands
                    // where the preview showed it; otherwise it snaps from its current pixels.
                    this.selectedTile.finishTempOffset(true, false);
                    TileCoords tileCoords;
                    if(this.lastSnappedTileCoords == null) {
                        tileCoords = this.calc.getTileCoordsFromPixelCoords(this.selectedTile, false);
                    }
                    else {
                        tileCoords = this.lastSnappedTileCoords;
                    }

                    this.selectedTile.setTileCoords(tileCoords);
                    this.selectedTile.setCoords(this.calc.getXFromTiles(tileCoords.x()), this.calc.getYFromTiles(tileCoords.y()), true);
                    this.calc.applyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
                    this.resolvedTileCoordMap = this.resolver.compactAllEmptyLines();
                    this.calc.applyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
                    this.resizeContainerView(1, false);
                    this.resolvedTileCoordMap = null;
                    this.lastSnappedTileCoords = null;
                    break;
                }
                // The tile closes only if the release is still inside the close area, so press and
                // release must both land there. The resolver is rebuilt because the tile list
                // changed.
                case Close: {
                    if(this.selectedTile.isInCloseBounds(x, y)) {
                        this.removeTile(this.selectedTile);
                        this.setSelectedTile(null);
                        this.resolver = new TileCollisionResolver(this.tiles, this.calc, this.newRowToleranceInPixels);
                        this.resolvedTileCoordMap = this.resolver.compactAllEmptyLines();
                        this.calc.applyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
                        this.calc.onTilePositionsUpdated(this.calc.getTileGridInfoFromTileGridCoords(this.tiles));
                        this.resizeContainerView((this.currentState == TileScreenState.Display ? 0 : 1), true);
                    }

                    break;
                }
                // Opens settings only when the release is inside the config area and the tile
                // reports settings.
                case Config: {
                    if(this.selectedTile.isInConfigBounds(x, y) && this.selectedTile.hasSettings()) {
                        this.showConfigTileDialog(this.selectedTile.getSettingsView());
                    }

                    break;
                }
            }

            // Reached for every type once a tile was selected, so the next gesture starts clean.
            this.selectedTileModificationType = SelectedTileModificationType.None;
            this.autoScrollDirection = 0;
            return true;
        }
        else {
            this.autoScrollDirection = 0;
            return false;
        }
    }

    /**
     * A visible earlier settings dialog is dismissed before a new fragment is built and handed to
     * the host action; with no action or no view only an error is logged.
     */
    private void showConfigTileDialog(ITileConfigView tileSettings) {
        if(this.showDialogAction != null && tileSettings != null) {
            if(this.settingsDialogFragment != null && this.settingsDialogFragment.isVisible()) {
                this.settingsDialogFragment.dismiss();
            }

            this.settingsDialogFragment = new TileSettingsDialogFragment();
            this.settingsDialogFragment.setView(tileSettings);
            this.showDialogAction.call(this.settingsDialogFragment);
        }
        else {
            Log.e(TileScreen.class.getSimpleName(), "Trying to show tile config dialog failed - either action was null, or settings view was null!");
        }
    }

    /**
     * Normal touch path: the move case checks that the last touch lies in the content view.
     */
    private boolean onModifyTileMoveAndResize(float rawX, float rawY) {
        return this.onModifyTileMoveAndResize(rawX, rawY, true);
    }

    /**
     * Resize changes width only, since deltaY stays 0. For example width 300 with lastX 500 and x
     * 540 gives 340, never below the tile's minimum width in columns. Growth is ignored until the
     * finger is right of the resize handle.
     */
    private boolean onModifyTileMoveAndResize(float x, float y, boolean checkInView) {
        if(this.selectedTile != null) {
            if(this.selectedTileModificationType == SelectedTileModificationType.None) {
                return false;
            }

            TilePixelCoords currentPixelCoords = this.selectedTile.getCurrentPixelCoords();
            switch(this.selectedTileModificationType) {
                case Resize: {
                    int deltaX = ((int)(x - this.lastX));
                    int newWidth = currentPixelCoords.w() + deltaX;
                    if(newWidth < this.calc.getWidthFromTiles(this.selectedTile.getMinTileWidth())) {
                        newWidth = this.calc.getWidthFromTiles(this.selectedTile.getMinTileWidth());
                    }

                    if(deltaX > 0 && !this.selectedTile.areScreenCoordsRightOfResizeView(x, y)) {
                        this.lastX = x;
                        this.lastY = y;
                        return true;
                    }

                    int deltaY = 0;
                    int newHeight = currentPixelCoords.h() + deltaY;
                    this.selectedTile.setSize(newWidth, newHeight, this.selectedTile.getCurrentPixelCoords().getLastHeightType());
                    TileCoords snappedTileCoords = this.calc.getTileCoordsFromPixelCoords(this.selectedTile, true);
                    // Resolves again only when the snapped grid size changes, and applies the
                    // result as a temporary preview.
                    if(!snappedTileCoords.equals(this.lastSnappedTileCoords)) {
                        this.resolvedTileCoordMap = this.resolver.resolveTileBeingMoved(this.selectedTile.getId(), snappedTileCoords);
                        this.calc.onTilePositionsUpdated(this.calc.getTileGridInfoFromTilePixelCoords(this.tiles, this.resolvedTileCoordMap, snappedTileCoords));
                        this.calc.temporaryApplyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
                        this.lastSnappedTileCoords = snappedTileCoords;
                    }

                    break;
                }
                case Move: {
                    // When the last touch lies outside content the tile does not move, but lastX
                    // and lastY are still updated below.
                    if(checkInView && !ViewHelper.areScreenCoordsInView(((int)this.lastX), ((int)this.lastY), this.content)) {
                        break;
                    }

                    // Rounded deltas since the last event, bounded by the content height and
                    // scroll view.
                    this.calc.addTempOffsetToTileKeepingItInBounds(this.selectedTile, Math.round(x - this.lastX), Math.round(y - this.lastY), this.content.getHeight(), this.scrollView);
                    TileCoords snappedTileCoords = this.calc.getTileCoordsFromPixelCoords(this.selectedTile, false);
                    // Auto-scroll is decided from the tile center's screen Y after this offset.
                    this.handleAutoScrollingViewFromMovement(this.calc.getCenterOfTileScreenCoordY(this.selectedTile, this.scrollView, this.headerWrapper));
                    // The rect comes from currentPixelCoords read at the start of this call. A
                    // non-null map means the move was resolved by adding a row, and that preview
                    // is used.
                    Map<Long, TileCoords> tileCoordMap = this.resolver.resolveTileBeingMovedToAddRow(this.selectedTile.getId(), snappedTileCoords, new Rect(currentPixelCoords.x(), currentPixelCoords.y(), currentPixelCoords.x() + currentPixelCoords.w(), currentPixelCoords.y() + currentPixelCoords.h()));
                    if(tileCoordMap != null) {
                        this.lastResolvedByRowAddition = true;
                        this.resolvedTileCoordMap = tileCoordMap;
                        this.calc.onTilePositionsUpdated(this.calc.getTileGridInfoFromTilePixelCoords(this.tiles, this.resolvedTileCoordMap, snappedTileCoords));
                        this.calc.temporaryApplyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
                        this.lastSnappedTileCoords = snappedTileCoords;
                        break;
                    }

                    // Nothing to re-resolve while the tile stays on the same snapped position
                    if(!this.lastResolvedByRowAddition && snappedTileCoords.equals(this.lastSnappedTileCoords)) {
                        break;
                    }

                    // A normal resolve replaces any row-addition preview, so the flag is cleared
                    // before it.
                    this.lastResolvedByRowAddition = false;
                    this.resolvedTileCoordMap = this.resolver.resolveTileBeingMoved(this.selectedTile.getId(), snappedTileCoords);
                    this.calc.onTilePositionsUpdated(this.calc.getTileGridInfoFromTilePixelCoords(this.tiles, this.resolvedTileCoordMap, snappedTileCoords));
                    this.calc.temporaryApplyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
                    this.lastSnappedTileCoords = snappedTileCoords;
                    break;
                }
            }

            // Recorded for both types, so the next delta is measured from this event.
            this.lastX = x;
            this.lastY = y;
            return true;
        }

        return false;
    }

    /**
     * Works in screen coordinates of this view. The bottom edge is checked first, so a view
     * shorter than both tolerances scrolls down. For example bottom 1800, tolerance 100 and center
     * 1750 give 50 <= 100, so direction 1.
     */
    private void handleAutoScrollingViewFromMovement(float tileCenterScreenCoordY) {
        int direction = this.autoScrollDirection;
        Rect rect = new Rect();
        int[] screenPos = new int[2];
        this.rootView.getDrawingRect(rect);
        this.rootView.getLocationOnScreen(screenPos);
        rect.offset(screenPos[0], screenPos[1]);
        if(((float)rect.bottom) - tileCenterScreenCoordY <= this.bottomAutoScrollTollerance) {
            this.autoScrollDirection = 1;
            // A loop already running keeps going with the new direction, so switching from up to
            // down posts nothing new.
            if(direction != 0) {
                return;
            }

            // Removing pending callbacks before posting keeps only one auto-scroll loop alive.
            this.handler.removeCallbacks(this.autoScrollWhenMovingTileRunnable);
            this.handler.postDelayed(this.autoScrollWhenMovingTileRunnable, ((long)this.handlerDelayTimeMs));
        }
        else {
            if(tileCenterScreenCoordY - ((float)rect.top) <= this.topAutoScrollTollerance) {
                this.autoScrollDirection = -1;
                if(direction != 0) {
                    return;
                }

                this.handler.removeCallbacks(this.autoScrollWhenMovingTileRunnable);
                this.handler.postDelayed(this.autoScrollWhenMovingTileRunnable, ((long)this.handlerDelayTimeMs));
                return;
            }

            // Outside both zones the direction goes to 0 and the runnable stops reposting on its
            // next run.
            this.autoScrollDirection = 0;
        }
    }

    /**
     * Does not rebuild the resolver or resize content; callers do that when needed.
     */
    private void removeTile(Tile tile) {
        tile.onRemoved();
        this.tiles.remove(tile);
        this.content.removeView(tile.getRootView());
    }

    public void onLandscapeMode() {
        this.calc.onLandscapeMode(true);
    }

    public void onPortraitMode() {
        this.calc.onLandscapeMode(false);
    }

    /**
     * The calculator and the add-new control both receive the flag.
     */
    public void setIsTablet(boolean isTablet) {
        this.calc.setIsTablet(isTablet);
        this.addNewTileControl.setIsTablet(isTablet);
    }

    public void setShowDialogAction(Action1<DialogFragment> action) {
        this.showDialogAction = action;
    }

    public ITile getHeaderView() {
        return this.headerTile;
    }

    /**
     * Null just clears the header. The previous header gets onRemoved, and a new one creates its
     * view sized to one column width.
     */
    public void setHeaderView(ITile headerTile) {
        this.headerWrapper.removeAllViews();
        if(this.headerTile != null) {
            this.headerTile.onRemoved();
        }

        this.headerTile = headerTile;
        if(this.headerTile != null) {
            this.headerTile.createView(this.getContext());
            this.headerTile.setSingleColumnWidth(this.calc.getWidthFromTiles(1));
            this.headerWrapper.addView(this.headerTile.getView());
        }
    }


    /**
     * Same as setTileScreenState, but notifies with the requested state, which equals currentState
     * once setupScreenState returns.
     */
    private void setScreenStateInternalTrigger(TileScreenState state) {
        if(state != null && this.currentState != state) {
            this.setupScreenState(state);
            this.notifyStateChangeListener(state);
        }
    }

    /**
     * editTiles reads currentState as the previous state, so currentState must be assigned only at
     * the end.
     */
    private void setupScreenState(TileScreenState state) {
        switch(state) {
            case Display: {
                this.editTiles(false, this.currentState);
                this.addNewTiles(false);
                break;
            }
            case Edit: {
                this.editTiles(true, this.currentState);
                this.addNewTiles(false);
                this.longPressDetector.onMotionEvent(null);
                break;
            }
            case Add: {
                this.editTiles(true, this.currentState);
                this.addNewTiles(true);
                this.longPressDetector.onMotionEvent(null);
                break;
            }
        }

        this.currentState = state;
    }

    /**
     * Leaving Display selects the first tile. Enabling shows the overlay and sizes content with
     * mode 1. Disabling hides it, stops auto-scroll, commits any pending preview and animates
     * content back to mode 0.
     */
    private void editTiles(boolean enable, TileScreenState prevState) {
        Iterator<Tile> iterator = this.tiles.iterator();
        while(iterator.hasNext()) {
            iterator.next().setInEditMode(enable);
        }

        if(prevState == TileScreenState.Display) {
            this.selectFirstTile();
        }

        if(enable) {
            this.headerWrapperDisabledOverlay.setVisibility(View.VISIBLE);
            this.resizeContainerView(1, false);
            return;
        }

        this.headerWrapperDisabledOverlay.setVisibility(View.GONE);
        this.autoScrollDirection = 0;
        if(this.resolvedTileCoordMap != null) {
            this.calc.applyResolvedCoordinates(this.tiles, this.resolvedTileCoordMap);
            this.resolvedTileCoordMap = null;
        }

        this.resizeContainerView(0, true);
    }

    /**
     * Entering Add first ends any modification in progress at the last touch position. It then
     * hands over queued icon groups and shows the control with the current tiles.
     */
    private void addNewTiles(boolean enable) {
        if(enable) {
            if(this.selectedTile != null) {
                if(this.selectedTileModificationType != SelectedTileModificationType.None) {
                    this.onModifyTileEnd(this.lastX, this.lastY);
                }
            }

            if(this.tileIconGroups.size() > 0) {
                int i;
                for(i = 0; i < this.tileIconGroups.size(); ++i) {
                    this.addNewTileControl.addNewtileGroup(this.tileIconGroups.get(i).first, (this.tileIconGroups.get(i).second).intValue());
                }

                this.tileIconGroups.clear();
            }

            this.addNewTileControl.setVisibility(View.VISIBLE);
            this.addNewTileControl.onShown(this.tiles);
            return;
        }

        this.addNewTileControl.setVisibility(View.GONE);
        this.addNewTileControl.onHidden();
    }

    /**
     * The calculator chooses which tile counts as first; null leaves nothing selected.
     */
    private void selectFirstTile() {
        this.setSelectedTile(this.calc.getFirstTile(this.tiles));
        if(this.selectedTile != null) {
            this.selectedTile.setIsBeingEdited(true);
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    List<Tile> getTiles() {
        return this.tiles;
    }

    void finishAddingNewTiles() {
        this.finishAddingNewTiles(null, 0f, 0f);
    }

    /**
     * The new tile is selected as a move and centered under the touch. One move step runs with the
     * in-view check off, then the screen returns to Edit. Coming from Add, editTiles does not
     * select the first tile, so the new tile stays selected.
     */
    void finishAddingNewTiles(Tile addedTile, float lastX, float lastY) {
        if(addedTile != null) {
            this.setSelectedTile(addedTile);
            this.selectedTileModificationType = SelectedTileModificationType.Move;
            this.moveSelectedTileToUnderUserTouch(lastX, lastY);
            this.lastX = lastX;
            this.lastY = lastY;
            this.onModifyTileMoveAndResize(lastX, lastY, false);
            this.setScreenStateInternalTrigger(TileScreenState.Edit);
        }
        else {
            this.setScreenStateInternalTrigger(TileScreenState.Edit);
        }
    }

    /**
     * Offsets the tile by touch minus its center in scroll-view coordinates, less the header
     * height; for example touch (400, 900), center (200, 300) and a 250 px header give (200, 350).
     */
    private void moveSelectedTileToUnderUserTouch(float rawX, float rawY) {
        if(this.selectedTile == null) {
            return;
        }

        int[] scrollViewCoords = this.calc.getScrollViewCoordinatesFromRawCoords(this.scrollView, rawX, rawY);
        int touchX = scrollViewCoords[0];
        int touchY = scrollViewCoords[1];
        TilePixelCoords coords = this.selectedTile.getCurrentPixelCoords();
        int centerX = coords.x() + coords.w() / 2;
        int centerY = coords.y() + coords.h() / 2;
        this.selectedTile.startTempOffset();
        this.calc.addTempOffsetToTileKeepingItInBounds(this.selectedTile, touchX - centerX, touchY - centerY - this.headerWrapper.getHeight(), this.content.getHeight(), this.scrollView);
    }


    // Inner class declarations

    public enum TileScreenState {
        Display, //< Default view state - just showing the tiles configured in view
        Edit, //< The state when user has long pressed to initiate editing tiles
        Add, //< The state when user is adding a new tile to the view
    }

    // Each enum indicates which tile modification triggered
    private enum SelectedTileModificationType {
        /**
         * None means no tile gesture is active; move and up events return false.
         */
        None,
        Move,
        /**
         * Changes width only.
         */
        Resize,
        /**
         * Close and Config do nothing until release, and only if the release lands in the same
         * area.
         */
        Close,
        Config
    }
}
