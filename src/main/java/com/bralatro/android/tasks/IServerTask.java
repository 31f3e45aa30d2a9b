/*
 * Server responder that also says whether AServerTask marks it blocking.
 */
package com.bralatro.android.tasks;

import com.bralatro.android.connection.IResponder;

public interface IServerTask extends IResponder {

    public boolean isBlocking();

}
