/*
 * Reply to a session-creation request. Its builder copies the decoded proto's session id, device
 * id, connection state, direct-connection server and port, payments URL, app properties and
 * trading reference lists into public fields on this instance, then returns it.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.CreateSessionResponseProto;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationThresholdProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeDetailsProto;
import com.bralatro.iphone.api.protos.attributes.FilterQuickLinkProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.TenorDetailsProto;
import com.google.protobuf.ByteString;
import com.squareup.wire.Wire;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.CREATE_SESSION_RESPONSE, proto = CreateSessionResponseProto.class)
public class CreateSessionResponseEvent extends AServerReplyEvent {

	public String deviceID;
	public ByteString sessionId;
	public boolean isConnected;
	public String paymentsURL;
	public String directConnectionIPAddress;
	public int directConnectionPort;
	public List<TaggedStringV2Proto> appPropertiesList;
	public int currAppPropertiesVersion;
	public List<AccountMonitoringNotificationThresholdProto> speedwayLevels;
	public List<TenorDetailsProto> speedbetTenorDetails;
	public List<BinaryTypeDetailsProto> availableBinaryTypes;
	public int defaultTenorDurationSec;
	public List<BinaryTenorDetailsProto> binaryTenorDetails;
	public List<FilterQuickLinkProto> binaryFilterQuickLinks;

	@EventBuilder
	public CreateSessionResponseEvent buildFrom(CreateSessionResponseProto proto) {

		// ByteString.copyFrom over a byte array makes a separate copy, so the stored id holds no
		// reference to the proto's own instance.
		this.sessionId = ByteString.copyFrom(proto.sessionId.toByteArray());
		this.paymentsURL = proto.paymentsURL;
		this.directConnectionIPAddress = proto.directConnectionServer;
		this.directConnectionPort = proto.directConnectionPort;
		this.deviceID = proto.deviceId;
		this.isConnected = proto.connected;
		// These direct assignments keep references to the proto's own list objects rather than
		// copies.
		this.appPropertiesList = proto.appProperties;
		this.currAppPropertiesVersion = proto.currAppPropertiesVersion;
		this.speedwayLevels = proto.accountMonitoringThresholds;
		// Wire.get substitutes the proto's declared default when the field is null, so these
		// fields are set even if the server left them out. The direct assignments above have no
		// such fallback.
		this.speedbetTenorDetails = Wire.get(proto.speedbetTenorDetails, CreateSessionResponseProto.DEFAULT_SPEEDBETTENORDETAILS);
		this.defaultTenorDurationSec = Wire.get(proto.defaultTenorDurationSec, CreateSessionResponseProto.DEFAULT_DEFAULTTENORDURATIONSEC);
		this.binaryTenorDetails = Wire.get(proto.binaryTenorDetails, CreateSessionResponseProto.DEFAULT_BINARYTENORDETAILS);
		this.availableBinaryTypes = Wire.get(proto.availableBinaryTypes, CreateSessionResponseProto.DEFAULT_AVAILABLEBINARYTYPES);
		this.binaryFilterQuickLinks = Wire.get(proto.binaryFilterQuickLinks, CreateSessionResponseProto.DEFAULT_BINARYFILTERQUICKLINKS);

		return this;
	}
}
