/*
 * Dagger factory for PictureProviderMethodSelector, the last link of a chain that starts at
 * ImageFileCreator. The selector needs an intent creator, which is obtained from the stored
 * provider on each get. create returns a new factory around a provider, and
 * newPictureProviderMethodSelector skips the provider and takes an intent creator that is already
 * built.
 */
package com.bralatro.android.mvp.customerhub.pictureprovider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureProviderMethodSelector_Factory implements Factory<PictureProviderMethodSelector> {
  private final Provider<PictureProviderIntentCreator> intentCreatorProvider;

  public PictureProviderMethodSelector_Factory(
      Provider<PictureProviderIntentCreator> intentCreatorProvider) {
    this.intentCreatorProvider = intentCreatorProvider;
  }

  @Override
  public PictureProviderMethodSelector get() {
    return provideInstance(intentCreatorProvider);
  }

  public static PictureProviderMethodSelector provideInstance(
      Provider<PictureProviderIntentCreator> intentCreatorProvider) {
    // A new selector is built on every call; whether they share an intent creator depends on the
    // provider.
    return new PictureProviderMethodSelector(intentCreatorProvider.get());
  }

  public static PictureProviderMethodSelector_Factory create(
      Provider<PictureProviderIntentCreator> intentCreatorProvider) {
    return new PictureProviderMethodSelector_Factory(intentCreatorProvider);
  }

  public static PictureProviderMethodSelector newPictureProviderMethodSelector(
      PictureProviderIntentCreator intentCreator) {
    return new PictureProviderMethodSelector(intentCreator);
  }
}
