/*
 * Makes WatchlistNameValidator objects, which need no dependencies, so a single stateless factory
 * instance serves every create() call.
 */
package com.bralatro.persistence.watchlists.usecase;

import dagger.internal.Factory;

public final class WatchlistNameValidator_Factory implements Factory<WatchlistNameValidator> {
  /**
   * One shared instance is enough because the factory holds no fields; get() still constructs a
   * fresh validator on each call.
   */
  private static final WatchlistNameValidator_Factory INSTANCE = new WatchlistNameValidator_Factory();

  @Override
  public WatchlistNameValidator get() {
    return provideInstance();
  }

  public static WatchlistNameValidator provideInstance() {
    return new WatchlistNameValidator();
  }

  public static WatchlistNameValidator_Factory create() {
    return INSTANCE;
  }

  public static WatchlistNameValidator newWatchlistNameValidator() {
    return new WatchlistNameValidator();
  }
}
