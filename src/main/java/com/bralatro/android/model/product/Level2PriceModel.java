/*
 * Holds one numbered level of buy and sell price data: prices, volumes, a direction and selection
 * flags for the level and for each side. Values arrive only through the chainable setters, which
 * return this. Nothing here derives one field from another or validates the values.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

public class Level2PriceModel extends AModelObject {
	private int level;
	/**
	 * The three selection flags are independent fields. Nothing in this class keeps them
	 * consistent with one another, so callers must set each flag they rely on.
	 */
	private boolean levelSelected;
	private boolean buyLevelSelected;
	private boolean sellLevelSelected;

	private BigDecimal sellPrice;
	private BigDecimal buyPrice;
	private BigDecimal sellVolume;
	private BigDecimal buyVolume;

	/**
	 * Stored exactly as given; no price or volume here is checked against it.
	 */
	private DirectionProto direction;

	public Level2PriceModel setId(String id) {
		this.id = id;
		return this;
	}

	public int getLevel() {
		return level;
	}

	public Level2PriceModel setLevel(int level) {
		this.level = level;
		return this;
	}

	public boolean getLevelSelected() {
		return levelSelected;
	}

	public Level2PriceModel setLevelSelected(boolean levelSelected) {
		this.levelSelected = levelSelected;
		return this;
	}

	public boolean getBuyLevelSelected() {
		return buyLevelSelected;
	}

	public Level2PriceModel setBuyLevelSelected(boolean buyLevelSelected) {
		this.buyLevelSelected = buyLevelSelected;
		return this;
	}

	public boolean getSellLevelSelected() {
		return sellLevelSelected;
	}

	public Level2PriceModel setSellLevelSelected(boolean sellLevelSelected) {
		this.sellLevelSelected = sellLevelSelected;
		return this;
	}

	public BigDecimal getSellPrice() {
		return sellPrice;
	}

	public Level2PriceModel setSellPrice(BigDecimal sellPrice) {
		this.sellPrice = sellPrice;
		return this;
	}

	public BigDecimal getBuyPrice() {
		return buyPrice;
	}

	public Level2PriceModel setBuyPrice(BigDecimal buyPrice) {
		this.buyPrice = buyPrice;
		return this;
	}


	public BigDecimal getSellVolume() {
		return sellVolume;
	}

	/**
	 * The argument is stored in sellVolume, and setBuyVolume stores its argument in buyVolume in
	 * the same way.
	 */
	public Level2PriceModel setSellVolume(BigDecimal sellPriceVolume) {
		this.sellVolume = sellPriceVolume;
		return this;
	}

	public BigDecimal getBuyVolume() {
		return buyVolume;
	}

	public Level2PriceModel setBuyVolume(BigDecimal buyPriceVolume) {
		this.buyVolume = buyPriceVolume;
		return this;
	}

	public DirectionProto getDirection() {
		return direction;
	}

	public Level2PriceModel setDirection(DirectionProto direction) {
		this.direction = direction;
		return this;
	}
}
