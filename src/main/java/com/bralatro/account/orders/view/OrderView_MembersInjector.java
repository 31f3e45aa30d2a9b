/*
 * Gives an OrderView its OrderPresenter. Each time injectMembers() runs, it asks the stored
 * provider for a presenter and writes it through injectPresenter().
 */
package com.bralatro.account.orders.view;

import com.bralatro.account.order.presenters.OrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderView_MembersInjector implements MembersInjector<OrderView> {
  private final Provider<OrderPresenter> presenterProvider;

  public OrderView_MembersInjector(Provider<OrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderView> create(Provider<OrderPresenter> presenterProvider) {
    return new OrderView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so callers that already hold a presenter can assign it without a provider. The target
   * field must not be private.
   */
  public static void injectPresenter(OrderView instance, OrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
