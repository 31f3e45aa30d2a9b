/*
 * Converts dashboard tiles to and from the tagged-string records of a stored layout. Saving maps a
 * tile's class to a type string from TileNames and turns its property map into tag/word pairs,
 * merged over the properties the tile was loaded with. Loading maps the type string back to a new
 * tile, gated by two feature-availability providers, then gives that tile its original data and
 * properties. Unknown types, and types whose feature is off, become UnsupportedTile, which keeps
 * the original record and is written back from it, so such entries survive a load-save cycle.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles.serialization;

import android.support.annotation.NonNull;

import com.bralatro.android.mvp.TileScreen.framework.TileScreenSerializer.DeserializedTileData;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.utils.ITileSerializer;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileSerializerData;
import com.bralatro.android.mvp.customhome.DashboardFeaturesAvailabilityProvider;
import com.bralatro.android.mvp.customhome.implementations.accountheader.AccountPhoneTile;
import com.bralatro.android.mvp.customhome.implementations.accountheader.AccountTabletTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.CalendarTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.ClockTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.CmcTvLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.ContactUsLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.ExecutionsTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.HistoryLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.InsightsTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.LegalInfoLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.LogoutLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.NewsTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.NotificationsLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.OrdersTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.PaymentsLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.PositionsTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.PriceAlertsTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.ProductLibraryLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.SettingsLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.SwitchAccountsLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.TermsOfUseLinkTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.UnsupportedTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.WatchlistChartsTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.WatchlistNewsTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.WatchlistPricesTile;
import com.bralatro.android.mvp.customhome.implementations.tiles.WatchlistSentimentTile;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTileProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TileSerializer implements ITileSerializer {

    /**
     * Set once at construction; decides whether ACCOUNT_VALUE loads as the tablet or the phone
     * account header tile.
     */
    private final boolean isTablet;
    private TileNames names;
    /**
     * Gates ten tiles at load time: calendar, CMC TV, contact us, legal info, terms of use,
     * notifications, insights, news, payments and orders.
     */
    private CCMSFeatureAvailabilityProvider itemAvailabilityProvider;
    /**
     * Gates only the watchlist news, sentiment and charts tiles.
     */
    private DashboardFeaturesAvailabilityProvider dashboardFeaturesAvailabilityProvider;

    public TileSerializer(boolean isTablet,
                          CCMSFeatureAvailabilityProvider itemAvailabilityProvider,
                          DashboardFeaturesAvailabilityProvider dashboardFeaturesAvailabilityProvider) {
        this.names = new TileNames();
        this.isTablet = isTablet;
        this.itemAvailabilityProvider = itemAvailabilityProvider;
        this.dashboardFeaturesAvailabilityProvider = dashboardFeaturesAvailabilityProvider;
    }

    /**
     * Builds the record for one tile. An UnsupportedTile is written back from the record it was
     * loaded from, with type and properties unchanged, or as null if it has none. Any other tile
     * gets its type from getNameForTile, its current properties merged over its original ones, and
     * no original record.
     */
    @Override
    public TileSerializerData serializeTile(ITile tile) {
        if (tile instanceof UnsupportedTile) {
            DashboardLayoutTileProto originalProto = tile.getOriginalData();
            return originalProto == null ? null : new TileSerializerData(originalProto.type, originalProto.properties, originalProto);
        } else{
        	// A tile class not listed in getNameForTile gets the empty type, which
        	// createTileFromType turns into no tile on the next load.
        	return new TileSerializerData(getNameForTile(tile),
	        		mergeProperties(createTilePropertiesProto(tile.getSerializedProperties()), tile.getOriginalData()),
	        		null);
        }
    }

    /**
     * Overlays the tile's current properties on those it was loaded with, so tags the tile does
     * not report itself are kept. Example: original [a=1, b=2] and new [b=5, c=3] give [a=1, b=5,
     * c=3]: b is replaced in place, c is appended, and the originals keep their order. Without
     * usable original properties the new list is returned as is. With a null new list, the
     * original record's own list is returned.
     */
    private List<TaggedStringV2Proto> mergeProperties(List<TaggedStringV2Proto> properties, DashboardLayoutTileProto originalData) {

    	if (originalData == null || originalData.properties == null || originalData.properties.size() == 0) {
    		return properties;
    	}
    	else if (properties == null) {
    		return originalData.properties;
    	}
    	else {
    	
    		// Works on a copy so the original record's list is not changed. Every original entry
    		// with a matching tag is replaced, not only the first.
    		List<TaggedStringV2Proto> mergedOriginalProperties = new ArrayList<TaggedStringV2Proto>(originalData.properties);
    		 
    		int originalItemIndex;
    		for(TaggedStringV2Proto newProp: properties) {
	    		// The index is tracked by hand because the inner loop walks the list itself.
	    		// List.set does not change the size, so it does not disturb that iteration.
	    		originalItemIndex = 0;
	    		boolean replaced = false;
	    		for(TaggedStringV2Proto origProp: mergedOriginalProperties) {
					if (StringUtils.areEqual(origProp.tag, newProp.tag)) {
						
						// Stores a fresh proto holding only tag and word, not newProp itself.
						TaggedStringV2Proto newProtoProp = new TaggedStringV2Proto.Builder()
								.tag(newProp.tag)
								.word(newProp.word)
								.build();
						
						mergedOriginalProperties.set(originalItemIndex, newProtoProp);
						replaced = true;
					}
					originalItemIndex ++;
				}
	    		// properties without a matching tag are appended once
	    		if (!replaced) {
	    			// The add runs only after the inner loop has finished, because a structural
	    			// change during it would make its iterator fail. A later new property with the
	    			// same tag will then replace this appended entry.
	    			mergedOriginalProperties.add(newProp);
	    		}
    		}
    		
    		return mergedOriginalProperties;
    	}
	}

	/**
	 * Turns each map entry into one tag/word proto, in the map's iteration order. A null map gives
	 * an empty list, and mergeProperties then returns a copy of the original properties.
	 */
	private List<TaggedStringV2Proto> createTilePropertiesProto(Map<String, String> serializedProperties) {
    	List<TaggedStringV2Proto> result = new ArrayList<TaggedStringV2Proto>();
    	if (serializedProperties == null)
    		return result;
    	
		for(Map.Entry<String, String> entry: serializedProperties.entrySet()) {
			TaggedStringV2Proto.Builder builder = new TaggedStringV2Proto.Builder() ;
			builder
				.tag(entry.getKey())
				.word(entry.getValue());
			result.add(builder.build());
		}
    	
    	return result;
	}

	/**
	 * Builds a tile from a stored record. Only a null or empty type yields no tile and false.
	 * Otherwise the tile receives the record's original data first and then its properties as a
	 * map, so an UnsupportedTile holds exactly what serializeTile later writes back.
	 */
	@Override
    public DeserializedTileData deserializeTileData(TileSerializerData tileSerializerData) {

        DeserializedTileData tileScreenData = createTileFromType(tileSerializerData.getType());

        if (tileScreenData.tileControl == null) {
            return new DeserializedTileData(null, false);
        }

        tileScreenData.tileControl.setOriginalData(tileSerializerData.getOriginalData());
        
        Map<String, String> serialziedPropertiesList = convertToMap(tileSerializerData.getProperties());
        if (serialziedPropertiesList != null) {
        	tileScreenData.tileControl.setSerailzedProperties(serialziedPropertiesList);
        }
        
        return tileScreenData;
    }

	/**
	 * Turns tag/word pairs into a map; when a tag repeats, the last pair wins. A null list gives
	 * an empty map.
	 */
	private Map<String, String> convertToMap(List<TaggedStringV2Proto> properties) {
		HashMap<String, String> resutl = new HashMap<String, String>();
        if (properties == null) {
            return resutl;
        }
        
        for(TaggedStringV2Proto item: properties) {
        	resutl.put(item.tag, item.word);
        }
        
        return resutl;
	}

    /**
     * Maps a tile's class to its stored type through instanceof checks taken in order. Both
     * account header tiles share ACCOUNT_VALUE because the device form is chosen again from
     * isTablet at load. Any other class gives the empty string.
     */
    private String getNameForTile(ITile tile) {
        if (tile instanceof CalendarTile) {
            return names.Calendar;
        } else if (tile instanceof ClockTile) {
            return names.Clock;
        } else if (tile instanceof CmcTvLinkTile) {
            return names.CmcTv;
        } else if (tile instanceof ContactUsLinkTile) {
            return names.ContactUs;
        } else if (tile instanceof ExecutionsTile) {
            return names.Executions;
        } else if (tile instanceof HistoryLinkTile) {
            return names.History;
        } else if (tile instanceof InsightsTile) {
            return names.Insights;
        } else if (tile instanceof LegalInfoLinkTile) {
            return names.LegalInfo;
        } else if (tile instanceof LogoutLinkTile) {
            return names.Logout;
        } else if (tile instanceof NewsTile) {
            return names.News;
        } else if (tile instanceof NotificationsLinkTile) {
            return names.Notifications;
        } else if (tile instanceof OrdersTile) {
            return names.Orders;
        } else if (tile instanceof PaymentsLinkTile) {
            return names.Payments;
        } else if (tile instanceof PositionsTile) {
            return names.Positions;
        } else if (tile instanceof PriceAlertsTile) {
            return names.PriceAlerts;
        } else if (tile instanceof ProductLibraryLinkTile) {
            return names.ProductLibrary;
        } else if (tile instanceof SettingsLinkTile) {
            return names.Settings;
        } else if (tile instanceof SwitchAccountsLinkTile) {
            return names.SwitchAccount;
        } else if (tile instanceof TermsOfUseLinkTile) {
            return names.TermsOfUse;
        } else if (tile instanceof WatchlistNewsTile) {
            return names.WatchlistNews;
        } else if (tile instanceof WatchlistPricesTile) {
            return names.WatchlistPrices;
        } else if (tile instanceof AccountPhoneTile) {
            return names.AccountValue;
        } else if (tile instanceof AccountTabletTile) {
            return names.AccountValue;
        }else if (tile instanceof WatchlistChartsTile) {
            return names.WatchlistCharts;
        }else if (tile instanceof WatchlistSentimentTile) {
            return names.WatchlistSentiment;
        }
        return "";
    }

    /**
     * Reverses getNameForTile: it compares the type with each TileNames constant using
     * case-sensitive equals and builds a new tile. A null or empty type gives no tile. An
     * unrecognised type gives UnsupportedTile rather than failing, so the entry still loads and is
     * kept.
     */
    private DeserializedTileData createTileFromType(String tileName) {

        if (tileName == null || tileName.length() == 0) {
            return new DeserializedTileData(null, false);
        }

        ITile tileControl;

        //account types
        boolean isAccount = false;
        // Only this branch sets the account flag returned with the tile.
        if (tileName.equals(names.AccountValue)) {
            // Follows the serializer's isTablet, not the device that saved the layout: an
            // ACCOUNT_VALUE record saved on a phone loads as AccountTabletTile when isTablet is
            // true.
            tileControl = isTablet ? new AccountTabletTile(false) : new AccountPhoneTile(false);
            isAccount = true;
        } else if (tileName.equals(names.Calendar)) {
            // Types built through a create helper are checked against a feature provider first;
            // the others, such as ClockTile, are always built.
            tileControl = createCalendarTile();
        } else if (tileName.equals(names.Clock)) {
            tileControl = new ClockTile();
        } else if (tileName.equals(names.CmcTv)) {
            tileControl = createCmcTvLinkTile();
        } else if (tileName.equals(names.ContactUs)) {
            tileControl = createContactUsLinkTile();
        } else if (tileName.equals(names.Executions)) {
            tileControl = new ExecutionsTile();
        } else if (tileName.equals(names.History)) {
            tileControl = new HistoryLinkTile();
        } else if (tileName.equals(names.Insights)) {
            tileControl = createInsightsTile();
        } else if (tileName.equals(names.LegalInfo)) {
            tileControl = createLegalInfoLinkTile();
        } else if (tileName.equals(names.Logout)) {
            tileControl = new LogoutLinkTile();
        } else if (tileName.equals(names.News)) {
            tileControl = createNewsTile();
        } else if (tileName.equals(names.Notifications)) {
            tileControl = createNotificationsLinkTile();
        } else if (tileName.equals(names.Orders)) {
            tileControl = createOrdersTile();
        } else if (tileName.equals(names.Payments)) {
            tileControl = createPaymentsLinkTile();
        } else if (tileName.equals(names.Positions)) {
            tileControl = new PositionsTile();
        } else if (tileName.equals(names.PriceAlerts)) {
            tileControl = new PriceAlertsTile();
        } else if (tileName.equals(names.ProductLibrary)) {
            tileControl = new ProductLibraryLinkTile();
        } else if (tileName.equals(names.Settings)) {
            tileControl = new SettingsLinkTile();
        } else if (tileName.equals(names.SwitchAccount)) {
            tileControl = new SwitchAccountsLinkTile();
        } else if (tileName.equals(names.TermsOfUse)) {
            tileControl = createTermsOfUseTile();
        } else if (tileName.equals(names.WatchlistNews)) {
            tileControl = createWatchlistNewsTile();
        } else if (tileName.equals(names.WatchlistPrices)) {
            tileControl = new WatchlistPricesTile();
        } else if (tileName.equals(names.WatchlistCharts)) {
            tileControl = createWatchlistChartsTile();
        } else if (tileName.equals(names.WatchlistSentiment)) {
            tileControl = createWatchlistSentmentTile();
        } else {
            // Keeps the record in the layout instead of dropping it; deserializeTileData attaches
            // the original data so the tile can be written back as it was read.
            tileControl = new UnsupportedTile();
        }

        return new DeserializedTileData(tileControl, isAccount);
    }

    /**
     * When the feature is off this returns UnsupportedTile, so the record keeps its place and is
     * saved back unchanged instead of being lost.
     */
    private ITile createWatchlistNewsTile() {
        if (dashboardFeaturesAvailabilityProvider.isWatchlistNewsAvailable()) {
            return new WatchlistNewsTile();
        }
        return new UnsupportedTile();
    }
    
    /**
     * Same pattern as createWatchlistNewsTile, checked against the dashboard provider.
     */
    @NonNull
    private ITile createWatchlistSentmentTile() {
        if (dashboardFeaturesAvailabilityProvider.isWatchlistSentmentAvaialble()) {
            return new WatchlistSentimentTile();
        }
        return new UnsupportedTile();
    }
    
    /**
     * Same pattern, for charts, also checked against the dashboard provider.
     */
    @NonNull
    private ITile createWatchlistChartsTile() {
        if (dashboardFeaturesAvailabilityProvider.isWatchlistChartsAvaialble()) {
            return new WatchlistChartsTile();
        }
        return new UnsupportedTile();
    }

    /**
     * From here on, each helper checks the CCMS provider and falls back to UnsupportedTile, for
     * the same reason as the watchlist helpers.
     */
    private ITile createContactUsLinkTile() {
        if (itemAvailabilityProvider.isContactUsAvailable()) {
            return new ContactUsLinkTile();
        } else {
            return new UnsupportedTile();
        }
    }

    private ITile createLegalInfoLinkTile() {
        if (itemAvailabilityProvider.isLegalInfoAvailable()) {
            return new LegalInfoLinkTile();
        } else {
            return new UnsupportedTile();
        }
    }

    private ITile createTermsOfUseTile() {
        if (itemAvailabilityProvider.isTermsOfUseAvailable()) {
            return new TermsOfUseLinkTile();
        } else {
            return new UnsupportedTile();
        }
    }

    private ITile createNotificationsLinkTile() {
        if (itemAvailabilityProvider.isNotificationsModuleAvailable()) {
            return new NotificationsLinkTile();
        } else {
            return new UnsupportedTile();
        }
    }

    private ITile createCmcTvLinkTile() {
        if (itemAvailabilityProvider.isCmcTvAvailable()) {
            return new CmcTvLinkTile();
        } else {
            return new UnsupportedTile();
        }
    }

    /**
     * The provider is read on every load, so a layout's calendar tile comes back only while the
     * feature is available.
     */
    private ITile createCalendarTile() {
        if (itemAvailabilityProvider.isCalendarAvailable()) {
            return new CalendarTile();
        } else {
            return new UnsupportedTile();
        }
    }

    private ITile createInsightsTile() {
        if (itemAvailabilityProvider.isInsightsAvailable()) {
            return new InsightsTile();
        } else {
            return new UnsupportedTile();
        }
    }

    private ITile createNewsTile() {
        if (itemAvailabilityProvider.isNewsAvailable()) {
            return new NewsTile();
        } else {
            return new UnsupportedTile();
        }
    }

    private ITile createPaymentsLinkTile() {
        if (itemAvailabilityProvider.isPaymentsModuleAvailable()) {
            return new PaymentsLinkTile();
        } else {
            return new UnsupportedTile();
        }
    }

    /**
     * The last of the gated helpers. A new gated tile needs a helper like this, a TileNames
     * constant, and matching branches in both getNameForTile and createTileFromType.
     */
    private ITile createOrdersTile() {
        if (itemAvailabilityProvider.isOrdersAvailable()) {
            return new OrdersTile();
        } else {
            return new UnsupportedTile();
        }
    }
}
