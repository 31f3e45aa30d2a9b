/*
 * Keeps a style's values in a map of maps, keyed first by CSSProperty and then by CSSStates, and
 * answers reads by walking a chain of parent styles. Every typed setter funnels into setValue and
 * every typed getter into getValue followed by a cast, so those two private helpers hold all
 * storage and lookup rules. getValue makes at most two passes through getStateValue, first for the
 * requested state and then for the default state, and getStateValue recurses into the parent on
 * each miss. Parents are read at lookup time with no caching, so a later change to a parent shows
 * through at once.
 */
package com.bralatro.android.widgets.styles;

import android.graphics.Rect;
import android.graphics.Shader.TileMode;

import com.bralatro.android.widgets.styles.Gradients.Directions;

import java.util.EnumMap;

/**
 * A style: values per property and per state, with an optional parent style. A value is looked up
 * here first, then up the parent chain for the same state; when no style in the chain has one for
 * that state, the lookup is repeated for the default state. So a style that sets only a disabled
 * colour keeps the normal colour of its parent in every other state.
 */
public class CSS implements ICSS {

	/**
	 * The properties a style can hold. allowWidgetRecursion marks the ones a widget takes from the
	 * style of its parent widget when its own style leaves them unset: the text settings, which a
	 * label inherits from its container. Sizes, positions and backgrounds are never inherited that
	 * way.
	 */
	public enum CSSProperty {
		/**
		 * The flag passed to each constant is what allowWidgetRecursion holds: the constants whose
		 * names start with Text, plus Typeface, pass true, and every other constant passes false.
		 */
		BgImageRessource(false),
		BgImageAssetPath(false),
		DropShadowImageResource(false),
		BackgroundColor(false),
		TextColor(true),
		Typeface(true),
		TextStyle(true),
		TextShadowEnabled(true),
		TextShadowRadius(true),
		TextShadowOffsetX(true),
		TextShadowOffsetY(true),
		TextShadowColor(true),
		ShadowEnabled(false),
		ShadowOffsetX(false),
		ShadowOffsetY(false),
		ShadowColor(false),
		ShadowBlur(false),
		BorderEnabled(false),
		BorderColor(false),
		BorderGradient(false),
		BorderGradientDirection(false),
		BorderWidth(false),
		/**
		 * TextGradient sits among the border and gradient entries yet is inherited between
		 * widgets, unlike GradientDrawable and BorderGradient.
		 */
		TextGradient(true),
		GradientDrawable(false),
		GradientDirection(false),
		DrawbackgroundColorWithPath(false),
		Radius(false),
		TopLeftRadius(false),
		TopRightRadius(false),
		BottomLeftRadius(false),
		BottomRightRadius(false),
		TextSize(true),
		TextSmallSize(true),
		Left(false),
		Top(false),
		Right(false),
		Bottom(false),
		Width(false),
		Height(false),
		Weight(false),
		HorizontalCenter(false),
		VerticalCenter(false),
		MinWidth(false),
		MinHeight(false),
		ImageResource(false),
		Enabled(false),
		Visible(false),
		IncludeInLayout(false),
		Clickable(false),
		Alpha(false),
		Brightness(false),
		OverlayColor(false),
		OverlayAlpha(false),
		OverlayBrightness(false),
		ImageEdges(false),
		ImageDrawingEdges(false),
		Padding(false),
		VerticalBGTileMode(false),
		HorizontalBGTileMode(false);

		public final boolean allowWidgetRecursion;

		CSSProperty(boolean allowWidgetRecursion) {
			this.allowWidgetRecursion = allowWidgetRecursion;
		}
	}

	/**
	 * An entry missing at either level means unset here, and the lookup then goes to the parent.
	 * EnumMap does not allow null keys.
	 */
	private final EnumMap<CSSProperty, EnumMap<CSSStates, Object>> values = new EnumMap<CSSProperty, EnumMap<CSSStates, Object>>(CSSProperty.class);
	/**
	 * Any ICSS or null; null ends the lookup chain. Only setParent writes it.
	 */
	private ICSS parent;

	/**
	 * Starts with no values and no parent, so every getter returns null until something is set.
	 */
	public CSS() {
	}

	/**
	 * A new, empty style that reads every value it does not set from the given one (may be null).
	 */
	public CSS(ICSS parent) {
		// Routed through setParent so its identity check applies; a null parent leaves the chain
		// empty.
		setParent(parent);
	}

	/**
	 * A style cannot inherit from itself, so passing this style leaves the parent as it is.
	 */
	@Override
	public void setParent(ICSS parent) {
		// Compared by identity, so only this exact instance is refused, and the earlier parent is
		// kept rather than cleared.
		if (parent != this) {
			this.parent = parent;
		}
	}

