package com.bralatro.android.ioc.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Annotation that is used by Dagger to match the lifecycle of the dependency to a notification.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface NotificationScope {
}
