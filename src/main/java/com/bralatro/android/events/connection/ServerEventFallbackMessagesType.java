/*
 * Annotation that names a proto class and is kept at run time, so reflection can read it.
 */
package com.bralatro.android.events.connection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ServerEventFallbackMessagesType {
    Class<?> proto();
}
