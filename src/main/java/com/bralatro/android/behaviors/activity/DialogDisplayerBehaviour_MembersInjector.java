/*
 * Dagger members injector for DialogDisplayerBehaviour. injectMembers asks each provider for a
 * value and assigns it straight into the behaviour's appModel and eventDispatcher fields, which
 * must therefore be visible from this package. The static inject methods let one field be set
 * without a provider, and create builds an injector from the two providers.
 */
package com.bralatro.android.behaviors.activity;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.model.AppModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogDisplayerBehaviour_MembersInjector
  implements MembersInjector<DialogDisplayerBehaviour>
{
  private final Provider<AppModel> appModelProvider;
  private final Provider<IEventDispatcher> eventDispatcherProvider;

  public DialogDisplayerBehaviour_MembersInjector(Provider<AppModel> appModelProvider, Provider<IEventDispatcher> eventDispatcherProvider)
  {
    this.appModelProvider = appModelProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  public static MembersInjector<DialogDisplayerBehaviour> create(Provider<AppModel> appModelProvider, Provider<IEventDispatcher> eventDispatcherProvider)
  {
    return new DialogDisplayerBehaviour_MembersInjector(appModelProvider, eventDispatcherProvider);
  }

  public static void injectAppModel(DialogDisplayerBehaviour behaviour, AppModel appModel)
  {
    behaviour.appModel = appModel;
  }

  public static void injectEventDispatcher(DialogDisplayerBehaviour behaviour, IEventDispatcher eventDispatcher)
  {
    behaviour.eventDispatcher = eventDispatcher;
  }

  @Override
  public void injectMembers(DialogDisplayerBehaviour behaviour)
  {
    // Each provider is called once per injection; whether the same instances come back depends on
    // the scope of its binding.
    injectAppModel(behaviour, appModelProvider.get());
    injectEventDispatcher(behaviour, eventDispatcherProvider.get());
  }
}
