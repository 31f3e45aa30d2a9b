/*
 * Fills the positionSummaryPresenter field of a PositionSummaryView from a provider. injectMembers
 * fetches one presenter per call and passes it to injectPositionSummaryPresenter, which the
 * injectors of subclass views also call to set this same field.
 */
package com.bralatro.account.positions.view;

import com.bralatro.account.positions.presenter.PositionSummaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionSummaryView_MembersInjector implements MembersInjector<PositionSummaryView> {
  private final Provider<PositionSummaryPresenter> positionSummaryPresenterProvider;

  public PositionSummaryView_MembersInjector(Provider<PositionSummaryPresenter> positionSummaryPresenterProvider) {
    this.positionSummaryPresenterProvider = positionSummaryPresenterProvider;
  }

  public static MembersInjector<PositionSummaryView> create(Provider<PositionSummaryPresenter> positionSummaryPresenterProvider) {
    return new PositionSummaryView_MembersInjector(positionSummaryPresenterProvider);
  }

  @Override
  public void injectMembers(PositionSummaryView instance) {
    injectPositionSummaryPresenter(instance, positionSummaryPresenterProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package. The presenter is assigned
   * as given, null included.
   */
  public static void injectPositionSummaryPresenter(PositionSummaryView instance,
      PositionSummaryPresenter positionSummaryPresenter) {
    instance.positionSummaryPresenter = positionSummaryPresenter;
  }
}
