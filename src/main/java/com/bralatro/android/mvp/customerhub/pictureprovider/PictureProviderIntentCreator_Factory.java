/*
 * Dagger factory that builds a PictureProviderIntentCreator from an ImageFileCreator provider.
 * create wraps the provider in a new factory. get and provideInstance ask the provider for a
 * creator on each call, while newPictureProviderIntentCreator takes a ready ImageFileCreator.
 */
package com.bralatro.android.mvp.customerhub.pictureprovider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureProviderIntentCreator_Factory implements Factory<PictureProviderIntentCreator> {
  private final Provider<ImageFileCreator> imageFileCreatorProvider;

  public PictureProviderIntentCreator_Factory(Provider<ImageFileCreator> imageFileCreatorProvider) {
    this.imageFileCreatorProvider = imageFileCreatorProvider;
  }

  @Override
  public PictureProviderIntentCreator get() {
    return provideInstance(imageFileCreatorProvider);
  }

  public static PictureProviderIntentCreator provideInstance(Provider<ImageFileCreator> imageFileCreatorProvider) {
    // Whether repeated calls share one ImageFileCreator depends entirely on the provider passed
    // in.
    return new PictureProviderIntentCreator(imageFileCreatorProvider.get());
  }

  public static PictureProviderIntentCreator_Factory create(Provider<ImageFileCreator> imageFileCreatorProvider) {
    return new PictureProviderIntentCreator_Factory(imageFileCreatorProvider);
  }

  public static PictureProviderIntentCreator newPictureProviderIntentCreator(ImageFileCreator imageFileCreator) {
    return new PictureProviderIntentCreator(imageFileCreator);
  }
}
