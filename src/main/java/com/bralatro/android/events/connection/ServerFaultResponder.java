/*
 * Method annotation, kept at run time, that tags a method with one fault code that reflection can
 * read.
 */
package com.bralatro.android.events.connection;

import com.bralatro.iphone.api.model.enums.FaultCode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServerFaultResponder {
    public FaultCode value();
}
