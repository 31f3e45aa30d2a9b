/*
 * Callback that receives the chat message text when submit is clicked.
 */
package com.bralatro.android.listeners;

public interface OnSubmitListener {
    public void onSubmitClick(String chatMessage);
}
