/*
 * Converts between raw bytes or string pairs and Wire protobuf types, with TaggedStringV2Proto's
 * tag mapping to first and word to second.
 */
package com.bralatro.common

import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto
import com.squareup.wire.ByteString

/** Convert ByteArray to protobuf representation. */
fun ByteArray.toProto() = ByteString.of(this, 0, size)

fun TaggedStringV2Proto.toData() = Pair(tag, word)

fun Pair<String, String>.toProto(): TaggedStringV2Proto =
        TaggedStringV2Proto.Builder()
                .tag(first)
                .word(second)
                .build()