	@Override
	public Object getValue(CSSProperty property, CSSStates state) {
		// A null property or state yields null, the same answer as an unset value, rather than an
		// exception.
		if (property == null || state == null) {
			return null;
		}
		// First pass, exact state through the whole chain. Example: parent P has TextColor red for
		// pressed and blue for default, and this style has only green for default;
		// getValue(TextColor, pressed) misses here, finds red in P and returns red, so the
		// parent's exact-state value beats this style's own default.
		Object value = getStateValue(property, state);
		// The second pass runs only after a miss for a non-default state, since for the default
		// state it would repeat the same lookup; its result, null included, is returned as is.
		if (value == null && !state.isDefault()) {
			value = getStateValue(property, CSSStates.getDefault());
		}
		return value;
	}

	/**
	 * The value for exactly this state, from this style or the nearest parent that has one.
	 */
	private Object getStateValue(CSSProperty property, CSSStates state) {
		// states is null when this property was never set here, and an empty map when every state
		// was cleared again; both count as a miss.
		EnumMap<CSSStates, Object> states = values.get(property);
		Object value = (states != null) ? states.get(state) : null;
		// On a miss the parent is asked, and so on up the chain, until a style has the value or
		// the chain ends with null.
		if (value == null && parent != null) {
			// A CSS parent is searched for the exact state only, so the default fallback runs
			// once, at the top, over the whole chain. Any other ICSS is asked through getValue
			// and, following the ICSS contract, applies its own fallback: if such a parent had
			// only a blue default, it would answer blue for pressed, and this style's own green
			// default would not be reached.
			if (parent instanceof CSS) {
				value = ((CSS) parent).getStateValue(property, state);
			} else {
				value = parent.getValue(property, state);
			}
		}
		return value;
	}

	/**
	 * Stores a value for one state; null clears it, so the parent's value shows through again.
	 */
	private void setValue(CSSProperty property, CSSStates state, Object value) {
		// The value is stored by reference, so a mutable value such as a Rect stays shared with
		// the caller.
		EnumMap<CSSStates, Object> states = values.get(property);
		if (states == null) {
			// Clearing a property that has no states yet returns here, so no empty inner map is
			// created for it.
			if (value == null) {
				return;
			}
			states = new EnumMap<CSSStates, Object>(CSSStates.class);
			values.put(property, states);
		}
		// Null removes only this state's entry; the property's other states keep theirs.
		if (value == null) {
			states.remove(state);
		} else {
			// state must not be null here, because EnumMap rejects a null key with a
			// NullPointerException; remove above takes null and does nothing.
			states.put(state, value);
		}
	}

	/**
	 * Each typed setter hands its value to setValue under one property for one state; null clears
	 * that state, so the value is inherited again.
	 */
	@Override
	public void setBackgroundImageResource(CSSStates state, Integer value) {
		setValue(CSSProperty.BgImageRessource, state, value);
	}

	@Override
	public Integer getBackgroundImageResource(CSSStates state) {
		// Each typed getter casts the resolved Object; values stored through this class fit the
		// cast because each property is written only by its own typed setter.
		return (Integer) getValue(CSSProperty.BgImageRessource, state);
	}

	@Override
	public void setBackgroundImageAssetsPath(CSSStates state, String value) {
		setValue(CSSProperty.BgImageAssetPath, state, value);
	}

	@Override
	public void setDropShadowImageResource(CSSStates state, Integer value) {
		setValue(CSSProperty.DropShadowImageResource, state, value);
	}

	@Override
	public void setBackgroundColor(CSSStates state, Integer value) {
		setValue(CSSProperty.BackgroundColor, state, value);
	}

	@Override
	public Integer getBackgroundColor(CSSStates state) {
		return (Integer) getValue(CSSProperty.BackgroundColor, state);
	}

	@Override
	public void setTextColor(CSSStates state, Integer value) {
		setValue(CSSProperty.TextColor, state, value);
	}

	@Override
	public Integer getTextColor(CSSStates state) {
		return (Integer) getValue(CSSProperty.TextColor, state);
	}

	@Override
	public void setTypeface(CSSStates state, String value) {
		setValue(CSSProperty.Typeface, state, value);
	}

	@Override
	public String getTypeface(CSSStates state) {
		return (String) getValue(CSSProperty.Typeface, state);
	}

	@Override
	public void setTextStyle(CSSStates state, Integer value) {
		setValue(CSSProperty.TextStyle, state, value);
	}

	@Override
	public Integer getTextStyle(CSSStates state) {
		return (Integer) getValue(CSSProperty.TextStyle, state);
	}

	@Override
	public void setTextShadowEnabled(CSSStates state, Boolean value) {
		setValue(CSSProperty.TextShadowEnabled, state, value);
	}

	@Override
	public void setTextShadowRadius(CSSStates state, Integer value) {
		setValue(CSSProperty.TextShadowRadius, state, value);
	}

