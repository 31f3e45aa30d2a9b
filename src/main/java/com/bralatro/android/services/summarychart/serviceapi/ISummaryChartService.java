/*
 * Contract for subscribing a consumer to summary chart data for a set of products; the returned
 * Disposable ends that subscription.
 */
package com.bralatro.android.services.summarychart.serviceapi;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.SummaryChartDataForProduct;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Set;

public interface ISummaryChartService {

	Disposable subscribeToProducts(Set<ProductCode> productCodes, Consumer<SummaryChartDataForProduct> action);
}
