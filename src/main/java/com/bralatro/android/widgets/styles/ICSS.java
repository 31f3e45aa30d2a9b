/*
 * Declares the style contract that CSS implements: a parent link, a raw lookup by CSSProperty and
 * CSSStates, and typed setters and getters keyed by state. Every value is a boxed type or an
 * object, so null can mean unset when read and, in CSS, a cleared entry when written. Several
 * properties have only a setter here, so their values are read back through getValue with the
 * matching CSSProperty. Setters and getters for one property share one entry, so a value set
 * through either route is seen by both.
 */
package com.bralatro.android.widgets.styles;

import android.graphics.Rect;
import android.graphics.Shader.TileMode;

import com.bralatro.android.widgets.styles.CSS.CSSProperty;
import com.bralatro.android.widgets.styles.Gradients.Directions;

/**
 * A style that widgets read and change. Every value is kept per CSSStates state; a getter returns
 * the value for that state, looked up through the parent styles, and falls back to the default
 * state's value when the state itself has none. A null result means unset.
 */
public interface ICSS {

	/**
	 * The style that values not set here are read from, or null for none.
	 */
	public void setParent(ICSS parent);

	/**
	 * The raw value of a property for a state, resolved the same way as the typed getters.
	 */
	public Object getValue(CSSProperty property, CSSStates state);

	/**
	 * Setters take the state first and the value second; in CSS a null value removes the entry for
	 * that state only.
	 */
	public void setBackgroundImageResource(CSSStates state, Integer value);

	/**
	 * Getters return null when neither the state nor the default state has a value anywhere in the
	 * chain.
	 */
	public Integer getBackgroundImageResource(CSSStates state);

	public void setBackgroundImageAssetsPath(CSSStates state, String value);

	public void setDropShadowImageResource(CSSStates state, Integer value);

	public void setBackgroundColor(CSSStates state, Integer value);

	public Integer getBackgroundColor(CSSStates state);

	public void setTextColor(CSSStates state, Integer value);

	public Integer getTextColor(CSSStates state);

	public void setTypeface(CSSStates state, String value);

	public String getTypeface(CSSStates state);

	public void setTextStyle(CSSStates state, Integer value);

	public Integer getTextStyle(CSSStates state);

	public void setTextShadowEnabled(CSSStates state, Boolean value);

	public void setTextShadowRadius(CSSStates state, Integer value);

	public void setTextShadowOffsetX(CSSStates state, Integer value);

	public void setTextShadowOffsetY(CSSStates state, Integer value);

	public void setTextShadowColor(CSSStates state, Integer value);

	public void setShadowEnabled(CSSStates state, Boolean value);

	public void setShadowOffsetX(CSSStates state, Integer value);

	public void setShadowOffsetY(CSSStates state, Integer value);

	public void setShadowColor(CSSStates state, Integer value);

	public void setShadowBlur(CSSStates state, Integer value);

	public void setBorderEnabled(CSSStates state, Boolean value);

	public void setBorderColor(CSSStates state, Integer value);

	public void setBorderWidth(CSSStates state, Integer value);

	/**
	 * ICMCGradients and Gradients.Directions belong to this styles package; the direction is kept
	 * apart from the gradient object.
	 */
	public void setGradientDrawable(CSSStates state, ICMCGradients value);

	public void setGradientDirection(CSSStates state, Directions value);

	public void setDrawbackgroundColorWithPath(CSSStates state, Boolean value);

	public Boolean getDrawbackgroundColorWithPath(CSSStates state);

	public void setRadius(CSSStates state, Integer value);

	public void setTopLeftRadius(CSSStates state, Integer value);

	public void setTopRightRadius(CSSStates state, Integer value);

	public void setBottomLeftRadius(CSSStates state, Integer value);

	public void setBottomRightRadius(CSSStates state, Integer value);

	public void setTextSize(CSSStates state, Integer value);

	public Integer getTextSize(CSSStates state);

	/**
	 * setLeft has no matching getter; Left is read through getValue.
	 */
	public void setLeft(CSSStates state, Integer value);

	public void setTop(CSSStates state, Integer value);

	public Integer getTop(CSSStates state);

	public void setRight(CSSStates state, Integer value);

	public Integer getRight(CSSStates state);

	public void setBottom(CSSStates state, Integer value);

	public Integer getBottom(CSSStates state);

	public void setWidth(CSSStates state, Integer value);

	public Integer getWidth(CSSStates state);

	public void setHeight(CSSStates state, Integer value);

	public Integer getHeight(CSSStates state);

	public void setWeight(CSSStates state, Integer value);

	public Integer getWeight(CSSStates state);

	public void setHorizontalCenter(CSSStates state, Integer value);

	public Integer getHorizontalCenter(CSSStates state);

	public void setVerticalCenter(CSSStates state, Integer value);

	public Integer getVerticalCenter(CSSStates state);

	public void setMinWidth(CSSStates state, Integer value);

	public Integer getMinWidth(CSSStates state);

	public void setMinHeight(CSSStates state, Integer value);

	public Integer getMinHeight(CSSStates state);

	public void setImageResource(CSSStates state, Integer value);

	public Boolean getEnabled(CSSStates state);

	public void setVisible(CSSStates state, Boolean value);

	public Boolean getVisible(CSSStates state);

	public void setIncludeInLayout(CSSStates state, Boolean value);

	public Boolean getIncludeInLayout(CSSStates state);

	public void setClickable(CSSStates state, Boolean value);

	public Boolean getClickable(CSSStates state);

	public void setAlpha(CSSStates state, Integer value);

	public Integer getAlpha(CSSStates state);

	public void setBrightness(CSSStates state, Integer value);

	public void setOverlayColor(CSSStates state, Integer value);

	/**
	 * Rect values are passed by reference, and CSS keeps the given object rather than a copy.
	 */
	public void setImageEdges(CSSStates state, Rect value);

	public void setImageDrawingEdges(CSSStates state, Rect value);

	public void setPadding(CSSStates state, Rect value);

	public Rect getPadding(CSSStates state);

	/**
	 * TileMode is android.graphics.Shader.TileMode, set once per axis and per state.
	 */
	public void setVerticalBackgroundTileMode(CSSStates state, TileMode value);

	public void setHorizontalBackgroundTileMode(CSSStates state, TileMode value);

}
