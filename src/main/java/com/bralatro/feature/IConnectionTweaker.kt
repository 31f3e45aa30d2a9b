package com.bralatro.feature

import com.bralatro.android.connection.ServerMessage

import java.io.IOException

/**
 * Debugger interface to affect the connection to the server at different levels.
 */
interface IConnectionTweaker {
    /** Simulate a lost packet by dropping the request */
    @Throws(IOException::class)
    fun simulatePacketLoss() {}
    /** Simulate a timeout by dropping the request */
    fun simulateTimeout(serverMessage: ServerMessage) {}
    /** Simulate a transfer speed by lagging after receiving a message, based on the message size */
    fun simulateConnectionSpeed(epochBeforeTransfer: Long, transferedBytes: Long) {}
    /** Simulate a roundtrip delay by lagging a response */
    fun simulateRoundTripDelay() {}
    /** Provide spoof epoch time for login */
    fun getEpochForDebug(): Long = 0
}
