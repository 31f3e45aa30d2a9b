/*
 * Decodes server responses: the envelope's numeric type picks the Wire proto class its payload is
 * parsed into. The result is a ServerResponse carrying the decoded message plus the envelope's id,
 * payload version, type, request id and fault. A shared instance holds two concurrent maps: proto
 * classes preloaded for fourteen types, and EventCon builders preloaded for two.
 * addServerEventClass adds to both from a class's annotation without replacing existing entries,
 * and convertToEvent turns a decoded response into an event through the builder for its type.
 */
package com.bralatro.android.connection;

import com.bralatro.android.InvalidWireProtocolBufferException;
import com.bralatro.android.WireMessageParser;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.CreateSessionResponseEvent;
import com.bralatro.android.events.server.Fault;
import com.bralatro.android.events.server.IServerEvent;
import com.bralatro.android.events.server.SessionResumeResponseEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.CreateSessionResponseProto;
import com.bralatro.iphone.api.protos.GetBinaryDocumentResponseProto;
import com.bralatro.iphone.api.protos.GetContentItemResponseProto;
import com.bralatro.iphone.api.protos.GetContentResponseProto;
import com.bralatro.iphone.api.protos.GetDataResponseV3Proto;
import com.bralatro.iphone.api.protos.GetSearchFilterCountsResponseProto;
import com.bralatro.iphone.api.protos.GetSearchResultResponseProto;
import com.bralatro.iphone.api.protos.GetSearchSuggestionsResponseProto;
import com.bralatro.iphone.api.protos.SessionReconnectResponseProto;
import com.bralatro.iphone.api.protos.StreamingNewsUpdateProto;
import com.bralatro.iphone.api.protos.StreamingPriceMultipleSubscriptionResponseProto;
import com.bralatro.iphone.api.protos.StreamingPriceV3Proto;
import com.bralatro.iphone.api.protos.UploadDataResponseProto;
import com.bralatro.iphone.api.protos.UserAccountResponseProto;
import com.bralatro.iphone.transport.protos.iPhoneMessageProto;
import com.squareup.wire.Message;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.MapsKt;

/**
 * Takes a protobuf response message and decodes it
 * A Single instance of the object is created to be accessed by the system.
 *
 *
 */
public class ResponseMessageDecoder {

	/**
	 * Shared instance, created when the class loads.
	 */
	public static ResponseMessageDecoder instance = new ResponseMessageDecoder();

	/**
	 * Event builders, preloaded for session creation and reconnect; addServerEventClass adds more.
	 */
	private final Map<MessageType, EventCon> typeToEventCon = new ConcurrentHashMap<MessageType, EventCon>() {{
		put(MessageType.CREATE_SESSION_RESPONSE, new EventCon(CreateSessionResponseEvent.class, CreateSessionResponseProto.class));
		put(MessageType.SESSION_RECONNECT_RESPONSE, new EventCon(SessionResumeResponseEvent.class, SessionReconnectResponseProto.class));
	}};

	/**
	 * Proto class for each message type; decode rejects any type absent here.
	 */
	private final Map<MessageType, Class<? extends Message>> messageTypeToResponseProtoClass = new ConcurrentHashMap<MessageType, Class<? extends Message>>() {{
		put(MessageType.CREATE_SESSION_RESPONSE, CreateSessionResponseProto.class);
		put(MessageType.SESSION_RECONNECT_RESPONSE, SessionReconnectResponseProto.class);
		put(MessageType.USER_ACCOUNT_RESPONSE, UserAccountResponseProto.class);
		put(MessageType.GET_DATA_RESPONSE, GetDataResponseV3Proto.class);
		put(MessageType.UPLOAD_DATA_RESPONSE, UploadDataResponseProto.class);

		put(MessageType.GET_SEARCH_RESULT_RESPONSE, GetSearchResultResponseProto.class);
		put(MessageType.GET_SEARCH_FILTER_COUNTS_RESPONSE, GetSearchFilterCountsResponseProto.class);
		put(MessageType.GET_SEARCH_SUGGESTIONS_RESPONSE, GetSearchSuggestionsResponseProto.class);

		put(MessageType.GET_CONTENT_RESPONSE, GetContentResponseProto.class);
		put(MessageType.GET_CONTENT_ITEM_RESPONSE, GetContentItemResponseProto.class);

		put(MessageType.STREAMING_NEWS_UPDATE, StreamingNewsUpdateProto.class);
		put(MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_RESPONSE, StreamingPriceMultipleSubscriptionResponseProto.class);
		put(MessageType.STREAMING_PRICE, StreamingPriceV3Proto.class);
		put(MessageType.GET_BINARY_DOCUMENT_RESPONSE, GetBinaryDocumentResponseProto.class);
	}};

