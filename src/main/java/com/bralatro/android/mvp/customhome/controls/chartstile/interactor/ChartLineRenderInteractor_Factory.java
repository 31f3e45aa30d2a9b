/*
 * Dagger Factory for ChartLineRenderInteractor. The interactor's constructor takes no
 * dependencies, so create returns one shared factory. get, provideInstance and
 * newChartLineRenderInteractor each build a fresh interactor, so no colour state is shared through
 * this factory.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import dagger.internal.Factory;

public final class ChartLineRenderInteractor_Factory implements Factory<ChartLineRenderInteractor> {
  private static final ChartLineRenderInteractor_Factory INSTANCE = new ChartLineRenderInteractor_Factory();

  @Override
  public ChartLineRenderInteractor get() {
    return provideInstance();
  }

  public static ChartLineRenderInteractor provideInstance() {
    return new ChartLineRenderInteractor();
  }

  public static ChartLineRenderInteractor_Factory create() {
    return INSTANCE;
  }

  public static ChartLineRenderInteractor newChartLineRenderInteractor() {
    return new ChartLineRenderInteractor();
  }
}
