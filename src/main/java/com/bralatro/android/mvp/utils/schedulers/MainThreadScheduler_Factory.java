/*
 * Dagger factory for MainThreadScheduler; create returns one shared factory, while get,
 * provideInstance and newMainThreadScheduler each build a new MainThreadScheduler on every call.
 */
package com.bralatro.android.mvp.utils.schedulers;

import dagger.internal.Factory;

public final class MainThreadScheduler_Factory implements Factory<MainThreadScheduler> {
  private static final MainThreadScheduler_Factory INSTANCE = new MainThreadScheduler_Factory();

  @Override
  public MainThreadScheduler get() {
    return provideInstance();
  }

  public static MainThreadScheduler provideInstance() {
    return new MainThreadScheduler();
  }

  public static MainThreadScheduler_Factory create() {
    return INSTANCE;
  }

  public static MainThreadScheduler newMainThreadScheduler() {
    return new MainThreadScheduler();
  }
}
