/*
 * Injects both presenters a PositionSummaryWithActionsView needs. The summary presenter is set
 * through PositionSummaryView_MembersInjector because its field belongs to that parent type. The
 * actions presenter is set on the view's own presenter field.
 */
package com.bralatro.account.positions.view;

import com.bralatro.account.positions.presenter.PositionActionsPresenter;
import com.bralatro.account.positions.presenter.PositionSummaryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PositionSummaryWithActionsView_MembersInjector implements MembersInjector<PositionSummaryWithActionsView> {
  private final Provider<PositionSummaryPresenter> positionSummaryPresenterProvider;

  private final Provider<PositionActionsPresenter> presenterProvider;

  public PositionSummaryWithActionsView_MembersInjector(
      Provider<PositionSummaryPresenter> positionSummaryPresenterProvider,
      Provider<PositionActionsPresenter> presenterProvider) {
    this.positionSummaryPresenterProvider = positionSummaryPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PositionSummaryWithActionsView> create(
      Provider<PositionSummaryPresenter> positionSummaryPresenterProvider,
      Provider<PositionActionsPresenter> presenterProvider) {
    return new PositionSummaryWithActionsView_MembersInjector(
        positionSummaryPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PositionSummaryWithActionsView instance) {
    // The inherited field is filled first and the view's own field second. Each provider is asked
    // exactly once per injectMembers call.
    PositionSummaryView_MembersInjector.injectPositionSummaryPresenter(
        instance, positionSummaryPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be visible within this package.
   */
  public static void injectPresenter(
      PositionSummaryWithActionsView instance, PositionActionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
