/*
 * Immutable Wire protobuf message for a product's basic factsheet. It holds three required strings
 * (type, subType, country), an optional Boolean for fundamentals-report availability and an
 * optional key-information document URL. Instances come only from the nested Builder: callers
 * chain setters, then build() checks the required fields and hands the builder to the private
 * constructor, which copies each value across. equals and hashCode cover the same five fields, and
 * the hash is cached in the inherited hashCode field after first use. The static FieldOptions
 * constants attach Ext_descriptor extension values to single fields as metadata.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ProductBasicFactsheetProto extends Message {
    
    /**
     * Unset fields stay null on the message itself; these DEFAULT_ constants hold the fallback
     * values a reader can substitute, an empty string for each text field.
     */
    public static final String DEFAULT_TYPE = "";
    
    public static final String DEFAULT_SUBTYPE = "";
    
    public static final String DEFAULT_COUNTRY = "";
    
    public static final String DEFAULT_KEYINFORMATIONDOCURL = "";
    
    /**
     * Attaches the Ext_descriptor.defaultValue extension with an empty string to the type field,
     * matching DEFAULT_TYPE.
     */
    public static final FieldOptions FIELD_OPTIONS_TYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.defaultValue, "").build();
    
    public static final FieldOptions FIELD_OPTIONS_COUNTRY = new FieldOptions.Builder().setExtension(Ext_descriptor.defaultValue, "").build();
    
    /**
     * Options for the flag which denotes whether
     * a relevant report is available
     */
    public static final FieldOptions FIELD_OPTIONS_ISFUNDAMENTALSREPORTAVAILABLE = new FieldOptions.Builder().setExtension(Ext_descriptor.useWrapper, true).setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    
    /**
     * Marks the URL with valueSetFlagType "skipWhenNull"; unlike the report flag above, it gets no
     * useWrapper setting.
     */
    public static final FieldOptions FIELD_OPTIONS_KEYINFORMATIONDOCURL = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    
    /**
     * Fallback for the optional flag; the field itself stays null when never set, so on a built
     * message null and false are distinct and compare unequal in equals.
     */
    public static final Boolean DEFAULT_ISFUNDAMENTALSREPORTAVAILABLE = false;
    
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String type;
    
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String subType;
    
    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String country;
    
    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean isFundamentalsReportAvailable;
    
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String keyInformationDocURL;
    
    /**
     * Private so that build() is the only way in, which means checkRequiredFields has already run
     * and type, subType and country are non-null here.
     */
    private ProductBasicFactsheetProto(Builder builder) {
        super(builder);
        this.type = builder.type;
        this.subType = builder.subType;
        this.country = builder.country;
        this.isFundamentalsReportAvailable = builder.isFundamentalsReportAvailable;
        this.keyInformationDocURL = builder.keyInformationDocURL;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProductBasicFactsheetProto)) return false;
        ProductBasicFactsheetProto o = (ProductBasicFactsheetProto) other;
        // Uses the inherited null-safe equals helper, so two messages that both leave the flag or
        // URL null still compare equal.
        return equals(type, o.type)
                && equals(subType, o.subType)
                && equals(country, o.country)
                && equals(isFundamentalsReportAvailable, o.isFundamentalsReportAvailable)
                && equals(keyInformationDocURL, o.keyInformationDocURL);
    }
    
    @Override
    public int hashCode() {
        // The inherited hashCode field is 0 until first computed, and a real hash of 0 is simply
        // recomputed on each call. Each step multiplies by 37 and adds the next field's hash, so
        // type's hash ends up scaled by 37^4 = 1874161, and a true flag adds Boolean's 1231 before
        // the final multiplication.
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (subType != null ? subType.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (isFundamentalsReportAvailable != null ? isFundamentalsReportAvailable.hashCode() : 0);
            result = result * 37 + (keyInformationDocURL != null ? keyInformationDocURL.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ProductBasicFactsheetProto> {
        
        public String type;
        
        public String subType;
        
        public String country;
        
        public Boolean isFundamentalsReportAvailable;
        
        public String keyInformationDocURL;
        
        public Builder() {
        }
        
        /**
         * Copies every field from an existing message so a few values can be changed and rebuilt;
         * a null message leaves all fields null, as the no-arg constructor does.
         */
        public Builder(ProductBasicFactsheetProto message) {
            super(message);
            if (message == null) return;
            this.type = message.type;
            this.subType = message.subType;
            this.country = message.country;
            this.isFundamentalsReportAvailable = message.isFundamentalsReportAvailable;
            this.keyInformationDocURL = message.keyInformationDocURL;
        }
        
        public Builder type(String type) {
            this.type = type;
            return this;
        }
        
        public Builder subType(String subType) {
            this.subType = subType;
            return this;
        }
        
        public Builder country(String country) {
            this.country = country;
            return this;
        }
        
        public Builder isFundamentalsReportAvailable(Boolean isFundamentalsReportAvailable) {
            this.isFundamentalsReportAvailable = isFundamentalsReportAvailable;
            return this;
        }
        
        public Builder keyInformationDocURL(String keyInformationDocURL) {
            this.keyInformationDocURL = keyInformationDocURL;
            return this;
        }
        
        @Override
        public ProductBasicFactsheetProto build() {
            // Throws when type, subType or country is still null; the Boolean and the URL may stay
            // unset.
            checkRequiredFields();
            return new ProductBasicFactsheetProto(this);
        }
    }
}
