/*
 * Dagger factory for LocalSettingsStorage, built from an IPreferencesFactory and the
 * AccountDetails. Providers stay unresolved until get, which goes through provideInstance and
 * creates a new LocalSettingsStorage each time from whatever the providers return at that moment.
 */
package com.bralatro.persistence.settings.usecase;

import com.bralatro.account.details.types.AccountDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalSettingsStorage_Factory implements Factory<LocalSettingsStorage> {
  private final Provider<IPreferencesFactory> preferencesFactoryProvider;

  private final Provider<AccountDetails> accountDetailsProvider;

  public LocalSettingsStorage_Factory(Provider<IPreferencesFactory> preferencesFactoryProvider,
      Provider<AccountDetails> accountDetailsProvider) {
    this.preferencesFactoryProvider = preferencesFactoryProvider;
    this.accountDetailsProvider = accountDetailsProvider;
  }

  @Override
  public LocalSettingsStorage get() {
    return provideInstance(preferencesFactoryProvider, accountDetailsProvider);
  }

  public static LocalSettingsStorage provideInstance(
      Provider<IPreferencesFactory> preferencesFactoryProvider,
      Provider<AccountDetails> accountDetailsProvider) {
    // The preferences factory is resolved before the account details, since Java evaluates
    // arguments left to right, and both are passed in the constructor's parameter order.
    return new LocalSettingsStorage(preferencesFactoryProvider.get(), accountDetailsProvider.get());
  }

  public static LocalSettingsStorage_Factory create(
      Provider<IPreferencesFactory> preferencesFactoryProvider,
      Provider<AccountDetails> accountDetailsProvider) {
    return new LocalSettingsStorage_Factory(preferencesFactoryProvider, accountDetailsProvider);
  }

  /**
   * Direct construction for callers that already hold both values.
   */
  public static LocalSettingsStorage newLocalSettingsStorage(IPreferencesFactory preferencesFactory,
      AccountDetails accountDetails) {
    return new LocalSettingsStorage(preferencesFactory, accountDetails);
  }
}
