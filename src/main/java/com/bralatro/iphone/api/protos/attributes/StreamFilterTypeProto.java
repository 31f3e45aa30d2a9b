/*
 * Wire protobuf enum listing thirteen stream filters numbered 0 to 12 on the wire; getValue
 * returns the number.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum StreamFilterTypeProto implements ProtoEnum {
    /**
     * The constants are declared in value order, so each ordinal equals its wire number, from
     * HomeStream at 0 to UserStream at 12.
     */
    HomeStream(0),
    MyStream(1),
    MarketUpdateStream(2),
    AnnouncementStream(3),
    ProductStream(4),
    MentionsStream(5),
    MostLikedStream(6),
    FollowingStream(7),
    FollowersStream(8),
    MostFollowedStream(9),
    SearchPostsStream(10),
    SearchPeopleStream(11),
    UserStream(12);

    private final int value;

    private StreamFilterTypeProto(int value) {
        this.value = value;
    }

    @Override public int getValue() { return value; }
}
