/*
 * Sets the presenter field of FactsheetOverviewMorningStarControl from a Provider. Each
 * injectMembers call takes a new value from presenterProvider.get() and passes it to the static
 * injectPresenter, which writes the package-private field directly. The create factory wraps a
 * provider in a new injector.
 */
package com.bralatro.android.controls.factsheet.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactsheetOverviewMorningStarControl_MembersInjector implements MembersInjector<FactsheetOverviewMorningStarControl> {
  private final Provider<BinaryDocumentPresenter> presenterProvider;

  public FactsheetOverviewMorningStarControl_MembersInjector(
      Provider<BinaryDocumentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FactsheetOverviewMorningStarControl> create(
      Provider<BinaryDocumentPresenter> presenterProvider) {
    return new FactsheetOverviewMorningStarControl_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FactsheetOverviewMorningStarControl instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FactsheetOverviewMorningStarControl instance, BinaryDocumentPresenter presenter) {
    instance.presenter = presenter;
  }
}
