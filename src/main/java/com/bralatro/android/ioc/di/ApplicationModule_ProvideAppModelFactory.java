/*
 * Stateless factory whose get() returns AppModel.instance through the module's static provider,
 * throwing a NullPointerException if that field is null when requested.
 */
package com.bralatro.android.ioc.di;

import com.bralatro.android.model.AppModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppModelFactory implements Factory<AppModel> {
  private static final ApplicationModule_ProvideAppModelFactory INSTANCE = new ApplicationModule_ProvideAppModelFactory();

  @Override
  public AppModel get() {
    return provideInstance();
  }

  public static AppModel provideInstance() {
    return proxyProvideAppModel();
  }

  public static ApplicationModule_ProvideAppModelFactory create() {
    return INSTANCE;
  }

  public static AppModel proxyProvideAppModel() {
    // The null check turns a null static field into an immediate NullPointerException that carries
    // a clear message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideAppModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
