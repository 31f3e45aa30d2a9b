/*
 * Declares an empty annotation for methods, kept at runtime so that reflection can find the
 * methods marked with it.
 */
package com.bralatro.android.events.connection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TimoutEventHandler {
}
