/*
 * Builds ProfitLossCalculator instances for Dagger from a provider of account details. get and
 * provideInstance ask that provider for its account details provider on each call and construct a
 * new calculator. create wraps a provider in a factory, and newProfitLossCalculator builds one
 * directly from a dependency that is already resolved.
 */
package com.bralatro.trading.calculators;

import com.bralatro.account.balance.usecase.IAccountDetailsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfitLossCalculator_Factory implements Factory<ProfitLossCalculator> {
  private final Provider<IAccountDetailsProvider> accountDetailsProvider;

  public ProfitLossCalculator_Factory(Provider<IAccountDetailsProvider> accountDetailsProvider) {
    this.accountDetailsProvider = accountDetailsProvider;
  }

  @Override
  public ProfitLossCalculator get() {
    return provideInstance(accountDetailsProvider);
  }

  public static ProfitLossCalculator provideInstance(
      Provider<IAccountDetailsProvider> accountDetailsProvider) {
    return new ProfitLossCalculator(accountDetailsProvider.get());
  }

  public static ProfitLossCalculator_Factory create(
      Provider<IAccountDetailsProvider> accountDetailsProvider) {
    return new ProfitLossCalculator_Factory(accountDetailsProvider);
  }

  public static ProfitLossCalculator newProfitLossCalculator(IAccountDetailsProvider accountDetailsProvider) {
    return new ProfitLossCalculator(accountDetailsProvider);
  }
}
