/*
 * Dagger Factory for PricePerformanceInteractor, which has no dependencies. create always returns
 * the single static factory. get, provideInstance and newPricePerformanceInteractor each build a
 * new interactor on every call.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import dagger.internal.Factory;

public final class PricePerformanceInteractor_Factory implements Factory<PricePerformanceInteractor> {
  private static final PricePerformanceInteractor_Factory INSTANCE = new PricePerformanceInteractor_Factory();

  @Override
  public PricePerformanceInteractor get() {
    return provideInstance();
  }

  public static PricePerformanceInteractor provideInstance() {
    return new PricePerformanceInteractor();
  }

  public static PricePerformanceInteractor_Factory create() {
    return INSTANCE;
  }

  public static PricePerformanceInteractor newPricePerformanceInteractor() {
    return new PricePerformanceInteractor();
  }
}
