package com.bralatro.feature

/**
 * Properties of the debug session.
 */
val DEBUG_SESSION_PROPERTIES: IDebugSessionProperties = EmptyDebugSessionProperties

/**
 * Implementation of debugging connection alterations.
 */
val CONNECTION_TWEAKER: IConnectionTweaker = ReleaseConnectionTweaker
