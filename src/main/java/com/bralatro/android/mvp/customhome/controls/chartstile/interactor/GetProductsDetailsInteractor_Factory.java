/*
 * Dagger Factory for GetProductsDetailsInteractor, holding a Provider of
 * ProductDetailsStateMachine. get and provideInstance call that provider once for each interactor
 * they build, so the provider's scoping decides whether interactors share a state machine. create
 * wraps a provider in a new factory on each call, and newGetProductsDetailsInteractor takes a
 * ready state machine.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import com.bralatro.android.ProductDetailsStateMachine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductsDetailsInteractor_Factory implements Factory<GetProductsDetailsInteractor> {
  private final Provider<ProductDetailsStateMachine> productDetailsStateMachineProvider;

  public GetProductsDetailsInteractor_Factory(Provider<ProductDetailsStateMachine> productDetailsStateMachineProvider) {
    this.productDetailsStateMachineProvider = productDetailsStateMachineProvider;
  }

  @Override
  public GetProductsDetailsInteractor get() {
    return provideInstance(productDetailsStateMachineProvider);
  }

  public static GetProductsDetailsInteractor provideInstance(Provider<ProductDetailsStateMachine> productDetailsStateMachineProvider) {
    // The state machine is fetched here, when an interactor is built, not when the factory is
    // created.
    return new GetProductsDetailsInteractor(productDetailsStateMachineProvider.get());
  }

  public static GetProductsDetailsInteractor_Factory create(
      Provider<ProductDetailsStateMachine> productDetailsStateMachineProvider) {
    return new GetProductsDetailsInteractor_Factory(productDetailsStateMachineProvider);
  }

  public static GetProductsDetailsInteractor newGetProductsDetailsInteractor(
      ProductDetailsStateMachine productDetailsStateMachine) {
    return new GetProductsDetailsInteractor(productDetailsStateMachine);
  }
}
