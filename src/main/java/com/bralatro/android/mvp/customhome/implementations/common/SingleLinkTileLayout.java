/*
 * Builds a single link tile from an inflated layout, showing an icon, a caption and a badge text
 * view on a layered gradient background. The setters recolor the border and fill layers of that
 * background. The class has no click handling and no content area of its own.
 */
package com.bralatro.android.mvp.customhome.implementations.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.utils.Action2;

public class SingleLinkTileLayout extends LinearLayout {
	ImageView icon;
	TextView caption;

	private LayerDrawable mainDrawable;
	private GradientDrawable borderDrawable;
	private GradientDrawable backgroundDrawable;
	TextView badgeText;
	private Action2<String, Boolean> setBadgeTextAction = new Action2<String, Boolean> () {
	    @Override
            public void call(String t, Boolean isLoading) {
	    }};

	public SingleLinkTileLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SingleLinkTileLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SingleLinkTileLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// inflate with this as root returns this view, so the background set below goes on the
		// tile itself.
		View rootView = inflate(context, R.layout.single_link_tile_layout, this);
		icon = (ImageView) findViewById(R.id.single_tile_link_icon);
		caption = (TextView) findViewById(R.id.single_tile_link_text);
		badgeText = (TextView) findViewById(R.id.single_tile_link_badge_text);

	    try {
	    	mainDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.tile_screen_tile_background);
	    	// mutate keeps this tile's recoloring from reaching other views that load the same
	    	// drawable resource.
	    	mainDrawable.mutate();
	    	borderDrawable = (GradientDrawable) mainDrawable.findDrawableByLayerId(R.id.tile_screen_tile_background_border_drawable);
	    	backgroundDrawable = (GradientDrawable) mainDrawable.findDrawableByLayerId(R.id.tile_screen_tile_background_background_drawable);
	    	rootView.setBackground(mainDrawable);
	    } catch (NullPointerException e) {
	    	// If the drawable or a layer is missing, the trace is printed and the remaining
	    	// drawable fields stay null, and the color setters need those fields.
	    	e.printStackTrace();
	    }
	}

    public void setIcon(int imageResource) {
	icon.setImageResource(imageResource);
    }

    public void setIconCaption(CharSequence text) {
	caption.setText(text);
    }

    public void setBorderColors(int startColor, int endColor) {
	// endColor goes first in the array, so setBorderColors(A, B) sets {B, A}; setBackgroundColors
	// uses the same order.
	borderDrawable.setColors(new int[] { endColor, startColor });
    }

    @Override
    public void setBackgroundColor(int color) {
	// Routes a single color through the gradient fill so the border layer stays, instead of View
	// replacing the whole background.
	setBackgroundColors(color, color);
    }

    public void setBackgroundColors(int startColor, int endColor) {
	backgroundDrawable.setColors(new int[] { endColor, startColor });
    }

    public Action2<String, Boolean> getSetBadgeTextAction() {
	return setBadgeTextAction;
    }
}
