package com.bralatro.android.widget;

import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.ICMCGradients;
import com.bralatro.android.widgets.styles.ICSS;

/**
 * The Class StyleableContainerWidget.
 */
public class StyleableContainerWidget extends ContainerWidget {

	/**
	 * Explicitly set background alpha, or null to use the alpha from the style
	 */
	private Integer alpha         = null;
	
    /**
     * The border image component to support the custom rendering of
     * decorative {@link ContainerWidget} modes defined by the styling CSS
     */
    private BorderImageDrawable drawable;

    /**
     * The optional background gradient, set directly rather than via styling
     */
    private ICMCGradients bgGradiant = null;
    
    public StyleableContainerWidget(){
    	super();
    }
    

	/**
	 * The Constructor.
	 * 
	 * @param lStyle
	 *            the style
	 */
	public StyleableContainerWidget(ICSS lStyle) {
        this();
        setStyle(lStyle);
    }

	/**
	 * Creates the view. Calls parent, then sets up the background drawable and the alpha
	 */
	@Override
	protected void createView() {
		
		//Force the instantiation of the view
		super.createView();
		
        // Created after super.createView, because it needs the view to attach to. It is activated
        // at once if the widget is already active, so its state matches.
        drawable = new BorderImageDrawable(context);
        if (this.isActive()) {
            drawable.activate();
        }
        view.setBackgroundDrawable(drawable);
        
		// Must follow setBackgroundDrawable, because the alpha is applied through
		// view.getBackground().
		refreshAlpha();
	}
	
    /**
     * Frees the background assets immediately before the view is removed from the
     * view stack and discarded.
     */
    @Override
    protected void destroyView() {
    	// The parent is torn down first, then the drawable is destroyed and dropped, so activate
    	// and deactivate skip it until the view is recreated.
    	super.destroyView();
    	
    	// Free explicitly created assets
        this.bgGradiant = null;
        
        if (this.drawable != null) {
            this.drawable.destroy();
            this.drawable = null;
        }
    }
    
	/**
	 * Activate.
	 */
	@Override
	public void activate() {
		super.activate();

		if (this.drawable != null) {
			this.drawable.activate();
		}
	}

	@Override
	public void deactivate() {
		super.deactivate();

		if (this.drawable != null) {
			this.drawable.deactivate();
		}
	}

	/**
	 * Apply the styles. Preferably only in response to a change of state of the Widget
	 */
	@Override
	protected void applyStyles(){
		super.applyStyles();
		
        // style background
        if (this.drawable != null) {
            // The styled values are applied first. A directly set gradient then overrides the
            // styled one, so the explicit value always wins.
            this.drawable.applyStyle(styleWrapper, getCurrentState());
            //if a gradient has been directly set rather than via styling hierarchy, we want to reset it
            if (bgGradiant != null)
            	this.drawable.setBgGradient(bgGradiant);
            
            this.refreshAlpha();
        }
	}
	
	/**
	 * @return the drawBackgroundColorWithPath flag of the normal style state
	 */
	public boolean getDrawBackgroundColorWithPath() {
		return this.getStyle().getDrawbackgroundColorWithPath(CSSStates.normal);
	}
	
	public void setDrawBackgroundColorWithPath(final Boolean drawbackgroundColorWithPath) {
		this.getStyle().setDrawbackgroundColorWithPath(CSSStates.normal, drawbackgroundColorWithPath);
	}
	
	/**
	 * @return the {@link ICMCGradients}
	 */
	public ICMCGradients getBackgroundGradiant() {
		// Before the view exists, this returns the directly set gradient. Afterwards it returns
		// whatever the drawable holds, styled or direct.
		return this.drawable == null ? bgGradiant : this.drawable.getBgGradient();
	}

	/**
	 * @param gradient the {@link ICMCGradients} to set
	 */
	public void setBackgroundGradiant(ICMCGradients gradient) {
		// An unchanged gradient is ignored. Clearing it with null falls back to the styled
		// gradient when a style is present.
		if (!AWidget.valuesEquals(this.bgGradiant, gradient)) {
			this.bgGradiant = gradient;

			if (this.drawable != null) {
				if (this.bgGradiant != null) {
					// If set directly the use explicitly defined value
					this.drawable.setBgGradient(bgGradiant);
				} else if (this.styleWrapper != null) {
					// Otherwise use styling
					this.drawable.setBgGradient(this.styleWrapper.getGradientDrawable(getCurrentState()));
				}
				this.refreshAlpha();
			}
		}
	}
	
	/**
	 * @param alpha the alpha to set
	 */
	public void setAlpha(Integer alpha) {
		// Passing null reverts to the styled alpha.
		this.alpha = alpha;
		this.refreshAlpha();
	}
	
	/**
	 * Applies the explicit alpha, or else the styled alpha, to the background
	 */
	private void refreshAlpha() {
		if (this.drawable == null) return;
		if (this.alpha == null) {
			Integer tAlpha = this.styleWrapper == null ? null : this.styleWrapper.getAlpha(this.getCurrentState());
			// If neither an explicit nor a styled alpha exists, the background is fully opaque at
			// 255.
			if (tAlpha == null) tAlpha = 255;
				
			this.view.getBackground().setAlpha(tAlpha);
			this.view.invalidate();
		} else {
			// An explicit alpha is applied only once the drawable exists. Until then the value is
			// just stored and used at createView.
			if (this.drawable != null) {
				this.view.getBackground().setAlpha(this.alpha);
				this.view.invalidate();
			}	
		}
	}

	/**
	 * @return the alpha
	 */
	public Integer getAlpha() {
		return alpha;
	}
}
