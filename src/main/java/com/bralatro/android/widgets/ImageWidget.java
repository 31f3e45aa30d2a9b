/*
 * The adjustViewBounds flag is kept in one field and pushed to both the ImageView and its
 * drawable, whether it is set before or after createView. applyStyles passes style and current
 * state on to the drawable when one exists. destroyView deactivates the drawable if it is active
 * and drops both drawable and view, so a later createView builds new ones.
 */
package com.bralatro.android.widgets;

import android.widget.ImageView;

import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.BorderImageDrawable;
import com.bralatro.android.widgets.styles.ICSS;

/**
 * Image drawn through a BorderImageDrawable background, which is activated only while the widget
 * is active.
 */
public class ImageWidget extends AWidget<ImageView> {
	
	private boolean adjustViewBounds = true;
	private BorderImageDrawable drawable = null;
	
	public ImageWidget() {
		super();
	}
	
	public ImageWidget(ICSS style) {
		this();
		setStyle(style);
	}

	@Override
	protected void createView(){
		view = new ImageView(context);
		drawable = new BorderImageDrawable(context);
		
		view.setBackgroundDrawable(drawable);
		
		// The drawable and the view get the same flag so their sizing agrees.
		drawable.setAdjustViewBounds(adjustViewBounds);
		view.setAdjustViewBounds(adjustViewBounds);
		
		if(isActive())
			drawable.activate();
		
	}

	public boolean isAdjustViewBounds() {
		return adjustViewBounds;
	}

	public void setAdjustViewBounds(boolean adjustViewBounds) {
		// An unchanged value returns early, which skips pushing it to the drawable and the view.
		if(this.adjustViewBounds == adjustViewBounds)
			return;
		this.adjustViewBounds = adjustViewBounds;
		if(drawable != null){
			drawable.setAdjustViewBounds(adjustViewBounds);
		}
		if(view != null){
			view.setAdjustViewBounds(adjustViewBounds);
		}
	}
	
	@Override
	public void activate(){
		super.activate();
		if(drawable != null)
			drawable.activate();
	}
	
	@Override
	public void deactivate(){
		super.deactivate();
		if(drawable != null)
			drawable.deactivate();
	}

	@Override
	protected void destroyView() {
	
		if(drawable != null){
			// Deactivation pairs with createView, which activates the drawable only while the
			// widget is active.
			if(isActive())
				drawable.deactivate();
		}
		drawable = null;
		
		if(view != null)
			view.destroyDrawingCache();
		view = null;
	}

	/**
	 * Public way to re-run applyStyles from outside, restyling the drawable for the current state.
	 */
	public void invalidateStyles() {
		applyStyles();
	}
	
	@Override
	protected void applyStyles() {
		super.applyStyles();
		if(drawable != null)
			drawable.applyStyle(styleWrapper, getCurrentState());
	}
}
