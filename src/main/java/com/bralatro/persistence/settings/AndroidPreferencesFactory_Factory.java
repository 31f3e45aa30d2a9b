/*
 * Dagger factory that builds an AndroidPreferencesFactory from an Android Context. get and
 * provideInstance fetch the Context from the provider at call time and construct a new instance on
 * each call; create wraps a provider, and newAndroidPreferencesFactory takes a ready Context
 * without any provider.
 */
package com.bralatro.persistence.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidPreferencesFactory_Factory implements Factory<AndroidPreferencesFactory> {
  private final Provider<Context> contextProvider;

  public AndroidPreferencesFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidPreferencesFactory get() {
    return provideInstance(contextProvider);
  }

  public static AndroidPreferencesFactory provideInstance(Provider<Context> contextProvider) {
    return new AndroidPreferencesFactory(contextProvider.get());
  }

  public static AndroidPreferencesFactory_Factory create(Provider<Context> contextProvider) {
    return new AndroidPreferencesFactory_Factory(contextProvider);
  }

  public static AndroidPreferencesFactory newAndroidPreferencesFactory(Context context) {
    return new AndroidPreferencesFactory(context);
  }
}
