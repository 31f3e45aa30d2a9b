/*
 * Keeps one level of a price ladder: the sell side from the bid and the buy side from the offer,
 * each a price and a volume. A level is built by copying another provider or from a ladder proto,
 * then refreshed by updateFrom as further protos arrive. Missing or zero fields keep earlier
 * values, while a zero volume on a level above 0 clears that side. createLevel2PriceModel copies
 * the current state into a Level2PriceModel.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.product.Level2PriceModel;
import com.bralatro.iphone.api.protos.attributes.PriceLadderLevelProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;

public class ProductPriceLevelModel implements PriceLevelProvider {

    private int level;
    private BigDecimal sellPrice;
    private BigDecimal buyPrice;
    private BigDecimal sellVolume;
    private BigDecimal buyVolume;

    /**
     * Copies all five values, including the level, from any provider.
     */
    public ProductPriceLevelModel(PriceLevelProvider copy) {
        this.level = copy.getLevel();
        this.sellPrice = copy.getSellPrice();
        this.buyPrice = copy.getBuyPrice();
        this.sellVolume = copy.getSellVolume();
        this.buyVolume = copy.getBuyVolume();
    }

    /**
     * The level is set before updateFrom because its zero-volume rule depends on it.
     */
    public ProductPriceLevelModel(PriceLadderLevelProto priceLevel) {
        this.level = priceLevel.level;
        updateFrom(priceLevel);
    }

    /**
     * Each side is handled on its own. On level 2, a bid volume of 0 nulls the sell price and
     * volume. On level 0, the same update keeps the old sell values, since zero neither clears nor
     * overwrites them. A null or zero price, or a volume that is not positive, never replaces a
     * stored value.
     */
    public void updateFrom(PriceLadderLevelProto priceLevelProto) {
        BigDecimal bidPrice = priceLevelProto.bidPriceV2 != null ? DecimalUtils.decodeDecimalV2Proto(priceLevelProto.bidPriceV2) : null;
        BigDecimal offerPrice = priceLevelProto.offerPriceV2 != null ? DecimalUtils.decodeDecimalV2Proto(priceLevelProto.offerPriceV2) : null;
        BigDecimal bidVolume = priceLevelProto.bidVolumeV2 != null ? DecimalUtils.decodeDecimalV2Proto(priceLevelProto.bidVolumeV2) : null;
        BigDecimal offerVolume = priceLevelProto.offerVolumeV2 != null ? DecimalUtils.decodeDecimalV2Proto(priceLevelProto.offerVolumeV2) : null;

        // compareTo is used instead of equals so that 0 and 0.00 both count as zero.
        if (bidVolume != null && bidVolume.compareTo(BigDecimal.ZERO) == 0 && level > 0) {
            invalidateSellLevel();
        }
        else {
            if (!NumberUtils.isZeroOrNull(bidPrice)) {
                this.sellPrice = bidPrice;
            }

            if (bidVolume != null && bidVolume.compareTo(BigDecimal.ZERO) > 0) {
                this.sellVolume = bidVolume;
            }
        }

        if (offerVolume != null && offerVolume.compareTo(BigDecimal.ZERO) == 0 && level > 0) {
            invalidateBuyLevel();
        }
        else {
            if (!NumberUtils.isZeroOrNull(offerPrice)) {
                this.buyPrice = offerPrice;
            }

            if (offerVolume != null && offerVolume.compareTo(BigDecimal.ZERO) > 0) {
                this.buyVolume = offerVolume;
            }
        }
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * BigDecimal is immutable, so sharing the values means the copy cannot change this level.
     */
    public Level2PriceModel createLevel2PriceModel() {
        Level2PriceModel level2PriceModel = new Level2PriceModel();
        level2PriceModel.setLevel(this.level);
        level2PriceModel.setBuyVolume(this.buyVolume);
        level2PriceModel.setBuyPrice(this.buyPrice);
        level2PriceModel.setSellVolume(this.sellVolume);
        level2PriceModel.setSellPrice(this.sellPrice);
        return level2PriceModel;
    }

    /**
     * Return true when we have a sell volume and it is greater than 0 and we have a sell price.
     */
    @Override
    public boolean hasSellLevel() {
        return sellPrice != null && sellVolume != null && sellVolume.compareTo(BigDecimal.ZERO) > 0;
    }

    @Override
    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    @Override
    public BigDecimal getSellVolume() {
        return sellVolume;
    }

    /**
     * Clears both values, so hasSellLevel stays false until updateFrom sets a price and a positive
     * volume again.
     */
    public void invalidateSellLevel() {
        this.sellPrice = null;
        this.sellVolume = null;
    }

    /**
     * Return true when we have a buy volume and it is greater than 0 and we have a buy price.
     */
    @Override
    public boolean hasBuyLevel() {
        return buyPrice != null && buyVolume != null && buyVolume.compareTo(BigDecimal.ZERO) > 0;
    }

    @Override
    public BigDecimal getBuyPrice() {
        return buyPrice;
    }

    @Override
    public BigDecimal getBuyVolume() {
        return buyVolume;
    }

    /**
     * Clears both values, so hasBuyLevel stays false until updateFrom sets a price and a positive
     * volume again.
     */
    public void invalidateBuyLevel() {
        this.buyPrice = null;
        this.buyVolume = null;
    }

    @Override
    public String toString() {
        return "ProductPriceLevelModel [level=" + level + ", sellPrice=" + sellPrice + ", sellVolume=" + sellVolume + ", buyPrice=" + buyPrice + ", buyVolume=" + buyVolume + "]";
    }

}
