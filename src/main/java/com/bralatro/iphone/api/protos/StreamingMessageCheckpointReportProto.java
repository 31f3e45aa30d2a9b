/*
 * Reports message checkpoints back over the stream: a list of checkpoint items plus the id and
 * type integers of the checkpoint message itself. Its options name Message, not StreamingMessage
 * as the other streaming types here do. The Builder collects the three values. build() first
 * verifies the two REQUIRED integers and only then hands itself to the private constructor. equals
 * and hashCode walk the fields in declaration order.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.MessageCheckpointProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class StreamingMessageCheckpointReportProto extends Message {
  public static final List<MessageCheckpointProto> DEFAULT_MESSAGECHECKPOINTS = Collections.<MessageCheckpointProto>emptyList();
  @ProtoField( label = REPEATED , tag = 1) public final List<MessageCheckpointProto> messageCheckpoints;
  public static final Integer DEFAULT_CHECKPOINTMESSAGEID = 0;
  /**
   * REQUIRED INT32 fields: leaving either one null on the builder makes build() fail.
   */
  @ProtoField( label = REQUIRED , tag = 2, type = INT32 ) public final Integer checkpointMessageId;
  public static final Integer DEFAULT_CHECKPOINTMESSAGETYPE = 0;
  @ProtoField( label = REQUIRED , tag = 3, type = INT32 ) public final Integer checkpointMessageType;
	
  private StreamingMessageCheckpointReportProto (Builder builder) {
    super(builder);
    this.messageCheckpoints = immutableCopyOf(builder.messageCheckpoints);
    this.checkpointMessageId = builder.checkpointMessageId;
    this.checkpointMessageType = builder.checkpointMessageType;
  }

  public static final class Builder extends Message.Builder<StreamingMessageCheckpointReportProto> {
    public List<MessageCheckpointProto> messageCheckpoints;
    public Integer checkpointMessageId;
    public Integer checkpointMessageType;
	
    public Builder() {
      super();
    }
	
    public Builder(StreamingMessageCheckpointReportProto m) {
      super(m);
      // A null source leaves every field unset, so build() would then fail its required-field
      // check.
      if (m == null) return;
      this.messageCheckpoints = copyOf(m.messageCheckpoints);
      this.checkpointMessageId = m.checkpointMessageId;
      this.checkpointMessageType = m.checkpointMessageType;
    }
	
    public Builder messageCheckpoints(List<MessageCheckpointProto> messageCheckpoints) {
      this.messageCheckpoints = checkForNulls(messageCheckpoints);
      return this;
    }
	
    /**
     * No check happens here; a missing value is caught only later, when build() runs
     * checkRequiredFields.
     */
    public Builder checkpointMessageId(Integer checkpointMessageId) {
      this.checkpointMessageId = checkpointMessageId;
      return this;
    }
	
    public Builder checkpointMessageType(Integer checkpointMessageType) {
      this.checkpointMessageType = checkpointMessageType;
      return this;
    }

    @Override
    public StreamingMessageCheckpointReportProto build() {
      // This must run before the constructor so that no message exists with a required field
      // unset. The list is not required and may stay unset.
      checkRequiredFields();
      return new StreamingMessageCheckpointReportProto(this);
    }
  }

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()

      .setExtension(Ext_descriptor.extend, "Message")
  .build();
	
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StreamingMessageCheckpointReportProto)) return false;
    return equals(messageCheckpoints			, ((StreamingMessageCheckpointReportProto) o).messageCheckpoints			)
			  && equals(checkpointMessageId			, ((StreamingMessageCheckpointReportProto) o).checkpointMessageId			)
			  && equals(checkpointMessageType			, ((StreamingMessageCheckpointReportProto) o).checkpointMessageType			);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      // Example with an empty list, id 5 and type 2: 1, then 1*37+5=42, then 42*37+2=1556. An
      // Integer hashes to its own value.
      result = ( messageCheckpoints != null ? messageCheckpoints.hashCode() : 1 );
      result = result * 37 + ( checkpointMessageId != null ? checkpointMessageId.hashCode() : 0 );
      result = result * 37 + ( checkpointMessageType != null ? checkpointMessageType.hashCode() : 0 );
      hashCode = result;
    }
    return result;
  }
}
