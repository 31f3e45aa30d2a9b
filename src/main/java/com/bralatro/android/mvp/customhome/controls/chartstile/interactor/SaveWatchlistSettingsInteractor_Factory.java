/*
 * Dagger Factory for SaveWatchlistSettingsInteractor, built around a Provider of
 * EventCommunicator. get delegates to provideInstance, which asks the provider for a communicator
 * each time it builds an interactor, so save events go to whichever communicator the provider's
 * scope yields. create wraps a provider in a new factory on each call.
 * newSaveWatchlistSettingsInteractor builds an interactor from a communicator already in hand.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import com.bralatro.android.mvp.common.GlobalEventBus.EventCommunicator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveWatchlistSettingsInteractor_Factory implements Factory<SaveWatchlistSettingsInteractor> {
  private final Provider<EventCommunicator> eventCommunicatorProvider;

  public SaveWatchlistSettingsInteractor_Factory(
      Provider<EventCommunicator> eventCommunicatorProvider) {
    this.eventCommunicatorProvider = eventCommunicatorProvider;
  }

  @Override
  public SaveWatchlistSettingsInteractor get() {
    return provideInstance(eventCommunicatorProvider);
  }

  public static SaveWatchlistSettingsInteractor provideInstance(
      Provider<EventCommunicator> eventCommunicatorProvider) {
    return new SaveWatchlistSettingsInteractor(eventCommunicatorProvider.get());
  }

  public static SaveWatchlistSettingsInteractor_Factory create(
      Provider<EventCommunicator> eventCommunicatorProvider) {
    return new SaveWatchlistSettingsInteractor_Factory(eventCommunicatorProvider);
  }

  public static SaveWatchlistSettingsInteractor newSaveWatchlistSettingsInteractor(
      EventCommunicator eventCommunicator) {
    return new SaveWatchlistSettingsInteractor(eventCommunicator);
  }
}
