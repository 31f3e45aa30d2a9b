/*
 * Holds the speed-bet product list state: the products, the chosen sort type and asset-class
 * filter, and the tenor list with the current tenor. The constructor reads tenor details from
 * AppModel, sorts them, and picks as current the tenor matching AppModel's default duration.
 * Static helpers and the nested sort-type enum turn sort types and durations into display text,
 * search sort columns and sort directions.
 */
package com.bralatro.android.model.speedbet;

import com.bralatro.iphone.api.protos.attributes.ProductSortColumnProto;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.iphone.api.protos.attributes.TenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View model that holds the current list of Binary (Speed Bet) products.
 * Containing the currently selected sort and filter state for the app.
 */
public class SpeedBetProductModel {
	/**
	 * The lists are held by reference, and setProducts and setTenorDetails replace them with the
	 * caller's list.
	 */
	private List<ProductModel> products = new ArrayList<>();
	private SpeedBetProductSortType sortType = SpeedBetProductSortType.SpeedBetProductSortTypeAtoZ;
	private List<TenorDetail> tenorDetails = new ArrayList<>();
	private TenorDetail currentTenor;
	private String assetClassFilter = null;

	/**
	 * setupTenorDetails must run first, because setCurrentTenorWithDuration searches the filled
	 * list. If no tenor has the default duration, currentTenor stays null.
	 */
	public SpeedBetProductModel() {
		setupTenorDetails();
		setCurrentTenorWithDuration(AppModel.instance.getDefaultTenorDuration());
	}

	public List<ProductModel> getProducts() {
		return products;
	}

	public void setProducts(List<ProductModel> products) {
		this.products = products;
	}

	public SpeedBetProductSortType getSortType() {
		return sortType;
	}

	public void setSortType(SpeedBetProductSortType sortType) {
		this.sortType = sortType;
	}

	public void setAssetClassFilter(String filterByAssetClass) {
		this.assetClassFilter = filterByAssetClass;
	}

	public String getAssetClassFilter() {
		return this.assetClassFilter;
	}

	/**
	 * Descriptions follow the enum's declaration order, so the text at index i belongs to
	 * fromInt(i).
	 */
	public static List<String> getSortTypeValues() {
		List<String> data = new ArrayList<>();
		for (SpeedBetProductSortType type : SpeedBetProductSortType.values()) {
			data.add(getDescriptionForSortType(type));
		}

		return data;
	}

	public List<TenorDetail> getTenorDetails() {
		return tenorDetails;
	}

	/**
	 * Returns the first tenor whose duration in seconds matches exactly, or null when none does.
	 */
	public TenorDetail getTenorDetailsForDuration(int duration) {
		for (TenorDetail tenorDetail : tenorDetails) {
			if (tenorDetail.getDuration() == duration) {
				return tenorDetail;
			}
		}
		return null;
	}

	public void setTenorDetails(List<TenorDetail> tenorDetails) {
		this.tenorDetails = tenorDetails;
	}

	public TenorDetail getCurrentTenor() {
		return currentTenor;
	}

	public void setCurrentTenor(TenorDetail tenorDetail) {
		this.currentTenor = tenorDetail;
	}


	private void setupTenorDetails() {
		// A null tenor source leaves the list empty. The sort still runs and orders the list by
		// TenorDetail's own comparison.
		if (AppModel.instance.getSpeedbetTenorDetails() != null) {
			for (TenorDetailsProto tenorDetailsProto : AppModel.instance.getSpeedbetTenorDetails()) {
				TenorDetail detail = new TenorDetail();
				detail.setDuration(tenorDetailsProto.durationSec);
				detail.setDisplayUnit(tenorDetailsProto.displayUnit);
				detail.setFindable(tenorDetailsProto.findable);
				detail.setDefaultChartIntervalSec(tenorDetailsProto.defaultChartIntervalSec);
				tenorDetails.add(detail);
			}
		}
		Collections.sort(tenorDetails);
	}

	/**
	 * Stops at the first match. Without a match, currentTenor keeps its previous value.
	 */
	private void setCurrentTenorWithDuration(int duration) {
		for (TenorDetail detail : tenorDetails) {
			if (detail.getDuration() == duration) {
				currentTenor = detail;
				break;
			}
		}
	}

	/**
	 * Each constant's value equals its declaration index, 0 to 5, which is what fromInt relies on.
	 */
	public enum SpeedBetProductSortType {
		SpeedBetProductSortTypeAtoZ(0),
		SpeedBetProductSortTypePayoutHighFirst(1),
		SpeedBetProductSortTypeTrendUp(2),
		SpeedBetProductSortTypeTrendDown(3),
		SpeedBetProductSortTypePerformanceBest(4),
		SpeedBetProductSortTypePerformanceWorst(5);

