/*
 * Shows an optional plain Drawable as an ImageView background, with no style-driven drawable and
 * no activation bookkeeping beyond the base class. The adjustViewBounds flag is remembered and
 * applied to the view whenever one exists. destroyView detaches the background before dropping the
 * view, so the same Drawable can back the next view.
 */
package com.bralatro.android.widgets;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widgets.styles.ICSS;

public class ImageWidgetLite extends AWidget<ImageView> {
	
	private boolean adjustViewBounds = true;
	private Drawable drawable = null;
	
	public ImageWidgetLite() {
		super();
	}
	
	/**
	 * createView uses this drawable. destroyView keeps it, so a recreated view gets the same background.
	 */
	public ImageWidgetLite(Drawable drawable) {
		super();
		this.drawable = drawable;
	}
	
	public ImageWidgetLite(ICSS style) {
		this();
		setStyle(style);
	}

	@Override
	protected void createView(){
		view = new ImageView(context);
		// With the no-argument or style constructors the drawable is null, so the view has no
		// background.
		view.setBackgroundDrawable(drawable);
		view.setAdjustViewBounds(adjustViewBounds);
	}

	public boolean isAdjustViewBounds() {
		return adjustViewBounds;
	}

	public void setAdjustViewBounds(boolean adjustViewBounds) {
		if(this.adjustViewBounds == adjustViewBounds)
			return;
		this.adjustViewBounds = adjustViewBounds;
		if(view != null){
			view.setAdjustViewBounds(adjustViewBounds);
		}
	}
	
	@Override
	public void activate(){
		super.activate();
	}
	
	@Override
	public void deactivate(){
		super.deactivate();
	}

	@Override
	protected void destroyView() {
		if(view != null) {
			// Setting the background to null makes the old view let go of the kept Drawable before
			// it is set on a new view.
			view.setBackgroundDrawable(null);
			view.destroyDrawingCache();
		}
		view = null;
	}

	public void invalidateStyles() {
		applyStyles();
	}
	
	@Override
	protected void applyStyles() {
		// Only base styling applies; styles never reach the Drawable.
		super.applyStyles();
		if(drawable == null) {
		}
	}
}
