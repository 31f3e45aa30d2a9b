/*
 * Values for Binder's when field: ALWAYS or ONLY_ON_CHANGE.
 */
package com.bralatro.android.model;

public enum BindingFireAmount
{
    ALWAYS,
    ONLY_ON_CHANGE
}
