/*
 * Assigns a FingerprintUiHelperBuilder to the fragment's package-visible field as a Dagger member
 * injector. create wraps a provider, injectMembers fetches one builder from it per call, and the
 * static method does the assignment, replacing any builder already set.
 */
package com.bralatro.android.authentication.fast.fingerprint;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintAuthenticationDialogFragment_MembersInjector
    implements MembersInjector<FingerprintAuthenticationDialogFragment> {
  private final Provider<FingerprintUiHelper.FingerprintUiHelperBuilder> mFingerprintUiHelperBuilderProvider;

  public FingerprintAuthenticationDialogFragment_MembersInjector(Provider<FingerprintUiHelper.FingerprintUiHelperBuilder> mFingerprintUiHelperBuilderProvider) {
    this.mFingerprintUiHelperBuilderProvider = mFingerprintUiHelperBuilderProvider;
  }

  public static MembersInjector<FingerprintAuthenticationDialogFragment> create(
          Provider<FingerprintUiHelper.FingerprintUiHelperBuilder> mFingerprintUiHelperBuilderProvider) {
    return new FingerprintAuthenticationDialogFragment_MembersInjector(mFingerprintUiHelperBuilderProvider);
  }

  @Override
  public void injectMembers(FingerprintAuthenticationDialogFragment instance) {
    // The provider is asked on each injection, so whether instances are shared depends on how that
    // provider is scoped.
    injectMFingerprintUiHelperBuilder(instance, mFingerprintUiHelperBuilderProvider.get());
  }

  public static void injectMFingerprintUiHelperBuilder(
          FingerprintAuthenticationDialogFragment instance, FingerprintUiHelper.FingerprintUiHelperBuilder mFingerprintUiHelperBuilder) {
    instance.mFingerprintUiHelperBuilder = mFingerprintUiHelperBuilder;
  }
}
