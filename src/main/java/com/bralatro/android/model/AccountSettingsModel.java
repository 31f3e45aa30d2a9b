package com.bralatro.android.model;

import com.bralatro.android.controls.LossLimitsModel;
import com.bralatro.android.base.MLString;
import com.bralatro.android.model.setting.BaseAccountSettingsModel;
import com.bralatro.android.model.setting.SettingsStore;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationMarginTypeProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.TaggedDateProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.legacy.DateTimeTranslators;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides additional information from the account object that is provided by the parent BaseSettings model
 * e.g : formatted additional strings
 *
 */

public class AccountSettingsModel extends BaseAccountSettingsModel {

    // Things identifying what the user is using
    private String currentServer = null;                    // the server the device is currently logged into
    private Integer currentPort = null;                     // the port the device is currently using
    private String defaultServer = null;                    // what the default server is for the device
    private Integer defaultPort = null;                     // what the default port is for the device


    /*
     * Platform notification ids that have been seen,
     * mapped to the date when they were marked as seen
     */
    private Map<String, Date> platformNotificationIDs = null;
    public final LossLimitsModel losslimits = new LossLimitsModel();
    
    /**
     * Return dictionary of messages that we've seen already with their dates
     */

    @Override
    public Map<String, Date> getServerMessages() {
    	 // Create a record of the server messages we've seen
        Map<String, Date> serverMessages = super.getServerMessages();

        // Creates and stores an empty map on first use. Callers such as setDateForServerMessage
        // can then put entries without a null check.
        if (serverMessages == null) {
            serverMessages = new HashMap<String,Date>();
        	this.setServerMessages(serverMessages);
        }
        
        return serverMessages;
    }
    
   

    /**
     * Have we seen this server message ?
     * @return null if no message , otherwise date when we saw it last
     */
    public Date getDateForServerMessage(String messageId){
    	// Returns null for an id that has never been marked as seen.
    	return getServerMessages().get(messageId);
    }
    
    /**
     * Set the date for the messageid
     */
    public void setDateForServerMessage(Date date,String messageId){
    	Map<String, Date> serverMessages = getServerMessages();
    	serverMessages.put(messageId,date);
    }
    
    
    /**
     * Return list of all messages in protobuf friendly mode
     */
    public List<TaggedDateProto> getServerMessagesProtos(){
    	List<TaggedDateProto> messages = new ArrayList<TaggedDateProto>();
    	
    	// Reads the parent map directly, so a null map gives an empty list and no map is created.
    	Map<String, Date> serverMessages = super.getServerMessages();
    	
    	if (serverMessages != null){
	    	for(String key : serverMessages.keySet()){
	    		Date date = serverMessages.get(key);
	    		
	    		TaggedDateProto.Builder b = new TaggedDateProto.Builder();
	    		b.tag = key;
	    		b.date = DateTimeTranslators.encodeDateTime(date);
	    		messages.add(b.build());
	    	}
    	}
    	
    	return messages;
    }
    
    /**
     * Set the protobuf friendly server messages and match them to local 
     */
    public void setServerMessagesProtos(List<TaggedDateProto> protos){
    	// Replaces the whole map. If a tag repeats, the last date wins, and an empty list leaves
    	// an empty map.
    	Map<String, Date> serverMessages = new HashMap<String,Date>();
    	
    	for(TaggedDateProto proto : protos){
    		String messageId = proto.tag;
    		Date date = DateTimeTranslators.decodeDateTime(proto.date);
    	
    		serverMessages.put(messageId, date);
    	}
    	
    	this.setServerMessages(serverMessages);
    }
    

    
    
    
    /**
     * Mark the notification id as seen
     */
    public void setPlatformNotificationID(String platformNotificationID){
    	// Makes sure the map exists before the field is used directly. Marking the same id again
    	// resets its date to now.
    	platformNotificationIDs();
    	platformNotificationIDs.put(platformNotificationID, new Date());
    }
    
    /**
     * Get the records we keep for the ids we've seen
     */
    private Map<String,Date> platformNotificationIDs(){
    	// Created lazily and held only in this object's field, apart from the parent's server
    	// messages.
    	if(this.platformNotificationIDs == null){
    		this.platformNotificationIDs = new HashMap<String,Date>();
    	}
    	return this.platformNotificationIDs;
    }
    
    /**
     * See if we've seen the specific id in the records
     */
    public boolean platformNotificationIDSeen(String platformNotificationID){
    	// Only the presence of the id counts; the stored date is ignored.
    	platformNotificationIDs();
    	return platformNotificationIDs.containsKey(platformNotificationID);
    }
    