	/**
	 * Registers the response proto class and event builder declared by the class's ServerEventMessageType annotation.
	 */
	@kotlin.Deprecated(message = "Only needed for eventbus system")
	public void addServerEventClass(Class<?> eventClass) {
		// Null classes, and classes without a ServerEventMessageType annotation, are skipped
		// silently.
		if (eventClass == null) {
			return;
		}
		if (!eventClass.isAnnotationPresent(ServerEventMessageType.class)) {
			return;
		}
		ServerEventMessageType annotation = eventClass.getAnnotation(ServerEventMessageType.class);
		MessageType msgType = annotation.messageType();
		Class messageClass = annotation.proto();
		registerExpectedResponseType(msgType, messageClass);
		// getOrPut keeps an existing entry, so the first class registered for a type keeps its
		// builder.
		MapsKt.getOrPut(typeToEventCon, msgType, () -> new EventCon(eventClass, messageClass));
	}

	/**
	 * Convert payload message field into rx event from typeToEventCon map via event builder annotations
	 *
	 * @deprecated Only needed for eventbus system
	 *
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws InstantiationException
	 *
	 */
	@kotlin.Deprecated(message = "Only needed for eventbus system")
	public IServerEvent convertToEvent(IServerResponse rxMessage) throws IllegalAccessException, InvocationTargetException, InstantiationException {
		// Types with no builder give null instead of an event.
		if (!typeToEventCon.containsKey(rxMessage.getType())) {
			return null;
		}
		IServerEvent event = typeToEventCon.get(rxMessage.getType()).createEvent(rxMessage.getMessage());
		// The envelope fields are set after building, overriding whatever the builder set for
		// them.
		event.setMessage(rxMessage.getMessage());
		event.setId(rxMessage.getId());
		event.setFault(rxMessage.getFault());
		event.setPayLoadVersion(rxMessage.getPayLoadVersion());
		event.setRequestMessageId(rxMessage.getRequestMessageId());
		event.setType(rxMessage.getType());
		return  event;
	}

	/**
	 * Look up the proto class and decode the payload
	 *
	 * @throws InvalidWireProtocolBufferException
	 *
	 */
	public IServerResponse decode(iPhoneMessageProto m) throws InvalidWireProtocolBufferException {

		// When valueOf returns null, messageClass stays null and the exception below is thrown.
		MessageType msgType = MessageType.valueOf(m.messageType.intValue());

		Class<? extends Message> messageClass = msgType != null ? messageTypeToResponseProtoClass.get(msgType) : null;

		if (messageClass == null) {
			throw new InvalidWireProtocolBufferException("Message type " + msgType + " has no configured response proto class.");
		}
		Message decode = decode(m, messageClass);

		// A missing message id becomes 0, and a fault is wrapped only when present; payload
		// version and request id pass through unchanged.
		ServerResponse serverResponse = new ServerResponse(decode, m.messageId != null ? m.messageId.intValue() : 0, m.messagePayloadVersion, msgType, m.requestMessageId,
				m.fault != null ? Fault.create(m.fault) : null);
		return  serverResponse;
	}


	/**
	 * Returns the mapped proto class name, or a text with the raw type number when no class is
	 * mapped.
	 */
	public String getDecoderClassName(iPhoneMessageProto m) {
		MessageType msgType = MessageType.valueOf(m.messageType.intValue());
		if(msgType!=null) {
			Class<? extends Message> messageClass = messageTypeToResponseProtoClass.get(msgType);
			if (messageClass != null) {
				return messageClass.getName();
			}
		}
		return "No class found for type "+m.messageType;
	}

	@kotlin.Deprecated(message = "Types should be pre-registered")
	private void registerExpectedResponseType(MessageType msgType, Class<? extends Message> messageClass) {
		// The first class registered for a type stays.
		MapsKt.getOrPut(messageTypeToResponseProtoClass, msgType, () -> messageClass);
	}

	/**
	 * Parse the payload into the given Wire message class.
	 */
	private Message decode(iPhoneMessageProto m, Class<? extends Message> messageClass) throws InvalidWireProtocolBufferException {
		// Parses the payload bytes with the shared WireMessageParser; its parse exception
		// propagates to the caller.
		return WireMessageParser.getInstance().parseFrom(m.payload.toByteArray(), messageClass);
	}

}
