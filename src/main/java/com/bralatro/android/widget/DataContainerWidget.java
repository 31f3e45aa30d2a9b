package com.bralatro.android.widget;

import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.bralatro.android.base.model.AModelObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Widget that renders {@link AModelObject}s via an {@link IItemRenderer}. The items are re-rendered
 * whenever the data provider or the item renderer is set while the view exists, and on activation.
 */
public class DataContainerWidget extends AContainerWidget {

	/**
	 * Carried into every newly rendered cell, so a cell created later still gets the current edit
	 * state.
	 */
	private boolean          edit                = false;
	/**
	 * A pending 1-based row to scroll to. It is replayed once after the next render that produces
	 * cells, then cleared.
	 */
	private Integer          scrollWidgetIndex   = null;
	private Class<? extends IItemRenderer<? extends AModelObject>>
	                         itemRenderer;
	private Collection<? extends AModelObject>
	                         dataProvider;
	
    /**
     * Sets the data provider.
     * 
     * @param dataProvider
     *            the new data provider
     */
    public void setDataProvider(final Collection<? extends AModelObject> dataProvider) {
    	// Renders at once only if the view exists. Otherwise the cells appear when the widget is
    	// activated.
    	this.dataProvider 	= dataProvider;
        
        if (view != null) {
        	renderResults();
        }
    }

    /**
     * Sets the item renderer.
     * 
     * @param itemRenderer
     *            the new item renderer
     */
    public void setItemRenderer(final Class<? extends IItemRenderer<? extends AModelObject>> itemRenderer) {
        this.itemRenderer = itemRenderer;
        
        if (view != null) {
        	renderResults();
        }
    }
    