    /**
     * Return list of all seen notification ids in protobuf friendly mode
     */
    public List<TaggedDateProto> getPlatformNotificationIDProtos(){
    	List<TaggedDateProto> messages = new ArrayList<TaggedDateProto>();
    	
    	for(Map.Entry<String, Date> entry : platformNotificationIDs().entrySet()){
    		String key = entry.getKey();
    		Date date = entry.getValue();
    		
    		TaggedDateProto.Builder b = new TaggedDateProto.Builder();
    		b.tag = key;
    		b.date = DateTimeTranslators.encodeDateTime(date);
    		messages.add(b.build());
    	}
    	
    	return messages;
    }
    
    /**
     * Replace the local seen notification ids with the protobuf friendly ones
     */
    public void setPlatformNotificationIDProtos(List<TaggedDateProto> protos){
    	// Clears the existing map in place rather than replacing it. If a tag repeats, the last
    	// date wins.
    	platformNotificationIDs();
    	platformNotificationIDs.clear();
    	
    	for(TaggedDateProto proto : protos){
    		String messageId = proto.tag;
    		Date date = DateTimeTranslators.decodeDateTime(proto.date);
    	
    		platformNotificationIDs.put(messageId, date);
    	}
    }
    
    
    /**
     * Set details about server we are logged on to and what port it is
     */
    public void setServer(String server, Integer port){
    	this.currentServer = server;
    	this.currentPort = port;
    }
    
    /**
     * Set details about default server we (might be) logged on to and port
     */
    public void setDefaultServer(String server, Integer port){
    	this.defaultServer = server;
    	this.defaultPort = port;
    }
    
    /**
     * Return name of server we are logged on to
     */
    public String getServerName(){
    	return this.currentServer;
    }
    
    /**
     * Return port of server we are logged on to
     */
    public Integer getServerPort(){
    	return this.currentPort;
    }

    
    /**
     * Return whether we are on the default port and server for the device
     */
    public boolean isUsingDefaultServer(){
    	boolean usingDefaultServer;
    	// With no complete default, the user counts as on the default only when there is no
    	// complete current server either. With a default but no complete current server, the
    	// answer is false. Otherwise both server and port must match, so "a":443 against "a":80 is
    	// false.
    	if (this.defaultServer == null || this.defaultPort == null){
    		usingDefaultServer = this.currentServer == null || this.currentPort == null;
    	}else{
    	
    		if (this.currentServer == null || this.currentPort == null){
    			usingDefaultServer = false;
    		}else{
    	
    			usingDefaultServer = this.defaultServer.equals(this.currentServer) && this.defaultPort.equals(this.currentPort);
    		}
    	}
    	return usingDefaultServer;
    }

        
    public MLString getLiquidationMethodString() {
        // Full closure is both the starting value and the default branch, which covers NONE.
        MLString mlString = StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE;
        
        switch (this.liquidationMethod) {
        	case FULL_CLOSURE:
        		mlString = StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE;
        		break;
        	case LIFO:
        		mlString = StringLiterals.instance.ACCOUNT_CLOSE_OUT_LIFO;
        		break;
        	case LARGEST_MARGIN_FIRST:
        		mlString = StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPMF;
        		break;
        	case LARGEST_LOSS_FIRST:
        		mlString = StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPLF;
        		break;
        	default:
        		mlString = StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE;
        		
        }
        return mlString;
    }
    
    public String getCurrencyConversionRate() {
        BigDecimal rate = UserRelatedInfo.getInstance().getCurrencyConversionHaircut();
        // The haircut is scaled by 100 and shown with 2 decimals, so 0.005 shows as 0.5. A missing
        // value shows "-".
        String value = rate == null ? "-" : NumberUtils.instance.percentageFromNumber(rate.multiply(BigDecimal.valueOf(100)), 2, false, true);
    	return StringLiterals.instance.ACCOUNT_DETAILS_CURRENCY_CONVERSION_HARICUT + " +/- " + value;
    }
    
    public String getAccountCurrencyString(){
        // This code is also the suffix for absolute close-out levels.
        return LocaleUtils.instance.getCurrency().getCurrencyCode();
    }

    public String getHoldingRateOffsetThreshold() {
        BigDecimal value = UserRelatedInfo.getInstance().getOffsetThreshold();
        return value == null ? "-" : NumberUtils.instance.cashFromNumber(value, LocaleUtils.instance.getCurrency(), false);
    }
    
    public String getHoldingRateOffsetRate() {
        BigDecimal value = UserRelatedInfo.getInstance().getOffsetRate();
        // Scaled by 100 and shown with 5 decimals, so 0.00025 gives 0.025. A missing value shows
        // "-".
        return value == null ? "-" : NumberUtils.instance.percentageFromNumber(value.multiply(BigDecimal.valueOf(100)), 5, true);
    }

    // always uses the plural (days) for the time period, regardless of its length
    @Override
    public String getTimeDependentLiquidationPeriodShortString() {
        String str;
        str = String.valueOf(this.timeDependentLiquidationPeriod) + " " + StringLiterals.instance.MARGIN_CALL_DAYS;
        return str;
    }

