/*
 * Carries a list of message checkpoints plus the id and type of the checkpoint message, and
 * converts them into a StreamingMessageCheckpointReportProto server message marked with
 * noAnswer(). The static create method fills all three fields, and createMessage reads them when
 * the message is built.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingMessageCheckpointReportProto;
import com.bralatro.iphone.api.protos.attributes.MessageCheckpointProto;

import java.util.List;

public class StreamingMessageCheckpointReportEvent extends AnEvent implements IRequestEvent {
    private List<MessageCheckpointProto> messageCheckpoints;
    private int checkpointMessageId;
    private MessageType checkpointMessageType;

    public static StreamingMessageCheckpointReportEvent create (
            List<MessageCheckpointProto> messageCheckpoints,
            int checkpointMessageId,
            MessageType checkpointMessageType) {
        StreamingMessageCheckpointReportEvent reportEvent = new StreamingMessageCheckpointReportEvent();
        // The caller's list is stored as-is, not copied, so changes made to it before
        // createMessage runs end up in the report.
        reportEvent.messageCheckpoints = messageCheckpoints;
        reportEvent.checkpointMessageId = checkpointMessageId;
        reportEvent.checkpointMessageType = checkpointMessageType;

        return reportEvent;
    }

    @Override
    public ServerMessage createMessage() {
        StreamingMessageCheckpointReportProto.Builder proto = new StreamingMessageCheckpointReportProto.Builder();
        proto.messageCheckpoints = messageCheckpoints;
        proto.checkpointMessageId = checkpointMessageId;
        // The enum is sent as its integer value; a null checkpointMessageType would throw a
        // NullPointerException here.
        proto.checkpointMessageType = checkpointMessageType.getIntVal();
        return ServerMessage.create(proto.build(), 1, MessageType.STREAMING_MESSAGE_CHECKPOINT_REPORT).noAnswer();
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfo) {}
}
