/*
 * An abstract RelativeLayout base for chart menu toolbars that move a subclass-defined height on
 * or off screen. The move either shifts the top and bottom margins at once or hands an offset to a
 * translation helper. The class keeps static two-way maps between view resource ids and chart
 * setup types, drawing tools, interval codes and range codes, which every toolbar shares. The
 * constructor that takes an AttributeSet fills them once. Subclasses call the update helpers to
 * bind labels, icons and click toggles onto LinearLayout buttons found by id, after
 * setInitialVisiblity has placed the bar and before toggling moves it.
 */
package com.bralatro.android.controls.chartmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.animations.TranslationAnimationHelper;
import com.bralatro.android.base.Settings;
import com.bralatro.android.model.ChartRenderSetupDrawingToolSelection;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ChartMenuViewModel;

import java.util.HashMap;
import java.util.Map;

public abstract class ChartMenuBaseToolbar extends RelativeLayout {
	//cached mapping between resources and their chart render setup type
	public static Map<Integer, ChartRenderSetupType> resIdToTypeMap = new HashMap<>();
	/**
	 * Reverse of resIdToTypeMap, always written in the same populate call. If two ids ever map to
	 * one type, this map keeps only the last id.
	 */
	public static Map<ChartRenderSetupType, Integer> typeToResIdMap = new HashMap<>();

	public static Map<Integer, ChartRenderSetupDrawingToolSelection> resIdToDrawingToolMap = new HashMap<>();
	public static Map<ChartRenderSetupDrawingToolSelection, Integer> drawingToolToResIdMap = new HashMap<>();

	public static Map<Integer, String> resIdToTimeCodeMap = new HashMap<>();
	public static Map<String, Integer> timeCodeToResIdMap = new HashMap<>();

	public static Map<Integer,String> resIdToRangeCodeMap = new HashMap<>();
	public static Map<String, Integer> rangeCodeToResIdMap = new HashMap<>();

	/**
	 * Not assigned here; subclasses bind it.
	 */
	protected ImageButton toolbarDownButton;

	/**
	 * Null until setListener is called; subclasses read it to report menu actions.
	 */
	protected ChartMenuListener listener = null;
	protected ChartMenuViewModel chartMenuViewModel = null;

	/**
	 * Logical shown or hidden state, separate from the View visibility flag. Both constructors
	 * start it at false, and toggleVisibility inverts it.
	 */
	protected boolean isVisible;

	/**
	 * While false, toggleVisibility moves the bar instantly by editing its margins instead of
	 * using TranslationAnimationHelper.
	 */
	private boolean animationEnabled = false;

	/**
	 * Unlike the AttributeSet constructor, this one does not fill the static maps, so they stay
	 * empty unless some instance was built with attributes.
	 */
	public ChartMenuBaseToolbar(Context context) {
		super(context);
		isVisible = false;
	}

