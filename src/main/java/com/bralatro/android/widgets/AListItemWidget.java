/*
 * A list cell that places all of its content in an inner styleable container, cellContent, and
 * routes layout, style, size and child calls to it. The outer widget holds only cellContent and,
 * in edit mode, a selection toggle. Touches on the cell record where the last press landed as a
 * percentage of the cell's size. A tap either toggles selection (in edit mode) or reports a click,
 * and when swipe detection is on, horizontal flings toggle a swipe-displayed flag. Delegate
 * callbacks fire only while the cell is attached, which setDelegate and prepareForReuse set and
 * prepareForStorage clears. Subclasses answer whether a selection widget is shown and react to
 * edit, selection and swipe changes through four abstract hooks.
 */
package com.bralatro.android.widgets;

import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.widget.AContainerWidget;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSS;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.styles.ICSS;

import java.util.List;

public abstract class AListItemWidget extends AContainerWidget
{
    /**
     * Fixed at construction; it is the cell type identifier, and getKeyId derives the numeric id
     * from its hash.
     */
    private final String key;
    /**
     * Receives every child added through this widget, so callers never touch the outer container
     * directly.
     */
    private StyleableContainerWidget cellContent;
    private AListItemWidgetDelegate delegate;
    
    /**
     * the item is in edit mode
     */
    private boolean editMode = false;
    /**
     * the item is selected in edit mode
     */
    private boolean selected = false;
    /**
     * Gates every delegate callback together with a non-null check; setDelegate and
     * prepareForReuse set it, prepareForStorage clears it.
     */
    private boolean attached = false;
    
    /**
     * When true, onTouch gives each event to the gesture detector first; isSwipeDisplayed below
     * flips on every accepted fling.
     */
    private boolean detectSwipe = false;
    private boolean isSwipeDisplayed = false;
    
    /**
     * Holds x and y as whole percentages of the cell's size, or -1, -1 after a cancelled touch.
     */
    private Point lastClick = new Point(-1, -1);
    /**
     * Built lazily, only once swipe detection is on and a context is available, from setContext or
     * setDetectSwipe.
     */
    private GestureDetector mGestureDetector = null;
    /**
     * Created on the first entry into edit mode and added beside cellContent rather than inside
     * it.
     */
    private ToggleButtonWidget selectionCheckbox;
    
