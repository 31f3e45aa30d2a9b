/*
 * Dagger factory for ImageFileCreator. With no dependencies, one static instance is shared, while
 * get, provideInstance and newImageFileCreator each construct a fresh creator with the no-argument
 * constructor.
 */
package com.bralatro.android.mvp.customerhub.pictureprovider;

import dagger.internal.Factory;

public final class ImageFileCreator_Factory implements Factory<ImageFileCreator> {
  private static final ImageFileCreator_Factory INSTANCE = new ImageFileCreator_Factory();

  @Override
  public ImageFileCreator get() {
    return provideInstance();
  }

  public static ImageFileCreator provideInstance() {
    return new ImageFileCreator();
  }

  public static ImageFileCreator_Factory create() {
    return INSTANCE;
  }

  public static ImageFileCreator newImageFileCreator() {
    return new ImageFileCreator();
  }
}