	@Override
	public void setTextShadowOffsetX(CSSStates state, Integer value) {
		setValue(CSSProperty.TextShadowOffsetX, state, value);
	}

	@Override
	public void setTextShadowOffsetY(CSSStates state, Integer value) {
		setValue(CSSProperty.TextShadowOffsetY, state, value);
	}

	@Override
	public void setTextShadowColor(CSSStates state, Integer value) {
		setValue(CSSProperty.TextShadowColor, state, value);
	}

	@Override
	public void setShadowEnabled(CSSStates state, Boolean value) {
		setValue(CSSProperty.ShadowEnabled, state, value);
	}

	@Override
	public void setShadowOffsetX(CSSStates state, Integer value) {
		setValue(CSSProperty.ShadowOffsetX, state, value);
	}

	@Override
	public void setShadowOffsetY(CSSStates state, Integer value) {
		setValue(CSSProperty.ShadowOffsetY, state, value);
	}

	@Override
	public void setShadowColor(CSSStates state, Integer value) {
		setValue(CSSProperty.ShadowColor, state, value);
	}

	@Override
	public void setShadowBlur(CSSStates state, Integer value) {
		setValue(CSSProperty.ShadowBlur, state, value);
	}

	@Override
	public void setBorderEnabled(CSSStates state, Boolean value) {
		setValue(CSSProperty.BorderEnabled, state, value);
	}

	@Override
	public void setBorderColor(CSSStates state, Integer value) {
		setValue(CSSProperty.BorderColor, state, value);
	}

	@Override
	public void setBorderWidth(CSSStates state, Integer value) {
		setValue(CSSProperty.BorderWidth, state, value);
	}

	/**
	 * The gradient object is stored as given, and its direction is a separate property set with
	 * setGradientDirection.
	 */
	@Override
	public void setGradientDrawable(CSSStates state, ICMCGradients value) {
		setValue(CSSProperty.GradientDrawable, state, value);
	}

	@Override
	public void setGradientDirection(CSSStates state, Directions value) {
		setValue(CSSProperty.GradientDirection, state, value);
	}

	@Override
	public void setDrawbackgroundColorWithPath(CSSStates state, Boolean value) {
		setValue(CSSProperty.DrawbackgroundColorWithPath, state, value);
	}

	/**
	 * Returns null, not false, when nothing in the chain sets it; unboxing the result straight
	 * into a boolean would then throw.
	 */
	@Override
	public Boolean getDrawbackgroundColorWithPath(CSSStates state) {
		return (Boolean) getValue(CSSProperty.DrawbackgroundColorWithPath, state);
	}

	/**
	 * Radius and each corner radius are separate properties; this class does not derive one from
	 * another.
	 */
	@Override
	public void setRadius(CSSStates state, Integer value) {
		setValue(CSSProperty.Radius, state, value);
	}

	@Override
	public void setTopLeftRadius(CSSStates state, Integer value) {
		setValue(CSSProperty.TopLeftRadius, state, value);
	}

	@Override
	public void setTopRightRadius(CSSStates state, Integer value) {
		setValue(CSSProperty.TopRightRadius, state, value);
	}

	@Override
	public void setBottomLeftRadius(CSSStates state, Integer value) {
		setValue(CSSProperty.BottomLeftRadius, state, value);
	}

	@Override
	public void setBottomRightRadius(CSSStates state, Integer value) {
		setValue(CSSProperty.BottomRightRadius, state, value);
	}

	@Override
	public void setTextSize(CSSStates state, Integer value) {
		setValue(CSSProperty.TextSize, state, value);
	}

	@Override
	public Integer getTextSize(CSSStates state) {
		return (Integer) getValue(CSSProperty.TextSize, state);
	}

	@Override
	public void setLeft(CSSStates state, Integer value) {
		setValue(CSSProperty.Left, state, value);
	}

	@Override
	public void setTop(CSSStates state, Integer value) {
		setValue(CSSProperty.Top, state, value);
	}

	@Override
	public Integer getTop(CSSStates state) {
		return (Integer) getValue(CSSProperty.Top, state);
	}

	@Override
	public void setRight(CSSStates state, Integer value) {
		setValue(CSSProperty.Right, state, value);
	}

	@Override
	public Integer getRight(CSSStates state) {
		return (Integer) getValue(CSSProperty.Right, state);
	}

	@Override
	public void setBottom(CSSStates state, Integer value) {
		setValue(CSSProperty.Bottom, state, value);
	}

	@Override
	public Integer getBottom(CSSStates state) {
		return (Integer) getValue(CSSProperty.Bottom, state);
	}

	@Override
	public void setWidth(CSSStates state, Integer value) {
		setValue(CSSProperty.Width, state, value);
	}

