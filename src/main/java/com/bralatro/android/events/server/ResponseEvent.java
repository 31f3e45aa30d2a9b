/*
 * Declares an empty marker annotation; with no retention given, it uses Java's default class
 * retention.
 */
package com.bralatro.android.events.server;

public @interface ResponseEvent { }
