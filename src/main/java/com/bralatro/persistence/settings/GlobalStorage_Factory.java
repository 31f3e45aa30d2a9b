/*
 * Dagger factory for GlobalStorage that needs only a Context: get resolves the Context from its
 * provider on each call and returns a fresh GlobalStorage, create wraps a provider, and
 * newGlobalStorage builds one directly from a given Context.
 */
package com.bralatro.persistence.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalStorage_Factory implements Factory<GlobalStorage> {
  private final Provider<Context> contextProvider;

  public GlobalStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalStorage get() {
    return provideInstance(contextProvider);
  }

  public static GlobalStorage provideInstance(Provider<Context> contextProvider) {
    return new GlobalStorage(contextProvider.get());
  }

  public static GlobalStorage_Factory create(Provider<Context> contextProvider) {
    return new GlobalStorage_Factory(contextProvider);
  }

  public static GlobalStorage newGlobalStorage(Context context) {
    return new GlobalStorage(context);
  }
}
