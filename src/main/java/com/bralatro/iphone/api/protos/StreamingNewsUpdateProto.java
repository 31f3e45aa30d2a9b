/*
 * Pushes one news update: a content payload and a status string, both REQUIRED. The Builder takes
 * the two values, and build() checks that both are set. The private constructor then stores them
 * in final fields, and equals and hashCode use both in order.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ContentDataProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class StreamingNewsUpdateProto extends Message {
  @ProtoField( label = REQUIRED , tag = 1) public final ContentDataProto contents;
  public static final String DEFAULT_STATUS = "";
  @ProtoField( label = REQUIRED , tag = 2, type = STRING ) public final String status;
	
  private StreamingNewsUpdateProto (Builder builder) {
    super(builder);
    // Stored as given; contents is a nested message held by reference.
    this.contents = builder.contents;
    this.status = builder.status;
  }

  public static final class Builder extends Message.Builder<StreamingNewsUpdateProto> {
    public ContentDataProto contents;
    public String status;
	
    public Builder() {
      super();
    }
	
    public Builder(StreamingNewsUpdateProto m) {
      super(m);
      if (m == null) return;
      this.contents = m.contents;
      this.status = m.status;
    }
	
    public Builder contents(ContentDataProto contents) {
      this.contents = contents;
      return this;
    }
	
    /**
     * A status set to null is accepted here but fails at build().
     */
    public Builder status(String status) {
      this.status = status;
      return this;
    }

    @Override
    public StreamingNewsUpdateProto build() {
      // Rejects a builder whose contents or status is still null, before any message is built.
      checkRequiredFields();
      return new StreamingNewsUpdateProto(this);
    }
  }

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()

      .setExtension(Ext_descriptor.extend, "StreamingMessage")
  .build();
	
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StreamingNewsUpdateProto)) return false;
    return equals(contents			, ((StreamingNewsUpdateProto) o).contents			)
			  && equals(status			, ((StreamingNewsUpdateProto) o).status			);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each field adds 0 when null; otherwise hash = contents.hashCode()*37 + status.hashCode().
      result = ( contents != null ? contents.hashCode() : 0 );
      result = result * 37 + ( status != null ? status.hashCode() : 0 );
      hashCode = result;
    }
    return result;
  }
}
