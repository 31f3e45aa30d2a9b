/*
 * Renders one square product cell of a binaries grid, showing the name, mid price, performance
 * since the previous close, expiry time and open-position count. Callers feed it through update.
 * Update first derives an ErrorState from the product's flags and price, then refreshes price,
 * performance, bet count and expiry in that order, so later steps read the state just set.
 * setErrorState switches the sub-views' visibility per state and adds or removes a pre-settlement
 * label in a wrapper layout. The last mid price and the running colour animation are kept between
 * calls, so a new price can be compared with the old one and the old flash cancelled.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.ErrorState;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.math.BigDecimal;
import java.util.Date;

public class BinariesProductSquare extends RelativeLayout {
	private final TextView productName;
	private final TextView productPrice;
	private final TextView errorMessageView;
	private final TextView movement;
	private final TextView arrow;
	private final TextView runningBets;
    private final TextView runningBetsWide;
	private final View disabledOverlay;
	private final LinearLayout presetlementWrapper;
    private final TextView expiryTimeText;
    private final TextView expiryDateText;
    private final TextView errorText;
    private final RelativeLayout rlSpeedbetBottom;
    private final RelativeLayout rlCellBg;
    /**
     * Last mid price shown. getPriceDirection compares each new mid against it, and it stays null
     * until the first priced update, so no flash happens on that first update.
     */
    private BigDecimal priceDecimal;
    private Date expiryTime;
    /**
     * Kept so that updatePrice can cancel a flash still running when the next price arrives.
     */
    private ValueAnimator priceFlashAnimation;

    /**
     * Packed ARGB ints for the price flash; flashLabel animates from GREEN or RED to the price's C0.
     */
    private static final Integer RED_COLOR = -32640;
    private static final Integer GREEN_COLOR = -16711936;

    private ProductModel product;
	/**
	 * Starts null so that the constructor's setErrorState(None) differs from it and runs the None
	 * branch once; later calls with an unchanged state do nothing.
	 */
	private ErrorState errorState = null;
	private int currentApiVersion = android.os.Build.VERSION.SDK_INT;

	/**
	 * Inflates the layout into this view and caches its children. Both bet-count views start
	 * invisible until updateBetCount decides which one fits the text.
	 */
	public BinariesProductSquare(final Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.binaries_product_square, this);

		this.productName = (TextView) findViewById(R.id.binaries_cell_product_name);
		this.productPrice = (TextView) findViewById(R.id.binaries_cell_price);
		this.errorMessageView = (TextView) findViewById(R.id.binaries_error_message);
		this.movement = (TextView) findViewById(R.id.binaries_cell_movement);
		this.arrow = (TextView) findViewById(R.id.binaries_cell_direction_arrow);
		this.runningBets = (TextView) findViewById(R.id.binaries_bet_running_bets);
        this.runningBetsWide = (TextView) findViewById(R.id.binaries_running_bets_wide);
		this.disabledOverlay = findViewById(R.id.binaries_disabled_overlay);
		this.presetlementWrapper = (LinearLayout)findViewById(R.id.binaries_cell_price_presettlement_wrapper);
        this.expiryTimeText = (TextView)findViewById(R.id.time_placeholder);
        this.expiryDateText = (TextView)findViewById(R.id.date_time_placeholder);
        this.runningBets.setVisibility(INVISIBLE);
        this.runningBetsWide.setVisibility(INVISIBLE);
		this.errorText = (TextView) findViewById(R.id.binaries_expiry_error_text);
		this.errorText.setText(StringLiterals.instance.SPEEDBET_PRODUCT_CELL_TENOR_NOT_AVAILABLE.toString());
        this.rlSpeedbetBottom = (RelativeLayout) findViewById(R.id.binaries_rlBottom);
        this.rlCellBg = (RelativeLayout) findViewById(R.id.rl_binaries_cell_bg);
		setErrorState(ErrorState.None);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec){
		// here we set the desired square size for our view.
		// height will be the same as the desired width
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	/**
	 * Rebinds the cell to a product. The name is rebuilt only when the product code changes, so
	 * repeated ticks for the same product skip the text and font work. The disabled state is
	 * computed first because updatePerformanceLabel reads errorState. inProduct is dereferenced
	 * and cast to ProductModelImpl, so it must be a non-null instance of that class.
	 */
	public void update(final ProductModel inProduct, final int pos) {
		if (this.product == null || !inProduct.getCode().equals(this.product.getCode())){
			this.product = inProduct;
            // Falls back to the full name when the abbreviation is null or empty.
            String name = product.getAbbreviatedName() != null && !product.getAbbreviatedName().isEmpty()
                    ? product.getAbbreviatedName() : product.getName();
			// The font is resized only when setTextValue reports true.
			if (ViewHelper.setTextValue(this.productName, name)){
				float fontSize = getResources().getDimension(R.dimen.binaries_square_product_name_sp);
				// Names longer than 13 characters shrink to 75% of the dimension; for example, a
				// 24px size becomes 18px for a 14-character name.
				if(productName.getText().length() > 13)
					fontSize *= 0.75;
				this.productName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			}
		}

        updateAndGetDisabledState();
        updatePrice((ProductModelImpl) inProduct);
		updatePerformanceLabel();
        updateBetCount();
        updateExpiryDateTime();
	}

	/**
	 * Shows the arrow and percentage only when a price with a performance percentage exists and
	 * the state is not LiveOnly, TradingSuspended or RequiresActivation; otherwise both are
	 * hidden. The sign of the performance points picks the win or lose colour, and zero counts as
	 * an increase.
	 */
	private void updatePerformanceLabel(){
		boolean hasPerformance = true;
		final BinaryProductPrice binaryProductprice = product.getBinaryProductPrice();
		
		hasPerformance = hasPerformance && binaryProductprice != null;
		// The getter runs only when the price is non-null, because && stops evaluating once
		// hasPerformance is already false.
		hasPerformance = hasPerformance && binaryProductprice.getPerformancePct() != null;
		hasPerformance = hasPerformance && (errorState != ErrorState.LiveOnly);
		hasPerformance = hasPerformance && (errorState != ErrorState.TradingSuspended);
		hasPerformance = hasPerformance && (errorState != ErrorState.RequiresActivation);
		if (hasPerformance){
			final BigDecimal diff = binaryProductprice.getPerformancePoints();
			final boolean priceIncreasedSincePrevClose = diff.compareTo(BigDecimal.ZERO) >= 0;
			final BigDecimal pct = binaryProductprice.getPerformancePct();

			// Writes the up/down decision onto the product model as well as using it for this
			// cell's colours.
			product.setPriceIncreasedSincePrevClose(priceIncreasedSincePrevClose);

			int color;
			Integer movementVisibility = View.VISIBLE;
			if (priceIncreasedSincePrevClose) {
				color = getContext().getResources().getColor(R.color.binaries_win);
			} else {
				color = getContext().getResources().getColor(R.color.binaries_lose);
			}

			ViewHelper.setTextViewToColour(arrow, color);
			ViewHelper.setTextViewToColour(movement, color);
			ViewHelper.setViewToVisibility(arrow, movementVisibility);
			ViewHelper.setViewToVisibility(movement, movementVisibility);
			ViewHelper.setTextValue(arrow, priceIncreasedSincePrevClose ? "▲" : "▼");
			ViewHelper.setTextValue(movement, " " + NumberUtils.instance.percentageFromNumber(pct, 2, false, false));
            
			setGradient(priceIncreasedSincePrevClose, pct);
		}else{
			ViewHelper.setViewToVisibility(arrow, View.INVISIBLE);
			ViewHelper.setViewToVisibility(movement, View.INVISIBLE);
		}
	}
	
	/**
	 * Builds the cell background from a base colour layer under a radial gradient that starts at
	 * the top-left corner. The gradient uses the up or down colours, and its opacity grows with
	 * the size of the move.
	 */
	private void setGradient(boolean priceIncrease, BigDecimal movement){
		float movementFloat = Math.abs(movement.floatValue());
		int colors[] = new int[2];
		if (priceIncrease){
			colors[0] = getResources().getColor(R.color.speedbet_up1);
			colors[1] = getResources().getColor(R.color.speedbet_up2);
		}else{
			colors[0] = getResources().getColor(R.color.speedbet_down1);
			colors[1] = getResources().getColor(R.color.speedbet_down2);
		}

		GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		g.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		g.setGradientCenter( 0.0f, 0.0f );

        float maxAlpha = 0.5f * 255;
		// Alpha is |movement| / 3 * 255, capped at half opacity. A 0.75 move gives 63.75, stored
		// as 63, and any move of 1.5 or more reaches the 127.5 cap, stored as 127.
		float alphaValue = movementFloat / 2f / 1.5f * 255f;
		g.setAlpha((int) Math.min(alphaValue, maxAlpha));

		int bundle_width = getWidth();
		int bundle_height = getHeight();
		// The radius is the view's diagonal, so the gradient spans the whole cell from the corner.
		// Before layout the size is 0, and the 0.1 floor keeps the radius positive.
		double radius_2 = Math.pow(bundle_width, 2.0d) + Math.pow(bundle_height, 2.0d);
		float radius = (float) Math.max(Math.sqrt(radius_2), 0.1d);
		g.setGradientRadius( radius );

		Drawable[] layers = new Drawable[]{
				getResources().getDrawable(R.color.C8),
				g
		};

		LayerDrawable layerList = new LayerDrawable(layers);
        rlCellBg.setBackgroundDrawable(layerList);
	}

	/**
	 * Returns the compareTo sign of newPrice against the previous mid (-1, 0 or 1), or null when
	 * there is no previous mid. An unchanged mid normally yields null as well, so no flash is
	 * started.
	 */
	private Integer getPriceDirection(BigDecimal newPrice) {
		return this.priceDecimal != null && (newPrice.compareTo(this.priceDecimal) != 0 || productPrice.getText() == "-")
                ? Integer.valueOf(newPrice.compareTo(this.priceDecimal))
                : null;
	}

    /**
     * Shows the formatted mid price, or a dash while trading is suspended, and sets its colour: C0
     * with an optional green or red flash for a valid price, C4 otherwise. The direction is
     * computed before priceDecimal is overwritten, because it needs the previous mid. Only a
     * missing product or price falls through to clearPriceRelatedViews.
     */
    private void updatePrice(final ProductModelImpl product) {
		boolean priceIsEmpty = true;

		if (product != null) {
			final BinaryProductPrice price = product.getBinaryProductPrice();
			if (price != null) {
				final BigDecimal mid = product.getBinaryProductPrice().getMidPrice();
				priceIsEmpty = false;
				if (mid != null && price.getDynamicPriceConfig() != null){	
					final Integer priceDirection = getPriceDirection(mid);
					priceIsEmpty = false;
					this.priceDecimal = mid;

					if (product.getTradingSuspended()){
						ViewHelper.setTextValue(productPrice, "-");
					}else {
						final Spannable priceSpanString = BinariesUtils.getFormattedMidPrice(product, getContext());
						ViewHelper.setTextValue(productPrice, priceSpanString);
					}

					// Stops any flash from the previous tick so it cannot overwrite the colour set
					// below.
					if (priceFlashAnimation != null) {
						priceFlashAnimation.cancel();
					}
					if (price.isValid()){
						// Reset to C0 first; a flash then animates the colour from green or red
						// back to it (white would vanish on the window background).
						productPrice.setTextColor(getResources().getColor(R.color.C0));
						productPrice.invalidate();
						if (priceDirection != null && priceDirection.intValue() != 0){
							this.flashLabel(price, productPrice, priceDirection);
						}
					}else{
						productPrice.setTextColor(getResources().getColor(R.color.C4));
					}
				}
			}
		}

		if(priceIsEmpty)
			clearPriceRelatedViews();
	}

    /**
     * Writes the expiry as separate time and date strings, or placeholders when there is no price
     * or expiry. In the placeholder case expiryTime keeps the last value it held.
     */
    private void updateExpiryDateTime() {
        BinaryProductPrice price = product.getBinaryProductPrice();
        if(price != null && price.getExpiryTime() != null){
            expiryTime = price.getExpiryTime();
            ViewHelper.setTextValue(expiryTimeText, DateTimeUtils.getTimeStringStandard(expiryTime));
            ViewHelper.setTextValue(expiryDateText, DateTimeUtils.getDateddMMMyyyyString(expiryTime));
        }else{
            ViewHelper.setTextValue(expiryTimeText, "--:--");
            ViewHelper.setTextValue(expiryDateText, "-");
        }
    }

	/**
	 * Chooses the error state in a fixed priority order: missing product, restricted (LiveOnly),
	 * activation needed, pre-settlement, suspended, then missing or stale price. Only when none of
	 * these match is the cell enabled. Returns true for every state except None.
	 */
	private boolean updateAndGetDisabledState() {

		boolean disabled = true;
		if (this.product == null) {
			setErrorState(ErrorState.NotTradeable);
		} else if (this.product.getRestricted()) {
			setErrorState(ErrorState.LiveOnly);
		}else if (this.product.isPriceRequiresActivation()){
			setErrorState(ErrorState.RequiresActivation);
		}else if (this.product.getBinaryProductPrice() != null && this.product.getBinaryProductPrice().getIsPreSettlement()){
			setErrorState(ErrorState.PreSettlement);
		}else if (this.product.getTradingSuspended()){
			setErrorState(ErrorState.TradingSuspended);
		}else if (isNonTradable()) {
			setErrorState(ErrorState.NotTradeable);
		} else {
			disabled = false;
			setErrorState(ErrorState.None);
		}

		return disabled;
	}
	
	/**
	 * A missing price counts as non-tradable, just as a stale one does.
	 */
	private boolean isNonTradable(){
		return product.getBinaryProductPrice() == null || product.getBinaryProductPrice().isStale();
	}

	/**
	 * Applies a state's visibility rules only when the state changes, so repeated updates with the
	 * same state leave the views untouched. None, NotTradeable and PreSettlement keep price and
	 * movement visible, the last two under the disabled overlay. TradingSuspended, LiveOnly and
	 * RequiresActivation hide price and movement and show a message instead, and the last two grey
	 * the name with C4. Only PreSettlement adds the pre-close label; every other branch removes
	 * it.
	 */
	public void setErrorState(ErrorState state) {
		if (this.errorState != state) {
			this.errorState = state;
			switch (this.errorState) {
			case None:
				productName.setTextColor(getContext().getResources().getColor(R.color.C0));
				ViewHelper.setViewToVisibility(rlSpeedbetBottom, VISIBLE);
				ViewHelper.setViewToVisibility(errorMessageView, GONE);
				ViewHelper.setViewToVisibility(productPrice, VISIBLE);
				ViewHelper.setViewToVisibility(errorText, GONE);
				ViewHelper.setViewToVisibility(disabledOverlay, GONE);
				ViewHelper.setViewToVisibility(movement, VISIBLE);
				ViewHelper.setViewToVisibility(arrow, VISIBLE);
				this.removePresetlementLabel();

				break;

			case NotTradeable:
				productName.setTextColor(getContext().getResources().getColor(R.color.C0));
				ViewHelper.setViewToVisibility(rlSpeedbetBottom, VISIBLE);
				ViewHelper.setViewToVisibility(errorText, View.INVISIBLE);
				ViewHelper.setViewToVisibility(disabledOverlay, VISIBLE);
				ViewHelper.setViewToVisibility(movement, VISIBLE);
				ViewHelper.setViewToVisibility(arrow, VISIBLE);
				ViewHelper.setViewToVisibility(errorMessageView, GONE);
				ViewHelper.setViewToVisibility(productPrice, VISIBLE);
				this.removePresetlementLabel();

				break;
			case TradingSuspended:
				productName.setTextColor(getContext().getResources().getColor(R.color.C0));
				ViewHelper.setViewToVisibility(rlSpeedbetBottom, INVISIBLE);
				ViewHelper.setTextValue(errorMessageView, StringLiterals.instance.SPEEDBET_PRODUCT_CELL_TRADING_SUSPENDED.toString());
				ViewHelper.setViewToVisibility(productPrice, GONE);
				ViewHelper.setViewToVisibility(errorMessageView, VISIBLE);
				ViewHelper.setViewToVisibility(errorText, GONE);
				ViewHelper.setViewToVisibility(disabledOverlay, VISIBLE);
				ViewHelper.setViewToVisibility(movement, INVISIBLE);
				ViewHelper.setViewToVisibility(arrow, INVISIBLE);
				this.removePresetlementLabel();

				break;
			case PreSettlement:
				productName.setTextColor(getContext().getResources().getColor(R.color.C0));
				ViewHelper.setViewToVisibility(rlSpeedbetBottom, VISIBLE);
				ViewHelper.setViewToVisibility(errorMessageView, GONE);
				ViewHelper.setViewToVisibility(productPrice, VISIBLE);
				ViewHelper.setViewToVisibility(errorText, GONE);
				ViewHelper.setViewToVisibility(disabledOverlay, VISIBLE);
				ViewHelper.setViewToVisibility(movement, VISIBLE);
				ViewHelper.setViewToVisibility(arrow, VISIBLE);
				this.addPresetlementLabel();

				break;
			case LiveOnly:
				productName.setTextColor(getContext().getResources().getColor(R.color.C4));
				ViewHelper.setViewToVisibility(rlSpeedbetBottom, INVISIBLE);
				ViewHelper.setTextValue(errorMessageView, StringLiterals.instance.SPEEDBET_PRODUCT_CELL_LIVE_ACCOUNT_ONLY.toString());
				ViewHelper.setViewToVisibility(productPrice, GONE);
				ViewHelper.setViewToVisibility(errorMessageView, VISIBLE);
				ViewHelper.setViewToVisibility(errorText, GONE);
				ViewHelper.setViewToVisibility(disabledOverlay, VISIBLE);
				ViewHelper.setViewToVisibility(movement, INVISIBLE);
				ViewHelper.setViewToVisibility(arrow, INVISIBLE);
				this.removePresetlementLabel();

				break;
			case RequiresActivation:
				productName.setTextColor(getContext().getResources().getColor(R.color.C4));
				ViewHelper.setViewToVisibility(rlSpeedbetBottom, INVISIBLE);
				ViewHelper.setTextValue(errorMessageView, StringLiterals.instance.SPEEDBET_PRODUCT_CELL_ACTIVATE.toString());
				ViewHelper.setViewToVisibility(productPrice, GONE);
				ViewHelper.setViewToVisibility(errorMessageView, VISIBLE);
				ViewHelper.setViewToVisibility(errorText, GONE);
				ViewHelper.setViewToVisibility(disabledOverlay, VISIBLE);
				ViewHelper.setViewToVisibility(movement, INVISIBLE);
				ViewHelper.setViewToVisibility(arrow, INVISIBLE);
				this.removePresetlementLabel();

				break;
			default:
				break;
			}
		}
	}

	/**
	 * With a single child, the label is inserted at index 1 after it. The count check stops a
	 * second label from being added on repeat calls.
	 */
	private void addPresetlementLabel(){
		if (presetlementWrapper.getChildCount() == 1){
			final AutoResizeTextView preClosePeriodView = getPreClosePeriodView();

			presetlementWrapper.addView(preClosePeriodView, 1);
		}
	}

	/**
	 * Removes whatever sits at index 1, the slot that addPresetlementLabel fills; with one child
	 * it does nothing.
	 */
	private void removePresetlementLabel(){
		if (presetlementWrapper.getChildCount() > 1){
			presetlementWrapper.removeViewAt(1);
		}
	}

	/**
	 * Creates a new single-line centred label each time it is added. Its maximum text size is 10sp
	 * converted to pixels for this display.
	 */
	private AutoResizeTextView getPreClosePeriodView(){
		AutoResizeTextView presetlementLabel = new AutoResizeTextView(getContext());
		presetlementLabel.setMaxLines(1);
		presetlementLabel.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		presetlementLabel.setLayoutParams(layoutParams);
		presetlementLabel.setTextAppearance(getContext(), R.style.CMCTextStyle_Medium);
		presetlementLabel.setTextColor(getContext().getResources().getColor(R.color.white_text));
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, this.getResources().getDisplayMetrics());
		presetlementLabel.setMaxTextSize(textSize);
		presetlementLabel.setText(StringLiterals.instance.BINARIES_PRE_CLOSE_PERIOD.toString());

		return presetlementLabel;
	}

	/**
	 * Animates the label's text colour from green (direction 1) or red (any other non-zero
	 * direction) to C0, and skips stale prices. The animator is stored before it starts so that
	 * the next updatePrice can cancel it.
	 */
	private void flashLabel(final BinaryProductPrice product, final TextView label , final Integer direction) {
		if (!product.isStale() && direction != 0) {
			final Integer colorFrom = (direction == 1 ? GREEN_COLOR : RED_COLOR);
			final Integer colorTo = getResources().getColor(R.color.C0);
			ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
			colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {
					label.setTextColor((Integer)animator.getAnimatedValue());
				}
			});
			priceFlashAnimation = colorAnimation;
			colorAnimation.start();
		}
	}
    
    /**
     * Uses the narrow badge for a one-character count and the wide badge for longer text such as
     * "12" or "2/5", clearing the view not in use. An empty string hides both.
     */
    private void updateBetCount() {
        String betCountString = getOpenPositionsText();

        if (betCountString.length() == 0) {
            ViewHelper.setViewToVisibility(runningBets, View.INVISIBLE);
            ViewHelper.setViewToVisibility(runningBetsWide, View.INVISIBLE);
        } else if (betCountString.length() == 1) {
            ViewHelper.setViewToVisibility(runningBets, View.VISIBLE);
            ViewHelper.setTextValue(runningBets, betCountString);
            ViewHelper.setViewToVisibility(runningBetsWide, View.INVISIBLE);
            ViewHelper.setTextValue(runningBetsWide, "");
        } else {
            ViewHelper.setViewToVisibility(runningBets, View.INVISIBLE);
            ViewHelper.setTextValue(runningBets, "");
            ViewHelper.setViewToVisibility(runningBetsWide, View.VISIBLE);
            ViewHelper.setTextValue(runningBetsWide, betCountString);
        }
    }

    /**
     * Counts all positions on the instrument and those for this product's key. A zero total gives
     * an empty string and equal counts give just the total. Otherwise the result is "ours/total";
     * for example, 2 of 5 gives "2/5".
     */
    private String getOpenPositionsText() {
        IBinaryOrderModel orderModel = AppModel.instance.binariesAppParentModel.getBinaryOrderModel();
        int intTotal = orderModel.getTotalNumberOfPositionsByInstrument(product.getCode().getInstrumentCode());
        int intOurs = orderModel.getNumberOfPositionsByProductKey(product.getCode().toString());

        String total = String.valueOf(intTotal);
        String ours = String.valueOf(intOurs);

        if (intTotal == 0)
            total = "";
        else if (intTotal != intOurs)
            total = ours + "/" + total;

        return total;
    }

    /**
     * Resets only the price text to the dash; other views keep their content.
     */
    public void clearPriceRelatedViews() {
        ViewHelper.setTextValue(productPrice, "-");
    }
}
