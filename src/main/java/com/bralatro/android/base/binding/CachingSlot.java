package com.bralatro.android.base.binding;

import android.util.Log;

import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.base.ports.ISlot;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * * Do not keep Activity or View associated static references in this class !!
 *
 * Keeps the latest received message so it can be re-delivered to the receiver.
 *
 */
public class CachingSlot implements ISlot {
	
	public static final boolean DISPLAY_LOGS = false;
	
	private Object receiver;
	private Method method;
	private IActionPort outPort;
	private boolean connected;
	private Object lastMessage;

	/**
	 * 
	 * @param receiver_
	 * @param method_  must be of type java.lang.reflect.Method
	 * @param outPort_
	 */
	public CachingSlot(Object receiver_, Method method_, IActionPort outPort_) {
		receiver = receiver_;
		method = method_;
		outPort = outPort_;
	}
	
	/**
	 * This is an overload, not Object.equals. It returns false once destroy has nulled the fields.
	 */
	public boolean equals(Object receiver_, Method method_, IActionPort outPort_) {
		try {
			return receiver.equals(receiver_) && 
				method.equals(method_) && 
				outPort.equals(outPort_);
		} catch(Exception ex) {}
		return false;
	}
	
	/**
	 * Must be called once before the slot provide messages to the target methods.
	 * Method of the reception of any registered message is called normally after this
	 */
	public void activate() {
		// Must be set before connecting, because a port may deliver a cached message during
		// connect and receive ignores it otherwise.
		connected = true;
		outPort.connect(this);
	}
	
	/**
	 * Must be used to disconnect a slot from the event. Receiving 
	 * method won't be called anymore and last message is forgotten.
	 */
	public void deactivate() {
		connected = false;
		// Clearing here stops sureFire from replaying a message after reactivation.
		lastMessage = null;
		outPort.disconnect(this);
	}
	
	public void destroy() {
		connected = false;
		// Disconnects before outPort is nulled below.
		outPort.disconnect(this);
		receiver = null;
		method = null;
		outPort = null;
		lastMessage = null;
	}
	
	/**
	 * Immediately propagate the last message to the receiver. If the receiver view is detached 
	 * it gets the data back after re-attached. This is used especially for Custom Android Views,
	 * as opposed to Activity for which onCreate must be overloaded.
	 */
	public void sureFire() {
		if (!connected)
			return;
		
		// Logs on every connected call, regardless of DISPLAY_LOGS.
		Log.i("-surefire", method.toString());
			
		if (lastMessage != null) {
			receive(lastMessage);
		}
	}

	/**
	 * For internal use
	 */
	@Override
	public void receive(Object message) {
		// While disconnected the message is dropped and not cached.
		try {
			if (!connected)
				return;
		
			// Cached before invoking, so a receiver that throws still has it replayed by sureFire.
			// All throwables are swallowed.
			lastMessage = message;
			method.invoke(receiver, message);	
		}
		catch (IllegalArgumentException e) { e.printStackTrace();
		} catch (IllegalAccessException e) { e.printStackTrace();
		} catch (InvocationTargetException e) { e.printStackTrace();
		} catch (Throwable t) { t.printStackTrace(); }
		
	}

}
