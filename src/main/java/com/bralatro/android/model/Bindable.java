/*
 * Runtime-retained marker for methods that carries one required string, readable through
 * reflection.
 */
package com.bralatro.android.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Bindable {
    String value();
}
