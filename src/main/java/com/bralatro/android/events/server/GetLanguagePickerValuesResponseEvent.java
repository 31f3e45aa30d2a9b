/*
 * Turns a region UI picker values reply into a map from each picker's name to its list of tagged
 * string options. The static builder creates a new event, fills the map and returns the event.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetRegnUIPickerValuesResponseV2Proto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.iphone.api.protos.attributes.UIPickerValuesV2Proto;

import java.util.HashMap;
import java.util.List;

@ServerEventMessageType(messageType = MessageType.GET_REGN_UI_PICKER_VALUES_RESPONSE, proto = GetRegnUIPickerValuesResponseV2Proto.class)
public class GetLanguagePickerValuesResponseEvent extends AServerReplyEvent {
	public HashMap<String, List<TaggedStringV2Proto>> list;

	@EventBuilder
	public static GetLanguagePickerValuesResponseEvent buildFrom(GetRegnUIPickerValuesResponseV2Proto proto) {
		GetLanguagePickerValuesResponseEvent ret = new GetLanguagePickerValuesResponseEvent();
		ret.list = new HashMap<>();
		for (UIPickerValuesV2Proto v: proto.pickerValues) {
			// Pickers with no values get no entry, so a missing key means empty or absent. A
			// repeated picker name keeps the last list seen.
			if (v.pickerValues.size() > 0) {
				ret.list.put(v.pickerName, v.pickerValues);
			}
		}

		return ret;
	}
}
