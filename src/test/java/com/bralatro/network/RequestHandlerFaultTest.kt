/*
 * Checks how a reply's message type and fault decide whether the caller gets a value or an error.
 * Each case builds a RequestHandler over a messenger stub that answers the request inside send,
 * using the shared payload, the given type and, if present, a fault. A matching type with a fault
 * fails with a FaultError. A mismatched type fails with a Generic error that wraps a
 * ParseException, even when a fault is present. A matching type without a fault yields the payload
 * itself.
 */
package com.bralatro.network

import com.bralatro.android.connection.ServerResponse
import com.bralatro.android.events.server.Fault
import com.bralatro.fault.FaultError
import com.bralatro.fault.FaultType
import com.bralatro.iphone.api.model.MessageType
import com.bralatro.iphone.api.protos.PreSignInUserRequestProto
import com.bralatro.iphone.api.protos.PreSignInUserResponseProto
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto
import com.bralatro.iphone.transport.protos.iPhoneFaultProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.ParseException

/**
 * How RequestHandler hands a reply to its caller. The reply is delivered the way
 * ConnectionDispatcher delivers it: as the ServerMessage's response task, with the fault that
 * Fault.create reads from the packet's iPhoneFaultProto.
 */
class RequestHandlerFaultTest {

    /**
     * One payload instance is shared by every case, so assertSame proves that the handler hands
     * back this very object.
     */
    private val payload = PreSignInUserResponseProto.Builder().userNameType(UserNameTypeProto.EMAIL_ADDRESS).build()

    private fun requestAnsweredWith(type: MessageType, fault: iPhoneFaultProto?) =
            RequestHandler(object : INetworkServiceMessenger {
                override fun send(message: NetworkServiceMessage) {
                    // The cast expects the handler to send a Server message; any other kind throws
                    // here and fails the test.
                    val serverMessage = (message as NetworkServiceMessage.Server).serverMessage
                    // The reply is delivered inside send itself, on no scheduler, which is why the
                    // tests read values and errors from the observer without waiting.
                    serverMessage.createResponseTask(ServerResponse(payload, 2, 1, type, 1, fault?.let { Fault.create(it) })).execute()
                }
            }).request<PreSignInUserResponseProto>(
                    ServerMessageParams(PreSignInUserRequestProto.Builder().username("a@example.com").build(), MessageType.PRE_SIGN_IN_USER_REQUEST, 1),
                    MessageType.PRE_SIGN_IN_USER_RESPONSE).test()

    /**
     * The same text goes in the fault message and the localised text, so the checks on
     * localizedErrorMessage hold whichever field the error is built from.
     */
    private fun fault(id: Int, text: String) = iPhoneFaultProto.Builder().faultId(id).faultMessage(text).localisedErrorText(text).build()

    @Test
    fun faultRepliesFailWithFaultErrorKeepingTextAndResponse() {
        // A fault id that has a FaultType maps to it, and the error still carries the decoded
        // payload as its response.
        val known = requestAnsweredWith(MessageType.PRE_SIGN_IN_USER_RESPONSE, fault(Fault.FaultId.TradingSuspended.id, "Suspended.")).errors().single() as FaultError
        assertEquals(FaultType.TRADING_SUSPENDED, known.type)
        assertEquals("Suspended.", known.localizedErrorMessage)
        assertSame(payload, known.response)

        // A fault id with no FaultType still fails the request, with its text.
        val unknown = requestAnsweredWith(MessageType.PRE_SIGN_IN_USER_RESPONSE, fault(6, "Wrong password.")).errors().single() as FaultError
        // For this id the type is null, but the text survives and the request still fails.
        assertNull(unknown.type)
        assertEquals("Wrong password.", unknown.localizedErrorMessage)
    }

    @Test
    fun replyOfAnotherTypeFailsAsParseErrorEvenWithAFault() {
        // The handler expected PRE_SIGN_IN_USER_RESPONSE but the reply is SIGN_IN_USER_RESPONSE.
        // It fails as a parse error, not as a FaultError, even though a fault is attached.
        val error = requestAnsweredWith(MessageType.SIGN_IN_USER_RESPONSE, fault(Fault.FaultId.TradingSuspended.id, "Suspended.")).errors().single()
        assertTrue(error is NetworkError.Generic && error.cause is ParseException)
    }

    @Test
    fun replyWithoutFaultIsTheDecodedProto() {
        // With no fault, the single value is the payload instance itself.
        assertSame(payload, requestAnsweredWith(MessageType.PRE_SIGN_IN_USER_RESPONSE, null).values().single())
    }
}
