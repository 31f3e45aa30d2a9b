package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Wire numbers 1 to 6 are Android density buckets and 7 to 9 are iOS scale factors. getValue
 * returns this number, not ordinal(), which starts at 0. Renumbering would change what encoded
 * messages mean.
 */
public enum ImageDensityProto implements ProtoEnum {

    /**
     * Resolution of the image density which targets low-density - 120 dpi
     */
    ANDROID_LDPI(1),

    /**
     * Resolution of the image density which targets medium density - 160 dpi
     */
    ANDROID_MDPI(2),

    /**
     * Resolution of the image density which targets high density - 240 dpi
     */
    ANDROID_HDPI(3),

    /**
     * Resolution of the image density which targets extra high density - 320 dpi
     */
    ANDROID_XHDPI(4),

    /**
     * Resolution of the image density which targets extra extra high density - 480 dpi
     */
    ANDROID_XXHDPI(5),

    /**
     * Resolution of the image density which targets extra extra extra high density - 640 dpi
     */
    ANDROID_XXXHDPI(6),

    /**
     * Resolution of the image density which targets standard resolution screens, @1x
     */
    IOS_1X(7),

    /**
     * Resolution of the image density which targets @2x screens
     */
    IOS_2X(8),

    /**
     * Resolution of the image density which targets @3x screens
     */
    IOS_3X(9),
    ;

    private final int value;

    ImageDensityProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
