/*
 * Request event that sends a language code to the server as an UpdateSessionRequestProto, built by
 * create or the public constructor and turned into a message by createMessage.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateSessionRequestProto;

public class UpdateSessionRequestEvent extends AnEvent implements IRequestEvent {
	
	/**
	 * Stored unchecked; whatever string or null is passed is what language() receives.
	 */
	private String languageCode;

    public static UpdateSessionRequestEvent create(String language) {
    	return new UpdateSessionRequestEvent(language);
    }

    public UpdateSessionRequestEvent(String language){
        this.languageCode = language;
    }
	
	@Override
	public ServerMessage createMessage() {
        final UpdateSessionRequestProto.Builder builder = new UpdateSessionRequestProto.Builder();
        // Set through the builder's setter method rather than a direct field write.
        builder.language(languageCode);

        return ServerMessage.create(
                builder.build(),
                1,
                MessageType.UPDATE_SESSION_REQUEST
        );
	}

	@Override
	public void setEventInfo(EventInfoWrapper eventInfo) { /*not used*/ }
	
}
