/*
 * Holds the order-entry settings: it reads a server settings response into shared settings storage
 * and converts stored settings to and from the lists and labels a settings screen shows.
 * updateFrom first lets the base model read the response. It then copies the recognised keys into
 * the account-level and default maps of the SettingsStore singleton, and derives stop-loss
 * defaults from what did and did not arrive. Most option lists are built lazily or rebuilt on each
 * call as parallel pairs: a list of codes and a list of labels in the same order, so a position in
 * one matches the same position in the other. Labels come from getMLString, and trading type and
 * currency symbol come from overridable hooks, so subclasses decide the visible text.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.MLString;
import com.bralatro.android.model.setting.BaseAccountSettingsModel;
import com.bralatro.android.model.setting.BaseOrderSettingsModel;
import com.bralatro.android.model.setting.SettingsStore;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extends the base order settings with list-and-label conversions for expiry, stop loss, take
 * profit, quantity designator, boundary, trigger side and forwards expiry. It also adds the logic
 * that reads a SettingsV2Proto response into the SettingsStore maps.
 */
public class OrderSettingsModel extends BaseOrderSettingsModel {

	/**
	 * Labels for the default expiry choices, filled together with defaultExpiryTimevalue by
	 * getDefaultExpiryValues; position i in both lists describes the same choice.
	 */
	private List<String> defaultExpiryValues = null;
	/**
	 * Expiry codes parallel to defaultExpiryValues. Callers read it only after calling
	 * getDefaultExpiryValues, which creates it.
	 */
	private List<Integer> defaultExpiryTimevalue = null;
	private List<String> stopLossDefaultDistanceValues = null;
	private List<String> takeProfitDefaultDistanceValues = null;
	private List<String> limitDefaultDistanceValues = null;
	/**
	 * Rebuilt on every getQuantityDesignatorStringValues call, so it follows the current trading
	 * type even though quantityDesignatorValues is cached.
	 */
	private List<String> quantityDesignatorStringValues = null;
	/**
	 * Cached on first use, so the trading type seen at that moment fixes the designator codes for
	 * the life of this object.
	 */
	private List<Integer> quantityDesignatorValues = null;
	/**
	 * Lazily built boundary choices in points: 101 whole values from 0 to 100.
	 */
	private List<BigDecimal> boudaryPointsList = null;
	/**
	 * Lazily built boundary choices in percent, stored with scale 2; see getBoundaryPctsValues for
	 * the 45 entries.
	 */
	private List<BigDecimal> boudaryPctsList = null;
	private List<Integer> defaultStopEntryTriggeringSideValues = null;
	private List<String> defaultStopLossTriggeringSideStringValues = null;
	private List<Integer> defaultStopLossTriggeringSideValues = null;
	private List<String> forwardsExpiryStringValues = null;
	/**
	 * Parses distances stored as text; set up once in the constructor and shared by the stop-loss
	 * and take-profit distance getters.
	 */
	private final DecimalFormat formatter;
	
	
	/**
	 * Uses an English-locale format so "." is always the decimal separator whatever the device
	 * locale. BigDecimal parsing avoids binary rounding while parsing. With grouping off, a comma
	 * is not read as a thousands separator, so "1,500" parses as 1.
	 */
	public OrderSettingsModel() {
		formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
		formatter.setParseBigDecimal(true);
		formatter.setGroupingUsed(false);
	}
	
