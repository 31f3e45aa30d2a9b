/*
 * Turns a callback-based server task that requests a new TOTP secret key into an Rx Single. On
 * execute the task sends the request. The response event handler and the timeout and cancel hooks
 * all report through one listener lambda. create maps what that listener receives to the Single's
 * outcome.
 */
package com.bralatro.android.tasks.totp

import com.bralatro.android.connection.EventHandler
import com.bralatro.android.events.signin.GenerateTOTPSecretKeyRequestEvent
import com.bralatro.android.events.signin.GenerateTOTPSecretKeyResponseEvent
import com.bralatro.android.tasks.AServerTask
import com.bralatro.fault.FaultError
import com.bralatro.fault.ResponseOrFault
import com.bralatro.iphone.api.model.MessageType
import com.bralatro.network.toFaultError
import io.reactivex.Single

class GenerateTOTPSecretKeyRequestTask private constructor(
    private val listener: (GenerateTOTPSecretKeyResponseEvent?, MessageType?) -> Unit
) : AServerTask() {

    companion object {
        /**
         * Each subscription builds and dispatches a new task. With no event (timeout or cancel),
         * the Single fails with the message type's name, or an empty message if none was given. A
         * response that carries a fault succeeds as Fault. Any other response succeeds with the
         * key and QR code bytes.
         */
        fun create(): Single<ResponseOrFault<TOTPData>> {
            return Single.create { totpDataEmitter ->
                GenerateTOTPSecretKeyRequestTask { totpData: GenerateTOTPSecretKeyResponseEvent?, error: MessageType? ->

                    val faultError: FaultError? = totpData?.toFaultError()
                    when {
                        totpData == null -> totpDataEmitter.onError(Throwable(error?.name ?: ""))
                        faultError != null -> totpDataEmitter.onSuccess(ResponseOrFault.Fault(faultError))
                        else -> {
                            val secretKey = totpData.data.secretKey
                            // The QR code image is converted into a List<Byte> so that TOTPData
                            // holds a plain Kotlin value.
                            val qrCodeImage = totpData.data.qrCodeImage.toByteArray().toList()
                            totpDataEmitter.onSuccess(
                                ResponseOrFault.Response(
                                    TOTPData(
                                        secretKey = secretKey,
                                        qrCodeImage = qrCodeImage
                                    )
                                )
                            )
                        }
                    }
                }.dispatch()
            }
        }
    }

    @EventHandler
    fun handleGenerateTOTPSecretKeyResponseEvent(event: GenerateTOTPSecretKeyResponseEvent) {
        listener(event, null)
    }

    override fun handleTimeout(messageType: MessageType) {
        listener(null, messageType)
    }

    override fun handleCanceled(messageType: MessageType) {
        listener(null, messageType)
    }

    override fun execute() {
        // The response to this request arrives through the @EventHandler method above, which
        // passes it to the listener.
        serverMessage(GenerateTOTPSecretKeyRequestEvent.create(true))
    }

    override fun isBlocking(): Boolean = false
}
