/*
 * Deprecated class annotation, kept at run time, that ties an event class to a proto class
 * together with a message type or a fault code. When they are omitted, messageType defaults to
 * UNKNOWN and faultCode defaults to NONE.
 */
package com.bralatro.android.events.connection;

import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.model.enums.FaultCode;
import com.squareup.wire.Message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServerEventMessageType {
    Class<? extends Message> proto();
    MessageType messageType() default MessageType.UNKNOWN;
    FaultCode faultCode() default FaultCode.NONE;
}
