/*
 * Wire message that holds one required regexp string under the high tag 56100. build() runs
 * checkRequiredFields before it constructs anything, so a builder with no regexp fails instead of
 * producing a message. equals and the cached hashCode depend only on that string.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PatternValidator extends Message {

    @ProtoField(tag = 56100, type = Datatype.STRING, label = Label.REQUIRED)
    public final String regexp;

    private PatternValidator(Builder builder) {
        super(builder);
        this.regexp = builder.regexp;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PatternValidator)) return false;
        PatternValidator o = (PatternValidator) other;
        return equals(regexp, o.regexp);
    }

    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A regexp whose String hash is 0 leaves the cache at 0, so it is recomputed on each
            // call.
            result = regexp != null ? regexp.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PatternValidator> {

        public String regexp;

        public Builder() {
        }

        public Builder(PatternValidator message) {
            super(message);
            if (message == null) return;
            this.regexp = message.regexp;
        }

        public Builder regexp(String regexp) {
            this.regexp = regexp;
            return this;
        }

        @Override public PatternValidator build() {
            checkRequiredFields();
            return new PatternValidator(this);
        }
    }

    /**
     * This default is never put in place of a missing regexp, because the required-field check
     * rejects the build first.
     */
    public static final String DEFAULT_REGEXP = "";

}
