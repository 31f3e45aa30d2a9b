/*
 * Resolves style properties for a widget by wrapping a style description in a CSS object and
 * walking a chain of parent wrappers. Each typed getter passes its CSSProperty key to getProperty.
 * getProperty first asks its own CSS for a value in the given CSSStates. Only when that yields
 * nothing, and the property allows widget recursion, does it repeat the same lookup on the parent
 * wrapper, and so on up the chain. The getters then cast the shared Object result to their
 * expected type, while setDescriptor attaches a separate parent style to the wrapped CSS.
 */
package com.bralatro.android.widgets.styles;

import android.graphics.Rect;
import android.graphics.Shader.TileMode;

import com.bralatro.android.widgets.styles.CSS.CSSProperty;
import com.bralatro.android.widgets.styles.Gradients.Directions;

public class CSSWrapper {

	/**
	 * The wrapped style is created once in the constructor and never replaced, so setDescriptor
	 * changes only the parent of this object, never the object itself.
	 */
	private CSS descriptor;
	/**
	 * This is the wrapper consulted for recursive properties when the descriptor has no value; a
	 * null parent ends the lookup chain.
	 */
	private CSSWrapper parent;

	public CSSWrapper(ICSS css, CSSWrapper parent) {
        // The passed ICSS is wrapped in a new CSS instead of being stored directly, so
        // getDescriptor returns this wrapper object and not the constructor argument.
        descriptor = new CSS(css);
		this.parent = parent;
	}

    public void setDescriptor(final ICSS value) throws CSSWrapperLoopingStyleException {
        // Null is rejected, and so is the wrapped CSS itself, which would become its own parent;
        // passing the result of getDescriptor back in therefore always throws.
        if (value == null || value == descriptor)
			throw new CSSWrapperLoopingStyleException();

        // The value is attached as the parent of the wrapped CSS, and the wrapped CSS remains the
        // same object afterwards.
        descriptor.setParent(value);
	}

    public ICSS getDescriptor() {
		return descriptor;
	}

	/**
	 * Replacing the parent affects later lookups of recursive properties only; any value held by
	 * this wrapper's own descriptor still takes precedence.
	 */
	public void setParent(CSSWrapper value) {
		parent = value;
	}

	public CSSWrapper getParent() {
		return parent;
	}

	@SuppressWarnings("boxing")
	protected Object getProperty(CSSStates state, CSSProperty property) {
		if (state != null && property != null) {

            // A non-null value found here always wins, even when a parent holds a different value
            // for the same property and state.
            Object ret = descriptor.getValue(property, state);
            if (ret == null && parent != null) {
                // Properties with allowWidgetRecursion false stop at this wrapper; for example, a
                // child with no TextColor gets its parent's color only if TextColor allows
                // recursion, otherwise it gets null.
                if (property.allowWidgetRecursion)
                    ret = parent.getProperty(state, property);
            }

			return ret;
		}

		return null;
	}

	@SuppressWarnings("boxing")
	public Integer getBackgroundImageResource(CSSStates state) {
		// Like every getter below, this cast throws ClassCastException if the stored value has
		// another type, and it returns null when getProperty finds nothing.
		return (Integer) getProperty(state, CSSProperty.BgImageRessource);
	}

	public String getBackgroundImageAssetsPath(CSSStates state) {
		return (String) getProperty(state, CSSProperty.BgImageAssetPath);
    }

