/*
 * IConnectionTweaker that keeps every default method, so nothing is altered.
 */
package com.bralatro.feature

object ReleaseConnectionTweaker : IConnectionTweaker