    public AListItemWidget(String key)
    {
        this.key = key;

        // The super calls are needed because this class overrides setLayout, getStyle and
        // addWidget to target cellContent, which does not exist yet here.
        super.setLayout(Layout.BASIC_LAYOUT);
        super.getStyle().setWidth(CSSStates.getDefault(), WRAP_CONTENT);
        super.getStyle().setHeight(CSSStates.getDefault(), WRAP_CONTENT);
        
        // super.addWidget puts cellContent into the outer container; the overridden addWidget
        // would try to add it to itself.
        cellContent = super.addWidget(new StyleableContainerWidget());
        cellContent.setLayout(Layout.BASIC_LAYOUT);
        cellContent.setWidth(MATCH_PARENT);
        cellContent.setHeight(MATCH_PARENT);
        
        cellContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // In edit mode a tap toggles selection instead of reporting a click, so
                // delegate.cellClicked is reached only outside edit mode.
                if (editMode)
                    setSelected(!selected);
                else
                    AListItemWidget.this.onClick();
            }
        });
        
        cellContent.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {            	
            	// Positions are stored before v.onTouchEvent runs below, because the view performs
            	// its click while handling ACTION_UP, so onClick already sees the release point.
            	switch(event.getAction())
            	{
	            	case MotionEvent.ACTION_DOWN:
	            		// Dividing by scaleRatio puts the touch in the same unscaled units that
	            		// updatePositions uses for the cell's width and height.
	            		updatePositions(event.getX() / AWidget.scaleRatio, event.getY() / AWidget.scaleRatio);
	            		break;
	            		
	            	case MotionEvent.ACTION_UP:
	            		updatePositions(event.getX() / AWidget.scaleRatio, event.getY() / AWidget.scaleRatio);
	            		break;
	            		
	            	case MotionEvent.ACTION_CANCEL:
	            		updatePositions(-1, -1);
	            		break;
	            		
	            	default:
	            		break;
            	}
            	
                // The detector gets the first look; if it consumes a fling, the view's own
                // handling, and so its click, is skipped.
                if (detectSwipe && mGestureDetector != null)
                {
                    if (mGestureDetector.onTouchEvent(event))
                        return true;
                }

                return v.onTouchEvent(event);
            }         
        });
    }
    
    /**
     * The coordinates go to updatePositions in unscaled cell units, not percentages; nothing
     * happens while the cell is detached.
     */
    protected void simulateClick(int x, int y)
    {
    	if (attached)
    	{
    		updatePositions(x, y);
    		onClick();
    	}
    }
    
    /**
     * Either coordinate at -1 resets both. Otherwise each axis becomes a truncated percentage of
     * the unscaled measured size. Example: x 45 with a measured width of 180 at scaleRatio 2 gives
     * tWidth 90 and lastClick.x 50.
     */
    private void updatePositions(float x, float y)
    {
    	if (x == -1 || y == -1)
    	{
    		lastClick.x = -1;
    		lastClick.y = -1;
    		return;
    	}
    	float tWidth = view.getMeasuredWidth() / scaleRatio;
    	float tHeight = view.getMeasuredHeight() / scaleRatio;
    	
    	lastClick.x = (int) ((x / tWidth) * 100.0);
    	lastClick.y = (int) ((y / tHeight) * 100.0);
    }
    
    /**
     * setStyle is overridden, so this style lands on cellContent, not on the outer widget.
     */
    public AListItemWidget(String key, CSS style)
    {
        this(key);
        setStyle(style);
    }
    
    @Override
    public void setContext(Context context)
    {
        super.setContext(context);
        
        // A detector needs a context, so swipe detection enabled before a context existed gets its
        // detector here.
        if (detectSwipe && mGestureDetector == null)
            mGestureDetector = new GestureDetector(context, new MyGestureDetector());
    }
    
    @Override
    public void activate()
    {
        super.activate();
        // the clickable state is set explicitly when the cell is activated
        cellContent.setClickable(true);
    }
    
    @Override
    public void deactivate()
    {
        super.deactivate();
        // the cell is explicitly made not clickable when deactivated
        cellContent.setClickable(false);
    }
    
    @Override
    public void destroy()
    {
        // Dropping the delegate silences every callback, since each one also checks it for null.
        super.destroy();
        delegate = null;
    }
    
    @Override
    public void setLayout(Layout layout)
    {
        // Only cellContent's layout changes; the outer container keeps the basic layout set in the
        // constructor.
        cellContent.setLayout(layout);
    }
    
    @Override
    public IWidget setStyle(ICSS style)
    {
        // Returns the outer cell so chained calls continue on it.
        cellContent.setStyle(style);
        return this;
    }
    
    @Override
    public ICSS getStyle()
    {
        return cellContent.getStyle();
    }
    
    @Override
    public Integer getHeight()
    {
        return cellContent.getHeight();
    }
    
    @Override
    public IWidget setHeight(Integer value)
    {
        // The layout is invalidated right away so the new size is applied without waiting for
        // another change.
        cellContent.setHeight(value);
        cellContent.invalidateLayout();
        return this;
    }
    
    @Override
    public Integer getWidth()
    {
        return cellContent.getWidth();
    }
    
    public void invalidateContentlayout()
    {
        invalidateContentlayout(false);
    }
    
    public void invalidateContentlayout(boolean refreshHierachy)
    {
        cellContent.invalidateLayout(refreshHierachy);
    }
    
    public StyleableContainerWidget getCellContent()
    {
        return cellContent;
    }
    
    @Override
    public IWidget setWidth(Integer value)
    {
        cellContent.setWidth(value);
        cellContent.invalidateLayout();
        return this;
    }
    
    @Override
    public int getCount()
    {
        // Counts only cellContent's children; the selection toggle sits outside it and is not
        // included.
        return cellContent.getCount();
    }
    
    @Override
    public List<IWidget> getChildren()
    {
        return cellContent.getChildren();
    }
    
    @Override
    public <T extends IWidget> T addWidget(T widget)
    {
        // Subclasses that need a widget beside the content, as the selection toggle is, must call
        // super.addWidget instead.
        return cellContent.addWidget(widget);
    }
    
    @Override
    public IWidget removeWidget(IWidget widget)
    {
        return cellContent.removeWidget(widget);
    }
    
    public String getKey()
    {
        return key;
    }
    
    public int getKeyId()
    {
        // Equal keys always give the same id; distinct keys can still collide.
        return key.hashCode();
    }
  
    public boolean isAttached()
    {
    	return attached;
    }
    
    public AListItemWidgetDelegate getDelegate()
    {
        return delegate;
    }
    
    public void setDelegate(AListItemWidgetDelegate delegate)
    {
        this.delegate = delegate;
        // Passing null detaches the cell as well as clearing the delegate.
        attached = delegate != null;
    }
    
    public boolean getEditMode()
    {
        return editMode;
    }
    
    public Point getLastClickPercentage()
    {
    	// Returns the live Point, which later touches keep updating.
    	return lastClick;
    }
    
    public void setEditMode(boolean value)
    {
        // Does nothing unless the subclass shows a selection widget and the value really changes.
        // Entering edit mode creates the toggle once, then styles, shows and lays it out. Leaving
        // edit mode clears the toggle and drops it from layout.
        if (displaySelectionWidget() && editMode != value)
        {
            editMode = value;
            
            if (editMode)
            {
            	ICSS style = getSelectionWidgetStyle();
            	
            	if (selectionCheckbox == null)
            	{
            		selectionCheckbox = super.addWidget(new ToggleButtonWidget());
            		selectionCheckbox.setAutoSize(false);
            		
            		// Connected only once because the toggle is reused, keeping the cell's
            		// selection in step with taps on it.
            		selectionCheckbox.selected.connect(new ISlot<SelectEvent>()
					{
						@Override
						public void receive(SelectEvent message)
						{
							// If the toggle's own setSelected emits the signal again, the equality
							// guard in setSelected ends the loop.
							setSelected(selectionCheckbox.isSelected());
						}
					});
            	}
            	// A null style from the subclass means the shared default list toggle style is
            	// used.
            	selectionCheckbox.setStyle(style == null ? CSSStyles.instance.defaultListToggle : style);
            	selectionCheckbox.setVisible(true);
            	selectionCheckbox.setIncludeInLayout(true);
            }
            else if (selectionCheckbox != null)
			{
            	selectionCheckbox.setSelected(false);
            	selectionCheckbox.setIncludeInLayout(false);
			}

            editModeDidChange();
            
            // Runs after editModeDidChange, so that hook still sees the previous selection.
            if (!editMode)
                setSelected(false);
        }
    }

    public boolean getSelected()
    {
        return selected;
    }
    
    public void setSelected(boolean value)
    {
        // Ignored when no selection widget is shown. The order is: field, toggle mirror, subclass
        // hook, then the delegate if attached.
        if (displaySelectionWidget() && selected != value)
        {
            selected = value;
            
            if (selectionCheckbox != null)
            	selectionCheckbox.setSelected(selected);
            
            selectedDidChange();
        
            if (delegate != null && attached)
                delegate.selectedValueDidChanged(this);
        }
    }

    /**
     * Called when the cell is clicked
     */
    protected void onClick()
    {
        if (delegate != null && attached)
            delegate.cellClicked(this);
    }

    /**
     * Gets the background style of the selection widget
     * @return the style of the selection widget
     */
    protected ICSS getSelectionWidgetStyle()
    {
    	// Returning null makes setEditMode fall back to the default list toggle style.
    	return null;
    }
    
    /**
     *  Instruct the cell to detect a fling action needed to display the action's user interface
     */
    public AListItemWidget setDetectSwipe(boolean value)
    {
        // Turning detection off keeps the existing detector; onTouch simply stops consulting it.
        if (detectSwipe != value)
        {
            detectSwipe = value;
            
            if (detectSwipe && mGestureDetector == null)
                mGestureDetector = new GestureDetector(context, new MyGestureDetector());
        }
        return this;
    }

    public boolean getDectSwipe()
    {
        return detectSwipe;
    }
    
    public void resetSwipeState()
    {
        // The hook fires only when a swipe was actually displayed.
        if (isSwipeDisplayed)
        {
            isSwipeDisplayed = false;
            swipeDidChange();
        }
    }
    
    public boolean isSwipeDisplayed()
    {
        return isSwipeDisplayed;
    }
    
    /**
     * Called when the user has done a rightFling
     */
    protected void rightFling()
    {
        // Both directions do the same thing here; subclasses override these to tell them apart.
        updateSwipe();
    }
    
    /**
     * Called when the user has done a leftFling
     */
    protected void leftFling()
    {
        updateSwipe();
    }
    
    private void updateSwipe()
    {
        if (delegate != null && attached)
        {
            // Toggling means a second fling in either direction hides the swipe interface again;
            // the subclass hook runs before the delegate hears of it.
            isSwipeDisplayed = !isSwipeDisplayed;
            swipeDidChange();
            delegate.cellSwiped(this);
        }
    }
    
    /**
     * Called when the user has clicked on a swipe action cell
     */
    protected void clickedSwipeAction()
    {
        if (delegate != null && attached)
            delegate.cellSwipeActionClicked(this);        
    }
    
    /**
     * Cleanup the various properties that were set
     */
    public void prepareForStorage()
    {
    	// Flags are cleared directly rather than through the setters, so editModeDidChange,
    	// selectedDidChange and the delegate are not called; only swipeDidChange may run, via
    	// resetSwipeState.
    	attached = false;
    	editMode = false;
    	selected = false;
        attached = false;
        detectSwipe = false;
        resetSwipeState();
        
        // Clears the stored top position so a reused cell is placed afresh.
        setTop(null);
        
        if (selectionCheckbox != null)
        {
        	selectionCheckbox.setSelected(false);
	    	selectionCheckbox.setIncludeInLayout(false);
        }
    }
    
    /**
     * Marks the cell as attached again
     */
    public void prepareForReuse()
    {
    	// Sets attached even without a delegate; callbacks still need a non-null delegate to fire.
    	attached = true;
    }
    
    /**
     * Also gates setSelected, so cells that return false can never become selected.
     */
    protected abstract boolean displaySelectionWidget();
    protected abstract void editModeDidChange();
    protected abstract void selectedDidChange();
    protected abstract void swipeDidChange();
    
    public void refresh()
    {
    }
    
    public interface AListItemWidgetDelegate
    {
        /**
         * Notifies the delegate that the cell's selected state changed
         */
        void selectedValueDidChanged(AListItemWidget widget);
        /**
         * Notify the delegate that the user clicked on the cell (not in edit mode)
         */
        void cellClicked(AListItemWidget widget);
        /**
         * Notify the delegate that the user has done a fling
         */
        void cellSwiped(AListItemWidget widget);
        /**
         * Notify the delegate that the user has clicked a swipe action button
         */
        void cellSwipeActionClicked(AListItemWidget widget);
    }
    
    // ----------------------------------------------------------
    // detectSwipe
    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {        
            // Any exception thrown while checking falls through to returning false, so the event
            // goes on to the view.
            try
            {
                // Rejects flings that travel more than 100 pixels vertically. Example: a start x
                // of 200, an end x of 120 and a velocityX of -300 give 80 > 60 and 300 > 50, so
                // leftFling runs.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;

                if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
                {
                    leftFling();
                    return true;
                }

                if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
                {
                    rightFling();
                    return true;
                }
            }
            catch (Exception e)
            {
                // ignored, the fling is not handled
            }

            return false;
        }
    }
    
    /**
     * These thresholds are compared with raw event pixels and velocities, with no scaleRatio
     * applied.
     */
    private static final int SWIPE_MIN_DISTANCE = 60;
    private static final int SWIPE_MAX_OFF_PATH = 100;
    private static final int SWIPE_THRESHOLD_VELOCITY = 50;
}