    public String getTimeDependentLiquidationPeriodLongString(){
        // The same period is passed for both format arguments.
        return StringLiterals.instance.MARGIN_CALL_DESC.format(timeDependentLiquidationPeriod, timeDependentLiquidationPeriod);
    }
    
    public String getAccountNettingEnabledString() {
    	return getLocalAccountNettingEnabled() ?
                StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_ENABLED.toString() :
                StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_DISABLED.toString();
    }

    public String getGsloAvailabilityString() {
        switch (AppModel.instance.account.getGSLOFeatureAccess()) {
            case MANDATED:
                return StringLiterals.instance.ACCOUNT_DETAILS_GSLO_AVAILABILITY_MANDATORY.toString();
            case ALLOWED:
                return StringLiterals.instance.ACCOUNT_DETAILS_GSLO_AVAILABILITY_ALLOWED.toString();
            case DISALLOWED:
                return StringLiterals.instance.ACCOUNT_DETAILS_GSLO_AVAILABILITY_DISALLOWED.toString();
        }

        // Returned for any access value not matched above.
        return "";
    }

    //region Standard & Prime Margin Settings Details
    public String getStandardCloseOutLevelString(){
        // Standard levels show as cash or percent depending on the liquidation type. Prime levels
        // below are always shown as percent.
        return getAbsOrPercentStrFromCloseOutLevel(this.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));
    }

    public String getStandardWarningLevelString(){
        return getAbsOrPercentStrFromCloseOutLevel(this.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));
    }

    public String getStandardResetLevelString(){
        return getAbsOrPercentStrFromCloseOutLevel(this.getSpeedwayCloseOutResetLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));
    }

    public String getPrimeCloseOutLevelString(){
        return getPercentStrFromCloseOutLevel(this.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.PRIME));
    }

    public String getPrimeWarningLevelString(){
        return getPercentStrFromCloseOutLevel(this.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.PRIME));
    }

    public String getPrimeResetLevelString(){
        return getPercentStrFromCloseOutLevel(this.getSpeedwayCloseOutResetLevel(AccountMonitoringNotificationMarginTypeProto.PRIME));
    }

    private String getPercentStrFromCloseOutLevel(BigDecimal level){
        if(level == null){
            // A missing level is shown as 0%.
            level = BigDecimal.ZERO;
        }

        // Levels are fractions, so 0.5 becomes 50 and is formatted with no decimals.
        level = level.movePointRight(2);

        return NumberUtils.instance.percentageFromNumber(level, 0);
    }

    private String getAbsOrPercentStrFromCloseOutLevel(BigDecimal level){
        if(this.isLiquidationTypeAbsolute())
        {
            // Absolute levels show 2 decimals followed by the account currency code.
            return NumberUtils.instance.stringFromNumber(level, 2) + " " + getAccountCurrencyString();
        }
        else
        {
            return getPercentStrFromCloseOutLevel(level);
        }
    }
    //endregion

    //region Account Netting Settings
    public boolean getLocalAccountNettingEnabled() {
        // Read from the settings store at account level rather than from a field.
        return SettingsStore.getInstance().getBooleanValueForKey(BaseAccountSettingsModel.KEY_ACCOUNT_NETTING_ENABLED, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseAccountSettingsModel setLocalAccountNettingEnabled(boolean accountNettingEnabled) {
        SettingsStore.getInstance().setValueForKey(KEY_ACCOUNT_NETTING_ENABLED, accountNettingEnabled, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        // The account is flagged as updated on every write, even when the value is unchanged.
        AppModel.instance.account.setUpdated(true);
        return this;
    }
    //endregion

    //region Watchlist Price Layout Settings
    public boolean getDashboardWatchlistPricesHighLowEnabled() {
        return SettingsStore.getInstance().getBooleanValueForKey(KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_HIGHLOW, GroupedSettingsTypeProto.ACCOUNT_LEVEL, true);
    }

    public BaseAccountSettingsModel setDashboardWatchlistPricesHighLowEnabled(boolean accountNettingEnabled) {
        SettingsStore.getInstance().setValueForKey(KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_HIGHLOW, accountNettingEnabled, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        AppModel.instance.account.setUpdated(true);
        return this;
    }

    public boolean getDashboardWatchlistPricesPerformanceEnabled() {
        return SettingsStore.getInstance().getBooleanValueForKey(KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_PERFORMANCE, GroupedSettingsTypeProto.ACCOUNT_LEVEL, true);
    }

    public BaseAccountSettingsModel setDashboardWatchlistPerformanceLowEnabled(boolean accountNettingEnabled) {
        // Writes the flag read by getDashboardWatchlistPricesPerformanceEnabled.
        SettingsStore.getInstance().setValueForKey(KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_PERFORMANCE, accountNettingEnabled, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        AppModel.instance.account.setUpdated(true);
        return this;
    }
    //endregion
}
