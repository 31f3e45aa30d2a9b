/*
 * Represents one tile on a grid screen as an inflated view whose position and size are kept in its
 * own RelativeLayout.LayoutParams and pushed to the view by setViewLayoutParams. Position changes
 * record a target in the localtarget fields, and translateViewToTargetCoords then either snaps to
 * it or runs a ValueAnimator that interpolates from the current values. Dragging must follow the
 * order startTempOffset, then addTempOffset any number of times, then finishTempOffset. An ITile
 * controller supplies the content, and most notifications to it (width in columns, refresh,
 * removal) are sent only after its content has been initialized. The edit, move and resize flags
 * choose which overlays and drawables are shown.
 */
package com.bralatro.android.mvp.TileScreen.framework;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileCoords;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileGridInfo;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.TileScreen.framework.utils.TilePixelCoords;
import com.bralatro.android.util.ViewHelper;

public class Tile {

    /**
     * Duration in milliseconds used when a caller asks for animation without giving its own time.
     */
    private final int TRANSITION_TIME = 200;

    FrameLayout rootView;
    ImageView resizeArea, moveArea;
    View selectedWrapper, border, editingOverlay, removeArea, configArea;
    FrameLayout contentView;

    private final long uniqueId;
    /**
     * Reset to zero by startTempOffset; their sum with originalX/originalY gives the dragged
     * position.
     */
    private int tx, ty; // Temporary Offsets
    /**
     * originalX/originalY are also overwritten by translateViewToTargetCoords and
     * instantSnapViewTo as the interpolation start, so after the first move they hold the last
     * snap or animation origin, not the constructor values.
     */
    private int originalX, originalY, originalw, originalh; // Swipe original
    private boolean isUsingTempOffset;

    /**
     * Stays null until a coordinate or size call sets it; readers fall back to the grid info's
     * height type.
     */
    private TileHeightType lastSetHeightType = null;

    /**
     * The tile's own copy of position (margins) and size; setViewLayoutParams copies it onto the
     * view.
     */
    private RelativeLayout.LayoutParams layoutParams;

    private ITile tileControl;
    private final TileGridInfo tileGridInfo;

    private boolean isBeingEdited = false, isBeingMoved = false, isBeingResized = false;
    private boolean resizable = true;

    /**
     * A value of -1 means no pending target. Width and height of -1 mean a position-only move,
     * because size is applied only when both are greater than zero.
     */
    private int localtargetx = -1, localtargety = -1, localtargetw = -1, localtargeth = -1;
    /**
     * Subtracted from the content width so the content sits inside the tile padding.
     */
    private final int tilePadding2;
    /**
     * Starts at 1 so the division in updateContentAndControlWidth cannot divide by zero before
     * onSingleColumnWidthChanged runs.
     */
    private int singleColumnPixelWidth = 1;

    /**
     * The start values seed both the origin fields and the layout params, but the view is not
     * moved until a coordinate or size setter calls setViewLayoutParams.
     */
    public Tile(Context context, int startx, int starty, int startw, int starth, TileGridInfo tileGridInfo, long uniqueId) {
        this.originalX = startx;
        this.originalY = starty;
        this.originalw = startw;
        this.originalh = starth;
        this.tileGridInfo = tileGridInfo;
        this.uniqueId = uniqueId;

        layoutParams = new RelativeLayout.LayoutParams(startw, starth);
        layoutParams.leftMargin = startx;
        layoutParams.topMargin = starty;

        rootView = (FrameLayout) View.inflate(context, R.layout.tile_screen_tile_layout, null);
        contentView = (FrameLayout) rootView.findViewById(R.id.tile_screen_tile_content_view);
        resizeArea = (ImageView) rootView.findViewById(R.id.tile_screen_tile_resize_area);
        moveArea = (ImageView) rootView.findViewById(R.id.tile_screen_tile_move_area);
        selectedWrapper = rootView.findViewById(R.id.tile_screen_tile_selected_wrapper);
        border = rootView.findViewById(R.id.tile_screen_tile_border);
        editingOverlay = rootView.findViewById(R.id.tile_screen_tile_editing_overlay);
        removeArea = rootView.findViewById(R.id.tile_screen_tile_remove_image);
        configArea = rootView.findViewById(R.id.tile_screen_tile_config_image);
        // Stays hidden until setContentView finds a controller whose specifications report
        // settings.
        configArea.setVisibility(View.GONE);

        tilePadding2 = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding_x2);

