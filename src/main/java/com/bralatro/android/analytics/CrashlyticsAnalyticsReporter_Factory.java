/*
 * Supplies CrashlyticsAnalyticsReporter objects to Dagger. create() hands out one shared factory,
 * and each get() call goes through provideInstance() to build a fresh reporter with its
 * no-argument constructor.
 */
package com.bralatro.android.analytics;

import dagger.internal.Factory;

public final class CrashlyticsAnalyticsReporter_Factory implements Factory<CrashlyticsAnalyticsReporter> {
  /**
   * Holds no state, so one instance serves every create() call.
   */
  private static final CrashlyticsAnalyticsReporter_Factory INSTANCE = new CrashlyticsAnalyticsReporter_Factory();

  @Override
  public CrashlyticsAnalyticsReporter get() {
    return provideInstance();
  }

  public static CrashlyticsAnalyticsReporter provideInstance() {
    return new CrashlyticsAnalyticsReporter();
  }

  public static CrashlyticsAnalyticsReporter_Factory create() {
    return INSTANCE;
  }

  public static CrashlyticsAnalyticsReporter newCrashlyticsAnalyticsReporter() {
    return new CrashlyticsAnalyticsReporter();
  }
}
