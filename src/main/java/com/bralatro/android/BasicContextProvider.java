/*
 * Gives ContextProvider callers the application-wide context held by InjectedApplication.
 */
package com.bralatro.android;

import android.content.Context;

import com.bralatro.android.interfaces.ContextProvider;

public class BasicContextProvider implements ContextProvider {

	@Override
	public Context getContext() {
		return InjectedApplication.getAppContext();
	}
}
