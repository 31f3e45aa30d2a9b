package com.bralatro.android.connection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method of an event class that is executed to generate the event from its proto payload.
 * Methods without this annotation are not used for creating events, even if their parameter matches.
 */
@Target({ ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBuilder {
}
