/*
 * Two binder kinds, DATA and CHANGE, held in Binder's type field.
 */
package com.bralatro.android.model;

public enum BinderType
{
    DATA,
    CHANGE
}