	public ChartMenuBaseToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fills the shared maps before any subclass code in the same construction can look ids up.
		initResIdToTypeMaps();
		isVisible = false;
	}

	/**
	 * Does nothing when the bar is already in the requested state, so repeated calls with the same
	 * value never shift the margins twice.
	 */
	public void toggleToVisibility(boolean isVisible) {
		if (this.isVisible == isVisible) return;
		toggleVisibility();
	}

	/// Change the visibility of the toolbar.
	/// If the toolbar is currently visible, it will be hidden and vice-versa.
	public void toggleVisibility() {
		// Captures the state before the flip at the end of this method. With animation on, the
		// callbacks run after isVisible has already been inverted, so they must read this copy.
		final boolean currIsVisible = isVisible;
		final ChartMenuBaseToolbar toolbar = this;
		// This local listener hides the ChartMenuListener field of the same name inside this
		// method.
		final Animation.AnimationListener listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// When showing, the bar becomes VISIBLE before it moves, so the slide-in can be
				// seen.
				if (currIsVisible == false) {
					toolbar.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// When hiding, the bar is set GONE only after the move finishes. When showing, the
				// subclass hook runs once the bar is in place.
				if (currIsVisible) {
					toolbar.setVisibility(View.GONE);
				} else {
					onFinishToggleToVisible();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		};

		// Pixel offset, negative when hiding. Example: 50 dips at scaleDensity 2.0 gives 100,
		// which is −100 if visible and +100 if hidden. The cast truncates before the sign is
		// applied.
		int offset = (int) (getOffScreenHeightDips() * Settings.scaleDensity) * (isVisible ? -1 : 1);

		if (!animationEnabled) {
			// The callbacks are invoked by hand with a null Animation, which they never read.
			// Keeping the order start, move, end gives the same visibility steps as the animated
			// path.
			listener.onAnimationStart(null);

			// The cast throws ClassCastException unless the params are
			// RelativeLayout.LayoutParams. Hiding from top 0 and bottom 0 with offset −100 gives
			// top +100 and bottom −100, matching setInitialVisiblity's hidden placement. Showing
			// with +100 brings both back to 0.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
			layoutParams.bottomMargin += offset;
			layoutParams.topMargin -= offset;
			// Re-setting the params makes the view request a new layout, so the changed margins
			// take effect.
			this.setLayoutParams(layoutParams);

			listener.onAnimationEnd(null);
		} else {
			// On this path the helper drives the listener, so the VISIBLE and GONE changes happen
			// in its callbacks.
			TranslationAnimationHelper.doTranslateY(this, offset, listener);
		}
		// Flipped at once, even while an animation is still running, so isVisible() reports the
		// target state and a second toggle reverses direction.
		isVisible = !isVisible;
	}

	/**
	 * Hook for subclasses, called from onAnimationEnd only after a toggle to visible; empty here.
	 */
	protected void onFinishToggleToVisible() {
	}

	/**
	 * Empty hook for subclasses to refresh from a view model.
	 */
	public void updateDynamic(ChartMenuViewModel viewModel) {
	}

	/**
	 * Stores the view model so subclass code can read it later.
	 */
	protected void update(ChartMenuViewModel viewModel) {
		this.chartMenuViewModel = viewModel;
	}

	/**
	 * Sets the state and places the bar without animation. The layout params must already be
	 * RelativeLayout.LayoutParams, or the cast fails. With 100 px off-screen, hidden gives top
	 * +100 and bottom -100, and visible gives top 0 and bottom 0.
	 */
	public void setInitialVisiblity(boolean isVisible) {
		this.isVisible = isVisible;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
		layoutParams.topMargin = (int) (this.getOffScreenHeightDips() * Settings.scaleDensity) * (this.isVisible ? 0 : 1);
		layoutParams.bottomMargin = (int) (-this.getOffScreenHeightDips() * Settings.scaleDensity) * (this.isVisible ? 0 : 1);
		this.setLayoutParams(layoutParams);
		// Only hides. When called with true, it leaves the current View visibility as it is and
		// does not call onFinishToggleToVisible.
		if (isVisible == false) {
			this.setVisibility(View.GONE);
		}
	}

	public boolean isVisible() {
		return this.isVisible;
	}

	public void setListener(ChartMenuListener listener) {
		this.listener = listener;
	}

	/**
	 * Distance in dips that the bar moves; it is scaled by Settings.scaleDensity into pixels for
	 * both placement methods.
	 */
	abstract protected int getOffScreenHeightDips();

	/**
	 * Same as the four-argument form without recording the button anywhere.
	 */
	protected void updateIconLabelButton(int resId, String label, int defaultImageResId) {
		this.updateIconLabelButton(resId, label, defaultImageResId, null);
	}

	/**
	 * The view under resId must be a LinearLayout containing the shared icon-label child ids. A
	 * null label throws at toString. Setting the click listener replaces any earlier one, so
	 * repeated updates do not stack handlers.
	 */
	protected void updateIconLabelButton(int resId, String label, int defaultImageResId, Map<Integer, View> enabledLookup) {
		LinearLayout button = (LinearLayout) this.findViewById(resId);

		TextView labelView = button.findViewById(R.id.chart_menu_icon_label_label);
		ViewHelper.setTextValue(labelView, label.toString());

		ImageButton iconView = button.findViewById(R.id.chart_menu_icon_label_image);
		iconView.setImageResource(defaultImageResId);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleIconLabelButton((LinearLayout) v);
			}
		});

		if (enabledLookup != null) {
			// Records the button under its id; a later call with the same id overwrites the entry.
			enabledLookup.put(resId, button);
		}
	}

	/**
	 * Same binding pattern as updateIconLabelButton but for a layout with upper and lower text
	 * views and no icon.
	 */
	protected void UpdateTwoLabelButton(int resId, String topLabel,String bottomLabel,Map<Integer, View> enabledLookup) {

		LinearLayout button = (LinearLayout) this.findViewById(resId);

		//top label
		TextView topView = button.findViewById(R.id.chart_menu_two_label_button_upper);
		ViewHelper.setTextValue(topView, topLabel);

		//bottom label
		TextView bottomView = button.findViewById(R.id.chart_menu_two_label_button_lower);
		ViewHelper.setTextValue(bottomView, bottomLabel);


		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleTwoLabelButton((LinearLayout) v);
			}
		});

		if (enabledLookup != null) {
			enabledLookup.put(resId, button);
		}
	}

	/**
	 * Reuses the upper text id of the two-label layout, so the button's layout must contain that
	 * id. Any lower view is left untouched.
	 */
	protected void UpdateOneLabelButton(int resId, String topLabel, Map<Integer, View> enabledLookup) {

		LinearLayout button = (LinearLayout) this.findViewById(resId);

		//top label
		TextView topView = button.findViewById(R.id.chart_menu_two_label_button_upper);
		ViewHelper.setTextValue(topView, topLabel);


		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleOneLabelButton((LinearLayout) v);
			}
		});

		if (enabledLookup != null) {
			enabledLookup.put(resId, button);
		}
	}

	/**
	 * Flips the selected state on each click. Subclasses can override this to react to the new
	 * state.
	 */
	protected void toggleIconLabelButton(LinearLayout button) {
		button.setSelected(!button.isSelected());
	}

	protected void toggleTwoLabelButton(LinearLayout button) {
		button.setSelected(!button.isSelected());
	}

	protected void toggleOneLabelButton(LinearLayout button) {
		button.setSelected(!button.isSelected());
	}

	/**
	 * The view under resId must be a TextView. A null label throws at toString.
	 */
	protected void UpdateLabel(int resId, String topLabel) {

		TextView topView = (TextView) this.findViewById(resId);
		ViewHelper.setTextValue(topView, topLabel.toString());
	}

	/**
	 * Checking only resIdToTypeMap is enough because all eight maps are filled in this one pass.
	 */
	private void initResIdToTypeMaps() {

		if (resIdToTypeMap.isEmpty()) {

			populateResIdToTypeMap(R.id.chart_menu_type_buy_line, ChartRenderSetupType.CHART_SETUP_PRICE_LINE_BUY);
			populateResIdToTypeMap(R.id.chart_menu_type_mid_line, ChartRenderSetupType.CHART_SETUP_PRICE_LINE_MID);
			populateResIdToTypeMap(R.id.chart_menu_type_sell_line, ChartRenderSetupType.CHART_SETUP_PRICE_LINE_SELL);
			populateResIdToTypeMap(R.id.chart_menu_type_buy_ohlc, ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_BUY);
			populateResIdToTypeMap(R.id.chart_menu_type_mid_ohlc, ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_MID);
			populateResIdToTypeMap(R.id.chart_menu_type_sell_ohlc, ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_SELL);
			populateResIdToTypeMap(R.id.chart_menu_type_buy_candle, ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_BUY);
			populateResIdToTypeMap(R.id.chart_menu_type_mid_candle, ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_MID);
			populateResIdToTypeMap(R.id.chart_menu_type_sell_candle, ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_SELL);
			populateResIdToTypeMap(R.id.chart_menu_type_buy_ha, ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_BUY);
			populateResIdToTypeMap(R.id.chart_menu_type_mid_ha, ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_MID);
			populateResIdToTypeMap(R.id.chart_menu_type_sell_ha, ChartRenderSetupType.CHART_SETUP_PRICE_HEIKEN_ASHI_SELL);
			// Each call here fills one id-to-type pair and its reverse entry.
			populateResIdToTypeMap(R.id.chart_menu_type_spread_line, ChartRenderSetupType.CHART_SETUP_PRICE_LINE_SPREAD);


			//Technical
			populateResIdToTypeMap(R.id.chart_menu_technical_sma, ChartRenderSetupType.CHART_SETUP_STUDY_SMA);
			populateResIdToTypeMap(R.id.chart_menu_technical_ema, ChartRenderSetupType.CHART_SETUP_STUDY_EMA);
			populateResIdToTypeMap(R.id.chart_menu_technical_wma, ChartRenderSetupType.CHART_SETUP_STUDY_WMA);
			populateResIdToTypeMap(R.id.chart_menu_technical_boll, ChartRenderSetupType.CHART_SETUP_STUDY_BBANDS);
			populateResIdToTypeMap(R.id.chart_menu_technical_chande_k, ChartRenderSetupType.CHART_SETUP_STUDY_CHANDE_KROLL);
			populateResIdToTypeMap(R.id.chart_menu_technical_psar, ChartRenderSetupType.CHART_SETUP_STUDY_PSAR);
			populateResIdToTypeMap(R.id.chart_menu_technical_ichi_moku, ChartRenderSetupType.CHART_SETUP_STUDY_ICHIMOKU);

			populateResIdToTypeMap(R.id.chart_menu_technical_keltner, ChartRenderSetupType.CHART_SETUP_STUDY_KELTNER);
			populateResIdToTypeMap(R.id.chart_menu_technical_pivot, ChartRenderSetupType.CHART_SETUP_STUDY_PIVOT);
			populateResIdToTypeMap(R.id.chart_menu_technical_supertrend, ChartRenderSetupType.CHART_SETUP_STUDY_SUPERTREND);
			populateResIdToTypeMap(R.id.chart_menu_technical_atr, ChartRenderSetupType.CHART_SETUP_STUDY_ATR);
			populateResIdToTypeMap(R.id.chart_menu_technical_adxr, ChartRenderSetupType.CHART_SETUP_STUDY_ADXR);
			populateResIdToTypeMap(R.id.chart_menu_technical_adx, ChartRenderSetupType.CHART_SETUP_STUDY_ADX);
			populateResIdToTypeMap(R.id.chart_menu_technical_tema, ChartRenderSetupType.CHART_SETUP_STUDY_TEMA);
			populateResIdToTypeMap(R.id.chart_menu_technical_dema, ChartRenderSetupType.CHART_SETUP_STUDY_DEMA);

			populateResIdToTypeMap(R.id.chart_menu_technical_donch_channel, ChartRenderSetupType.CHART_SETUP_STUDY_DONCH_CHANNEL);
			populateResIdToTypeMap(R.id.chart_menu_technical_macd, ChartRenderSetupType.CHART_SETUP_STUDY_MACD);
			populateResIdToTypeMap(R.id.chart_menu_technical_rsi, ChartRenderSetupType.CHART_SETUP_STUDY_RSI);
			populateResIdToTypeMap(R.id.chart_menu_technical_s_stoch, ChartRenderSetupType.CHART_SETUP_STUDY_SSTO);
			populateResIdToTypeMap(R.id.chart_menu_technical_stoch, ChartRenderSetupType.CHART_SETUP_STUDY_FULL_STO);

			populateResIdToTypeMap(R.id.chart_menu_technical_dmi, ChartRenderSetupType.CHART_SETUP_STUDY_DMI);
			populateResIdToTypeMap(R.id.chart_menu_technical_roc, ChartRenderSetupType.CHART_SETUP_STUDY_ROC);
			populateResIdToTypeMap(R.id.chart_menu_technical_williams, ChartRenderSetupType.CHART_SETUP_STUDY_WILLIAMS);
			populateResIdToTypeMap(R.id.chart_menu_technical_aroon, ChartRenderSetupType.CHART_SETUP_STUDY_AROON);
			populateResIdToTypeMap(R.id.chart_menu_technical_awesome, ChartRenderSetupType.CHART_SETUP_STUDY_AWESOME);
			populateResIdToTypeMap(R.id.chart_menu_technical_cci, ChartRenderSetupType.CHART_SETUP_STUDY_CCI);
			populateResIdToTypeMap(R.id.chart_menu_technical_elder_ray, ChartRenderSetupType.CHART_SETUP_STUDY_ELDER);
			populateResIdToTypeMap(R.id.chart_menu_technical_mesa, ChartRenderSetupType.CHART_SETUP_STUDY_MESA);
			populateResIdToTypeMap(R.id.chart_menu_technical_trix_sig, ChartRenderSetupType.CHART_SETUP_STUDY_TRIX);
			populateResIdToTypeMap(R.id.chart_menu_technical_ultimate, ChartRenderSetupType.CHART_SETUP_STUDY_ULTIMATE);
			populateResIdToTypeMap(R.id.chart_menu_technical_bbands_width, ChartRenderSetupType.CHART_SETUP_STUDY_BBANDS_WIDTH);


			//Drawing tools
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_trend, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_TRENDLINE);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_sr_line, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_SUPPORT_LINE);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_channel, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_CHANNEL);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_raff, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_RAFFCHANNEL);


			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_fibonacci, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_FIBONACCI);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_fib_fan, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_FIBONACCI_FAN);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_fib_price, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_FIBONACCI_PRICE);

			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_buy, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_ARROW_BUY);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_sell, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_ARROW_SELL);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_arrow, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_ARROW);

			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_triangle, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_TRIANGLE);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_rectangle, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_RECTANGLE);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_oval, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_OVAL);

			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_line, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_VERTLINE);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_range, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_RANGE);

			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_mid_wave, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_MID_WAVE);
			populateResIdToDrawingToolMap(R.id.chart_menu_drawing_full_wave, ChartRenderSetupDrawingToolSelection.CHART_RSP_DRAWING_TOOLS_SEL_FULL_WAVE);

			//Interval
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_1s, "1s");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_5s, "5s");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_10s, "10s");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_30s, "30s");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_1m, "1m");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_2m, "2m");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_3m, "3m");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_5m, "5m");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_10m, "10m");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_15m, "15m");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_30m, "30m");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_1h, "1h");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_2h, "2h");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_3h, "3h");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_4h, "4h");
			// Weekly, daily and monthly intervals use an upper-case unit letter, unlike the
			// lower-case seconds, minutes and hours above.
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_1w, "1W");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_1d, "1D");
			populateResIdToTimeCodeMap(R.id.chart_menu_interval_1month, "1M");

			//Range
			populateResIdToRangeCodeMap(R.id.chart_menu_range_1d, "1D");
			populateResIdToRangeCodeMap(R.id.chart_menu_range_3d, "3D");
			populateResIdToRangeCodeMap(R.id.chart_menu_range_1w, "1W");
			populateResIdToRangeCodeMap(R.id.chart_menu_range_1m, "1M");
			populateResIdToRangeCodeMap(R.id.chart_menu_range_1y, "1Y");
			populateResIdToRangeCodeMap(R.id.chart_menu_range_max, "X");

		}
	}

	/**
	 * Writes both directions together so each map stays the inverse of the other, as long as no id
	 * or type appears twice.
	 */
	private static void populateResIdToTypeMap(int resId, ChartRenderSetupType type) {
		resIdToTypeMap.put(resId, type);
		typeToResIdMap.put(type, resId);
	}

	/**
	 * Same two-way write for drawing tools.
	 */
	private static void populateResIdToDrawingToolMap(int resId, ChartRenderSetupDrawingToolSelection tool) {
		resIdToDrawingToolMap.put(resId, tool);
		drawingToolToResIdMap.put(tool, resId);
	}

	/**
	 * Same two-way write for interval codes.
	 */
	private static void populateResIdToTimeCodeMap(int resId, String code) {
		resIdToTimeCodeMap.put(resId, code);
		timeCodeToResIdMap.put(code, resId);
	}

	/**
	 * Same two-way write for range codes.
	 */
	private static void populateResIdToRangeCodeMap(int resId, String code) {
		resIdToRangeCodeMap.put(resId, code);
		rangeCodeToResIdMap.put(code, resId);
	}
}
