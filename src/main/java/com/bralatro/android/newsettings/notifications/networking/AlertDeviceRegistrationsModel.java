/*
 * Keeps the alert device registrations from a get-registrations response, in response order.
 * Callers look up a device's index with getDevicePosition and then remove it by that index. The
 * getter hands out the internal list itself.
 */
package com.bralatro.android.newsettings.notifications.networking;

import com.bralatro.iphone.api.protos.GetAlertDeviceRegistrationsResponseProto;
import com.bralatro.iphone.api.protos.attributes.AlertDeviceRegistrationProto;

import java.util.ArrayList;

public class AlertDeviceRegistrationsModel {

	private ArrayList<AlertDeviceRegistration> alertDeviceRegistrations;


	public AlertDeviceRegistrationsModel(GetAlertDeviceRegistrationsResponseProto getAlertDeviceRegistrationsResponseProto) {
		super();
		this.alertDeviceRegistrations = new ArrayList<AlertDeviceRegistration>();
		for (AlertDeviceRegistrationProto adrProto : getAlertDeviceRegistrationsResponseProto.alertDeviceRegistrations){
			this.alertDeviceRegistrations.add(new AlertDeviceRegistration(adrProto));
		}
	}

	//		getters
	public ArrayList<AlertDeviceRegistration> getAlertDeviceRegistrations() {
		return alertDeviceRegistrations;
	}


	// actions

	public int getDevicePosition(AlertDeviceRegistration device){
		// Matches on device token only and returns the first matching index, or -1 when nothing
		// matches; equals is called on each list entry's token, so those tokens must be non-null.
		int position = -1;
		for (int i = 0; i < alertDeviceRegistrations.size(); i++){

			if (alertDeviceRegistrations.get(i).getDeviceToken().equals(device.getDeviceToken())){
				position = i;
				break;
			}
		}
		return position;
	}

	public void removeDeviceFromModel(int position){
		// ArrayList.remove throws IndexOutOfBoundsException for -1, so a -1 from getDevicePosition
		// must be checked before this call.
		alertDeviceRegistrations.remove(position);
	}


}
