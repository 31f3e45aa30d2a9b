/*
 * Debug session properties that hold an empty list.
 */
package com.bralatro.feature

import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto

object EmptyDebugSessionProperties : IDebugSessionProperties {
    override val properties: List<TaggedStringV2Proto> = listOf()
}
