/*
 * Supplies OrdersApi objects to Dagger: each get call pulls a StreamingHandler from the held
 * provider and passes it to a new OrdersApi. The static create wraps a provider in this factory,
 * while newOrdersApi skips the provider and takes a handler directly.
 */
package com.bralatro.trading.usecase;

import com.bralatro.network.StreamingHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersApi_Factory implements Factory<OrdersApi> {
  private final Provider<StreamingHandler> streamingHandlerProvider;

  public OrdersApi_Factory(Provider<StreamingHandler> streamingHandlerProvider) {
    this.streamingHandlerProvider = streamingHandlerProvider;
  }

  @Override
  public OrdersApi get() {
    return provideInstance(streamingHandlerProvider);
  }

  public static OrdersApi provideInstance(Provider<StreamingHandler> streamingHandlerProvider) {
    return new OrdersApi(streamingHandlerProvider.get());
  }

  public static OrdersApi_Factory create(Provider<StreamingHandler> streamingHandlerProvider) {
    return new OrdersApi_Factory(streamingHandlerProvider);
  }

  public static OrdersApi newOrdersApi(StreamingHandler streamingHandler) {
    return new OrdersApi(streamingHandler);
  }
}
