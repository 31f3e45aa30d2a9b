/*
 * Builds a tile with a clickable icon area and a content area, inflated from a layout, on a
 * gradient background whose border and fill layers are recolored through GradientDrawable fields.
 * The icon area can switch between a plain background and a bordered one. The chosen icon colors
 * are kept in arrays, and applyIconColors reapplies them whenever the colors or the border mode
 * change. setSingleColumnWidth and setContentVisible feed updateView, which either shows the
 * content at a fixed icon width or hides the content and stretches the icon across the tile. After
 * init, added views go into the content area.
 */
package com.bralatro.android.mvp.customhome.implementations.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.utils.Action2;

public class SecondaryTileLayout extends LinearLayout {
	ImageView iconImage;
	TextView iconCaption;
	ViewGroup iconWrapper;
	ViewGroup contentWrapper;
	private ViewGroup rootView;

	TextView badgeText;

	private GradientDrawable backgroundDrawable;
	private GradientDrawable borderDrawable;
	/**
	 * Icon border colors, with endColor at index 0. When both are zero the border counts as unset,
	 * and applyIconColors leaves the border drawable's own colors alone.
	 */
	private final int[] borderColors = new int[2];
	private LayerDrawable iconBackgroundMainDrawable;
	private GradientDrawable iconBackgroundDrawable;
	/**
	 * Icon fill colors, stored in the same reversed order. They start as 0, 0 and are applied as
	 * they are whenever applyIconColors runs, even before setIconBackgroundColors has been called.
	 */
	private final int[] iconBackgroundColors = new int[2];
	/**
	 * Non-null only while the bordered icon background is loaded; setIconHasBorder reads it to
	 * tell which mode is current.
	 */
	private GradientDrawable iconBorderDrawable;
	/**
	 * Pixel width given to the icon area while the content is shown. It defaults to the
	 * tile_screen_default_icon_area_width dimension.
	 */
	int singleColumnWidth;
	private boolean contentVisible = true;

	public SecondaryTileLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SecondaryTileLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SecondaryTileLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Inflation runs while contentWrapper is still null, so the layout's own children attach
		// directly to this LinearLayout.
		inflate(context, R.layout.secondary_tile_layout, this);
		iconImage = (ImageView) findViewById(R.id.single_tile_link_icon);
		iconCaption = (TextView) findViewById(R.id.single_tile_link_text);
		iconWrapper = (ViewGroup) findViewById(R.id.single_tile_link_root);
		contentWrapper = (ViewGroup) findViewById(R.id.secondary_tile_content_wrapper);
		badgeText = (TextView) findViewById(R.id.single_tile_link_badge_text);

    	singleColumnWidth = getResources().getDimensionPixelSize(R.dimen.tile_screen_default_icon_area_width);

		iconWrapper.setOnClickListener(view -> {
            if (externalIconClickListener != null) {
                externalIconClickListener.onClick(view);
            }
        });

    	// Must be assigned before setDrawables runs, because setDrawables puts the tile background
    	// on it.
    	rootView = SecondaryTileLayout.this;

