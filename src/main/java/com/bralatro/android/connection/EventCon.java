package com.bralatro.android.connection;

import com.bralatro.android.events.server.IServerEvent;
import com.squareup.wire.Message;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Contains reference to the event class and the literal class instance for the payload
 * Should an event be received, a message and suitable event class is passed to be created in a more
 * specialised method found on the event class
 *
 *
 * @Deprecated Only needed for eventbus system
 */
@Deprecated
public class EventCon {

	public final Class<?> event;
	public final Class<?>  protoClass;

	public EventCon(Class<?> event, Class<?>  protoClass){
		this.event = event;
		this.protoClass = protoClass;
	}

	/**
	 * Creates an event from the message using the event class's method annotated with EventBuilder
	 * whose first parameter is the proto class.
	 *
	 * @param message
	 * @return the created event, or null if no such method exists
	 */

	public IServerEvent createEvent(Message message) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
		return createEvent(message, this.event);
	}

	/**
	 * Invokes the builder method statically, or on a new instance of the event class otherwise.
	 * @throws : IllegalArgumentException, IllegalAccessException, InvocationTargetException , InstantiationException
	 */
	private IServerEvent createEvent(Message message, Class<?> event) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
		// Without a matching builder, no event is made.
		Method method = findGenerateMethod();
		if(method == null) {
			return null;
		}
		if(Modifier.isStatic(method.getModifiers())) {
			return (IServerEvent)method.invoke(null, message);
		} else {
			// A non-static builder runs on a fresh instance made with the no-argument constructor.
			return (IServerEvent)method.invoke((IServerEvent)event.newInstance(), message);
		}
	}

	/**
	 * Finds the public method of the event class annotated with EventBuilder whose first parameter
	 * is the proto class, or null if not found.
	 * @return Method
	 * @see EventBuilder
	 */

	private Method findGenerateMethod() {
		// getMethods() lists public methods, inherited ones included, in no set order. With
		// several matches, any of them may be picked.
		for(Method method : this.event.getMethods()) {
			if(method.isAnnotationPresent(EventBuilder.class)) {
				// Only the first parameter is compared, so an annotated method must take at least
				// one.
				if(method.getParameterTypes()[0].equals(this.protoClass)) {
					return method;
				}
			}
		}
		return null;
	}

}
