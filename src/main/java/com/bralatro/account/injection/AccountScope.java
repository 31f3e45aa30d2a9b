package com.bralatro.account.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The scope for account-related dependencies.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AccountScope {}
