/*
 * Holds a document shown at login: its title, content, name and version number, the labels of its
 * cancel, accept and option buttons, and a delegate that handles button presses. Only setUpdated
 * publishes an event, through updatedChangedPort. The other setters store their value silently,
 * and the button-label and delegate setters return void, so they cannot be chained.
 */
package com.bralatro.android.view.model;

import android.app.Activity;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

public class LoginDocumentActivityViewModel extends FragmentModel {

    public interface LoginDocumentDelegate {

        void acceptPressed(Activity activity);

        void cancelPressed(Activity activity);
    }

    /**
     * getDelegate returns the base type, so a caller must check for this subtype to reach
     * optionPressed.
     */
    public interface LoginDocumentExtDelegate extends LoginDocumentDelegate {
        void optionPressed(Activity activity);
    }

    public class UpdatedChangedEvent extends AnEvent {
        public final Boolean value;

        /**
         * Only newValue is stored; oldValue is ignored.
         */
        public UpdatedChangedEvent(Boolean oldValue, Boolean newValue) {
            this.value = newValue;
        }
    }

    public IActionPort<UpdatedChangedEvent> updatedChangedPort =
            new CachingActionPort<>(UpdatedChangedEvent.class);

    private String title;

    private String content;

    private String documentName;

    private int versionNumber;

    /**
     * Boxed and null until set, so an UpdatedChangedEvent may carry null.
     */
    private Boolean updated;

    private MLString cancelButtonString;

    private MLString acceptButtonString;

    private MLString optionButtonString;

    /**
     * Receives the Activity on accept, cancel or option presses; null until setDelegate is called.
     */
    private LoginDocumentDelegate delegate;

    @Override
    public LoginDocumentActivityViewModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LoginDocumentActivityViewModel setTitle(String value) {
        title = value;
        return this;
    }

    public String getContent() {
        return content;
    }

    public LoginDocumentActivityViewModel setContent(String value) {
        content = value;
        return this;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public LoginDocumentActivityViewModel setVersionNumber(int value) {
        versionNumber = value;
        return this;
    }

    public String getDocumentName() {
        return documentName;
    }

    public LoginDocumentActivityViewModel setDocumentName(String value) {
        documentName = value;
        return this;
    }

    public Boolean getUpdated() {
        return updated;
    }

    /**
     * The previous value is captured before assignment and an event is sent on every call, even
     * when the value does not change.
     */
    public LoginDocumentActivityViewModel setUpdated(Boolean value) {
        Boolean previousValue = updated;
        updated = value;
        updatedChangedPort.send(new UpdatedChangedEvent(previousValue, value));
        return this;
    }

    public MLString getCancelButtonString() {
        return cancelButtonString;
    }

    public void setCancelButtonString(MLString cancelBtnStr) {
        cancelButtonString = cancelBtnStr;
    }

    public MLString getAcceptButtonString() {
        return acceptButtonString;
    }

    public void setAcceptButtonString(MLString acceptBtnStr) {
        acceptButtonString = acceptBtnStr;
    }

    public MLString getOptionButtonString() {
        return optionButtonString;
    }

    public void setOptionButtonString(MLString optionButtonString) {
        this.optionButtonString = optionButtonString;
    }

    public LoginDocumentDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(LoginDocumentDelegate delegate) {
        this.delegate = delegate;
    }
}
