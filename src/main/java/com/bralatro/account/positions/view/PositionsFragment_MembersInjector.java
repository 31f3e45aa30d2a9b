/*
 * Supplies a PositionsFragment with its PositionsPresenter and FactsheetNavigation. injectMembers
 * asks each provider once and hands the results to the two static setters. These setters write the
 * fragment's fields directly and can also be called on their own.
 */
package com.bralatro.account.positions.view;

import com.bralatro.account.positions.presenter.PositionsPresenter;
import com.bralatro.products.info.navigation.FactsheetNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionsFragment_MembersInjector implements MembersInjector<PositionsFragment> {
  private final Provider<PositionsPresenter> presenterProvider;

  private final Provider<FactsheetNavigation> factsheetNavigationProvider;

  public PositionsFragment_MembersInjector(
      Provider<PositionsPresenter> presenterProvider,
      Provider<FactsheetNavigation> factsheetNavigationProvider) {
    this.presenterProvider = presenterProvider;
    this.factsheetNavigationProvider = factsheetNavigationProvider;
  }

  public static MembersInjector<PositionsFragment> create(
      Provider<PositionsPresenter> presenterProvider,
      Provider<FactsheetNavigation> factsheetNavigationProvider) {
    return new PositionsFragment_MembersInjector(presenterProvider, factsheetNavigationProvider);
  }

  @Override
  public void injectMembers(PositionsFragment instance) {
    // The presenter is resolved and set before the navigation, so if the navigation provider
    // throws, the presenter field has already been assigned.
    injectPresenter(instance, presenterProvider.get());
    injectFactsheetNavigation(instance, factsheetNavigationProvider.get());
  }

  public static void injectPresenter(
      PositionsFragment instance, PositionsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * This is a direct field write, so the fragment's field must not be private for this to compile.
   */
  public static void injectFactsheetNavigation(
      PositionsFragment instance, FactsheetNavigation factsheetNavigation) {
    instance.factsheetNavigation = factsheetNavigation;
  }
}
