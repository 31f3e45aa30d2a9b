package com.bralatro.feature

import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto

/**
 * Interface to hold the properties of the debug session.
 */
interface IDebugSessionProperties {
    /**
     * Tagged values for the session, which may be an empty list.
     */
    val properties: List<TaggedStringV2Proto>
}
