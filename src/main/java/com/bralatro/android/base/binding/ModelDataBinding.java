/*
 * Method annotation kept at runtime so reflection can read it, with a viewThreadOnly flag that
 * defaults to false.
 */
package com.bralatro.android.base.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ModelDataBinding {
	boolean viewThreadOnly() default false;
}