	/**
	 * Returns this unchanged for a null response; otherwise the base model reads it first and then
	 * this method updates the shared SettingsStore maps and the stop-loss defaults.
	 */
	@Override
	public OrderSettingsModel updateFrom(SettingsV2Proto orderSettingsProto) {
		if (orderSettingsProto == null) {
			return this;
		}
		
		// Runs before the key loop, so values written below are applied after whatever the base
		// class set from the same response.
		super.updateFrom(orderSettingsProto);
		
		// Starts at the default distance so that a response without KEY_STOP_DISTANCE still ends
		// with a defined distance for setStopLossDistance below.
		String stopLossDistanceTemp = KEY_STOP_LOSS_DEFAULT_DISTANCE;
		// The three flags record what the response contained; the stop-loss decisions after the
		// loop read them only once every group has been seen.
		boolean transactionBasedStopLossTemp = false;
		boolean stopLossDefaultSetFromProto = false;
		boolean stopLossDistanceTypeSetFromProto = false;
		// Get the references to the SettingsStore maps so that we can update them in place
		Map<String, KeyedValueProto> appSettingsMapRef = SettingsStore.getInstance().getAccountLevelSettings();
		// Both maps are live references, so each put below changes the shared store directly
		// without a separate save step. A key repeated across groups ends with its last value.
		Map<String, KeyedValueProto> appDefSettingsMapRef = SettingsStore.getInstance().getDefaultSettings();
		
		// Iterate over all groups of returned settings
		for (GroupedSettingsProto pb2GroupedSettings : orderSettingsProto.groups) {
			// Groups of any type other than ACCOUNT_LEVEL and DEFAULT are skipped, as are keys not
			// listed in the branches below.
			GroupedSettingsTypeProto pb2GroupSettingsType = pb2GroupedSettings.type;
			
			// Account level settings record updates
			if (pb2GroupSettingsType == GroupedSettingsTypeProto.ACCOUNT_LEVEL) {
				// Iterate over all individual account level returned settings
				for (KeyedValueProto pb2KeyedValueSetting : pb2GroupedSettings.values) {					
					if (pb2KeyedValueSetting.key.equals(KEY_TRANSACTION_BASED_STOPLOSS)) {						
						appSettingsMapRef.put(KEY_TRANSACTION_BASED_STOPLOSS, pb2KeyedValueSetting);						
						// Remembered for the post-loop rules. If the key appears more than once,
						// the last value wins.
						transactionBasedStopLossTemp = pb2KeyedValueSetting.boolVal;
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_BOUNDARIES_ENABLED)) {						
						appSettingsMapRef.put(KEY_BOUNDARIES_ENABLED, pb2KeyedValueSetting);						
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_PLACING_AN_ORDER)) {						
						appSettingsMapRef.put(KEY_PLACING_AN_ORDER, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_FORWARDS_EXPIRY_TYPE)) {
						// Forwards expiry is not stored in the map but turned into the enum: code
						// 0 becomes AUTO_ROLL and any other code, for example 2, becomes
						// CASH_SETTLE.
						if(pb2KeyedValueSetting.intVal == 0) {
							// auto roll
							this.setForwardsExpiryType(ForwardExpiryType.AUTO_ROLL);
						} else {
							// cash settle
							this.setForwardsExpiryType(ForwardExpiryType.CASH_SETTLE);
						}
				
					} else if (pb2KeyedValueSetting.key.equals(KEY_STOP_ORDER_TRIGGERING_ENABLED)) {						
						appSettingsMapRef.put(KEY_STOP_ORDER_TRIGGERING_ENABLED, pb2KeyedValueSetting);						
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_DEFAULT_STOP_LOSS_TRIGGERING_SIDE)) {						
						appSettingsMapRef.put(KEY_DEFAULT_STOP_LOSS_TRIGGERING_SIDE, pb2KeyedValueSetting);						
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_DEFAULT_SE_TRIGGERING_SIDE)) {						
						appSettingsMapRef.put(KEY_DEFAULT_SE_TRIGGERING_SIDE, pb2KeyedValueSetting);						
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_CLIENT_SENTIMENT_ACTIVATED)) {						
						appSettingsMapRef.put(KEY_CLIENT_SENTIMENT_ACTIVATED, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(BaseAccountSettingsModel.KEY_ACCOUNT_NETTING_ENABLED)) {						
						appSettingsMapRef.put(BaseAccountSettingsModel.KEY_ACCOUNT_NETTING_ENABLED, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(BaseAccountSettingsModel.KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_HIGHLOW)) {						
						appSettingsMapRef.put(BaseAccountSettingsModel.KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_HIGHLOW, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(BaseAccountSettingsModel.KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_PERFORMANCE)) {						
						appSettingsMapRef.put(BaseAccountSettingsModel.KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_PERFORMANCE, pb2KeyedValueSetting);						
					
					} 
				}							
			} else if (pb2GroupSettingsType == GroupedSettingsTypeProto.DEFAULT) {				
				// Handle any updates to the default level settings
				for (KeyedValueProto pb2KeyedValueSetting : pb2GroupedSettings.values) {
					if (pb2KeyedValueSetting.key.equals(KEY_REMEMBER_QUANTITY)) {						
						appDefSettingsMapRef.put(KEY_REMEMBER_QUANTITY, pb2KeyedValueSetting);						
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_STOP_LOSS_BY_DEFAULT)) {						
						appDefSettingsMapRef.put(KEY_STOP_LOSS_BY_DEFAULT, pb2KeyedValueSetting);						
						// Marks that the server chose the stop-loss-by-default value, so the
						// transaction-based rule below will not override it.
						stopLossDefaultSetFromProto = true;
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_STOP_DISTANCE)) {						
						// Keeps the text distance for the derivation after the loop and also
						// stores the full keyed value in the default map.
						stopLossDistanceTemp = pb2KeyedValueSetting.stringVal;						
						appDefSettingsMapRef.put(KEY_STOP_DISTANCE, pb2KeyedValueSetting);						
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_STOP_LOSS_DISTANCE_TYPE)) {						
						appDefSettingsMapRef.put(KEY_STOP_LOSS_DISTANCE_TYPE, pb2KeyedValueSetting);						
						// A distance type from the server disables the derivation below; the
						// received distance is then kept as is.
						stopLossDistanceTypeSetFromProto = true;
						
					} else if (pb2KeyedValueSetting.key.equals(KEY_STOP_LOSS_BY_DEFAULT_TYPE)) {						
						appDefSettingsMapRef.put(KEY_STOP_LOSS_BY_DEFAULT_TYPE, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_TAKE_PROFIT_BY_DEFAULT)) {						
						appDefSettingsMapRef.put(KEY_TAKE_PROFIT_BY_DEFAULT, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_TAKE_PROFIT_DISTANCE_TYPE)) {						
						appDefSettingsMapRef.put(KEY_TAKE_PROFIT_DISTANCE_TYPE, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_TAKE_PROFIT_DISTANCE_IN_POINTS)) {						
						appDefSettingsMapRef.put(KEY_TAKE_PROFIT_DISTANCE_IN_POINTS, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_DEFAULT_EXPIRY_LIMIT)) {						
						appDefSettingsMapRef.put(KEY_DEFAULT_EXPIRY_LIMIT, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_LIMIT_DISTANCE_IN_POINTS)) {						
						appDefSettingsMapRef.put(KEY_LIMIT_DISTANCE_IN_POINTS, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_DEFAULT_EXPIRY_SE)) {						
						appDefSettingsMapRef.put(KEY_DEFAULT_EXPIRY_SE, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_SE_DISTANCE_IN_POINTS)) {						
						appDefSettingsMapRef.put(KEY_SE_DISTANCE_IN_POINTS, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_BOUNDARY_DISTANCE)) {						
						appDefSettingsMapRef.put(KEY_BOUNDARY_DISTANCE, pb2KeyedValueSetting);						
					
					} else if (pb2KeyedValueSetting.key.equals(KEY_BOUNDARY_DISTANCE_TYPE)) {						
						appDefSettingsMapRef.put(KEY_BOUNDARY_DISTANCE_TYPE, pb2KeyedValueSetting);						
					}
				}				
			}
		}

		// A transaction-based stop loss switches stop loss by default on only when the response
		// left that setting out.
		if (stopLossDefaultSetFromProto == false && true == transactionBasedStopLossTemp) {
			setStopLossByDefault(true);
		}
		
		// Derives the distance type when the response did not send one, e.g. not transaction-based
		// with distance "5" gives type "1" and keeps "5"; transaction-based, or a distance equal
		// to KEY_MARGIN_STOP_LOSS_DISTANCE, gives type "0" and resets the distance to the default.
		if (stopLossDistanceTypeSetFromProto == false) {
			// We didn't receive this setting from the proto: we need to generate it for ourselves.
			int stopLossDistanceType = 0;
			if (transactionBasedStopLossTemp == false && stopLossDistanceTemp.equals(KEY_MARGIN_STOP_LOSS_DISTANCE) == false) {
				// Percentage type, keeping the received distance.
				stopLossDistanceType = 1;
			} else {
				// The distance has to be the default distance.
				stopLossDistanceTemp = KEY_STOP_LOSS_DEFAULT_DISTANCE;	
			}
			setStopLossDistanceType(stopLossDistanceType+"");
		}
		
		// Runs in every non-null case, so a response without KEY_STOP_DISTANCE resets the distance
		// to KEY_STOP_LOSS_DEFAULT_DISTANCE.
		setStopLossDistance(stopLossDistanceTemp);
		
		return this;
	}

	/**
	 * Ignores the key and builds an MLString from one fixed text on every call. Being protected,
	 * it is the hook a subclass overrides to turn keys into real labels.
	 */
	protected MLString getMLString(String key){
		return new MLString("empty");
	}
	
	/**
	 * Reads the stored expiry code, not a list position; code 1 is the value the setters below
	 * store for open ended.
	 */
	public boolean getIsOpenEndedLimitDefaultExpiry() {
		return getLimitDefaultExpiryIndex() == 1;
	}

	/**
	 * Called first to make sure defaultExpiryTimevalue exists. A code that is in the list is
	 * stored as is; null or an unlisted code stores 1.
	 */
	public void setLimitDefaultExpiry(Integer value) {
		getDefaultExpiryValues();
		
		setLimitDefaultExpiryIndex((value != null && defaultExpiryTimevalue.contains(value)) ? value
				: 1); // Open Ended
	}

	/**
	 * Maps a label to the code at the same position in the parallel list. A null or unknown label
	 * stores 1.
	 */
	public void setLimitDefaultExpiry(String value) {
		getDefaultExpiryValues();

		setLimitDefaultExpiryIndex((value != null && defaultExpiryValues
				.contains(value)) ? defaultExpiryTimevalue.get(defaultExpiryValues
				.indexOf(value)) : 1); // Open Ended
	}
	
	public boolean getIsOpenEndedStopEntryDefaultExpiry() {
		return getStopEntryDefaultExpiryIndex() == 1;
	}

	/**
	 * Same rule as setLimitDefaultExpiry(Integer), applied to the stop-entry expiry.
	 */
	public void setStopEntryDefaultExpiry(Integer value) {
		getDefaultExpiryValues();
		
		setStopEntryDefaultExpiryIndex((value != null && defaultExpiryTimevalue.contains(value)) ? value
				: 1); // Open Ended
	}

	/**
	 * Same label-to-code lookup as setLimitDefaultExpiry(String), applied to the stop-entry
	 * expiry.
	 */
	public void setStopEntryDefaultExpiry(String value) {
		getDefaultExpiryValues();

		setStopEntryDefaultExpiryIndex((value != null && defaultExpiryValues
				.contains(value)) ? defaultExpiryTimevalue.get(defaultExpiryValues
				.indexOf(value)) : 1); // Open Ended
	}

	/**
	 * Turns the stored code into a number of days, e.g. the ThreeWeeks code gives 21. Open ended,
	 * and any code not listed, gives 0.
	 */
	public Integer getLimitDefaultExpiry() {
		switch (getLimitDefaultExpiryIndex()) {
		case OneDay:
			return 1;
		case ThreeDays:
			return 3;
		case FiveDays:
			return 5;
		case OneWeek:
			return 7;
		case TwoWeeks:
			return 14;
		case ThreeWeeks:
			return 21;
		case FourWeeks:
			return 28;
		default:
			return 0; // Open Ended
		}
	}
	
	/**
	 * Same code-to-days mapping as getLimitDefaultExpiry, for the stop-entry expiry.
	 */
	public Integer getStopEntryDefaultExpiry() {
		switch (getStopEntryDefaultExpiryIndex()) {
		case OneDay:
			return 1;
		case ThreeDays:
			return 3;
		case FiveDays:
			return 5;
		case OneWeek:
			return 7;
		case TwoWeeks:
			return 14;
		case ThreeWeeks:
			return 21;
		case FourWeeks:
			return 28;
		default:
			return 0; // Open Ended
		}
	}

	/**
	 * Looks up the label at the stored code's position in the parallel lists. An unlisted code
	 * gives the first label, the open-ended one.
	 */
	public String getLimitDefaultExpiryString() {
		int index = getLimitDefaultExpiryIndex();
		getDefaultExpiryValues();
		if (defaultExpiryTimevalue.contains(index))
			return defaultExpiryValues.get(defaultExpiryTimevalue.indexOf(index));
		else
			return defaultExpiryValues.get(0);
	}
	
	/**
	 * Same code-to-label lookup as getLimitDefaultExpiryString, for the stop-entry expiry.
	 */
	public String getStopEntryDefaultExpiryString() {
		int index = getStopEntryDefaultExpiryIndex();
		getDefaultExpiryValues();
		if (defaultExpiryTimevalue.contains(index))
			return defaultExpiryValues.get(defaultExpiryTimevalue.indexOf(index));
		else
			return defaultExpiryValues.get(0);
	}

	/**
	 * Returns a List<String> of possible default expiry values
	 * 
	 * @return List<String> List of string values
	 */
	public List<String> getDefaultExpiryValues() {
		// Both lists are built only on the first call and always together, in the same order, so
		// their positions stay matched; later calls return the cached label list.
		if (defaultExpiryValues == null) {
			defaultExpiryValues = new ArrayList<String>();
			defaultExpiryValues.add(this.getMLString("SETTINGS_OPEN_ENDED")
					.toString());
			defaultExpiryValues.add(this.getMLString("SETTINGS_ONE_DAY").toString());
			defaultExpiryValues.add(this.getMLString("SETTINGS_THREE_DAYS")
					.toString());
			defaultExpiryValues.add(this.getMLString("SETTINGS_FIVE_DAYS")
					.toString());
			defaultExpiryValues.add(this.getMLString("SETTINGS_ONE_WEEK")
					.toString());
			defaultExpiryValues.add(this.getMLString("SETTINGS_TWO_WEEKS")
					.toString());
			defaultExpiryValues.add(this.getMLString("SETTINGS_THREE_WEEKS")
					.toString());
			defaultExpiryValues.add(this.getMLString("SETTINGS_FOUR_WEEKS")
					.toString());

			// The code order must match the label order above, or label and code lookups pair the
			// wrong choices.
			defaultExpiryTimevalue = new ArrayList<Integer>();
			defaultExpiryTimevalue.add(OpenEnded);
			defaultExpiryTimevalue.add(OneDay);
			defaultExpiryTimevalue.add(ThreeDays);
			defaultExpiryTimevalue.add(FiveDays);
			defaultExpiryTimevalue.add(OneWeek);
			defaultExpiryTimevalue.add(TwoWeeks);
			defaultExpiryTimevalue.add(ThreeWeeks);
			defaultExpiryTimevalue.add(FourWeeks);
		}
		return defaultExpiryValues;
	}

	/**
	 * Returns the default stop loss type as a string. Will default to the value
	 * none.
	 * 
	 * @return The stop loss string
	 */
	public String getStopLossByDefaultTypeString() {
		// Starts with the "none" label; the default branch sets it again, so any unlisted type
		// reads as none.
		String retString = this.getMLString("STOP_LOSS_TYPE_NONE").toString();

		switch (getStopLossByDefaultType()) {
		case StopLossTypeStandard:
			retString = this.getMLString("STOP_LOSS_TYPE_STOP_LOSS").toString();
			break;
		case StopLossTypeTrailing:
			retString = this.getMLString("STOP_LOSS_TYPE_TRAILING").toString();
			break;
		case StopLossTypeGslo:
			retString = this.getMLString("STOP_LOSS_TYPE_GSLO").toString();
			break;
		default:
			retString = this.getMLString("STOP_LOSS_TYPE_NONE").toString();
		}
		return retString;
	}

	/**
	 * Sets the stop loss by default type using a string value
	 * 
	 * @param value
	 *            The type as a string
	 */
	public void setStopLossByDefaultTypeForString(String value) {
		// A null or unmatched label leaves the stored type unchanged; the label is compared with
		// the same getMLString texts the getters produce.
		if (value == null) {
			return;
		}

		if (value.equals(this.getMLString("STOP_LOSS_TYPE_NONE").toString())) {
			setStopLossByDefaultType(StopLossTypeNone);
		} else if (value.equals(this.getMLString("STOP_LOSS_TYPE_STOP_LOSS")
				.toString())) {
			setStopLossByDefaultType(StopLossTypeStandard);
		} else if (value.equals(this.getMLString("STOP_LOSS_TYPE_TRAILING")
				.toString())) {
			setStopLossByDefaultType(StopLossTypeTrailing);
		} else if (value.equals(this.getMLString("STOP_LOSS_TYPE_GSLO")
				.toString())) {
			setStopLossByDefaultType(StopLossTypeGslo);
		}
	}

	/**
	 * A list of all possible stop loss values
	 * 
	 * @return List of string values
	 */
	public List<String> getStopLossByDefaultTypeValues(FeatureAccessLevel level, boolean guaranteedStopMobileTradinEnabled) {
		// MANDATED offers only the guaranteed stop. DISALLOWED offers none, standard and trailing.
		// Any other level adds the guaranteed stop last, only when the flag is true. A null level
		// throws when equals is called on it.
		List<String> list = new ArrayList<String>();

		if (level.equals(FeatureAccessLevel.MANDATED)) {
			list.add(this.getMLString("STOP_LOSS_TYPE_GSLO").toString());
		} else if (level.equals(FeatureAccessLevel.DISALLOWED)) {
			list.add(this.getMLString("STOP_LOSS_TYPE_NONE").toString());
			list.add(this.getMLString("STOP_LOSS_TYPE_STOP_LOSS").toString());
			list.add(this.getMLString("STOP_LOSS_TYPE_TRAILING").toString());

		} else {
			list.add(this.getMLString("STOP_LOSS_TYPE_NONE").toString());
			list.add(this.getMLString("STOP_LOSS_TYPE_STOP_LOSS").toString());
			list.add(this.getMLString("STOP_LOSS_TYPE_TRAILING").toString());
			if(guaranteedStopMobileTradinEnabled)
			list.add(this.getMLString("STOP_LOSS_TYPE_GSLO").toString());
		}
		return list;
	}

	/**
	 * A list of all possible stop loss footnote values
	 * 
	 * @return List of string values
	 */
	public List<String> getStopLossByDefaultTypeFooterValues(FeatureAccessLevel level, boolean guaranteedStopMobileTradinEnabled) {
		// Returns footnotes in the same order and under the same conditions as
		// getStopLossByDefaultTypeValues, so a position in one list matches the same position in
		// the other.
		List<String> list = new ArrayList<String>();

		if (level.equals(FeatureAccessLevel.MANDATED)) {
			list.add(this.getMLString("STOP_LOSS_TYPE_GSLO_FOOTNOTE").toString());
		} else if (level.equals(FeatureAccessLevel.DISALLOWED)) {
			list.add(this.getMLString("STOP_LOSS_TYPE_NONE_FOOTNOTE").toString());
			list.add(this.getMLString("STOP_LOSS_TYPE_STOP_LOSS_FOOTNOTE").toString());
			list.add(this.getMLString("STOP_LOSS_TYPE_TRAILING_FOOTNOTE").toString());

		}  else {
			list.add(this.getMLString("STOP_LOSS_TYPE_NONE_FOOTNOTE").toString());
			list.add(this.getMLString("STOP_LOSS_TYPE_STOP_LOSS_FOOTNOTE").toString());
			list.add(this.getMLString("STOP_LOSS_TYPE_TRAILING_FOOTNOTE").toString());
			if(guaranteedStopMobileTradinEnabled)
			list.add(this.getMLString("STOP_LOSS_TYPE_GSLO_FOOTNOTE").toString());
		}
		return list;
	}
	
	/**
	 * Utility to check whether the stop loss distance type is margin
	 * 
	 * @return True if the type is margin, false otherwise
	 */
	public boolean isStopLossDistanceTypeMargin() {
		// The distance type is stored as text, so it is compared with the margin code converted to
		// a string.
		return getStopLossDistanceType().equals(Integer.toString(DistanceTypeMargin));
	}

	public String getStopLossDistanceTypeString() {
		String returnString = this.getMLString(
				"STOPLOSS_DISTANCE_STYLE_MINIMUM_MARGIN").toString();
		// Parses the stored text as an int, which throws NumberFormatException if it is not a
		// whole number. Any unlisted code falls back to the minimum-margin label.
		switch (Integer.parseInt(getStopLossDistanceType())) {
		case DistanceTypeMargin:
			returnString = this.getMLString(
					"STOPLOSS_DISTANCE_STYLE_MINIMUM_MARGIN").toString();
			break;
		case DistanceTypePercentage:
			returnString = this.getMLString(
					"STOPLOSS_DISTANCE_STYLE_PERCENTAGE").toString();
			break;
		case DistanceTypeAmount:
			// The amount label carries the account currency symbol in brackets; the setter and
			// value list below must build it the same way to match it.
			returnString = this.getMLString("STOPLOSS_DISTANCE_STYLE_AMOUNT")
					.toString()
					+ " (" + getAccountCCYSymbol() + ")";
			break;
		case DistanceTypePoints:
			returnString = this.getMLString("STOPLOSS_DISTANCE_STYLE_POINTS")
					.toString();
			break;
		default:
			returnString = this.getMLString(
					"STOPLOSS_DISTANCE_STYLE_MINIMUM_MARGIN").toString();
		}
		return returnString;
	}

	/**
	 * Reverse of getStopLossDistanceTypeString. Percentage, amount and points store the literal
	 * codes "1", "2" and "3", and null or unmatched text changes nothing.
	 */
	public void setStopLossDistanceTypeString(String value) {
		if (value == null) {
			return;
		}

		if (value.equals(this.getMLString(
				"STOPLOSS_DISTANCE_STYLE_MINIMUM_MARGIN").toString()))
			setStopLossDistanceType(Integer.toString(DistanceTypeMargin));
		else if (value.equals(this.getMLString(
				"STOPLOSS_DISTANCE_STYLE_PERCENTAGE").toString()))
			setStopLossDistanceType("1");
		else if (value.equals(this.getMLString("STOPLOSS_DISTANCE_STYLE_AMOUNT")
				.toString() + " (" + getAccountCCYSymbol() + ")"))
			setStopLossDistanceType("2");
		else if (value.equals(this.getMLString("STOPLOSS_DISTANCE_STYLE_POINTS")
				.toString()))
			setStopLossDistanceType("3");
	}

	/**
	 * Margin and percentage are always listed. Amount and points are added only when
	 * enhancedRiskManagementOptions is true, which it is not in this class, so here the list has
	 * two entries.
	 */
	public List<String> getStopLossDistanceTypeValues() {
		List<String> list = new ArrayList<String>();
		list.add(this.getMLString("STOPLOSS_DISTANCE_STYLE_MINIMUM_MARGIN")
				.toString());
		list.add(this.getMLString("STOPLOSS_DISTANCE_STYLE_PERCENTAGE")
				.toString());
		if (enhancedRiskManagementOptions()) {
			list.add(this.getMLString("STOPLOSS_DISTANCE_STYLE_AMOUNT")
					.toString() + " (" + getAccountCCYSymbol() + ")");
			list.add(this.getMLString("STOPLOSS_DISTANCE_STYLE_POINTS")
					.toString());
		}
		return list;
	}

	/**
	 * Returns 20 when the stored text cannot be parsed from its start. Parsing stops at the first
	 * unusable character, so "12abc" gives 12.
	 */
	public float getStopLossDefaultDistance() {
		BigDecimal retString = new BigDecimal("20");
		try {
			Object obj = formatter.parseObject(getStopLossDistance());
		    // Even in BigDecimal mode DecimalFormat can return a Double, for example for NaN or
		    // infinity; such results also keep the 20.
		    if (obj instanceof BigDecimal) {
				retString =  (BigDecimal) obj;
			}
		} catch (ParseException pe) {
		}

		return retString.floatValue();
	}
	
	public List<String> getStopLossDefaultDistanceValues() {
		// Built once as whole numbers from MIN_STOP_LOSS_DISTANCE to MAX_STOP_LOSS_DISTANCE, both
		// included, as strings. A minimum above the maximum gives an empty list.
		if (stopLossDefaultDistanceValues == null) {
			Integer minStaticValue = MIN_STOP_LOSS_DISTANCE;
			Integer maxStaticValue = MAX_STOP_LOSS_DISTANCE;
			this.stopLossDefaultDistanceValues = new ArrayList<String>();
			for (Integer i = minStaticValue; i <= maxStaticValue; i++) {
				stopLossDefaultDistanceValues.add(i.toString());
			}
		}
		return stopLossDefaultDistanceValues;
	}

	/**
	 * Same parsing and fallback to 20 as getStopLossDefaultDistance, applied to the take-profit
	 * distance.
	 */
	public float getTakeProfitDefaultDistance() {
		BigDecimal retString = new BigDecimal("20");
		try {
			 Object obj = formatter.parseObject(getTakeProfitDistance());
			 if (obj instanceof BigDecimal) {
			     retString = (BigDecimal) obj;
			 }
		} catch (ParseException pe) {			
		}

		return retString.floatValue();
	}

	/**
	 * Values inside the inclusive MIN_TAKE_PROFIT_DISTANCE to MAX_TAKE_PROFIT_DISTANCE range are
	 * stored as text; anything outside is replaced by "2".
	 */
	public void setTakeProfitDefaultDistance(int value) {
		if (value >= MIN_TAKE_PROFIT_DISTANCE && value <= MAX_TAKE_PROFIT_DISTANCE){
			setTakeProfitDistance(String.valueOf(value));
		}
		// default take profit distance
		else {
			setTakeProfitDistance("2");
		}
		
	}

	public List<String> getTakeProfitDefaultDistanceValues() {
		// Cached inclusive range of take-profit distances as strings, built like the stop-loss
		// list.
		if (takeProfitDefaultDistanceValues == null) {
			Integer minStaticValue = MIN_TAKE_PROFIT_DISTANCE;
			Integer maxStaticValue = MAX_TAKE_PROFIT_DISTANCE;
			this.takeProfitDefaultDistanceValues = new ArrayList<String>();
			for (Integer i = minStaticValue; i <= maxStaticValue; i++) {
				takeProfitDefaultDistanceValues.add(i.toString());
			}
		}
		return takeProfitDefaultDistanceValues;
	}
	
	public String getTakeProfitDistanceTypeString() {
		String returnString = this.getMLString(
				"TAKE_PROFIT_DISTANCE_STYLE_PERCENTAGE").toString();
		// The take-profit type is an int, unlike the stop-loss type, and any code not listed shows
		// the percentage label.
		switch (getTakeProfitDistanceType()) {
		case DistanceTypePercentage:
			returnString = this.getMLString(
					"TAKE_PROFIT_DISTANCE_STYLE_PERCENTAGE").toString();
			break;
		case DistanceTypeAmount:
			returnString = this.getMLString(
					"TAKE_PROFIT_DISTANCE_STYLE_AMOUNT").toString()
					+ " (" + getAccountCCYSymbol() + ")";
			break;
		case DistanceTypePoints:
			returnString = this.getMLString(
					"TAKE_PROFIT_DISTANCE_STYLE_POINTS").toString();
			break;
		default:
			returnString = this.getMLString(
					"TAKE_PROFIT_DISTANCE_STYLE_PERCENTAGE").toString();
		}
		return returnString;
	}
	
	public boolean isTakeProfitDistanceTypeAPercentage(){
		return getTakeProfitDistanceType() == DistanceTypePercentage ? true : false;
	}

	public void setTakeProfitDistanceTypeForString(String value) {
		if (value == null) {
			return;
		}

		// A null or unmatched label leaves the type unchanged; the amount label must include the
		// same currency suffix as the getter.
		if (value
				.equals(this.getMLString(
						"TAKE_PROFIT_DISTANCE_STYLE_PERCENTAGE").toString()))
			setTakeProfitDistanceType(DistanceTypePercentage);
		else if (value
				.equals(this.getMLString("TAKE_PROFIT_DISTANCE_STYLE_AMOUNT")
						.toString() + " (" + getAccountCCYSymbol() + ")"))
			setTakeProfitDistanceType(DistanceTypeAmount);
		else if (value
				.equals(this.getMLString("TAKE_PROFIT_DISTANCE_STYLE_POINTS")
						.toString()))
			setTakeProfitDistanceType(DistanceTypePoints);
	}

	/**
	 * Unlike the stop-loss list, always offers all three types, in the same order the label setter
	 * checks them.
	 */
	public List<String> getTakeProfitDistanceTypeValues() {
		List<String> list = new ArrayList<String>();
		list.add(this.getMLString("TAKE_PROFIT_DISTANCE_STYLE_PERCENTAGE")
				.toString());
		list.add(this.getMLString("TAKE_PROFIT_DISTANCE_STYLE_AMOUNT")
				.toString() + " (" + getAccountCCYSymbol() + ")");
		list.add(this.getMLString("TAKE_PROFIT_DISTANCE_STYLE_POINTS")
				.toString());
		return list;
	}
	
	
	/**
	 * parseInt throws NumberFormatException for stored text that is not a whole number, such as
	 * "2.5" or an empty value.
	 */
	public Integer getLimitDistanceNumber() {
		return Integer.parseInt(getLimitDistanceInPoints());
	}
	
	public Integer getStopEntryDistanceNumber() {
		return Integer.parseInt(getStopEntryDistanceInPoints());
	}
	
	
	public List<String> getLimitDefaultDistanceValues() {
		// The bounds are strings, parsed here, so the list is cached as whole numbers from min to
		// max inclusive.
		if (limitDefaultDistanceValues == null) {
			Integer minStaticValue = Integer.parseInt(MIN_LIMIT_ORDER_DISTANCE);
			Integer maxStaticValue = Integer.parseInt(MAX_LIMIT_ORDER_DISTANCE);
			this.limitDefaultDistanceValues = new ArrayList<String>();
			for (Integer i = minStaticValue; i <= maxStaticValue; i++) {
				limitDefaultDistanceValues.add(i.toString());
			}
		}

		return limitDefaultDistanceValues;
	}
	
	// Quantity Designator Implementation
	public String getQuantityDesignatorValue() {
		// Both calls come first so the cached codes exist and the label field is rebuilt; the two
		// lists are built in the same order, so a code's position is also its label's position.
		getQuantityDesignatorValues();
		getQuantityDesignatorStringValues();
 		int index = quantityDesignatorValues.indexOf(getQuantityDesignator());

		// An unknown designator falls back to 3, units, or to the first code when 3 is not offered.
		if (-1 == index){
			// Math.max keeps the index at 0 when CFDUnits is absent, e.g. in spread-bet mode,
			// where the only code is SBAmountPerPoint.
			index = Math.max(0, quantityDesignatorValues.indexOf((Integer)Designator.CFDUnits));
		}
		
		String returnString = this.quantityDesignatorStringValues.get(index);
		return returnString;
 	}
	
	public List<Integer> getQuantityDesignatorValues(){
		// getTradingType returns null in this class, so the CFD test fails and the list holds only
		// SBAmountPerPoint unless a subclass returns CFD.
		if (quantityDesignatorValues == null) {
			 this.quantityDesignatorValues = new ArrayList<Integer>();
			 if (getTradingType() == ApplicationTradingType.CFD){
				 this.quantityDesignatorValues.add(Designator.CFDUnits); /* UNITS */
				 this.quantityDesignatorValues.add(Designator.CFDAmount); /* Cash */
			 } else {
				 this.quantityDesignatorValues.add(Designator.SBAmountPerPoint);
			 }
		}
		return this.quantityDesignatorValues;
	}
	
	public List<String> getQuantityDesignatorStringValues(){
		// Built fresh on each call, using the same CFD test and order as
		// getQuantityDesignatorValues.
		this.quantityDesignatorStringValues = new ArrayList<String>();
		if (getTradingType() == ApplicationTradingType.CFD){
			this.quantityDesignatorStringValues.add(this.getMLString("LBL_QD_UNITS").toString()); /* UNITS */
			this.quantityDesignatorStringValues.add(this.getMLString("LBL_QD_AMOUNT").toString()); /* Cash */
		} else {
			this.quantityDesignatorStringValues.add(this.getMLString("LBL_QD_AMOUNT_PER_POINT").toString());
		}

		return this.quantityDesignatorStringValues;
	}
	
	
	/**
	 * Compares without regard to case and returns NoDesignatorFound when nothing matches; a null
	 * argument throws.
	 */
	public Integer getQuantityDesignatorIntegerFromString(String designatorString){
		if (designatorString.equalsIgnoreCase(getMLString("LBL_QD_UNITS").toString())){
			 return Designator.CFDUnits; 
		} else if (designatorString.equalsIgnoreCase(getMLString("LBL_QD_AMOUNT").toString())){
			 return Designator.CFDAmount; 
		} else if (designatorString.equalsIgnoreCase(getMLString("LBL_QD_AMOUNT_PER_POINT").toString())){
			return Designator.SBAmountPerPoint;
		}
		return Designator.NoDesignatorFound;
	}
	
	public String getBoundaryValue() {
		
		// Percentage shows two decimals and points none, each followed by its unit label; any
		// other type shows the no-default label.
		switch(getBoundaryType()){
			case Percentage:
				return NumberUtils.instance.stringFromNumber(getBoundaryDistance(), 2) + getMLString("BOUNDARY_PERCENT_UNIT");
		
			case Points:
				return NumberUtils.instance.stringFromNumber(getBoundaryDistance(), 0) + getMLString("BOUNDARY_PTS_UNIT");
			
			default:
				return getMLString("SETTINGS_BOUNDARY_NO_DEFAULT").toString();
		}
	}

	
	private List<BigDecimal> getBoundaryPointsValues() {
		
		if(boudaryPointsList == null){
			boudaryPointsList = new ArrayList<BigDecimal>();
			
			// Gives 101 entries, 0 to 100 inclusive, each with scale 0.
			for(int i=0;i<=100;i++){
				boudaryPointsList.add(BigDecimal.valueOf(i));
			}
		}
		return boudaryPointsList;
	}


	private List<BigDecimal> getBoundaryPctsValues() {

		if(boudaryPctsList == null){
			
			boudaryPctsList = new ArrayList<BigDecimal>();
			// valueOf(i, 2) means i/100: 0.00 to 0.09 in steps of 0.01 (10 entries), then 0.10 to
			// 1.00 in steps of 0.05 (19), then 1.25 to 5.00 in steps of 0.25 (16), 45 in all.
			for(int i=0;i<10;i++){
				boudaryPctsList.add(BigDecimal.valueOf(i, 2));
			}			
			for(int i=10;i<=100;i+=5){
				boudaryPctsList.add(BigDecimal.valueOf(i, 2));
			}			
			for(int i=125;i<=500;i+=25){
				boudaryPctsList.add(BigDecimal.valueOf(i, 2));
			}
		}
		return boudaryPctsList;		
	}


	public List<BigDecimal> getBoundaryValues(BoundaryType type) {
		
		// Types other than Percentage and Points return null rather than an empty list, so callers
		// must check the result.
		switch(type){
			case Percentage:
				return getBoundaryPctsValues();
		
			case Points:
				return getBoundaryPointsValues();
			
			default:
				return null;
		}
	}	
	
	// Default Stop Entry Triggering Side
	public String getStopOrderTriggeringDefaultStopEntryTriggeringSideValue() {
		// Builds the cached codes, then finds the stored side in them. An unknown side falls back
		// to the standard side's position.
		getStopOrderTriggeringDefaultStopEntryTriggeringSideList();
		int index = defaultStopEntryTriggeringSideValues.indexOf(getStopOrderTriggeringDefaultStopEntryTriggeringSide());
		
		if (-1 == index){
			index = defaultStopEntryTriggeringSideValues.indexOf(TriggerSideSelection.TriggerSideSettingStandard);
		}
		
		// The label list is rebuilt here in the same order as the codes, so the index found above
		// picks the matching label.
		String returnString = getStopOrderTriggeringDefaultStopEntryTriggeringSideStringList().get(index);
		
		return returnString;
	}
	
	public List<Integer> getStopOrderTriggeringDefaultStopEntryTriggeringSideList() {
		// Cached after the first call; the order standard, mid, cross spread must match the label
		// and description lists.
		if (defaultStopEntryTriggeringSideValues == null) {
			defaultStopEntryTriggeringSideValues = new ArrayList<Integer>();
			defaultStopEntryTriggeringSideValues.add(TriggerSideSelection.TriggerSideSettingStandard);
			defaultStopEntryTriggeringSideValues.add(TriggerSideSelection.TriggerSideSettingMid);
			defaultStopEntryTriggeringSideValues.add(TriggerSideSelection.TriggerSideSettingCrossSpread);
		}
		
		return defaultStopEntryTriggeringSideValues;
	}
	
	public List<String> getStopOrderTriggeringDefaultStopEntryTriggeringSideStringList() {
		
		List<String> defaultStopEntryTriggeringSideStringValues = new ArrayList<String>();
		defaultStopEntryTriggeringSideStringValues.add(this.getMLString("LBL_TRIGGER_STANDARD").toString());
		defaultStopEntryTriggeringSideStringValues.add(this.getMLString("LBL_TRIGGER_MID").toString());
		defaultStopEntryTriggeringSideStringValues.add(this.getMLString("LBL_TRIGGER_CROSS_SPREAD").toString());
		
		return defaultStopEntryTriggeringSideStringValues;
	}
	
	public List<String> getStopOrderTriggeringDefaultStopEntryTriggeringSideDescriptionStringList(){
		List<String> defaultStopEntryTriggeringSideDescriptionStringValues = new ArrayList<String>();
		defaultStopEntryTriggeringSideDescriptionStringValues.add(this.getMLString("SETTINGS_SE_TRIGGERING_STANDARD").toString());
		defaultStopEntryTriggeringSideDescriptionStringValues.add(this.getMLString("SETTINGS_SE_TRIGGERING_MID").toString());
		defaultStopEntryTriggeringSideDescriptionStringValues.add(this.getMLString("SETTINGS_SE_TRIGGERING_CROSS").toString());
		return defaultStopEntryTriggeringSideDescriptionStringValues;
	}

	// Default Stop Loss Triggering Side
	public String getStopOrderTriggeringDefaultStopLossTriggeringSideValue() {
		// Rebuilds both stop-loss lists and their fields first, then maps the stored side to its
		// label; an unknown side falls back to the standard label.
		getStopOrderTriggeringDefaultStopLossTriggeringSideList();
		getStopOrderTriggeringDefaultStopLossTriggeringSideStringList();
		
 		int index = defaultStopLossTriggeringSideValues.indexOf(getStopOrderTriggeringDefaultStopLossTriggeringSide());

 		if (-1 == index){
			index = defaultStopLossTriggeringSideValues.indexOf(TriggerSideSelection.TriggerSideSettingStandard);
		}
 		
		String returnString = defaultStopLossTriggeringSideStringValues.get(index);
		return returnString;

	}
	
	public List<Integer> getStopOrderTriggeringDefaultStopLossTriggeringSideList() {
		// Unlike the stop-entry code list, this one is rebuilt and the field replaced on every
		// call.
		defaultStopLossTriggeringSideValues = new ArrayList<Integer>();
		defaultStopLossTriggeringSideValues.add(TriggerSideSelection.TriggerSideSettingStandard);
		defaultStopLossTriggeringSideValues.add(TriggerSideSelection.TriggerSideSettingMid);
		defaultStopLossTriggeringSideValues.add(TriggerSideSelection.TriggerSideSettingCrossSpread);
		return defaultStopLossTriggeringSideValues;
	}
	
	public List<String> getStopOrderTriggeringDefaultStopLossTriggeringSideStringList() {
		defaultStopLossTriggeringSideStringValues = new ArrayList<String>();
		defaultStopLossTriggeringSideStringValues.add(this.getMLString("LBL_TRIGGER_STANDARD").toString());
		defaultStopLossTriggeringSideStringValues.add(this.getMLString("LBL_TRIGGER_MID").toString());
		defaultStopLossTriggeringSideStringValues.add(this.getMLString("LBL_TRIGGER_CROSS_SPREAD").toString());
		return defaultStopLossTriggeringSideStringValues;
	}
	
	public List<String> getStopOrderTriggeringDefaultStopLossTriggeringSideDescriptionStringList() {
		
		List<String> defaultStopLossTriggeringSideDescriptionStringValues = new ArrayList<String>();
		defaultStopLossTriggeringSideDescriptionStringValues.add(this.getMLString("SETTINGS_STOP_LOSS_TRIGGERING_STANDARD").toString());
		defaultStopLossTriggeringSideDescriptionStringValues.add(this.getMLString("SETTINGS_STOP_LOSS_TRIGGERING_MID").toString());
		defaultStopLossTriggeringSideDescriptionStringValues.add(this.getMLString("SETTINGS_STOP_LOSS_TRIGGERING_CROSS").toString());
				
		return defaultStopLossTriggeringSideDescriptionStringValues;
	}

	/**
	 * Only the standard and mid labels are tested; any other text, even unrelated text, maps to
	 * cross spread. A null argument throws.
	 */
	public Integer getTriggeringIntFromString(String triggeringString){
		if (triggeringString.equalsIgnoreCase(getMLString("LBL_TRIGGER_STANDARD").toString())){
			 return TriggerSideSelection.TriggerSideSettingStandard;
		} else if (triggeringString.equalsIgnoreCase(getMLString("LBL_TRIGGER_MID").toString())){
			 return TriggerSideSelection.TriggerSideSettingMid;
		}
		return TriggerSideSelection.TriggerSideSettingCrossSpread;
	}
	
	public List<String> getForwardsExpiryStringValuesList(){
		// Order matters: position 0 is auto roll and 1 is cash settle, the same codes updateFrom
		// reads and setForwardsExpiryType(String) writes.
		forwardsExpiryStringValues = new ArrayList<String>();
		forwardsExpiryStringValues.add(this.getMLString("FORWARDS_SETTINGS_AUTOROLL_VALUE").toString()); 
		forwardsExpiryStringValues.add(this.getMLString("FORWARDS_SETTINGS_CASH_SETTLE_VALUE").toString()); 
		return forwardsExpiryStringValues;
	}
	
	public String getForwardsExpiryTypeString(){
		String retString = this.getMLString("FORWARDS_SETTINGS_AUTOROLL_VALUE").toString();
		// Switching on an enum throws NullPointerException when the value is null, so a forwards
		// expiry type must be set before this is called.
		ForwardExpiryType forwardsExpiryType = getForwardsExpiryType();
		
		switch(forwardsExpiryType){
		case AUTO_ROLL:
			retString = this.getMLString("FORWARDS_SETTINGS_AUTOROLL_VALUE").toString();
			break;
		case CASH_SETTLE:
			retString = this.getMLString("FORWARDS_SETTINGS_CASH_SETTLE_VALUE").toString();
			break;
		default:
			break;
		}
		return retString;
	}
	
	/**
	 * Writes code 0 for the auto-roll label and 1 for any other text into the account-level store.
	 * It does not call the enum setter that updateFrom uses, and a null value throws.
	 */
	public BaseOrderSettingsModel setForwardsExpiryType(String value) {
		Integer type;
		if(value.equals(this.getMLString("FORWARDS_SETTINGS_AUTOROLL_VALUE").toString())){
			type = 0;	
		} else {
			type = 1;
		}
		SettingsStore.getInstance().setValueForKey(KEY_FORWARDS_EXPIRY_TYPE, type.intValue(), GroupedSettingsTypeProto.ACCOUNT_LEVEL);
		return this;
	}
	
	@Override
	public SettingsV2Proto.Builder buildSettingsProto(SettingsV2Proto.Builder builder) {
		// Adds nothing to the base proto building; the settings written in updateFrom are not
		// added here.
		return super.buildSettingsProto(builder);
	}

	/**
	 * Returns false here, which limits getStopLossDistanceTypeValues to margin and percentage; a
	 * subclass can override it to offer more.
	 */
	public boolean enhancedRiskManagementOptions()
	{
		return false;
	}
	
	/**
	 * Empty here, so amount labels end in " ()"; the label getters and setters all use this same
	 * value, so they still match each other.
	 */
	public String getAccountCCYSymbol()
	{
		return "";
	}
	
	public String getEmptyStringValue()
	{
		return "";
	}
	
	/**
	 * Returning null makes every CFD check in this class fail, so the designator lists take the
	 * spread-bet branch unless a subclass returns a trading type.
	 */
	protected ApplicationTradingType getTradingType(){
		return null;
	}
}
