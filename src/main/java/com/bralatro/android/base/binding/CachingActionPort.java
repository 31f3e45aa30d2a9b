/*
 * An ActionPort that remembers the last message sent and replays it to any slot or receiver method
 * connected afterwards. A null cache, after creation, clear or destroy, means nothing is replayed.
 */
package com.bralatro.android.base.binding;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.base.ports.ObjM;

import java.lang.reflect.InvocationTargetException;

public class CachingActionPort<T> extends ActionPort<T> {
	
	private T lastMessage;

	public CachingActionPort(Class<T> classT) {
		super(classT);
	}
	
	@Override
	public void destroy() {
		super.destroy();
		lastMessage = null;
	}
	
	public void clear() {
		lastMessage = null;
	}

	@Override
	public boolean send(T message) {
		// Delivery happens before caching, so slots already connected receive the message once.
		boolean b = super.send(message);
		lastMessage = message;
		return b;
	}
	
	@Override
	public void connect(ISlot<T> slot) {
		super.connect(slot);
		
		if (lastMessage != null)
			slot.receive(lastMessage);
	}
	
	@Override
	public void connectObject(final Object receiver, String methodName) {
		// Reflection failures while replaying are printed and swallowed, so connecting still
		// completes.
		ObjM target = super.innerConnectObject(receiver, methodName);		
		try {
			if (lastMessage != null && target != null) {  
				target.method.invoke(target.obj, lastMessage);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}		
	}
}
