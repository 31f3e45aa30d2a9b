/*
 * Supplies AccountSessionHandler objects to Dagger. create() always returns the same stateless
 * factory, but each call to get() or provideInstance() builds a new handler with no arguments.
 */
package com.bralatro.account;

import dagger.internal.Factory;

public final class AccountSessionHandler_Factory implements Factory<AccountSessionHandler> {
  private static final AccountSessionHandler_Factory INSTANCE = new AccountSessionHandler_Factory();

  @Override
  public AccountSessionHandler get() {
    return provideInstance();
  }

  public static AccountSessionHandler provideInstance() {
    return new AccountSessionHandler();
  }

  public static AccountSessionHandler_Factory create() {
    return INSTANCE;
  }

  public static AccountSessionHandler newAccountSessionHandler() {
    return new AccountSessionHandler();
  }
}
