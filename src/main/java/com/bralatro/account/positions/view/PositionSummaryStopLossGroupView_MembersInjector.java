/*
 * Injects a PositionSummaryPresenter into a PositionSummaryStopLossGroupView without a setter of
 * its own. injectMembers reuses the static helper of PositionSummaryView_MembersInjector, which
 * compiles only because the stop-loss group view is a PositionSummaryView. The field it fills is
 * therefore the one declared on that parent type, and one presenter is fetched per call.
 */
package com.bralatro.account.positions.view;

import com.bralatro.account.positions.presenter.PositionSummaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionSummaryStopLossGroupView_MembersInjector implements MembersInjector<PositionSummaryStopLossGroupView> {
  private final Provider<PositionSummaryPresenter> positionSummaryPresenterProvider;

  public PositionSummaryStopLossGroupView_MembersInjector(Provider<PositionSummaryPresenter> positionSummaryPresenterProvider) {
    this.positionSummaryPresenterProvider = positionSummaryPresenterProvider;
  }

  public static MembersInjector<PositionSummaryStopLossGroupView> create(Provider<PositionSummaryPresenter> positionSummaryPresenterProvider) {
    return new PositionSummaryStopLossGroupView_MembersInjector(positionSummaryPresenterProvider);
  }

  @Override
  public void injectMembers(PositionSummaryStopLossGroupView instance) {
    PositionSummaryView_MembersInjector.injectPositionSummaryPresenter(instance, positionSummaryPresenterProvider.get());
  }
}
