/*
 * Holds a product's type, sub-type, country, fundamentals-report flag and key-information document
 * link as plain mutable bean properties. Each property is read and written through its own getter
 * and setter, with no checks or conversion.
 */
package com.bralatro.details.data;

/**
 * The basic factsheet facts of a product. Fields not set stay null.
 */
public class ProductBasicFactsheet {
    private String type;
    private String subType;
    private String country;
    /**
     * Boxed, so it has three states: null when never set, as distinct from an explicit true or
     * false.
     */
    private Boolean isFundamentalsReportAvailable;
    /**
     * Stored as given; nothing checks that it is a well-formed URL.
     */
    private String keyInformationDocURL;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Boolean getIsFundamentalsReportAvailable() {
        return isFundamentalsReportAvailable;
    }

    public void setIsFundamentalsReportAvailable(Boolean isFundamentalsReportAvailable) {
        this.isFundamentalsReportAvailable = isFundamentalsReportAvailable;
    }

    public String getKeyInformationDocURL() {
        return keyInformationDocURL;
    }

    public void setKeyInformationDocURL(String keyInformationDocURL) {
        this.keyInformationDocURL = keyInformationDocURL;
    }
}
