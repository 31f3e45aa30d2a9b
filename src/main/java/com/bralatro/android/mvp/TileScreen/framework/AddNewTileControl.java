/*
 * LinearLayout that shows a palette of tile icons, grouped and spread over a configurable number
 * of columns, from which the user adds tiles to a TileScreen. Group data is kept in groupDatas so
 * that setNumberOfColumns can rebuild the column views and re-add every group control. onShown
 * counts the active tiles by control class and highlights matching icons with their count, and
 * onHidden grays all icons out again. A click appends a tile and raises the icon's count; a long
 * press appends a tile and passes it to the TileScreen together with the last touch position.
 * Icons do nothing until setTileScreen has been called.
 */
package com.bralatro.android.mvp.TileScreen.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.addnewtilescreen.NewTileGroupControl;
import com.bralatro.android.mvp.TileScreen.framework.addnewtilescreen.NewTileIconControl;
import com.bralatro.android.mvp.TileScreen.framework.addnewtilescreen.TileIconGroup;
import com.bralatro.android.mvp.utils.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNewTileControl extends LinearLayout {

    ViewGroup root;
    /**
     * Parent of the column layouts that setNumberOfColumns creates.
     */
    LinearLayout content;
    /**
     * One vertical LinearLayout per column, in the same order in which they were added to content.
     */
    List<ViewGroup> contentColumns = new ArrayList<>();

    private boolean isTablet = false;
    /**
     * Passed to setContentView for every tile added from this control.
     */
    private boolean initImmediatelyWhenAddingViews = true;
    /**
     * Screen (raw) coordinates of the latest touch event seen by this view.
     */
    private float lastRawX;
    private float lastRawY;

    /**
     * Starts at 0 so the setNumberOfColumns(1) call in init is not skipped as unchanged.
     */
    private int currentNumColumns = 0;
    List<NewTileGroupControl> groupControls = new ArrayList<>();
    /**
     * One entry per addNewtileGroup call. Unlike groupControls, it survives column changes.
     */
    List<Pair<TileIconGroup, Integer/* column number */>> groupDatas = new ArrayList<>();


    /**
     * While null, clicks and long presses on icons do nothing.
     */
    private TileScreen tileScreen;

    public AddNewTileControl( Context context ) {
        super( context );
        init( context );
    }

    public AddNewTileControl( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( context );
    }

    public AddNewTileControl( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    // Remembers the last touch position so a long-pressed tile can be dropped there
    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        return super.onTouchEvent( event );
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event ) {
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        return super.onInterceptTouchEvent( event );
    }

    public void setTileScreen( TileScreen tileScreen ) {
        this.tileScreen = tileScreen;
    }

    /**
     * The layout must be inflated before setNumberOfColumns runs, because it writes into content.
     */
    private void init( Context context ) {
        inflate( context, R.layout.tile_screen_add_new_tile_layout, this );
        root = (ViewGroup) findViewById( R.id.tile_screen_add_new_tile_root_layout );
        content = (LinearLayout) findViewById( R.id.tile_screen_add_new_tile_content_view );

        // Ensures at least one column exists before any group is added.
        setNumberOfColumns( 1 );
    }

    /**
     * Example: active tiles whose control classes are X, X and Y give the map {X: 2, Y: 1}, so an
     * icon whose created tile has class X is highlighted with counter 2. Icons without a match are
     * not touched here and keep their earlier state, which onHidden resets. A new tile is created
     * for every icon on each call just to read its class.
     */
    public void onShown( List<Tile> activeTiles ) {
        Map<Class, Integer> map = new HashMap<>();
        for (Tile t : activeTiles) {
            Class tClass = t.getTileControl().getClass();
            Integer i = map.get( tClass );
            if( i == null ) {
                map.put( tClass, 1 );
            } else {
                map.put( tClass, i + 1 );
            }
        }
        for (NewTileGroupControl group : groupControls) {
            for (NewTileIconControl icon : group.getTileIcons()) {
                if( icon.getIconInfo() != null ) {
                    Class tClass = icon.getIconInfo().createTile().getClass();
                    if(map.get( tClass ) != null) {
                        icon.setState( NewTileIconControl.TileIconState.Highlighted );
                        icon.setCounterLabelVisible( true );
                        icon.setCounter( map.get( tClass ) );
                    }
                }
            }
        }
    }

    public void onHidden() {
        resetHighlightedItems();
    }

    /**
     * Sets every icon back to grayed out, with counter 0 and its label hidden.
     */
    private void resetHighlightedItems() {
        for (NewTileGroupControl group : groupControls) {
            for (NewTileIconControl icon : group.getTileIcons()) {
                icon.setState( NewTileIconControl.TileIconState.GrayedOut );
                icon.setCounter( 0 );
                icon.setCounterLabelVisible( false );
            }
        }
    }

    /**
     * Non-positive or unchanged counts are ignored. Otherwise all column views and group controls
     * are discarded, then rebuilt from groupDatas.
     */
    public void setNumberOfColumns( int numberOfColumns ) {
        if( numberOfColumns <= 0 || numberOfColumns == currentNumColumns ) {
            return;
        }
        currentNumColumns = numberOfColumns;
        content.removeAllViews();
        groupControls.clear();
        contentColumns.clear();

        for (int i = 0; i < numberOfColumns; i++) {
            LinearLayout col = new LinearLayout(getContext());
            col.setOrientation( LinearLayout.VERTICAL );
            // Width 0 with weight 1 makes every column take an equal share of the content width.
            LayoutParams params = new LayoutParams( 0, LayoutParams.WRAP_CONTENT );
            params.weight = 1.0f;
            int paddingPx = getResources().getDimensionPixelSize( R.dimen.tile_screen_tile_padding_x2 );
            // Margins on the left, top and bottom only. The right margin is 0.
            params.setMargins( paddingPx, paddingPx, 0, paddingPx );
            contentColumns.add( col );
            content.addView( col, params );
        }

        // A group whose stored column no longer exists lands in the nearest valid column through
        // getContentColumn.
        for (Pair<TileIconGroup, Integer> pair : groupDatas) {
            addGroupView( pair.first, pair.second ); // add only view for group, data - already there
        }
    }

    /**
     * The data is recorded before the view is built, so a later column change can rebuild this
     * group.
     */
    public void addNewtileGroup( TileIconGroup group, int column /* column number: 0..numberOfColumns - 1 */ ) {
        groupDatas.add( new Pair( group, column ) );
        addGroupView( group, column );
    }

    private void addGroupView( TileIconGroup group, int column ) {
        final NewTileGroupControl groupControl = new NewTileGroupControl(getContext());
        groupControls.add( groupControl );
        groupControl.setupViews( group );
        groupControl.setListeners( onNewTileIconClickListener, onNewTileIconLongClickListener );
        final ViewGroup contColumn = getContentColumn( column );
        contColumn.addView( groupControl, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
    }

    /**
     * Clamps the index into range. With 2 columns, 3 maps to index 1 and -1 maps to index 0. At
     * least one column always exists after init, so the list is never empty here.
     */
    private ViewGroup getContentColumn( int column ) {
        column = Math.max( 0, column );
        column = Math.min( column, contentColumns.size() - 1);
        return contentColumns.get( column );
    }

    private Action1<NewTileIconControl> onNewTileIconClickListener = new Action1<NewTileIconControl>() {
        @Override
        public void call( NewTileIconControl tileIconControl ) {
            onNewTileClicked( tileIconControl );
        }
    };

    private Action1<NewTileIconControl> onNewTileIconLongClickListener = new Action1<NewTileIconControl>() {
        @Override
        public void call( NewTileIconControl tileIconControl ) {
            onNewTileLongPressed( tileIconControl );
        }
    };

    /**
     * Creates a tile from the icon info to read its specifications. A maxCount of 0 or less means
     * no limit (Integer.MAX_VALUE). With maxCount 1 and counter 1, nothing is added. Unlike a
     * click, this leaves the icon's counter and state unchanged. The boolean result is discarded
     * by the listener wrapper.
     */
    private boolean onNewTileLongPressed( NewTileIconControl icon ) {
        if( tileScreen != null && icon != null ) {
            ITile tile = icon.getIconInfo().createTile();
            int maxCount = tile.getTileSpecifications().getMaxCount();
            int cnt = maxCount <= 0 ? Integer.MAX_VALUE : maxCount;
            if (icon.getCounter() < cnt) {
                Tile tile2;
                tile2 = tileScreen.requestNewTileInsertedAtEnd( tile.getTileSpecifications().getDefaultWidth(), tile.getTileSpecifications().getTileHeightType() );
                tile2.setResizable( tile.getTileSpecifications().isResizable() );
                // The tile created only to read its specs becomes the new tile's content.
                tile2.setContentView( tile, initImmediatelyWhenAddingViews );
                tileScreen.finishAddingNewTiles( tile2, lastRawX, lastRawY );
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true whenever a screen and an icon are present, even when the cap blocked the add.
     */
    private boolean onNewTileClicked( NewTileIconControl icon ) {
        if( tileScreen != null && icon != null ) {
            Tile tile2;
            ITile tile = icon.getIconInfo().createTile();
            int maxCount = tile.getTileSpecifications().getMaxCount();
            int cnt = maxCount <= 0 ? Integer.MAX_VALUE : maxCount;
            if( icon.getCounter() < cnt ) {
                tile2 = tileScreen.requestNewTileInsertedAtEnd( tile.getTileSpecifications().getDefaultWidth(), tile.getTileSpecifications().getTileHeightType() );
                tile2.setResizable( tile.getTileSpecifications().isResizable() );
                tile2.setContentView( tile, initImmediatelyWhenAddingViews );

                // Increase count and change background
                icon.setCounter( icon.getCounter() + 1 );
                icon.setCounterLabelVisible( true );
                icon.setState( NewTileIconControl.TileIconState.Selected );
            }
            return true;
        }
        return false;
    }

    public void setIsTablet( boolean isTablet ) {
        this.isTablet = isTablet;
    }

    /**
     * Affects only tiles added after this call.
     */
    public void setInitViewsImmediatelyOnAdd(boolean initImmediately) {
        this.initImmediatelyWhenAddingViews = initImmediately;
    }

}