	@SuppressWarnings("boxing")
	public Integer getDropShadowImageResource(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.DropShadowImageResource);
	}

	@SuppressWarnings("boxing")
	public Integer getBackgroundColor(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.BackgroundColor);
	}

	@SuppressWarnings("boxing")
	public Integer getTextColor(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TextColor);
	}

	public String getTypeface(CSSStates state) {
		return (String) getProperty(state, CSSProperty.Typeface);
	}

	@SuppressWarnings("boxing")
	public Integer getTextStyle(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TextStyle);
	}

	@SuppressWarnings("boxing")
	public Boolean getTextShadowEnabled(CSSStates state) {
		return (Boolean) getProperty(state, CSSProperty.TextShadowEnabled);
	}

	@SuppressWarnings("boxing")
	public Integer getTextShadowRadius(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TextShadowRadius);
	}

	@SuppressWarnings("boxing")
	public Integer getTextShadowOffsetX(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TextShadowOffsetX);
	}

	@SuppressWarnings("boxing")
	public Integer getTextShadowOffsetY(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TextShadowOffsetY);
	}

	@SuppressWarnings("boxing")
	public Integer getTextShadowColor(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TextShadowColor);
	}

	@SuppressWarnings("boxing")
	public Boolean getShadowEnabled(CSSStates state) {
		return (Boolean) getProperty(state, CSSProperty.ShadowEnabled);
	}

	@SuppressWarnings("boxing")
	public Integer getShadowOffsetX(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.ShadowOffsetX);
	}

	@SuppressWarnings("boxing")
	public Integer getShadowOffsetY(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.ShadowOffsetY);
	}

	@SuppressWarnings("boxing")
	public Integer getShadowColor(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.ShadowColor);
	}

	@SuppressWarnings("boxing")
	public Integer getShadowBlur(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.ShadowBlur);
	}

	@SuppressWarnings("boxing")
	public Boolean getBorderEnabled(CSSStates state) {
		return (Boolean) getProperty(state, CSSProperty.BorderEnabled);
	}

	@SuppressWarnings("boxing")
	public Integer getBorderColor(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.BorderColor);
	}

	/**
	 * Returns the gradient object, whose colors and stops can be handed to Gradients together with
	 * the matching direction getter below.
	 */
	public ICMCGradients getBorderGradient(CSSStates state) {
        return (ICMCGradients) getProperty(state, CSSProperty.BorderGradient);
	}

	public Directions getBorderGradientDirection(CSSStates state) {
        return (Directions) getProperty(state, CSSProperty.BorderGradientDirection);
	}

	@SuppressWarnings("boxing")
	public Integer getBorderWidth(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.BorderWidth);
	}

	public ICMCGradients getTextGradient(CSSStates state) {
        return (ICMCGradients) getProperty(state, CSSProperty.TextGradient);
	}

	/**
	 * This gradient is a separate key from the border and text gradients, so each one resolves
	 * independently through its own chain.
	 */
	public ICMCGradients getGradientDrawable(CSSStates state) {
        return (ICMCGradients) getProperty(state, CSSProperty.GradientDrawable);
	}

	public Directions getGradientDirection(CSSStates state) {
        return (Directions) getProperty(state, CSSProperty.GradientDirection);
	}

	@SuppressWarnings("boxing")
	public Boolean getDrawbackgroundColorWithPath(CSSStates state) {
		return (Boolean) (getProperty(state, CSSProperty.DrawbackgroundColorWithPath));
	}

	@SuppressWarnings("boxing")
	public Integer getRadius(CSSStates state) {
		// Radius and the four corner radii are separate keys resolved on their own, so an unset
		// corner does not fall back to Radius here.
		return (Integer) getProperty(state, CSSProperty.Radius);
	}

	@SuppressWarnings("boxing")
	public Integer getTopLeftRadius(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TopLeftRadius);
	}

	@SuppressWarnings("boxing")
	public Integer getTopRightRadius(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TopRightRadius);
	}

	@SuppressWarnings("boxing")
	public Integer getBottomLeftRadius(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.BottomLeftRadius);
	}

	@SuppressWarnings("boxing")
	public Integer getBottomRightRadius(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.BottomRightRadius);
	}

	@SuppressWarnings("boxing")
	public Integer getTextSize(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.TextSize);
	}

	@SuppressWarnings("boxing")
	public Integer getTextSizeSmall(CSSStates state) {
		// This getter reads the TextSmallSize key, whose name differs from the method name.
		return (Integer) getProperty(state, CSSProperty.TextSmallSize);
	}

	/**
	 * Each edge, size and center value is its own key, so no value is computed from the others
	 * here; for example, Width is not derived from Left and Right.
	 */
	@SuppressWarnings("boxing")
	public Integer getLeft(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Left);
	}

	@SuppressWarnings("boxing")
	public Integer getTop(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Top);
	}

	@SuppressWarnings("boxing")
	public Integer getRight(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Right);
	}

	@SuppressWarnings("boxing")
	public Integer getBottom(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Bottom);
	}

	@SuppressWarnings("boxing")
	public Integer getWidth(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Width);
	}

	@SuppressWarnings("boxing")
	public Integer getHeight(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Height);
	}

	@SuppressWarnings("boxing")
	public Integer getWeight(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Weight);
	}

	@SuppressWarnings("boxing")
	public Integer getHorizontalCenter(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.HorizontalCenter);
	}

	@SuppressWarnings("boxing")
	public Integer getVerticalCenter(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.VerticalCenter);
	}

	@SuppressWarnings("boxing")
	public Integer getMinWidth(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.MinWidth);
	}

	@SuppressWarnings("boxing")
	public Integer getMinHeight(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.MinHeight);
	}

	@SuppressWarnings("boxing")
	public Integer getImageResource(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.ImageResource);
	}

	@SuppressWarnings("boxing")
	public Boolean getEnabled(CSSStates state) {
		return (Boolean) getProperty(state, CSSProperty.Enabled);
	}

	@SuppressWarnings("boxing")
	public Boolean getVisible(CSSStates state) {
		return (Boolean) getProperty(state, CSSProperty.Visible);
	}

	@SuppressWarnings("boxing")
	public Boolean getIncludeInLayout(CSSStates state) {
		return (Boolean) getProperty(state, CSSProperty.IncludeInLayout);
	}

	@SuppressWarnings("boxing")
	public Boolean getClickable(CSSStates state) {
		return (Boolean) getProperty(state, CSSProperty.Clickable);
	}

	@SuppressWarnings("boxing")
	public Integer getAlpha(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Alpha);
	}

	@SuppressWarnings("boxing")
	public Integer getBrightness(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.Brightness);
	}

	@SuppressWarnings("boxing")
	public Integer getOverlayColor(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.OverlayColor);
	}

	@SuppressWarnings("boxing")
	public Integer getOverlayAlpha(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.OverlayAlpha);
	}

	@SuppressWarnings("boxing")
	public Integer getOverlayBrightness(CSSStates state) {
		return (Integer) getProperty(state, CSSProperty.OverlayBrightness);
    }

    /**
     * Edges are kept as a single Rect value rather than as four separate keys, and the same holds
     * for the drawing edges and padding below.
     */
    public Rect getImageEdges(CSSStates state) {
        return (Rect) getProperty(state, CSSProperty.ImageEdges);
    }

    public Rect getImageDrawingEdges(CSSStates state) {
        return (Rect) getProperty(state, CSSProperty.ImageDrawingEdges);
    }

    public Rect getPadding(CSSStates state) {
        return (Rect) getProperty(state, CSSProperty.Padding);
    }

    /**
     * The vertical and horizontal tile modes are independent keys, so one can be set while the
     * other resolves to null.
     */
    public TileMode getVerticalBackgroundTileMode(CSSStates state) {
        return (TileMode) getProperty(state, CSSProperty.VerticalBGTileMode);
    }

    public TileMode getHorizontalBackgroundTileMode(CSSStates state) {
        return (TileMode) getProperty(state, CSSProperty.HorizontalBGTileMode);
    }

	/**
	 * This is a non-static inner class, so every instance is tied to an enclosing CSSWrapper;
	 * setDescriptor throws it for null or self-referencing values.
	 */
	public class CSSWrapperLoopingStyleException extends Exception {

		private static final long serialVersionUID = 1L;

	}

}
