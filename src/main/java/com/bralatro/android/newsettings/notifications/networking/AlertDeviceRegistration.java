/*
 * Read model of one device registered for alerts, filled once from an
 * AlertDeviceRegistrationProto; only the device name can be changed afterwards.
 */
package com.bralatro.android.newsettings.notifications.networking;

import com.bralatro.iphone.api.protos.attributes.AlertDeviceRegistrationProto;
import com.bralatro.iphone.api.protos.attributes.ClientDeviceTypeProto;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.Date;

public class AlertDeviceRegistration {

	private String deviceToken;
	private String appId;
	private Date validUntilDate;
	private ClientDeviceTypeProto deviceType;
	private String deviceName;


	public AlertDeviceRegistration(AlertDeviceRegistrationProto alertDeviceRegistrationProto){
		super();
		this.deviceToken = alertDeviceRegistrationProto.deviceToken;
		this.appId = alertDeviceRegistrationProto.appId;
		// The proto's validUntilDate is converted to a java.util.Date by
		// DateTimeTranslators.decodeDateTime; the other fields are copied as they are.
		this.validUntilDate = DateTimeTranslators.decodeDateTime(alertDeviceRegistrationProto.validUntilDate);
		this.deviceType = alertDeviceRegistrationProto.deviceType;
		this.deviceName = alertDeviceRegistrationProto.deviceName;
	}


	/**
	 * This token is the only value AlertDeviceRegistrationsModel compares when finding a device's
	 * position.
	 */
	public String getDeviceToken() {
		return deviceToken;
	}



	public String getAppId() {
		return appId;
	}



	public Date getValidUntilDate() {
		return validUntilDate;
	}



	public ClientDeviceTypeProto getDeviceType() {
		return deviceType;
	}



	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

}
