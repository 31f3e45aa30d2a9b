package com.bralatro.android.ioc.di

/**
 * Used to log events where we lack an account in cases where we should have one.
 */
class NoAccountException : Exception()
