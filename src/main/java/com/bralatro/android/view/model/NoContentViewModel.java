package com.bralatro.android.view.model;

/**
 * The message and icon NoContentFragment shows. One instance is shared through AppModel, so the
 * screen that shows the fragment sets both first.
 */
public class NoContentViewModel extends FragmentModel {
    /**
     * A null message shows an empty label.
     */
    private String message;
    private int messageIcon;

    public String getMessage() {
        return message;
    }

    public NoContentViewModel setMessage(String value) {
        message = value;
        return this;
    }

    public int getMessageIcon() {
        return messageIcon;
    }

    public NoContentViewModel setMessageIcon(int value) {
        messageIcon = value;
        return this;
    }
}
