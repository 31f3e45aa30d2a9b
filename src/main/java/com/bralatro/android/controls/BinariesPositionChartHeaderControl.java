/*
 * Fills a header with a product's name, its mid price or a trading-suspended label, and its
 * performance percentage, coloured by whether the performance points are above zero. The layout is
 * inflated once in either constructor, and the view stays GONE until update is first called.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

/**
 * Header showing the product title, mid price and net performance of a product
 */
public class BinariesPositionChartHeaderControl extends RelativeLayout  {
	
	private TextView productTitle;
	private TextView midPrice;
	private TextView performance;
	
	public BinariesPositionChartHeaderControl(Context context) {
		super(context);
		initaliseView();
	}

	public BinariesPositionChartHeaderControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initaliseView();
	}

	private void initaliseView(){
        View rowView = LayoutInflater.from( getContext()).inflate(R.layout.binaries_positions_chart_header, this);
        productTitle = (TextView) rowView.findViewById(R.id.tvbinaries_positions_product_title);
        midPrice = (TextView) rowView.findViewById(R.id.binaries_mid_price);
        performance = (TextView) rowView.findViewById(R.id.binaries_performance);
        // Starts hidden, so no empty header shows before the first update call makes it visible.
        this.setVisibility(View.GONE);
	}
	
	public void update(ProductModel product, BinaryStrikePriceLadderModel headerStrikePrice){
		if (product != null && headerStrikePrice != null) {
			ViewHelper.setTextValue(productTitle, product.getName());
	        if ( product.getTradingSuspended() ){
	        	ViewHelper.setTextValue(midPrice, StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());
	        } else {
	        	ViewHelper.setTextValue(midPrice,BinariesUtils.getFormattedMidPrice(product, getContext()));
	        }
	        
	        BinaryProductPrice productPrice = product.getBinaryProductPrice();

	        // The performance percentage is formatted with two decimal places; the two false flags
	        // are passed straight to NumberUtils.
	        ViewHelper.setTextValue(performance, NumberUtils.instance.percentageFromNumber(productPrice.getPerformancePct(), 2, false, false));
	        
	        boolean performanceHigher = false;
	        // With null points the flag stays false, so the text takes the lose colour; zero also
	        // counts as not higher, since 0 compareTo 0 gives 0, which is not above 0.
	        if( null != productPrice.getPerformancePoints() )
	        	performanceHigher = productPrice.getPerformancePoints().compareTo( BigDecimal.ZERO ) > 0;
			
			final int colour = performanceHigher ?  this.getContext().getResources().getColor(R.color.binaries_win) : this.getContext().getResources().getColor(R.color.binaries_lose);
			ViewHelper.setTextViewToColour(performance, colour);
		}
		// Visibility is set on every call, even when product or headerStrikePrice is null, and in
		// that case the text views keep whatever they last showed.
		this.setVisibility(View.VISIBLE);        
    }
	

}
