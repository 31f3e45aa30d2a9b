/*
 * Sets the presenter field of an OrderListItemView from a stored provider. injectMembers()
 * resolves one OrderItemPresenter per call and hands it to injectPresenter().
 */
package com.bralatro.account.orders.view;

import com.bralatro.account.order.presenters.OrderItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListItemView_MembersInjector implements MembersInjector<OrderListItemView> {
  private final Provider<OrderItemPresenter> presenterProvider;

  public OrderListItemView_MembersInjector(Provider<OrderItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderListItemView> create(
      Provider<OrderItemPresenter> presenterProvider) {
    return new OrderListItemView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderListItemView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is a direct field write, so the view's presenter field must stay reachable from this
   * package. A second injection replaces the first presenter.
   */
  public static void injectPresenter(OrderListItemView instance, OrderItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
