/*
 * Dagger MembersInjector for the key information control. Each injectMembers call takes a
 * presenter from the provider and writes it straight into the control's package-private presenter
 * field, which is why that field cannot be private.
 */
package com.bralatro.android.controls.factsheet.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactsheetOverviewKeyInformationDocControl_MembersInjector implements MembersInjector<FactsheetOverviewKeyInformationDocControl> {

  private final Provider<BinaryDocumentPresenter> presenterProvider;

  public FactsheetOverviewKeyInformationDocControl_MembersInjector(
      Provider<BinaryDocumentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FactsheetOverviewKeyInformationDocControl> create(
      Provider<BinaryDocumentPresenter> presenterProvider) {
    return new FactsheetOverviewKeyInformationDocControl_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FactsheetOverviewKeyInformationDocControl instance) {
    // Asks the provider each time, so scoping decides whether instances share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FactsheetOverviewKeyInformationDocControl instance,
      BinaryDocumentPresenter presenter) {
    instance.presenter = presenter;
  }
}
