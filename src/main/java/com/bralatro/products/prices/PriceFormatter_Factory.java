/*
 * Supplies PriceFormatter instances through one shared, stateless factory. Each get,
 * provideInstance or newPriceFormatter call builds a new formatter with the no-argument
 * constructor.
 */
package com.bralatro.products.prices;

import dagger.internal.Factory;

public final class PriceFormatter_Factory implements Factory<PriceFormatter> {
  private static final PriceFormatter_Factory INSTANCE = new PriceFormatter_Factory();

  @Override
  public PriceFormatter get() {
    return provideInstance();
  }

  public static PriceFormatter provideInstance() {
    return new PriceFormatter();
  }

  public static PriceFormatter_Factory create() {
    return INSTANCE;
  }

  public static PriceFormatter newPriceFormatter() {
    return new PriceFormatter();
  }
}
