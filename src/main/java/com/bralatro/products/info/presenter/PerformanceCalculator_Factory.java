/*
 * Supplies PerformanceCalculator instances through a stateless Dagger factory, so one shared
 * factory object serves every caller while each get() or provideInstance() call still returns a
 * new calculator.
 */
package com.bralatro.products.info.presenter;

import dagger.internal.Factory;

public final class PerformanceCalculator_Factory implements Factory<PerformanceCalculator> {

  private static final PerformanceCalculator_Factory INSTANCE = new PerformanceCalculator_Factory();

  @Override
  public PerformanceCalculator get() {
    return provideInstance();
  }

  public static PerformanceCalculator provideInstance() {
    return new PerformanceCalculator();
  }

  public static PerformanceCalculator_Factory create() {
    return INSTANCE;
  }

  public static PerformanceCalculator newPerformanceCalculator() {
    return new PerformanceCalculator();
  }
}