	@Override
	public Integer getWidth(CSSStates state) {
		return (Integer) getValue(CSSProperty.Width, state);
	}

	@Override
	public void setHeight(CSSStates state, Integer value) {
		setValue(CSSProperty.Height, state, value);
	}

	@Override
	public Integer getHeight(CSSStates state) {
		return (Integer) getValue(CSSProperty.Height, state);
	}

	@Override
	public void setWeight(CSSStates state, Integer value) {
		setValue(CSSProperty.Weight, state, value);
	}

	@Override
	public Integer getWeight(CSSStates state) {
		return (Integer) getValue(CSSProperty.Weight, state);
	}

	@Override
	public void setHorizontalCenter(CSSStates state, Integer value) {
		setValue(CSSProperty.HorizontalCenter, state, value);
	}

	@Override
	public Integer getHorizontalCenter(CSSStates state) {
		return (Integer) getValue(CSSProperty.HorizontalCenter, state);
	}

	@Override
	public void setVerticalCenter(CSSStates state, Integer value) {
		setValue(CSSProperty.VerticalCenter, state, value);
	}

	@Override
	public Integer getVerticalCenter(CSSStates state) {
		return (Integer) getValue(CSSProperty.VerticalCenter, state);
	}

	@Override
	public void setMinWidth(CSSStates state, Integer value) {
		setValue(CSSProperty.MinWidth, state, value);
	}

	@Override
	public Integer getMinWidth(CSSStates state) {
		return (Integer) getValue(CSSProperty.MinWidth, state);
	}

	@Override
	public void setMinHeight(CSSStates state, Integer value) {
		setValue(CSSProperty.MinHeight, state, value);
	}

	@Override
	public Integer getMinHeight(CSSStates state) {
		return (Integer) getValue(CSSProperty.MinHeight, state);
	}

	@Override
	public void setImageResource(CSSStates state, Integer value) {
		setValue(CSSProperty.ImageResource, state, value);
	}

	@Override
	public Boolean getEnabled(CSSStates state) {
		return (Boolean) getValue(CSSProperty.Enabled, state);
	}

	@Override
	public void setVisible(CSSStates state, Boolean value) {
		setValue(CSSProperty.Visible, state, value);
	}

	@Override
	public Boolean getVisible(CSSStates state) {
		return (Boolean) getValue(CSSProperty.Visible, state);
	}

	@Override
	public void setIncludeInLayout(CSSStates state, Boolean value) {
		setValue(CSSProperty.IncludeInLayout, state, value);
	}

	@Override
	public Boolean getIncludeInLayout(CSSStates state) {
		return (Boolean) getValue(CSSProperty.IncludeInLayout, state);
	}

	@Override
	public void setClickable(CSSStates state, Boolean value) {
		setValue(CSSProperty.Clickable, state, value);
	}

	@Override
	public Boolean getClickable(CSSStates state) {
		return (Boolean) getValue(CSSProperty.Clickable, state);
	}

	@Override
	public void setAlpha(CSSStates state, Integer value) {
		setValue(CSSProperty.Alpha, state, value);
	}

	@Override
	public Integer getAlpha(CSSStates state) {
		return (Integer) getValue(CSSProperty.Alpha, state);
	}

	@Override
	public void setBrightness(CSSStates state, Integer value) {
		setValue(CSSProperty.Brightness, state, value);
	}

	@Override
	public void setOverlayColor(CSSStates state, Integer value) {
		setValue(CSSProperty.OverlayColor, state, value);
	}

	@Override
	public void setImageEdges(CSSStates state, Rect value) {
		setValue(CSSProperty.ImageEdges, state, value);
	}

	@Override
	public void setImageDrawingEdges(CSSStates state, Rect value) {
		setValue(CSSProperty.ImageDrawingEdges, state, value);
	}

	/**
	 * The Rect is kept as given, so changing it later changes the padding of this style and of
	 * every style that inherits from it.
	 */
	@Override
	public void setPadding(CSSStates state, Rect value) {
		setValue(CSSProperty.Padding, state, value);
	}

	/**
	 * Returns the stored Rect itself, possibly one held by a parent, so a caller that changes it
	 * changes the style.
	 */
	@Override
	public Rect getPadding(CSSStates state) {
		return (Rect) getValue(CSSProperty.Padding, state);
	}

	/**
	 * Vertical and horizontal tile modes are separate properties, so setting one leaves the other
	 * inherited.
	 */
	@Override
	public void setVerticalBackgroundTileMode(CSSStates state, TileMode value) {
		setValue(CSSProperty.VerticalBGTileMode, state, value);
	}

	@Override
	public void setHorizontalBackgroundTileMode(CSSStates state, TileMode value) {
		setValue(CSSProperty.HorizontalBGTileMode, state, value);
	}
}
