/*
 * Binds each AlertDeviceRegistration to a RegisteredDeviceRowContent row for the list. It reuses
 * recycled rows and gives every row the shared popup click listener and its current position.
 */
package com.bralatro.android.newsettings.notifications.registeredpushdevice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistration;

import java.util.List;

public class RegisteredDeviceAdapter extends ArrayAdapter {

	/**
	 * The same list is passed to the superclass, so changes the caller makes to it show up after
	 * notifyDataSetChanged.
	 */
	private List<AlertDeviceRegistration> data;
    private final View.OnClickListener onPopUpMenuIconClickListener;
	private final int resource;

	public RegisteredDeviceAdapter(@NonNull Context context, int resource, @NonNull List<AlertDeviceRegistration> objects, final View.OnClickListener onPopUpMenuIconClickListener) {
		super(context, resource, objects);

		this.resource = resource;
		this.onPopUpMenuIconClickListener = onPopUpMenuIconClickListener;
		data = objects;
	}

	@NonNull
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;
		// A recycled row is reused; otherwise a new one is built in code with no attributes.
		if (row == null) {
			row = new RegisteredDeviceRowContent(getContext(), null);
		}

		RegisteredDeviceRowContent registeredDeviceRowContent = (RegisteredDeviceRowContent) row;
		registeredDeviceRowContent.setDevice(data.get(position));
		registeredDeviceRowContent.setOnPopUpMenuIconClickListener(onPopUpMenuIconClickListener);
		// The position is reset on every bind because a recycled row may still carry an older one.
		registeredDeviceRowContent.setPosition(position);

		return row;
	}
}