        border.setAlpha(0.75f);
        resizeArea.setAlpha(0.75f);

        // Debugging details
        debugTextField = (TextView) rootView.findViewById(R.id.tile_screen_tile_type_label);
        updateDebugText();
    }

    TextView debugTextField;

    public TileHeightType getHeightType() {
        return tileGridInfo.getHeightType();
    }

    public long getId() {
        return uniqueId;
    }

    public void setCoords(TilePixelCoords ti, boolean animate, int transition) {
        if (ti == null) return;

        int x = ti.x();
        int y = ti.y();
        int w = ti.w();
        int h = ti.h();
        // The height type is applied before the duplicate check, so a height-type change is still
        // delivered when the pixel coords are unchanged.
        setLastHeightType(ti.getLastHeightType());

        // Already heading to these coords. Do nothing.
        if (x == localtargetx && y == localtargety && w == localtargetw && h == localtargeth) {
            return;
        }

        localtargetx = x;
        localtargety = y;
        localtargetw = w;
        localtargeth = h;

        // With animate false, or a transition of zero or less, the view snaps at once.
        translateViewToTargetCoords(animate ? transition : 0);
    }

    void setCoords(TilePixelCoords ti, boolean animate) {
        setCoords(ti, animate, TRANSITION_TIME);
    }

    /**
     * Don't animate. Don't store. Just set.
     */
    void forceSetCoords(TilePixelCoords ti) {
        layoutParams.leftMargin = ti.x();
        layoutParams.topMargin = ti.y();
        layoutParams.width = ti.w();
        layoutParams.height = ti.h();
        setViewLayoutParams();
    }

    /**
     * Don't animate. Don't store. Just set.
     */
    void setSize(int width, int height, TileHeightType heightType) {
        layoutParams.width = width;
        layoutParams.height = height;
        setLastHeightType(heightType);
        setViewLayoutParams();
    }

    /**
     * Clears the size target, so only the position moves and the current width and height are
     * kept.
     */
    void setCoords(int newX, int newY, boolean animate) {
        localtargetx = newX;
        localtargety = newY;
        localtargeth = -1;
        localtargetw = -1;
        translateViewToTargetCoords(animate ? TRANSITION_TIME : 0);
    }

    /**
     * (Do not store).
     */
    public TilePixelCoords getCurrentPixelCoords() {
        // A new object is built on each call from the current layout params, which may be
        // mid-animation values.
        TileHeightType heightType = lastSetHeightType != null ? lastSetHeightType : tileGridInfo.getHeightType();
        return new TilePixelCoords(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.width, layoutParams.height, heightType);
    }

    void startTempOffset() {
        // Must run before addTempOffset, which is ignored until isUsingTempOffset is set.
        tx = ty = 0;
        originalX = layoutParams.leftMargin;
        originalY = layoutParams.topMargin;

        // Ending the animation runs its final update while isAnimating is still true, so the view
        // snaps to the target and rewrites originalX/originalY. The drag then starts from the
        // target rather than from the mid-animation point captured just above.
        if (isAnimating) {
            snapAnimation.end();
            isAnimating = false;
        }

        isUsingTempOffset = true;
    }

    public void addTempOffset(int xDelta, int yDelta) {
        if (isUsingTempOffset) {
            tx += xDelta;
            ty += yDelta;
            updateViewFromTempOffset();
        }
    }

    /**
     * doTrans true keeps the dragged position (origin plus accumulated offset), and false returns
     * to the origin. Both paths clear the size target, so the size never changes here.
     */
    void finishTempOffset(boolean doTrans, boolean animate) {
        if (doTrans) {
            localtargetx = originalX + tx;
            localtargety = originalY + ty;
            localtargeth = -1;
            localtargetw = -1;
            translateViewToTargetCoords(animate ? TRANSITION_TIME : 0);
        } else {
            localtargetx = originalX;
            localtargety = originalY;
            localtargeth = -1;
            localtargetw = -1;
            translateViewToTargetCoords(animate ? TRANSITION_TIME : 0);
        }
        isUsingTempOffset = false;
    }

    boolean isInBounds(float x, float y) {
        // Screen coordinates are truncated to int before the hit test against the content view.
        return ViewHelper.areScreenCoordsInView((int) x, (int) y, contentView);
    }

    boolean isInResizeDraggableBounds(float x, float y) {
        // Always false while the tile is not resizable, even though the resize view still exists.
        return resizable && ViewHelper.areScreenCoordsInView((int) x, (int) y, resizeArea);
    }

    boolean isInMoveDraggableBounds(float x, float y) {
        return ViewHelper.areScreenCoordsInView((int) x, (int) y, moveArea);
    }

    boolean isInCloseBounds(float x, float y) {
        return ViewHelper.areScreenCoordsInView((int) x, (int) y, removeArea);
    }

    boolean isInConfigBounds(float x, float y) {
        // Always false when the current controller has no settings, matching the hidden config
        // image.
        return hasSettings() && ViewHelper.areScreenCoordsInView((int) x, (int) y, configArea);
    }

    public boolean areScreenCoordsRightOfResizeView(float x, float y) {
        return ViewHelper.areScreenCoordsRightOfViewStart((int) x, (int) y, resizeArea);
    }

    private boolean isTileContentInitialized = false;

    /**
     * The previous controller gets onRemoved whether or not its content was initialized. With
     * initContentView false, the caller must later call initTileContent, or width, refresh and
     * removal notifications stay suppressed.
     */
    void setContentView(ITile tileControl, boolean initContentView) {
        if (this.tileControl != null) {
            this.tileControl.onRemoved();
        }
        isTileContentInitialized = false;

        contentView.removeAllViews();
        this.tileControl = tileControl;
        if (tileControl != null) {

            configArea.setVisibility(tileControl.getTileSpecifications().hasSettings()
                    ? View.VISIBLE
                    : View.GONE);

            tileControl.createView(contentView.getContext());
            contentView.addView(tileControl.getView());
            if (initContentView) {
                initTileContent();
            }

        } else {
            configArea.setVisibility(View.GONE);
        }
    }

    void initTileContent() {
        // The flag makes repeat calls do nothing. Initialization runs in order: initializeView,
        // then the single-column pixel width, then the width in grid columns taken from the tile
        // coords.
        if (tileControl != null && !isTileContentInitialized) {
            tileControl.initializeView();
            tileControl.setSingleColumnWidth(singleColumnPixelWidth);
            tileControl.onTileWidthChanged(tileGridInfo.getTileCoords().w());
            isTileContentInitialized = true;
        }
    }

    public ITile getTileControl() {
        return tileControl;
    }

    void setInEditMode(boolean isEditMode) {
        editingOverlay.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        // Leaving edit mode also clears the edited flag, which refreshes the drawables.
        if (!isEditMode)
            setIsBeingEdited(false);
    }

    void setIsBeingEdited(boolean yesno) {
        isBeingEdited = yesno;
        updateDrawables();
    }

    void setIsBeingMoved(boolean yesno) {
        isBeingMoved = yesno;
        updateDrawables();
    }

    void setIsBeingResized(boolean yesno) {
        isBeingResized = yesno;
        updateDrawables();
    }

    FrameLayout getRootView() {
        return rootView;
    }

    public TileCoords getTileCoords() {
        return tileGridInfo.getTileCoords();

    }

    public void setTileCoords(TileCoords tileCoords) {
        tileGridInfo.setTileCoords(tileCoords);

        // Duplicates are checked against the same lastNotifiedTileWidth that pixel resizes use, so
        // the controller is told once per column-count change. For example, changing w from 2 to 3
        // notifies once; setting 3 again does nothing.
        if (tileControl != null && isTileContentInitialized && lastNotifiedTileWidth != tileCoords.w()) {
            lastNotifiedTileWidth = tileCoords.w();
            tileControl.onTileWidthChanged(tileCoords.w());
        }

        updateDebugText();
    }

    @SuppressLint("SetTextI18n")
    private void updateDebugText() {
    }

    boolean isResizable() {
        return resizable;
    }

    void setResizable(boolean isResizable) {
        resizable = isResizable;
    }

    ITileConfigView getSettingsView() {
        return tileControl == null ? null : tileControl.getSettingsView();
    }

    boolean hasSettings() {
        return tileControl != null && tileControl.getTileSpecifications().hasSettings();
    }

    public void onRemoved() {
        if (tileControl != null && isTileContentInitialized) {
            tileControl.onRemoved();
        }
    }

    private void setViewLayoutParams() {
        // rootView must already have RelativeLayout.LayoutParams, or the cast fails; a null value
        // fails when its width is read.
        RelativeLayout.LayoutParams actual = ((RelativeLayout.LayoutParams) rootView.getLayoutParams());

        // Position is applied through setX/setY rather than margins, so moving the tile does not
        // force a layout pass.
        rootView.setX(layoutParams.leftMargin);
        rootView.setY(layoutParams.topMargin);

        // Layout is requested, the parent invalidated and the content width recomputed only when
        // the size actually changes.
        if (layoutParams.width != actual.width || layoutParams.height != actual.height) {
            actual.width = layoutParams.width;
            actual.height = layoutParams.height;
            rootView.requestLayout();

            if (rootView.getParent() != null && rootView.getParent() instanceof View) {
                ((View) rootView.getParent()).invalidate();
            }

            updateContentAndControlWidth(layoutParams.width, singleColumnPixelWidth);
        }
    }

    /**
     * Counted in grid columns, not pixels; -1 means the controller has not been told any width
     * yet.
     */
    private int lastNotifiedTileWidth = -1;

    private void updateContentAndControlWidth(int tileWidthPixels, int singleColumnPixelWidth) {
        // Rounds the pixel width to whole columns. For example, 310 px with 100 px columns gives
        // 3.1, which rounds to 3, so the content width becomes 300 minus the doubled padding.
        // Because lastNotifiedTileWidth only changes once content is initialized, the content
        // width is set again on every size change before that.
        int actualColumnWidth = Math.round(tileWidthPixels / ((float) singleColumnPixelWidth));
        if (lastNotifiedTileWidth != actualColumnWidth) {
            contentView.getLayoutParams().width = singleColumnPixelWidth * actualColumnWidth - tilePadding2;
            if (tileControl != null && isTileContentInitialized) {
                lastNotifiedTileWidth = actualColumnWidth;
                tileControl.onTileWidthChanged(actualColumnWidth);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean same = false;
        if (other != null && other instanceof Tile) {
            // Two tiles are equal exactly when their unique ids match, whatever their position or
            // content.
            same = ((Tile) other).getId() == this.getId();
        }
        return same;
    }

    private void updateViewFromTempOffset() {
        // Only the position follows the drag; the size is left as it is.
        layoutParams.leftMargin = originalX + tx;
        layoutParams.topMargin = originalY + ty;
        setViewLayoutParams();
    }

    private boolean isAnimating = false;
    private ValueAnimator snapAnimation;

    /**
     * The animator's 0 to 1000 values serve only as a clock. Each frame uses the elapsed fraction
     * to interpolate from the origin captured below to the target. For example, moving x from 0 to
     * 200 at fraction 0.5 places the tile at 100.
     */
    private void translateViewToTargetCoords(int runTime) {
        if (runTime <= 0) {
            instantSnapViewTo(localtargetx, localtargety);
            if (localtargetw > 0 && localtargeth > 0) {
                layoutParams.width = localtargetw;
                layoutParams.height = localtargeth;
            }
            // Clearing the targets lets a later call with the same coords run again instead of
            // being dropped as a duplicate.
            localtargetx = localtargety = localtargetw = localtargeth = -1;
            setViewLayoutParams();
            isAnimating = false;
            return;
        }
        isAnimating = true;

        // The start point is captured from the current, possibly mid-animation, values so that a
        // new target continues smoothly from where the view is.
        originalX = layoutParams.leftMargin;
        originalY = layoutParams.topMargin;
        originalw = layoutParams.width;
        originalh = layoutParams.height;

        if (snapAnimation != null && snapAnimation.isRunning()) {
            snapAnimation.cancel();
        }

        snapAnimation = ValueAnimator.ofInt(0, 1000);
        snapAnimation.setDuration(runTime);
        snapAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Skips frames once a snap or startTempOffset has cleared the flag, so a stale
                // animator cannot move the tile.
                if (!isAnimating) return;

                // The final value applies the exact target, so integer rounding during
                // interpolation cannot leave the tile a pixel off.
                if ((Integer) valueAnimator.getAnimatedValue() >= 1000) {
                    instantSnapViewTo(localtargetx, localtargety);
                    if (localtargetw > 0 && localtargeth > 0) {
                        setSize(localtargetw, localtargeth, lastSetHeightType);
                    }
                    localtargetx = localtargety = -1;
                    localtargetw = localtargeth = -1;
                    isAnimating = false;
                } else {
                    float percent = valueAnimator.getAnimatedFraction();

                    layoutParams.leftMargin = originalX + (int) ((localtargetx - originalX) * percent);
                    layoutParams.topMargin = originalY + (int) ((localtargety - originalY) * percent);

                    // Size is interpolated only when a size target was given; position-only moves
                    // keep the current size.
                    if (localtargetw > 0 && localtargeth > 0) {
                        layoutParams.width = originalw + (int) ((localtargetw - originalw) * percent);
                        layoutParams.height = originalh + (int) ((localtargeth - originalh) * percent);
                    }

                    setViewLayoutParams();
                }
            }
        });
        snapAnimation.start();
    }

    private void instantSnapViewTo(int localtargetx, int localtargety) {
        // Also resets the origin, so later drags and animations start from this point.
        layoutParams.leftMargin = this.originalX = localtargetx;
        layoutParams.topMargin = this.originalY = localtargety;
        setViewLayoutParams();
    }

    private void setLastHeightType(TileHeightType heightType) {
        // Only a change triggers the refresh. Unlike the width and refresh notifications, the
        // controller is told even if its content is not initialized.
        if (lastSetHeightType != heightType) {
            lastSetHeightType = heightType;
            updateDebugText();
            updateDrawables();

            if (tileControl != null) {
                tileControl.onHeightTypeChanged(heightType);
            }
        }

    }

    private void updateDrawables() {
        updateEditState();
        updateMoveEditState();
        updateResizeEditState();
    }

    private void updateEditState() {
        selectedWrapper.setVisibility(isBeingEdited ? View.VISIBLE : View.INVISIBLE);
        resizeArea.setVisibility((isBeingEdited && resizable) ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateMoveEditState() {
        border.setAlpha(isBeingMoved ? 1f : 0.75f);
        final int imageId;
        if (isBeingEdited && isBeingMoved) {
            imageId = R.drawable.db_move_on;
        } else if (isBeingEdited) {
            imageId = R.drawable.db_move_active;
        } else {
            imageId = R.drawable.db_move_off;
        }
        moveArea.setImageResource(imageId);
    }

    private void updateResizeEditState() {
        TileHeightType heightType = lastSetHeightType != null
                ? lastSetHeightType
                : tileGridInfo.getHeightType();

        // Tall gets the tall resize drawables; every other height type, including null from the
        // grid info, gets the short ones.
        if (heightType == TileHeightType.Tall) {
            if (isBeingResized) {
                resizeArea.setImageResource(R.drawable.db_expand_on_combined_wing_tall);
            } else {
                resizeArea.setImageResource(R.drawable.db_expand_active_combined_wing_tall);
            }
        } else {
            if (isBeingResized) {
                resizeArea.setImageResource(R.drawable.db_expand_on_combined_wing_short);
            } else {
                resizeArea.setImageResource(R.drawable.db_expand_active_combined_wing_short);
            }
        }
    }

    /**
     * The controller hears the new width only if its content is initialized, but the content width
     * is always recalculated against the new column width.
     */
    public void onSingleColumnWidthChanged(int newSingleColumnWidth) {
        this.singleColumnPixelWidth = newSingleColumnWidth;
        if (tileControl != null &&
                isTileContentInitialized) {
            tileControl.setSingleColumnWidth(newSingleColumnWidth);
        }
        updateContentAndControlWidth(layoutParams.width, newSingleColumnWidth);
        contentView.requestLayout();
    }

    public int getMinTileWidth() {
        // Never below 1, even if the specifications report zero or a negative minimum.
        return tileControl == null
                ? 1
                : Math.max(1, tileControl.getTileSpecifications().getMinWidth());
    }

    public void onRefresh() {
        if (tileControl != null
                && isTileContentInitialized) {
            tileControl.onRefresh();
        }
    }

    public TileGridInfo getTileGridInfo() {
        return tileGridInfo;
    }
}
