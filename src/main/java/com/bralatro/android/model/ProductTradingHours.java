/*
 * Mutable record of one trading-hours entry, holding market-hours text and a day label, with the
 * id kept in the inherited field; setters return this for chaining.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;

public class ProductTradingHours extends AModelObject
{
	private String marketHours;
	private String stringDay;

	public ProductTradingHours setId( String id )
	{
		super.id = id;
		return this;
	}

	public String getMarketHours()
	{
		return marketHours;
	}

	public ProductTradingHours setMarketHours( String marketHours )
	{
		this.marketHours = marketHours;
		return this;
	}

	public String getStringDay()
	{
		return stringDay;
	}

	public ProductTradingHours setStringDay( String stringDay )
	{
		this.stringDay = stringDay;
		return this;
	}

}
