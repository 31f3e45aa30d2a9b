/*
 * Holds a message code and payload, and converts them into an Android Message.
 */
package com.bralatro.network

import android.os.Message

data class MessageProxy(val what: Int, val data: Any? = null) {

    fun createAndroidMessage(): Message {
        val message = Message.obtain()
        message.what = what
        message.obj = data

        return message
    }
}