		if (this.isInEditMode()) {
			return;
		}
		setDrawables();
	}

	private void setDrawables() {
		try {

			// Resets the border colors to the unset state. A bordered icon then keeps its resource
			// border colors until setIconBorderColor supplies a non-zero value.
			borderColors[1] = borderColors[0] = 0;

			LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(),
					R.drawable.tile_screen_tile_background);
			layerDrawable.mutate();
			borderDrawable = (GradientDrawable) layerDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_background_border_drawable);
			backgroundDrawable = (GradientDrawable) layerDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_background_background_drawable);

			rootView.setBackground(layerDrawable);

			// The icon starts without a border; setIconHasBorder swaps the drawable later.
			loadIconDrawableWithoutBorders();
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the icon area a fresh mutated copy of the plain icon background and clears
	 * iconBorderDrawable to mark borderless mode. No colors are applied here, so setIconHasBorder
	 * follows this call with applyIconColors.
	 */
	private void loadIconDrawableWithoutBorders() {
		try {

			iconBackgroundMainDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(),
					R.drawable.tile_screen_tile_icon_background);
			iconBackgroundMainDrawable.mutate();

			iconBorderDrawable = null;

			iconBackgroundDrawable = (GradientDrawable) iconBackgroundMainDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_icon_background_drawable);

			iconWrapper.setBackground(iconBackgroundMainDrawable);
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the full tile background, which has separate border and fill layers, as the icon
	 * background so the icon border can be recolored apart from its fill.
	 */
	private void loadIconDrawableWithBorders() {
		try {

			iconBackgroundMainDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(),
					R.drawable.tile_screen_tile_background);
			iconBackgroundMainDrawable.mutate();

			iconBorderDrawable = (GradientDrawable) iconBackgroundMainDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_background_border_drawable);

			iconBackgroundDrawable = (GradientDrawable) iconBackgroundMainDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_background_background_drawable);

			iconWrapper.setBackground(iconBackgroundMainDrawable);
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	private OnClickListener externalIconClickListener = null;
	private Action2<String, Boolean> setBadgeTextAction = new Action2<String, Boolean> () {
	    @Override
            public void call(String t, Boolean isLoading) {
	    }};

	public void setIconClickListener(OnClickListener listener) {
		this.externalIconClickListener = listener;
	}

	public void setIcon(int imageResource) {
		iconImage.setImageResource(imageResource);
	}

	public void setIconCaption(CharSequence text) {
		iconCaption.setText(text);
	}

    public void setBorderColors(int startColor, int endColor) {
	borderDrawable.setColors(new int[] { endColor, startColor });
    }

    @Override
    public void setBackgroundColor(int color) {
	setBackgroundColors(color, color);
    }

    public void setBackgroundColors(int startColor, int endColor) {
	backgroundDrawable.setColors(new int[] { endColor, startColor });
    }

    public void setIconBackgroundColors(int startColor, int endColor) {
	// Index 0 holds endColor, matching the order the other setters pass to setColors.
	iconBackgroundColors[1] = startColor;
	iconBackgroundColors[0] = endColor;
	applyIconColors();
    }

	public void setIconHasBorder(boolean hasBorderNew) {

		// Reloads only when the requested mode differs from the current one, so repeated calls
		// keep the same drawable. After a reload the stored colors are applied again, because the
		// new drawable starts with its resource colors.
		if (hasBorderNew && (iconBorderDrawable == null)) {
			loadIconDrawableWithBorders();
			applyIconColors();
		}
		else if (!hasBorderNew && (iconBorderDrawable != null)) {
			loadIconDrawableWithoutBorders();
			applyIconColors();
		}
	}

    public void setIconBorderColor(int startColor, int endColor) {
		borderColors[1] = startColor;
		borderColors[0] = endColor;
		applyIconColors();
	}

	private void applyIconColors() {
		if (iconBorderDrawable != null) {
			// A pair of 0, 0 counts as unset. For example, setIconBorderColor(0, 0) leaves the
			// border showing whatever the loaded drawable already has.
			if (borderColors[0] != 0 || borderColors[1] != 0) {
				iconBorderDrawable.setColors(borderColors);
			}
		}
		// The fill is set in both modes, which requires the icon drawable setup to have completed.
		iconBackgroundDrawable.setColors(iconBackgroundColors);
	}

	public void setSingleColumnWidth(int singleColumnWidth) {
    	this.singleColumnWidth = singleColumnWidth;
    	updateView();
	}

	public void setContentVisible(boolean contentVisible) {
    	this.contentVisible = contentVisible;
    	updateView();
	}

	private void updateView() {
		// With content shown, the icon area gets singleColumnWidth pixels; with content hidden, it
		// spans the full width.
		if (contentVisible) {
			contentWrapper.setVisibility(View.VISIBLE);
			iconWrapper.getLayoutParams().width = singleColumnWidth;
		}
		else {
			contentWrapper.setVisibility(View.GONE);
			iconWrapper.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		}
		// Writing the width into the existing LayoutParams does not trigger a layout on its own,
		// so a new layout pass is requested.
		iconWrapper.requestLayout();
	}

	@Override
	public void addView(View child) {
		// contentWrapper is null only during init's inflate. After that, every child added by any
		// overload here, including children declared inside this tile in XML, goes into the
		// content area.
		if (contentWrapper == null) {
			super.addView(child);
		}
		else {
			contentWrapper.addView(child);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (contentWrapper == null) {
			super.addView(child, index, params);
		}
		else {
			contentWrapper.addView(child, index, params);
		}
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if (contentWrapper == null) {
			super.addView(child, params);
		}
		else {
			contentWrapper.addView(child, params);
		}
	}

	@Override
	public void addView(View child, int index) {
		if (contentWrapper == null) {
			super.addView(child, index);
		}
		else {
			contentWrapper.addView(child, index);
		}
	}

	@Override
	public void addView(View child, int width, int height) {
		if (contentWrapper == null) {
			super.addView(child, width, height);
		}
		else {
			contentWrapper.addView(child, width, height);
		}
	}

    public Action2<String, Boolean> getSetBadgeTextAction() {
	return setBadgeTextAction;
    }
}