		private final int value;

		private SpeedBetProductSortType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Indexes values() directly, so 2 gives TrendUp. Any index outside 0 to 5 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static SpeedBetProductSortType fromInt(int index) {
			return values()[index];
		}

		/** The search's sort column for a sort type (none chosen: by name). */
		public static ProductSortColumnProto getSortColumn(SpeedBetProductSortType sortType) {
			if (sortType == null) {
				return ProductSortColumnProto.NAME;
			}
			switch (sortType) {
				case SpeedBetProductSortTypePayoutHighFirst:
					return ProductSortColumnProto.PAYOUT;
				case SpeedBetProductSortTypeTrendUp:
				// Trend up and trend down share one column; isSortAscending tells them apart.
				case SpeedBetProductSortTypeTrendDown:
					return ProductSortColumnProto.PRICE_TREND;
				case SpeedBetProductSortTypePerformanceBest:
				case SpeedBetProductSortTypePerformanceWorst:
					return ProductSortColumnProto.PERFORMANCE;
				default:
					return ProductSortColumnProto.NAME;
			}
		}

		/** Highest payout, trend up and best performance come first (descending); the others ascend. */
		public static boolean isSortAscending(SpeedBetProductSortType sortType) {
			// A null sort type is not one of the three, so it sorts ascending.
			return sortType != SpeedBetProductSortTypePayoutHighFirst && sortType != SpeedBetProductSortTypeTrendUp
					&& sortType != SpeedBetProductSortTypePerformanceBest;
		}
	}


	/**
	 * Converts a duration in seconds to text in the given unit, using integer division. In
	 * MINUTES, 90 seconds gives 1 with the singular label and 150 gives 2 with the plural label.
	 * In HOURS, 5400 seconds gives 1 hour. An unhandled unit yields "Unknown".
	 */
	public static String getDescriptionForDuration(int duration, TimeUnitProto unitProto) {
		String description;
		switch (unitProto) {
			case SECONDS:
				description = duration + " " + StringLiterals.instance.SPEEDBET_TENOR_DURATION_SECONDS;
				break;
			case MINUTES:
				int minutes = duration / 60;
				if (minutes == 1) {
					description = minutes + " " + StringLiterals.instance.SPEEDBET_TENOR_DURATION_MINUTE;
				} else {
					description = minutes + " " + StringLiterals.instance.SPEEDBET_TENOR_DURATION_MINUTES;
				}
				break;
			case HOURS:
				int hours = duration / 3600;
				if (hours == 1) {
					description = hours + " " + StringLiterals.instance.SPEEDBET_TENOR_DURATION_HOUR;
				} else {
					description = hours + " " + StringLiterals.instance.SPEEDBET_TENOR_DURATION_HOURS;
				}
				break;
			default:
				description = "Unknown";
				break;
		}
		return description;
	}

	/**
	 * Maps each sort type to its localized label, and the default branch returns an empty string.
	 */
	public static String getDescriptionForSortType(SpeedBetProductSortType sortType) {
		String descriptionSort;
		switch (sortType) {
			case SpeedBetProductSortTypeAtoZ:
				descriptionSort = StringLiterals.instance.SPEEDBET_SORT_OPTION_NAME_A_Z.toString();
				break;
			case SpeedBetProductSortTypePayoutHighFirst:
				descriptionSort = StringLiterals.instance.SPEEDBET_SORT_OPTION_PAYOUT.toString();
				break;
			case SpeedBetProductSortTypeTrendUp:
				descriptionSort = StringLiterals.instance.SPEEDBET_SORT_OPTION_TREND_UP.toString();
				break;
			case SpeedBetProductSortTypeTrendDown:
				descriptionSort = StringLiterals.instance.SPEEDBET_SORT_OPTION_TREND_DOWN.toString();
				break;
			case SpeedBetProductSortTypePerformanceBest:
				descriptionSort = StringLiterals.instance.SPEEDBET_SORT_OPTION_PERFORMANCE_BEST.toString();
				break;
			case SpeedBetProductSortTypePerformanceWorst:
				descriptionSort = StringLiterals.instance.SPEEDBET_SORT_OPTION_PERFORMANCE_WORSE.toString();
				break;
			default:
				descriptionSort = "";
				break;
		}
		return descriptionSort;
	}

}
