/*
 * Builds a tile view from an inflated layout that holds two presentations of the same icon and
 * caption: a full tile with an icon area and a content area, and a compact link-style icon.
 * Setters push each icon, caption and icon color to both presentations, and setViewAsIconOnly
 * shows one and hides the other. Backgrounds come from layered gradient drawables that init loads
 * once; the setters then recolor them through the GradientDrawable fields. Once init has run,
 * views added to the tile from outside are placed into the content area rather than beside the
 * inflated layout.
 */
package com.bralatro.android.mvp.customhome.implementations.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.utils.Action2;

public class PrimaryTileLayout extends FrameLayout {

	View fullViewWrapper;

	ImageView iconImage;
	TextView iconCaption;
	RelativeLayout iconWrapper;
	RelativeLayout contentWrapper;

	ImageView asLinkIconImage;
	TextView asLinkIconCaption;
	View asLinkIconWrapper;
	TextView badgeText;

	/**
	 * Gradient layers taken from the backgrounds set in setDrawables. All stay null in the layout
	 * editor preview or when loading stops early, so the color setters need setDrawables to have
	 * completed.
	 */
	private GradientDrawable iconBackgroundDrawable;
	private GradientDrawable backgroundDrawable;
	private GradientDrawable borderDrawable;
	private GradientDrawable asLinkiconBackgroundDrawable;

	/**
	 * The field initializer runs before each constructor body calls init, so setDrawables can
	 * already set this view's own background through it.
	 */
	private View rootView = PrimaryTileLayout.this;

	public PrimaryTileLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PrimaryTileLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PrimaryTileLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Inflating with this as root sends the layout's children through the addView overrides
		// while contentWrapper is still null, so they attach directly to this FrameLayout;
		// contentWrapper is looked up only afterwards.
		inflate(context, R.layout.primary_tile_layout, this);

		iconImage = (ImageView) findViewById(R.id.primary_tile_icon_image);
		iconCaption = (TextView) findViewById(R.id.primary_tile_caption);
		iconWrapper = (RelativeLayout) findViewById(R.id.primary_tile_icon_wrapper);
		contentWrapper = (RelativeLayout) findViewById(R.id.primary_tile_content_wrapper);

		asLinkIconImage = (ImageView) findViewById(R.id.single_tile_link_icon);
		asLinkIconCaption = (TextView) findViewById(R.id.single_tile_link_text);
		asLinkIconWrapper = findViewById(R.id.single_tile_link_root);

		fullViewWrapper = findViewById(R.id.primary_tile_full_view_wrapper);
		
		badgeText = (TextView) findViewById(R.id.single_tile_link_badge_text);

		// The full tile's icon area and the compact link icon both forward clicks to the same
		// external listener, so callers register once for either presentation.
		iconWrapper.setOnClickListener(view ->tileClick(view));
		asLinkIconWrapper.setOnClickListener(view ->tileClick(view));

		// In the layout editor preview the drawable setup is skipped, which leaves the drawable
		// fields null.
		if (this.isInEditMode()) {
			return;
		}
		setDrawables();
	}

	private void tileClick(View clickedView) {
		if (externalIconClickListener != null) {
			externalIconClickListener.onClick(clickedView);
		}
	}

	private void setDrawables() {
		try {
			LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(),
					R.drawable.tile_screen_tile_background);
			// mutate gives this tile its own drawable state, so recoloring its layers does not
			// change other views built from the same resource.
			layerDrawable.mutate();
			borderDrawable = (GradientDrawable) layerDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_background_border_drawable);
			backgroundDrawable = (GradientDrawable) layerDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_background_background_drawable);

			LayerDrawable iconLayerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(),
					R.drawable.tile_screen_tile_top_square_icon_background);
			iconLayerDrawable.mutate();
			iconBackgroundDrawable = (GradientDrawable) iconLayerDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_icon_background_drawable);
			
			LayerDrawable asLinkLayerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(),
					R.drawable.tile_screen_tile_icon_background);
			asLinkLayerDrawable.mutate();
			asLinkiconBackgroundDrawable = (GradientDrawable) asLinkLayerDrawable
					.findDrawableByLayerId(R.id.tile_screen_tile_icon_background_drawable);

			rootView.setBackground(layerDrawable);
			iconWrapper.setBackground(iconLayerDrawable);
			asLinkIconWrapper.setBackground(asLinkLayerDrawable);
		}
		catch (NullPointerException e) {
			// A missing view or layer ends setup here after the trace is printed; any drawable
			// fields not yet assigned stay null.
			e.printStackTrace();
		}
	}

	public void setSingleColumnWidth(int singleColumnWidth) {
	}

	private OnClickListener externalIconClickListener = null;

	public void setIconClickListener(OnClickListener listener) {
		this.externalIconClickListener = listener;
	}

	public void setIcon(int imageResource) {
		iconImage.setImageResource(imageResource);
		asLinkIconImage.setImageResource(imageResource);
	}

	public void setIconCaption(CharSequence text) {
		iconCaption.setText(text);
		asLinkIconCaption.setText(text);
	}

    public void setBorderColors(int startColor, int endColor) {
	// The array puts endColor first, so setBorderColors(A, B) hands the gradient {B, A}; the other
	// color setters in this class use the same reversed order.
	borderDrawable.setColors(new int[] { endColor, startColor });
    }

    @Override
    public void setBackgroundColor(int color) {
	// Feeds one color to both ends of the background gradient, so the layered background and its
	// border stay in place instead of View replacing the background with a plain color.
	setBackgroundColors(color, color);
    }

    public void setBackgroundColors(int startColor, int endColor) {
	backgroundDrawable.setColors(new int[] { endColor, startColor });
    }

    public void setIconBackgroundColors(int startColor, int endColor) {
	// Both the full tile's icon square and the link icon are painted, since each has its own
	// mutated drawable and the two drawables share one layer id for the fill.
	iconBackgroundDrawable.setColors(new int[] { endColor, startColor });
	asLinkiconBackgroundDrawable.setColors(new int[] { endColor, startColor });
    }

	public void setViewAsIconOnly(boolean asIconOnly) {
		if (asIconOnly) {
			// After each call exactly one of the two presentations is visible; GONE also takes the
			// hidden one out of layout.
			fullViewWrapper.setVisibility(View.GONE);
			asLinkIconWrapper.setVisibility(View.VISIBLE);
		}
		else {
			fullViewWrapper.setVisibility(View.VISIBLE);
			asLinkIconWrapper.setVisibility(View.GONE);
		}

	}

	@Override
	public void addView(View child) {
		// contentWrapper is null only while init is inflating, which sends the layout's own
		// children to the FrameLayout. Afterwards every added child goes into the content area,
		// including children declared inside this tile in XML. The other addView overloads below
		// follow the same rule.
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

    private Action2<String, Boolean> setBadgeTextAction = new Action2<String, Boolean> () {
	    @Override
            public void call(String t, Boolean isLoading) {
	    }};
}
