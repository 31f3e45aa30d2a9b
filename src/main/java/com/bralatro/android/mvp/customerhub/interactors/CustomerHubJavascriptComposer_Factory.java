/*
 * Dagger factory for the composer, which needs no dependencies.
 */
package com.bralatro.android.mvp.customerhub.interactors;

import dagger.internal.Factory;

public final class CustomerHubJavascriptComposer_Factory implements Factory<CustomerHubJavascriptComposer> {
  /**
   * One shared factory is enough because it holds no state; get and provideInstance still build a
   * new composer on every call.
   */
  private static final CustomerHubJavascriptComposer_Factory INSTANCE = new CustomerHubJavascriptComposer_Factory();

  @Override
  public CustomerHubJavascriptComposer get() {
    return provideInstance();
  }

  public static CustomerHubJavascriptComposer provideInstance() {
    return new CustomerHubJavascriptComposer();
  }

  public static CustomerHubJavascriptComposer_Factory create() {
    return INSTANCE;
  }

  public static CustomerHubJavascriptComposer newCustomerHubJavascriptComposer() {
    return new CustomerHubJavascriptComposer();
  }
}
