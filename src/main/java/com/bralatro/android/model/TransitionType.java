/*
 * Two transition styles: slide or fade.
 */
package com.bralatro.android.model;

public enum TransitionType
{
    SLIDE,
    FADE
}
