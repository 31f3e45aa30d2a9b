// Stand-in trading server (the real trading host cannot be had here): one request type's handler.
package com.bralatro.stubs.server;

import com.squareup.wire.Message;

/**
 * Answers one request. The returned proto goes back as the reply type the handler was registered
 * with (Dispatcher.on); null sends no reply. Streams are pushed with Session.push.
 */
public interface Handler {
    Message handle(Request request) throws StubFault;
}
