/*
 * A text view naming the source of an instrument's market data, which opens that source's PDF when
 * tapped if a URL is present. setTextFromMarketDataInfo with a source and an instrument code looks
 * up the matching attribution entry, styles its label as a bold, colored link when it has a URL,
 * and embeds it in a localized sentence. The last source, code and outcome are cached, so repeated
 * calls with unchanged input return the earlier result without rebuilding the text.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.model.MarketDataAttributionSource;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class MarketDataAttributionTextView extends AppCompatTextView {

    private MarketDataAttributionSource.MarketDataAttributionInfo marketDataInfo;
    private MarketDataAttributionSource lastUsedSource = null;
    private String lastUsedInstrumentCode = null;
    /**
     * Result of the last lookup, returned as is when neither the source nor the instrument code
     * has changed.
     */
    private boolean lastUsedDataSetSuccess = false;

    int linkColor;

    public MarketDataAttributionTextView(Context context) {
        super(context);
        init();
    }

    public MarketDataAttributionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarketDataAttributionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        linkColor = getResources().getColor(R.color.market_data_attribution_link_color);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketDataAttributionTextView.this.onSelfClick();
            }
        });
    }

    /**
     * Opens only when the shown entry has a URL and the view's context is a BaseActivity;
     * otherwise the tap does nothing.
     */
    private void onSelfClick(){
        if(marketDataInfo != null && marketDataInfo.url != null &&
                getContext() instanceof BaseActivity){
            ((BaseActivity) getContext()).openPDF(marketDataInfo.url);
        }
    }

    public void setLinkColor(int linkColor){
        this.linkColor = linkColor;
        // Rebuilds with the current entry; if there is none, this clears the text and marks the
        // last result as failed.
        setTextFromMarketDataInfo(marketDataInfo); // reset current using this linkColor
    }

    public boolean setTextFromMarketDataInfo(MarketDataAttributionSource source, String instrumentCode){

        // check for a source or instrument change
        if(instrumentCodeHasChanged(instrumentCode) || sourceHasChanged(source)) {
            this.lastUsedSource = source;
            this.lastUsedInstrumentCode = instrumentCode;

            // re-iterate the source for the instrument
            if(lastUsedSource != null && lastUsedInstrumentCode != null)
                for (MarketDataAttributionSource.MarketDataAttributionInfo info :
                        lastUsedSource.getMarketDataAttributionInfo()) {
                    // The first entry whose instrument equals the code exactly is used, and the
                    // private overload then sets the returned flag to true.
                    if (lastUsedInstrumentCode.compareTo(info.instrument) == 0) {
                        setTextFromMarketDataInfo(info);
                        return lastUsedDataSetSuccess;
                    }
                }

            // we did not find an instrument match for this source
            marketDataInfo = null;
            ViewHelper.setTextValue(this, "");
            lastUsedDataSetSuccess = false;
            return false;
        }
        else{ // nothing has changed so just return the last used value
            return lastUsedDataSetSuccess;
        }
    }

    /**
     * A null previous code always counts as changed, so while the code stays null every call
     * redoes the lookup.
     */
    private boolean instrumentCodeHasChanged(String instrumentCode){
        return (lastUsedInstrumentCode == null ||     // check for initial use
                ! lastUsedInstrumentCode.equals(instrumentCode));
    }

    /**
     * Unchanged only when both sources are non-null, return the same list object and that list has
     * the same size; a null source always counts as changed and ends with cleared text and false.
     */
    private boolean sourceHasChanged(MarketDataAttributionSource source){
        return (lastUsedSource == null ||             // check for initial use
                source == null ||                                                       // check for objects being null
                source.getMarketDataAttributionInfo() != lastUsedSource.getMarketDataAttributionInfo() ||// if references do not match
                source.getMarketDataAttributionInfo().size() != lastUsedSource.getMarketDataAttributionInfo().size()); // if array are different sizes
    }

    private void setTextFromMarketDataInfo(MarketDataAttributionSource.MarketDataAttributionInfo info){
        marketDataInfo = info;

        if (marketDataInfo != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(marketDataInfo.label);

            if (marketDataInfo.url != null) {
                // set bold and color as this is a link
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
                builder.setSpan(new ForegroundColorSpan(linkColor), 0, builder.length(), 0);
            }

            lastUsedDataSetSuccess = true;
            setTextFromSpannable(builder);
        } else {
            lastUsedDataSetSuccess = false;
            ViewHelper.setTextValue(this, "");
        }
    }

    private void setTextFromSpannable(Spannable span){
        // Splits the localized pattern on its insertion token. "Data by %s." gives two pieces and
        // the span goes between them, while "Source: %s" loses its empty trailing piece and, like
        // a pattern with no token, gives one piece with the span appended. A pattern that is only
        // the token, or holds it more than once, matches neither branch, so the view's text is set
        // empty.
        String[] split = StringLiterals.instance.MARKET_DATA_SRC_IN_LINE.getAndroidFormatPreparedString().split("%s");
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if(split.length == 1){ // no insertion %s token
            builder.append(split[0]); // everything before or after insertion token
            builder.append(span);
        }
        else if(split.length == 2){ // insertion token between words
            builder.append(split[0]);
            builder.append(span);
            builder.append(split[1]);
        }

        setText(builder);
    }
}
