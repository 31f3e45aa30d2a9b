/*
 * Sets the analysisTabProvider field on an AnalysisFragment that already exists. injectMembers
 * resolves the provider once per call and passes the value to the static
 * injectAnalysisTabProvider, which can also be called directly with an instance the caller already
 * holds.
 */
package com.bralatro.analysis;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalysisFragment_MembersInjector implements MembersInjector<AnalysisFragment> {
  private final Provider<AnalysisTabProvider> analysisTabProvider;

  public AnalysisFragment_MembersInjector(
      Provider<AnalysisTabProvider> analysisTabProvider) {
    this.analysisTabProvider = analysisTabProvider;
  }

  public static MembersInjector<AnalysisFragment> create(
      Provider<AnalysisTabProvider> analysisTabProvider) {
    return new AnalysisFragment_MembersInjector(analysisTabProvider);
  }

  @Override
  public void injectMembers(AnalysisFragment instance) {
    injectAnalysisTabProvider(instance, analysisTabProvider.get());
  }

  public static void injectAnalysisTabProvider(AnalysisFragment instance,
      AnalysisTabProvider analysisTabProvider) {
    // A repeated injection replaces the previous value.
    instance.analysisTabProvider = analysisTabProvider;
  }
}
