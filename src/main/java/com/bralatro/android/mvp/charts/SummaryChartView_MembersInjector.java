/*
 * Fills the presenter field of an existing SummaryChartView, taking the value from a
 * Provider<SummaryChartPresenter> when injection runs rather than when the injector is built.
 */
package com.bralatro.android.mvp.charts;

import com.bralatro.charts.presenter.SummaryChartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryChartView_MembersInjector implements MembersInjector<SummaryChartView> {
  private final Provider<SummaryChartPresenter> presenterProvider;

  public SummaryChartView_MembersInjector(
      Provider<SummaryChartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SummaryChartView> create(
      Provider<SummaryChartPresenter> presenterProvider) {
    return new SummaryChartView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SummaryChartView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SummaryChartView instance, SummaryChartPresenter presenter) {
    // Writes the field directly, so presenter must stay non-private, and each injection overwrites
    // any earlier value.
    instance.presenter = presenter;
  }
}
