/*
 * Holds the live price state for one product and merges streaming price messages into it.
 * updateFrom copies each field of a StreamingPriceV3Proto that is present and either rebuilds or
 * merges the level ladder. It then trims the ladder at the first gap or at a level missing both
 * sides, and copies level 0 into the buy and sell prices. Two dirty flags are raised by updates
 * and by setUpdated, and are lowered only by setPublished, so a consumer reads them, publishes,
 * then clears them. Formatted high, low and spread strings are cached and dropped whenever prices
 * or the point multiplier change, and timestamps support a caller's quiet-period filtering.
 */
package com.bralatro.android.model;

import android.util.Log;

import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.model.product.DynamicProductFinancialConfigurationModel;
import com.bralatro.android.model.product.DynamicProductSpeedbetConfigurationModel;
import com.bralatro.iphone.api.protos.StreamingPriceV3Proto;
import com.bralatro.iphone.api.protos.attributes.PriceLadderLevelProto;
import com.bralatro.iphone.api.protos.attributes.PriceTrendDataProto;
import com.bralatro.iphone.api.protos.attributes.TenorOffsetProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.crashlytics.android.Crashlytics;
import com.squareup.wire.Wire;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductPriceModel
{
	/// price ladder level
	public static final int DEFAULT_LEVEL = 0;

	// for cfd pricing only
	private boolean cfdPrice = false;


	/**
	 * Dirty flags: raised by setUpdated, clearRevalRates, clearPrices and updateFrom, and cleared
	 * only by setPublished.
	 */
	private boolean defaultPriceUpdated;
	private boolean priceLadderUpdated;
	private int updateMessageId;

	// cached values
	private BigDecimal pointMultiplier;
	/**
	 * Kept in step with pointMultiplier by updatePointMuliplier; null whenever the multiplier is
	 * null, so getSpreadValue checks the multiplier before using it.
	 */
	private Double log10PointMultiplier = null;
	private int decimalPoints;
	private String currency;

	// price data
	private BigDecimal buyPrice;
	private BigDecimal sellPrice;
	private BigDecimal bestMidPrice;
	private BigDecimal highPrice;
	private BigDecimal lowPrice;
	private BigDecimal openPrice;
	private BigDecimal closePrice;
	// cached hls values
	private String cachedHighPriceValue;
	/**
	 * A null entry means "recompute on next read"; all three are reset together by
	 * clearCachedHLSValues.
	 */
	private String cachedLowPriceValue;
	private String cachedSpreadValue;

	// additional stuff for streaming filter
	private long lastPriceUpdateTime;
	/**
	 * Set by the caller through setPriceUpdateQueried and cleared again by every valid update and
	 * by clearPrices.
	 */
	private boolean priceUpdateQueried;
	/**
	 * Zero while no quiet period is running.
	 */
	private long quietPeriodTimeStamp;
	private boolean quietPeriodStarted;

	// stale price indicator for CFD
	private boolean stale;

	// reval rate only for CFD
	private BigDecimal revalRateBuy;
	private BigDecimal revalRateSell;

	// price ladder
	private List<PriceLevelProvider> priceLadder;

	private ClientSentimentDataModel clientSentimentData;
	private boolean forceExtraMidPricePrecision = false;
	private boolean quoteMidToExtraPrecision;
	private DynamicProductFinancialConfigurationModel dynamicProductfinancialConfiguration;
	private DynamicProductSpeedbetConfigurationModel dynamicProductSpeedbetConfiguration;

	/**
	 * Both maps are keyed by tenor duration; clearPrices empties tenorOffsets, but nothing in this
	 * class clears trendData.
	 */
	private Map<Integer, TenorOffset> tenorOffsets = new HashMap<>();
	private Map<Integer, List<Integer>> trendData = new HashMap<>();

	public ProductPriceModel( boolean cfdPrice, boolean forceExtraMidPricePrecision )
	{
		init( cfdPrice, forceExtraMidPricePrecision );
	}

	/**
	 * setUpdated after updateFrom raises both flags even when the proto touched no ladder level.
	 */
	public ProductPriceModel( boolean cfdPrice, boolean forceExtraMidPricePrecision, StreamingPriceV3Proto priceProto )
	{
		init( cfdPrice, forceExtraMidPricePrecision );
		updateFrom( priceProto );
		setUpdated();
	}

	/**
	 * cfdPrice must be assigned before reset, because clearRevalRates chooses null or one based on
	 * it.
	 */
	private void init( boolean cfdPrice, boolean forceExtraMidPricePrecision )
	{
		this.cfdPrice = cfdPrice;
		this.forceExtraMidPricePrecision = forceExtraMidPricePrecision;
		updatePointMuliplier( null );
		decimalPoints = 0;
		lastPriceUpdateTime = 0;
		priceUpdateQueried = false;
		quietPeriodTimeStamp = 0;
		quietPeriodStarted = false;

		reset();
	}

	/**
	 * Example: a multiplier of 10000 gives a log10 of 4, which getSpreadValue subtracts from
	 * decimalPoints. The spread cache is cleared because its string depends on the multiplier.
	 */
	private void updatePointMuliplier( final BigDecimal newMultiplier )
	{
		this.pointMultiplier = newMultiplier;
		clearCachedHLSValues();
		if ( pointMultiplier == null )
			log10PointMultiplier = null;
		else
			log10PointMultiplier = Math.log10( pointMultiplier.doubleValue() );
	}

	/**
	 * Leaves decimalPoints, pointMultiplier, currency, the dynamic configurations, trendData and
	 * quoteMidToExtraPrecision untouched.
	 */
	public void reset()
	{
		clearRevalRates();
		clearPrices();
		clientSentimentData = null;
	}

	/**
	 * Non-CFD rates are one, so reval prices equal raw prices; CFD rates stay null until the
	 * stream sends them, which keeps isValid false.
	 */
	private void clearRevalRates()
	{
		if ( cfdPrice )
		{
			revalRateBuy = null;
			revalRateSell = null;
		}
		else
		{
			revalRateBuy = BigDecimal.ONE;
			revalRateSell = BigDecimal.ONE;
		}
		setUpdated();
	}

	/**
	 * lastPriceUpdateTime of 0 makes hasPriceUpdate false until the next valid update.
	 */
	public void clearPrices()
	{
		priceLadder = Collections.emptyList();
		sellPrice = null;
		buyPrice = null;
		highPrice = null;
		lowPrice = null;
		openPrice = null;
		closePrice = null;
		bestMidPrice = null;
		stale = false;
		updateMessageId = 0;
		lastPriceUpdateTime = 0;
		priceUpdateQueried = false;
		clearCachedHLSValues();
		tenorOffsets.clear();
		setUpdated();
	}

	public void updateFrom( StreamingPriceV3Proto proto )
	{
		updateFrom( proto, false );
	}

	/**
	 * Only non-null proto fields overwrite state, so a delta message keeps earlier values. With
	 * allowMissingPriceSides, a level lacking a buy or sell side does not invalidate that side for
	 * the levels after it.
	 */
	public void updateFrom( StreamingPriceV3Proto proto, boolean allowMissingPriceSides )
	{
		// === cached values ===
		if ( proto.decimalPoints != null )
			decimalPoints = proto.decimalPoints;

		// On a full update without a multiplier the old multiplier is kept and the event is only
		// logged.
		if ( proto.pointMultiplier != null )
			updatePointMuliplier( DecimalUtils.decodeBigDecimal( proto.pointMultiplier ) );
		else if ( Wire.get( proto.isFullUpdate, StreamingPriceV3Proto.DEFAULT_ISFULLUPDATE ) )
			Crashlytics.log( "ProductPriceModel FullUpdate: pointMultiplier == null for " + proto.productCode.instrumentCode );

		if ( proto.currency != null )
			currency = proto.currency;

		// === price data ===
		if ( proto.high != null )
			highPrice = DecimalUtils.decodeBigDecimal( proto.high );

		if ( proto.low != null )
			lowPrice = DecimalUtils.decodeBigDecimal( proto.low );

		if ( proto.open != null )
			openPrice = DecimalUtils.decodeBigDecimal( proto.open );

		if ( proto.close != null )
			closePrice = DecimalUtils.decodeBigDecimal( proto.close );

		clearCachedHLSValues();

		// === price ladder ===
		boolean updateDefaultPrice = false;
		boolean updateLadder = false;
		List<PriceLevelProvider> ladder;
		// A full update starts from an empty ladder and drops bestMidPrice; a delta copies the
		// current ladder, since priceLadder is unmodifiable and cannot be edited in place.
		if ( Wire.get( proto.isFullUpdate, StreamingPriceV3Proto.DEFAULT_ISFULLUPDATE ) )
		{
			updateDefaultPrice = true;
			updateLadder = true;
			ladder = new ArrayList<>();
			bestMidPrice = null;
		}
		else
		{
			ladder = new ArrayList<>( priceLadder );
		}

		// Merge new price into the ladder
		for ( PriceLadderLevelProto priceLevelProto : proto.priceLadder )
		{
			int priceLevelNum = priceLevelProto.level;
			// The scan runs from the end to index 0 without breaking, so with duplicate levels
			// index ends at the lowest position.
			int i = ladder.size() - 1;
			int index = -1;

			while ( i >= 0 )
			{
				if ( ladder.get( i ).getLevel() == priceLevelNum )
				{
					index = i;
				}

				i -= 1;
			}

			if ( index == -1 )
			{
				// Not found level in ladder, add new
				final ProductPriceLevelModel newPriceLevel = new ProductPriceLevelModel( priceLevelProto );

				// Example: ladder levels [0,2] and new level 1 give min(1,2)=1, so it becomes
				// [0,1,2]; new level 5 on [0,1] is clamped to position 2.
				final int destIndex = Math.min( newPriceLevel.getLevel(), ladder.size() );
				ladder.add( destIndex, newPriceLevel );
			}
			else
			{
				// Level found, update existing entry
				( ( ProductPriceLevelModel ) ladder.get( index ) ).updateFrom( priceLevelProto );
			}

			// default price updated when level0 update or each ladder item update
			if ( priceLevelNum == ProductPriceModel.DEFAULT_LEVEL )
				updateDefaultPrice = true;

			updateLadder = true;
		}


		// unmodifiableList is a view over ladder, so removals made by the trimming loop below also
		// show through priceLadder.
		priceLadder = Collections.unmodifiableList( ladder );

		// invalidate price ladder if missing expected price level
		boolean validBuyLevel = true;
		boolean validSellLevel = true;
		// Level numbers must match their positions. Example: levels [0,1,3] fail at i=2, so level
		// 3 and anything after it are removed. A side once invalid is invalidated on every later
		// level kept.
		for ( int i = 0; i < ladder.size(); i += 1 )
		{
			final ProductPriceLevelModel item = ( ProductPriceLevelModel ) ladder.get( i );

			// once a side is invalid, invalidate it on all following levels
			if ( !validBuyLevel )
				item.invalidateBuyLevel();
			if ( !validSellLevel )
				item.invalidateSellLevel();

			if ( item.getLevel() != i )
			{
				validBuyLevel = false;
				validSellLevel = false;
			}
			else
			{
				validBuyLevel = validBuyLevel && ( item.hasBuyLevel() || allowMissingPriceSides );
				validSellLevel = validSellLevel && ( item.hasSellLevel() || allowMissingPriceSides );
			}

			if ( !validBuyLevel && !validSellLevel )
			{
				// remove invalid item and all next items
				while ( i < ladder.size() )
				{
					// remove(i) shifts the tail down, so repeating it at the same index drops
					// every remaining entry.
					ladder.remove( i );
				}
				updateLadder = true;
				break;
			}
		}

		// default price always from level 0
		if ( updateDefaultPrice && ladder.size() > 0 )
		{
			// If trimming emptied the ladder (for instance the first entry was level 1), this
			// block is skipped and the previous buy and sell prices remain.
			defaultPriceUpdated = true;
			final ProductPriceLevelModel level0 = ( ProductPriceLevelModel ) ladder.get( 0 );
			buyPrice = level0.getBuyPrice();
			sellPrice = level0.getSellPrice();
			clearCachedHLSValues();
		}

		// OR-ed, so an update that touches no ladder level keeps a pending change until published.
		priceLadderUpdated = priceLadderUpdated || updateLadder;

		// === reval rate ===
		if ( cfdPrice )
		{
			// The bid rate feeds the sell side and the offer rate the buy side.
			if ( proto.revalBidPrice != null )
				revalRateSell = DecimalUtils.decodeBigDecimal( proto.revalBidPrice );

			if ( proto.revalOfferPrice != null )
				revalRateBuy = DecimalUtils.decodeBigDecimal( proto.revalOfferPrice );
		}

		// === stale price indicator ===
		if ( proto.isStalePrice != null )
		{
			stale = Wire.get( proto.isStalePrice, StreamingPriceV3Proto.DEFAULT_ISSTALEPRICE );
		}

		// Timestamps move and any quiet period ends only when the merged state passes isValid,
		// including reval rates for CFD.
		if ( isValid() )
		{
			lastPriceUpdateTime = System.currentTimeMillis();
			priceUpdateQueried = false;
			quietPeriodTimeStamp = 0;
			quietPeriodStarted = false;
		}

		if( proto.clientSentimentData != null )
		{
			// Sentiment is replaced wholesale, while an existing configuration model is updated in
			// place.
			this.clientSentimentData = ClientSentimentDataModel.createFrom( proto.clientSentimentData );
		}

		if ( proto.dynamicProductFinancialConfiguration != null ) {
			if (this.dynamicProductfinancialConfiguration == null) {
				this.dynamicProductfinancialConfiguration = DynamicProductFinancialConfigurationModel.createFrom( proto.dynamicProductFinancialConfiguration );
			} else {
				this.dynamicProductfinancialConfiguration.updateFrom( proto.dynamicProductFinancialConfiguration );
			}
		}

		if ( proto.dynamicProductSpeedbetConfiguration != null ) {
			if (this.dynamicProductSpeedbetConfiguration == null) {
				this.dynamicProductSpeedbetConfiguration = DynamicProductSpeedbetConfigurationModel.createFrom( proto.dynamicProductSpeedbetConfiguration );
			} else {
				this.dynamicProductSpeedbetConfiguration.updateFrom( proto.dynamicProductSpeedbetConfiguration );
			}
		}

		// Set after the ladder pass, so a full update that carries bestMidPrice keeps it despite
		// the earlier reset to null.
		if ( proto.bestMidPrice != null )
		{
			bestMidPrice = DecimalUtils.decodeBigDecimal( proto.bestMidPrice );
		}

		if ( proto.quoteMidToExtraPrecision != null )
		{
			this.quoteMidToExtraPrecision = proto.quoteMidToExtraPrecision;
		}

		if ( proto.tenorOffsets != null )
		{
			for ( TenorOffsetProto tenorOffsetProto : proto.tenorOffsets )
			{
				// Offsets absent from this proto keep their previous entries.
				if ( tenorOffsets.containsKey( tenorOffsetProto.tenorDuration ) )
				{
					tenorOffsets.get( tenorOffsetProto.tenorDuration ).updateWithProto( tenorOffsetProto );
				}
				else
				{
					tenorOffsets.put( tenorOffsetProto.tenorDuration, TenorOffset.tenorOffsetWithProto( tenorOffsetProto ) );
				}
			}
		}

		if ( proto.priceTrend != null ) {
			for ( PriceTrendDataProto trendDataProto : proto.priceTrend ) {
				// Each tenor's delta list is replaced, not appended to.
				trendData.put( trendDataProto.tenorDuration, trendDataProto.priceDeltas );
			}
		}
	}

	public void setUpdated()
	{
		defaultPriceUpdated = true;
		priceLadderUpdated = true;
	}

	public void setPublished()
	{
		defaultPriceUpdated = false;
		priceLadderUpdated = false;
	}

	public int getUpdateMessageId()
	{
		return updateMessageId;
	}

	public void setUpdateMessageId( int updateMessageId )
	{
		this.updateMessageId = updateMessageId;
	}

	public int getDecimalPoints()
	{
		return decimalPoints;
	}

	/**
	 * Example: decimalPoints 4 yields 5 when either the stream flag or the forced flag is on.
	 */
	public int getMidPriceDecimalPoints()
	{
		return ( quoteMidToExtraPrecision || forceExtraMidPricePrecision ) ? decimalPoints + 1 : decimalPoints;
	}


	public void setDecimalPoints( int decimalPoints )
	{
		this.decimalPoints = decimalPoints;
	}

	public BigDecimal getPointMultiplier()
	{
		return pointMultiplier;
	}

	public void setPointMultiplier( final BigDecimal pointMultiplier )
	{
		this.updatePointMuliplier( pointMultiplier );
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency( final String currency )
	{
		this.currency = currency;
	}

	/**
	 * Returns true only when this call started the period; resetQuietPeriod restarts the clock
	 * without touching the started flag.
	 */
	public boolean startQuietPeriod()
	{
		if ( !quietPeriodStarted )
		{
			quietPeriodTimeStamp = System.currentTimeMillis();
			quietPeriodStarted = true;
			return true;
		}

		return false;
	}

	public void resetQuietPeriod()
	{
		quietPeriodTimeStamp = System.currentTimeMillis();
	}

	public boolean stopQuietPeriod()
	{
		if ( true == quietPeriodStarted )
		{
			quietPeriodTimeStamp = 0;
			quietPeriodStarted = false;
			return true;
		}

		return false;
	}

	/**
	 * With no period started the timestamp is 0, so this returns the current epoch time in
	 * milliseconds.
	 */
	public long getQuietPeriodDelay()
	{
		return ( System.currentTimeMillis() - quietPeriodTimeStamp );
	}

	public boolean isDefaultPriceUpdated()
	{
		return defaultPriceUpdated;
	}

	public boolean isPriceLadderUpdated()
	{
		return priceLadderUpdated;
	}

	public BigDecimal getBuyPrice()
	{
		return buyPrice;
	}

	public BigDecimal getSellPrice()
	{
		return sellPrice;
	}

	/**
	 * Dividing by two always terminates, so the exact divide cannot throw. Example: 1.2345 and
	 * 1.2347 give 1.2346.
	 */
	public BigDecimal getMidPrice()
	{
		if ( sellPrice != null && buyPrice != null)
			return sellPrice.add( buyPrice ).divide( new BigDecimal( 2 ) );
		return null;
	}

	public BigDecimal getBestMidPrice()
	{
		return bestMidPrice;
	}

	public boolean isQuoteMidToExtraPrecision()
	{
		return quoteMidToExtraPrecision || forceExtraMidPricePrecision;
	}

	/**
	 * Both prices must be non-null; getSpreadValue checks this before calling.
	 */
	public BigDecimal getSpread()
	{
		return buyPrice.subtract( sellPrice );
	}

	/**
	 * Example: buy 1.2347, sell 1.2345, multiplier 10000 and 5 decimal points give a spread of
	 * 2.0000 formatted at scale 5 - 4 = 1. A "-" result is cached too and stays until the cache is
	 * cleared.
	 */
	public String getSpreadValue()
	{
		if ( cachedSpreadValue != null )
			return cachedSpreadValue;

		String spreadString = "-";

		int decimalPoints = getDecimalPoints();

		if ( buyPrice != null && sellPrice != null && pointMultiplier != null )
		{
			BigDecimal spread = getSpread().multiply( pointMultiplier );
			int scale = decimalPoints - log10PointMultiplier.intValue();

			try
			{
				spreadString = NumberUtils.instance.stringFromNumber( spread, scale );
			}
			catch ( ArithmeticException ex )
			{
				// should never occurs (protection of custom number format)
				Log.e( "", "ArithmeticException exception calculating spread!!" );
			}
		}

		cachedSpreadValue = spreadString;

		return spreadString;
	}

	/**
	 * Uncached variant with an explicit multiplier; the log10 is truncated by the cast, so 100
	 * gives scale decimalPoints - 2.
	 */
	public String getSpreadStringWithPointMultiplier( BigDecimal pointMultiplier, int decimalPoints )
	{
		BigDecimal spread = getSpread().multiply( pointMultiplier );
		int scale = decimalPoints - ( int ) Math.log10( pointMultiplier.doubleValue() );
		return NumberUtils.instance.stringFromNumber( spread, scale );
	}

	/**
	 * Same as the previous method but for half the spread.
	 */
	public String getRollOverSpreadStringWithPointMultiplier( BigDecimal pointMultiplier, int decimalPoints )
	{
		BigDecimal spread = getSpread().multiply( pointMultiplier ).divide( new BigDecimal( 2 ) );
		int scale = decimalPoints - ( int ) Math.log10( pointMultiplier.doubleValue() );
		return NumberUtils.instance.stringFromNumber( spread, scale );
	}

	public BigDecimal getRevalRateBuy()
	{
		return revalRateBuy;
	}

	public BigDecimal getRevalRateSell()
	{
		return revalRateSell;
	}

	public BigDecimal getRevalRateMid()
	{
		if ( revalRateBuy != null && revalRateSell != null )
			return NumberUtils.safeDivide( revalRateBuy.add( revalRateSell ), new BigDecimal( 2 ) );
		return null;
	}

	/**
	 * For non-CFD products the rate is one, so this equals buyPrice.
	 */
	public BigDecimal getRevalBuyPrice()
	{
		if ( buyPrice != null && revalRateBuy != null )
			return buyPrice.multiply( revalRateBuy );

		return null;
	}

	public BigDecimal getRevalSellPrice()
	{
		if ( sellPrice != null && revalRateSell != null )
			return sellPrice.multiply( revalRateSell );

		return null;
	}

	/**
	 * Both reval prices must be non-null, or this throws.
	 */
	public BigDecimal getRevalMidPrice()
	{
		return getRevalBuyPrice().add( getRevalSellPrice() ).divide( new BigDecimal( 2 ) );
	}

	public BigDecimal getRevalSpread()
	{
		return getRevalBuyPrice().subtract( getRevalSellPrice() );
	}

	public boolean isStale()
	{
		return stale;
	}

	/**
	 * Zero counts as missing, so a zero on either side makes the price invalid.
	 */
	public boolean isPriceValid()
	{
		final boolean priceValid =
				!NumberUtils.isZeroOrNull( buyPrice ) &&
				!NumberUtils.isZeroOrNull( sellPrice ) &&
				pointMultiplier != null;

		return priceValid;
	}

	public boolean isValid()
	{
		boolean valid = isPriceValid();

		// for CFD also reval rates should be set
		if ( cfdPrice && valid )
		{
			valid = valid && revalRateBuy != null && revalRateSell != null;
		}

		return valid;
	}

	// should be used anywhere except of platform specific implementation (streaming filtering, ...)
	public ProductPriceLevelModel getLevelModel( int level )
	{
		if ( priceLadder.size() == 0 )
			return null;
		final int lastLevelIndex = priceLadder.size() - 1;
		final int requiredLevel = Math.min( level, lastLevelIndex );
		return ( ProductPriceLevelModel ) priceLadder.get( requiredLevel );
	}

	/**
	 * Keeps only the first entry and raises no update flag.
	 */
	public void setPriceLadderToLevel1()
	{
		if ( priceLadder.size() > 0 )
		{
			priceLadder = Collections.singletonList( priceLadder.get( DEFAULT_LEVEL ) );
		}
	}

	public List<PriceLevelProvider> getPriceLadder()
	{
		return priceLadder;
	}

	public long getLastPriceUpdateTimeMillis()
	{
		return lastPriceUpdateTime;
	}

	/**
	 * Before any valid update this returns the full epoch time, since the stored time is 0.
	 */
	public long getPriceUpdateDifferenceMillis()
	{
		return System.currentTimeMillis() - lastPriceUpdateTime;
	}

	public boolean hasPriceUpdate()
	{
		return lastPriceUpdateTime != 0;
	}

	public void setPriceUpdateQueried()
	{
		priceUpdateQueried = true;
	}

	public boolean isPriceUpdateQueried()
	{
		return priceUpdateQueried;
	}

	public BigDecimal getHighPrice()
	{
		return highPrice;
	}

	/**
	 * Built on first read with the current decimalPoints and reused until clearCachedHLSValues
	 * runs.
	 */
	public String getHighPriceValue()
	{
		if ( cachedHighPriceValue == null )
			cachedHighPriceValue = NumberUtils.instance.priceFromNumber( getHighPrice(), decimalPoints );
		return cachedHighPriceValue;
	}

	public BigDecimal getLowPrice()
	{
		return lowPrice;
	}

	public String getLowPriceValue()
	{
		if ( cachedLowPriceValue == null )
			cachedLowPriceValue = NumberUtils.instance.priceFromNumber( getLowPrice(), decimalPoints );

		return cachedLowPriceValue;
	}

	public BigDecimal getOpenPrice()
	{
		return openPrice;
	}

	public BigDecimal getClosePrice()
	{
		return closePrice;
	}

	/**
	 * Example: mid 1.2346 and close 1.2300 give 0.0046; a zero or missing close or mid gives null.
	 */
	public BigDecimal getPerformancePoints()
	{
		BigDecimal performance = null;

		BigDecimal mid = getMidPrice();
		if ( !NumberUtils.isZeroOrNull( closePrice ) && !NumberUtils.isZeroOrNull( mid ) )
		{
			performance = mid.subtract( closePrice );
		}

		return performance;
	}

	public BigDecimal getPerformancePct()
	{
		return getPerformancePct(true);
	}

	/**
	 * Example: 0.0046 / 1.2300 scaled by 100 is about 0.374. With absOnly a negative change is
	 * negated first, so only the magnitude is returned.
	 */
	public BigDecimal getPerformancePct(final boolean absOnly)
	{
		BigDecimal points = getPerformancePoints();
		if ( points == null )
		{
			return null;
		}
		else
		{
			BigDecimal percentage;
			if ( !NumberUtils.isZeroOrNull( closePrice ) )
			{
				BigDecimal prePercent = ( absOnly && (points.compareTo( BigDecimal.ZERO ) < 0 ) ) ? points.negate() : points;
				BigDecimal result = NumberUtils.safeDivide( prePercent, closePrice );
				percentage = result.scaleByPowerOfTen( 2 );
			}
			else
				percentage = BigDecimal.ZERO;
			return percentage;
		}
	}

	public ClientSentimentDataModel getClientSentimentData()
	{
		return clientSentimentData;
	}

	public DynamicProductSpeedbetConfigurationModel getDynamicProductSpeedbetConfigurationModel() {
		return dynamicProductSpeedbetConfiguration;
	}

	public DynamicProductFinancialConfigurationModel getDynamicProductfinancialConfiguration() {
		return dynamicProductfinancialConfiguration;
	}

	public void setDynamicProductfinancialConfiguration(DynamicProductFinancialConfigurationModel dynamicProductfinancialConfiguration) {
		this.dynamicProductfinancialConfiguration = dynamicProductfinancialConfiguration;
	}

	/**
	 * Returns the live map, and setTenorOffsets stores the caller's map, so later merges and
	 * clearPrices change that same map.
	 */
	public Map<Integer, TenorOffset> getTenorOffsets()
	{
		return tenorOffsets;
	}

	public void setTenorOffsets( Map<Integer, TenorOffset> tenorOffsets )
	{
		this.tenorOffsets = tenorOffsets;
	}


	public Map<Integer, List<Integer>> getTrendData() {
		return trendData;
	}

	public void setTrendData(Map<Integer, List<Integer>> trendData) {
		this.trendData = trendData;
	}

	private void clearCachedHLSValues()
	{
		cachedHighPriceValue = null;
		cachedLowPriceValue = null;
		cachedSpreadValue = null;
	}
}
