/*
 * Fills two fields of an OrdersFragment, its presenter and its factsheet navigation, from two
 * stored providers. injectMembers() resolves the presenter first and the navigation second,
 * writing each field directly.
 */
package com.bralatro.account.orders.view;

import com.bralatro.account.order.presenters.OrdersPresenter;
import com.bralatro.products.info.navigation.FactsheetNavigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<OrdersPresenter> presenterProvider;

  private final Provider<FactsheetNavigation> factsheetNavigationProvider;

  public OrdersFragment_MembersInjector(
      Provider<OrdersPresenter> presenterProvider,
      Provider<FactsheetNavigation> factsheetNavigationProvider) {
    this.presenterProvider = presenterProvider;
    this.factsheetNavigationProvider = factsheetNavigationProvider;
  }

  public static MembersInjector<OrdersFragment> create(
      Provider<OrdersPresenter> presenterProvider,
      Provider<FactsheetNavigation> factsheetNavigationProvider) {
    return new OrdersFragment_MembersInjector(presenterProvider, factsheetNavigationProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // If the presenter provider throws, the navigation provider is never asked and neither field
    // is set.
    injectPresenter(instance, presenterProvider.get());
    injectFactsheetNavigation(instance, factsheetNavigationProvider.get());
  }

  public static void injectPresenter(OrdersFragment instance, OrdersPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Can be called on its own to set only the navigation. Both target fields must stay non-private
   * for these direct writes to work.
   */
  public static void injectFactsheetNavigation(
      OrdersFragment instance, FactsheetNavigation factsheetNavigation) {
    instance.factsheetNavigation = factsheetNavigation;
  }
}