    @SuppressWarnings("unchecked")
	protected void renderResults() {
    	//NOTE: IMPORTANT! Need to take copy of these as removing widgets changes the underlying collection
    	final List<IWidget> widgets = new ArrayList<IWidget>((Collection<? extends IWidget>) this.widgets);
    	
    	//Clear out all existing widgets
    	if (widgets.size() > 0) {
	    	// Each old cell is detached and then destroyed. Iterating the copy keeps removeWidget
	    	// from changing the list being walked.
	    	for (final IWidget w : widgets) {
	    		removeWidget(w);
	    		w.destroy();
	    	}
    	}
    	
    	//Clear any existing scroll position if we are scrollable
    	if (scroll != ScrollDirection.NONE) {
    		view.scrollTo(0, 0);
    	}
        
    	// Cells are built only with a non-empty provider and a renderer class. Otherwise the
    	// container is simply left empty.
    	if (dataProvider != null && dataProvider.size() > 0 && itemRenderer != null) {
        	//Render new cells
	    	int 	i = 0;
	    	int 	maxValue = dataProvider.size();
	    	for(final AModelObject model : dataProvider){
	    		final IItemRenderer<AModelObject> widget;
	    		
				try {
					// A fresh renderer per item, created through its no-arg constructor. If
					// creation fails, that item is skipped, but i still advances, so later cells
					// keep their provider position.
					widget = (IItemRenderer<AModelObject>) itemRenderer.newInstance();
					addWidget(widget);
					widget.setModel(model);
					widget.setEdit(edit);
					widget.setItemPosition(i, maxValue);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
				i++;
	    	}
	    	
	    	// Only reached when cells were rendered, so a pending scroll waits for a render that
	    	// has data.
	    	if (this.scrollWidgetIndex != null) {
	    		displayCell(this.scrollWidgetIndex);
	    		this.scrollWidgetIndex = null;
	    	}
    	}
    }
    
	@Override
	public void activate() {
		super.activate();
		renderResults();
	}

	@Override
	public void destroy() {
		if (container != null) {
			container.removeAllViews();
		}
		super.destroy();
		
		if (widgets != null) {
			for (final IWidget w : widgets) {
				w.destroy();
			}
			widgets.clear();
		}
		
		this.dataProvider = null;
		            
		widgets = null;
		container = null;
	}
	
    /**
     * Display cell after a short delay.
     * 
     * @param selectedIndex
     *            the selected index
     */
    public void displayCell(final int selectedIndex) {
    	if (view != null){
        	// The 500 ms delay gives newly added cells time to be laid out and measured.
        	view.postDelayed(new Runnable() { 
        		
        		public void run() { 
        			if (widgets != null) {
        				innerDisplayCell(selectedIndex);
        			}
        		} 
        	}, 500);
    	}
    }

    /**
     * Inner display cell.
     * 
     * @param selectedIndex
     *            the selected index
     */
    public void innerDisplayCell(final int selectedIndex) {
    	int 	row = selectedIndex;
    	
    	if (widgets.size() >= row && row >= 0 && container != null) {
    		//Grab the widget indexed at 0 to check whether the views exist, then
    		//add up sizes of all widgets BEFORE selected index
    		final IWidget w = widgets.get(0);
    		
    		if (w.getView() == null) {
    			//the widget has not yet been created - we will use this in future in later create/active events
    			this.scrollWidgetIndex = selectedIndex;
    		} else {
				if (scroll == ScrollDirection.VERTICAL) {
					final ScrollView scrollView =  (ScrollView)container.getParent();
	    			int 			 ypos = 0;
	    			for (IWidget w2 : widgets) {
	    				// row is decremented before the test, so selectedIndex counts from 1. For
	    				// row 3 with heights 40, 40 and 60, ypos = 40 + 40 + 30 = 110, the middle
	    				// of the third cell. Cells without a view add nothing.
	    				row--;
	    				if (row == 0) {
		    				ypos += (int)(w2.getHeight() * 0.5);
	    					break;
	    				}
	    				
	    				if (w2.getView() != null) {
	    					ypos += w2.getHeight();
	    				}
	    			}
	
	    			// Scaled to screen units, then offset by half the viewport so the cell is
	    			// centred. With a ratio of 1 and a 200 px viewport, 110 - 100 = 10. Negative
	    			// results are clamped to the top.
	    			ypos = (int)(ypos * scaleRatio) - (int)(scrollView.getHeight() * 0.5);
	    			if (ypos <= 0) ypos = 0;
	    			scrollView.scrollTo(0, ypos);
				} else if (scroll == ScrollDirection.HORIZONTAL) {
					final HorizontalScrollView scrollView =  (HorizontalScrollView)container.getParent();
	    			int 			 xpos = 0;
	    			for (IWidget w2 : widgets) {
	    				row--;
	    				if (row == 0) {
		    				xpos += (int)(w2.getWidth() * 0.5);
	    					break;
	    				}
	    				
	    				if (w2.getView() != null) {
	    					xpos += w2.getWidth();
	    				}
	    			}
	    			
	    			// Same centring as the vertical case, using widths and the viewport width.
	    			xpos = (int)(xpos * scaleRatio) - (int)(scrollView.getWidth() * 0.5);
	    			if (xpos <= 0) xpos = 0;
	    			scrollView.scrollTo(xpos, 0);
				}
			}
    	}
    }
    
	@Override
	protected void viewCreated() {
	}
	
	/**
	 * Prepare the Container View immediately before it is removed from the view stack and
	 * discarded.
	 */
	@Override
	protected void destroyView() {
		// With both cleared, a later activation renders no cells until both are set again.
		this.dataProvider = null;
		this.itemRenderer = null;
	}

	/**
	 * Sets the edit state and passes it on to all rendered items.
	 */
	@SuppressWarnings("unchecked")
	public void setEdit(final boolean value) {
		IItemRenderer<AModelObject> widget;
		
		// Only acts on a real change. Cells without a view are skipped here and pick up the value
		// when rendered.
		if (this.edit != value) {
			this.edit = value;
			if (widgets.size() > 0 && container != null) {
				for (final IWidget w : widgets) {
					if (w.getView() != null) {
						widget = (IItemRenderer<AModelObject>)w;
						widget.setEdit(edit);
					}
				}
			}
		}
	}
	
	/**
	 * @return the edit state
	 */
	public boolean getEdit() {
		return this.edit;
	}

	@SuppressWarnings("unchecked")
	public void refreshModel() {
		IItemRenderer<AModelObject> widget;

		if (widgets.size() > 0 && container != null) {
			for (final IWidget w : widgets) {
				if (w.getView() != null) {
					widget = (IItemRenderer<AModelObject>)w;
					widget.refreshModel();
				}
			}
		}
	}
	
	public void scrollToRowAtIndex(int index) {
		// Rows are 1-based in innerDisplayCell. A 0 there would never match and would scroll past
		// every cell, so 0 is treated as the first row.
		if (index == 0) {
			index = 1;
		}
		displayCell(index);
	}

}
