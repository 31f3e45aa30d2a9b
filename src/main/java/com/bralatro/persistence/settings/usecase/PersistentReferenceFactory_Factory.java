/*
 * Dagger factory for PersistentReferenceFactory, which takes no dependencies. Because the factory
 * has no state, create returns one shared factory, yet its get still constructs a new
 * PersistentReferenceFactory on each call.
 */
package com.bralatro.persistence.settings.usecase;

import dagger.internal.Factory;

public final class PersistentReferenceFactory_Factory implements Factory<PersistentReferenceFactory> {
  private static final PersistentReferenceFactory_Factory INSTANCE = new PersistentReferenceFactory_Factory();

  @Override
  public PersistentReferenceFactory get() {
    return provideInstance();
  }

  public static PersistentReferenceFactory provideInstance() {
    return new PersistentReferenceFactory();
  }

  public static PersistentReferenceFactory_Factory create() {
    return INSTANCE;
  }

  public static PersistentReferenceFactory newPersistentReferenceFactory() {
    return new PersistentReferenceFactory();
  }
}
