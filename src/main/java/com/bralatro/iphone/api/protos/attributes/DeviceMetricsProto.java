/*
 * Defines an immutable protobuf message of display data: an ImageDensityProto enum, a float
 * density, and integer pixel height and width, all optional. The nested Builder gathers the
 * values. build passes the builder straight to the private constructor without a required-field
 * check, since no field is REQUIRED. equals and hashCode compare and hash all four fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.INT32;

public final class DeviceMetricsProto
    extends Message
{
    /**
     * These defaults are constants only; the builder never applies them, so an unset field is null
     * in the built message.
     */
    public static final ImageDensityProto DEFAULT_IMAGEDENSITY = ImageDensityProto.ANDROID_LDPI;
    public static final Float DEFAULT_DENSITY = (float) 0;
    public static final Integer DEFAULT_HEIGHTPIXELS = 0;
    public static final Integer DEFAULT_WIDTHPIXELS = 0;
    
    @ProtoField(type = ENUM, tag = 1)
    public final ImageDensityProto imageDensity;
    
    /**
     * Float.equals compares bit patterns, so NaN equals NaN but 0.0f and -0.0f differ, and the
     * message's equals and hashCode follow suit.
     */
    @ProtoField(type = FLOAT, tag = 2)
    public final Float density;
    
    @ProtoField(type = INT32, tag = 3)
    public final Integer heightPixels;
    
    @ProtoField(type = INT32, tag = 4)
    public final Integer widthPixels;
    
    private DeviceMetricsProto(Builder builder) {
        super(builder);
        this.imageDensity = builder.imageDensity;
        this.density = builder.density;
        this.heightPixels = builder.heightPixels;
        this.widthPixels = builder.widthPixels;
    }
    
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if(!(other instanceof DeviceMetricsProto)) { return false; }
        DeviceMetricsProto o = (DeviceMetricsProto) other;
        return equals(imageDensity, o.imageDensity)
            && equals(density, o.density)
            && equals(heightPixels, o.heightPixels)
            && equals(widthPixels, o.widthPixels);
    }
    
    /**
     * Enum hashCode is identity-based, so a hash that includes imageDensity can differ between JVM
     * runs. Example: imageDensity and density null, heightPixels 800, widthPixels 480 give
     * (0*37+800)*37+480 = 30080.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = imageDensity != null ? imageDensity.hashCode() : 0;
            result = result * 37 + (density != null ? density.hashCode() : 0);
            result = result * 37 + (heightPixels != null ? heightPixels.hashCode() : 0);
            result = result * 37 + (widthPixels != null ? widthPixels.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<DeviceMetricsProto>
    {
        public ImageDensityProto imageDensity;
        public Float density;
        public Integer heightPixels;
        public Integer widthPixels;
        
        public Builder() {
        }
        
        public Builder(DeviceMetricsProto message) {
            super(message);
            if (message == null) { return; }
            this.imageDensity = message.imageDensity;
            this.density = message.density;
            this.heightPixels = message.heightPixels;
            this.widthPixels = message.widthPixels;
        }
        
        public Builder imageDensity(ImageDensityProto imageDensity) {
            this.imageDensity = imageDensity;
            return this;
        }
        
        public Builder density(Float density) {
            this.density = density;
            return this;
        }
        
        public Builder heightPixels(Integer heightPixels) {
            this.heightPixels = heightPixels;
            return this;
        }
        
        public Builder widthPixels(Integer widthPixels) {
            this.widthPixels = widthPixels;
            return this;
        }
        
        /**
         * With no checkRequiredFields call, an empty builder yields a message with all four fields
         * null.
         */
        public DeviceMetricsProto build() {
            return new DeviceMetricsProto(this);
        }
    }
    
}
