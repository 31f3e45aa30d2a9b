/*
 * Converts a grouped chart-data response into a map from product code to ChartDetails. map decodes
 * the response's requested price options into a static field, then builds one ChartDetails per
 * product group. Each group becomes a list of intervals, each interval a list of timed points, and
 * each point pairs its decoded prices with those shared options. Because the points read the
 * static field, map is synchronized so the options stay fixed for a whole response.
 */
package com.bralatro.android.services.summarychart.chartprovider.network;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.mvp.customhome.controls.chartstile.network.GroupedProductChartDataResponseEvent;
import com.bralatro.android.pricesubscriptions.AccessLevels;
import com.bralatro.android.services.summarychart.chartprovider.ChartDetails;
import com.bralatro.android.util.helpers.ChartingPriceOptionUtils;
import com.bralatro.charts.usecase.ChartingPriceOption;
import com.bralatro.charts.usecase.PricingOptionsConfiguration;
import com.bralatro.charts.usecase.SummaryChartData;
import com.bralatro.charts.usecase.SummaryChartIntervalData;
import com.bralatro.charts.usecase.SummaryChartPointData;
import com.bralatro.iphone.api.model.attributes.DecimalCollectionUtils;
import com.bralatro.iphone.api.protos.GroupedProductChartDataResponseProto;
import com.bralatro.iphone.api.protos.attributes.GroupedProductChartDataPointsProto;
import com.bralatro.iphone.api.protos.attributes.GroupedProductChartDataProto;
import com.bralatro.iphone.api.protos.attributes.ProductChartDataPointV2Proto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DecimalCollectionTranslator;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class ChartDataResponseToChartDataMapper {

	/**
	 * Price options of the response being mapped; written at the start of each map call and read
	 * by every point built during it.
	 */
	private static List<ChartingPriceOption> chartingPriceOptions;

	public static synchronized Map<ProductCode, ChartDetails> map(GroupedProductChartDataResponseEvent response) {

		final Map<ProductCode, ChartDetails> chartDetailsList = new HashMap<>();
		// A null event or missing payload gives an empty map, not null, so callers can iterate the
		// result without a check.
		if (response == null || response.getGroupedProductChartDataResponseProto() == null) {
			return chartDetailsList;
		}

		GroupedProductChartDataResponseProto proto = response.getGroupedProductChartDataResponseProto();

		chartingPriceOptions = ChartingPriceOptionUtils.decodeChartingPriceOptionProtos(proto.requestedPriceOptions);

		for (GroupedProductChartDataProto groupedProductChartDataProto : proto.groupedProductChartData) {
			final ChartDetails chartDetails = mapToChartDetails(groupedProductChartDataProto);
			// If two groups decode to the same product code, the later group replaces the earlier
			// one in the map.
			chartDetailsList.put(ProductCodeUtil.toProductCode(groupedProductChartDataProto.productCode), chartDetails);
		}

		return chartDetailsList;
	}

	private static ChartDetails mapToChartDetails(GroupedProductChartDataProto chartGroup) {

		// One interval per element of groupedProductChartDataPoints, in the same order; an empty
		// group gives a chart with no intervals.
		List<SummaryChartIntervalData> chartIntervalDataList = CollectionsKt.map(chartGroup.groupedProductChartDataPoints, new Function1<GroupedProductChartDataPointsProto, SummaryChartIntervalData>() {
			@Override
			public SummaryChartIntervalData invoke(GroupedProductChartDataPointsProto groupedProductChartDataPointsProto) {
				SummaryChartIntervalData summaryChartIntervalData = mapToChartIntervalData(groupedProductChartDataPointsProto.productChartDataPoints);
				return summaryChartIntervalData;
			}
		});

		BigDecimal minValue = DecimalUtils.decodeDecimalV2Proto(chartGroup.minValueRange);
		SummaryChartData summaryChartData = new SummaryChartData(null, chartIntervalDataList, minValue);

		return new ChartDetails(summaryChartData, new AccessLevels(chartGroup.accessLevel));
	}

	private static SummaryChartIntervalData mapToChartIntervalData(List<ProductChartDataPointV2Proto> productChartDataPointV2Protos) {

		// mapNotNull drops each point for which mapToChartPointData returns null, so an interval
		// can be shorter than its input list, or empty.
		List<SummaryChartPointData> summaryChartPointDataList = CollectionsKt.mapNotNull(productChartDataPointV2Protos, new Function1<ProductChartDataPointV2Proto, SummaryChartPointData>() {
			@Override
			public SummaryChartPointData invoke(ProductChartDataPointV2Proto proto) {
				return mapToChartPointData(proto);
			}
		});

		return new SummaryChartIntervalData(summaryChartPointDataList);
	}

	@Nullable
	private static SummaryChartPointData mapToChartPointData(ProductChartDataPointV2Proto proto) {

		final Date time = DateTimeTranslators.decodeDate(proto.time);
		// A point whose time does not decode is skipped rather than failing the whole response.
		if (time == null) return null;

		final BigDecimal price[] = DecimalCollectionUtils.unpackDecimals(DecimalCollectionTranslator.decode(proto.prices));

		// The options come from the static field set by map, so this method must only run inside a
		// map call.
		final PricingOptionsConfiguration pricingOptionsConfiguration = new PricingOptionsConfiguration(price, chartingPriceOptions);
		return new SummaryChartPointData(time, pricingOptionsConfiguration);
	}
}
