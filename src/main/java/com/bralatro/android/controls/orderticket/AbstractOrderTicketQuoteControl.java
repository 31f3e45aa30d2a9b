/*
 * Renders the quote part of an order ticket row: price labels that flash when the market level
 * changes, prices whose digits past the pip position are drawn smaller, and a level 2 button whose
 * background and arrow follow the level 2 panel's visibility. Subclasses decide when prices are
 * stale through setPriceIsStale, and flashLabel does nothing while priceIsStale is set. The
 * formatter is created once per control and reconfigured on every getFormattedPrice call, so digit
 * settings from one call never carry into the next.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public abstract class AbstractOrderTicketQuoteControl
        extends BaseOrderTicketRowControl
{
    protected TextView highLabel;
    protected TextView lowLabel;
    protected TextView spread;
    protected NumberFormat formatter;
    protected Button level2Button;

    protected boolean priceIsStale = false;
    protected int currentLevel = 0;

    /**
     * Last visibility passed to level2VisibilityChanged; starts as GONE, so the panel counts as
     * hidden until told otherwise.
     */
    protected int level2Visibility = View.GONE;

    protected static final Integer RED_COLOR = 0xFFFF0000;
    protected static final Integer GREEN_COLOR = 0xFF00FF00;
    protected static final Integer WHITE_COLOR = 0xFFFFFFFF;
    protected static final Integer GRAY_COLOR = 0xFF7A7A7A;

    public AbstractOrderTicketQuoteControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract protected void setPriceIsStale(boolean flag);

    protected void flashLabel(TextView label, Integer mktLevel) {
        if (!priceIsStale) {
            // Level 1 flashes green and any other level flashes red, each fading back to white.
            Integer color = (mktLevel == 1) ? GREEN_COLOR : RED_COLOR;
            AnimationUtils.flashTextView(label, color.intValue(), WHITE_COLOR.intValue());
        }
    }

    protected SpannableStringBuilder getFormattedPrice(BigDecimal price,
                                                       int numberOfDecimals,
                                                       BigDecimal pipValue)
    {
        // Decimals up to the pip, taken from log10 of the pip value's integer part: a pip value of
        // 10000 gives 4, plus 0.5 truncates to 4.
        int pipDecimals = (int)(0.5 + Math.log10(pipValue.intValue()));

        if (formatter == null) {
            // Cloned so the digit and rounding changes below do not alter the shared formatter.
            formatter = (NumberFormat)(NumberUtils.instance.getNumberFormatter().clone());
        }
        formatter.setRoundingMode(RoundingMode.FLOOR);
        formatter.setMinimumFractionDigits(numberOfDecimals);
        formatter.setMaximumFractionDigits(numberOfDecimals);

        String priceString = formatter.format(price);

        formatter.setRoundingMode(RoundingMode.FLOOR);
        formatter.setMinimumFractionDigits(pipDecimals);
        formatter.setMaximumFractionDigits(pipDecimals);

        // FLOOR cuts rather than rounds, so for a positive price this is a prefix of priceString:
        // with 5 decimals and 4 pip decimals, 1.23456 gives 1.23456 and 1.2345, and the final 6 is
        // drawn at 80% size.
        String truncatedPriceString = formatter.format(price);

        SpannableStringBuilder ssb = new SpannableStringBuilder(priceString);

        // Shrink the digits beyond the pip position.
        if (!(priceString.equals(truncatedPriceString)) &&
            (truncatedPriceString.length() < ssb.length())) {
            ssb.setSpan(new RelativeSizeSpan(0.80f), truncatedPriceString.length(), ssb.length(), 0);
        } else {
            // This span covers no characters, so the whole price keeps full size.
            ssb.setSpan(new RelativeSizeSpan(0.80f), ssb.length(), ssb.length(), 0);
        }

        return ssb;
    }

    @Override
    public void level2VisibilityChanged(int visibility) {
        level2Visibility = visibility;

        // Any direction other than BUY or SELL leaves the button unchanged.
        switch (direction) {
            case BUY:
                level2Button.setBackgroundResource(getLevel2BuyBackground(visibility));
                break;
            case SELL:
                level2Button.setBackgroundResource(getLevel2SellBackground(visibility));
                break;
        }
    }

    @DrawableRes
    protected int getLevel2SellBackground(int visibility) {
        // Also swaps the arrow icon, so this is not a pure lookup.
        setLevel2ArrowDirection(visibility);

        return visibility == View.VISIBLE ? R.drawable.m_ticket_quote_level_select_bg_sell: R.drawable.m_ticket_quote_level_bg_sell;
    }

    @DrawableRes
    protected int getLevel2BuyBackground(int visibility) {
        setLevel2ArrowDirection(visibility);

        return visibility == View.VISIBLE ? R.drawable.m_ticket_quote_level_select_bg_buy: R.drawable.m_ticket_quote_level_bg_buy;
    }

    protected void setLevel2ArrowDirection(int visibility) {
        // Arrow points up while the panel is visible and down while it is hidden.
        Drawable arrowIcon = ContextCompat.getDrawable(
                getContext(),
                visibility == View.VISIBLE ? R.drawable.ic_arrow_up_white_18dp: R.drawable.ic_arrow_down_white_18dp
        );

        int arrowHeight = getContext().getResources().getDimensionPixelSize(R.dimen.order_ticket_level_arrow_height);
        // setCompoundDrawables draws nothing without bounds, so the icon gets a square of the
        // configured height.
        arrowIcon.setBounds(0, 0, arrowHeight, arrowHeight);

        level2Button.setCompoundDrawables(null, null, null, arrowIcon);
    }
}
