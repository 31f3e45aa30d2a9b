/*
 * Fetches documents from the server one request at a time. Callers queue a responder with a key,
 * and only the queue head has a request outstanding. A response or timeout removes the first
 * responder whose key matches case-insensitively, notifies it, and requests the next head. Logout
 * drops all pending responders.
 */
package com.bralatro.android;

import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.request.GetDocumentRequestEvent;
import com.bralatro.android.events.server.GetDocumentResponseEvent;
import com.bralatro.iphone.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentStateMachine extends AbstractCMCStatemachine {

	public interface DocumentResponder {
		public void onDocumentResponse(String key, String html);

	    public void onDocumentTimeout(String key);
    }

	private class DocumentResponderClass {
	    DocumentResponder responder;
	    String key;

		/**
		 * Equality compares only the key, so two entries with the same key but different
		 * responders are equal.
		 */
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof DocumentResponderClass)) {
				return false;
			}

			DocumentResponderClass drc = (DocumentResponderClass) o;
			return StringUtils.areEqual(key, drc.key);
		}
    }

	public static final DocumentStateMachine instance = new DocumentStateMachine();

	private List<DocumentResponderClass> responders = new ArrayList<DocumentResponderClass>();

	public DocumentStateMachine() {
        postConstruct();
    }

	@TimoutEventHandler
	protected void onServerMessageTimeout(GetDocumentRequestEvent getDocumentRequest){
        String key = getDocumentRequest.documentKey;
        DocumentResponderClass drc = removeResponder(key);
        if (drc != null) {
            drc.responder.onDocumentTimeout(key);
        }
		processResponder();
	}

	private DocumentResponderClass removeResponder(String key) {
		if (responders.size() == 0) {
			return null;
		}

		DocumentResponderClass responder = null;
		if (key != null) {
			for (DocumentResponderClass rc : responders) {
				// Matching ignores case and takes the first queued entry; a null key matches
				// nothing.
				if (key.equalsIgnoreCase(rc.key)) {
					responder = rc;
					break;
				}
			}
			if (responder != null) {
				responders.remove(responder);
			}
		}

		return responder;
	}

	private void processResponder() {
		if (responders.size() > 0) {
			DocumentResponderClass rc = responders.get(0);
			serverMessage(GetDocumentRequestEvent.create(rc.key));
		}
	}

	@Override
	protected void onLogout() {
		responders.clear();
	}

	public void getDocument(DocumentResponder responder, String key) {
		// Only a call that finds the queue empty sends a request. Later entries wait until the
		// head is answered or times out.
		boolean firstMember = (responders.size() == 0);
		DocumentResponderClass dr = new DocumentResponderClass();
		dr.responder = responder;
		dr.key = key;
		responders.add(dr);
		
		if (firstMember) {
			processResponder();
		}
	}

	public void handleGetDocumentResponse(GetDocumentResponseEvent gdre) {
		DocumentResponderClass drc = removeResponder(gdre.key);

		// A response whose key matches no queued entry is ignored, and no further request is sent.
		if (drc != null) {
			drc.responder.onDocumentResponse(gdre.key, gdre.document);
			processResponder();
		}
	}

	@Override
	public void onLowMemory() {

	}
}
