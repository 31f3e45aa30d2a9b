/*
 * Holds the startup loading screen's state: the current loading-stage text, a server list with
 * display names and a selected index, and flags for the dialog and OK button. Changes to the
 * loading stage and to dialog visibility are pushed as events through two action ports. The other
 * setters only store their value, so the view must read those values itself.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;

import android.util.Pair;

import java.util.List;

public class InitialLoadingActivityViewModel
        extends FragmentModel {

    public class LoadingStageChangedEvent extends AnEvent {
        public final String value;

        /**
         * Only newValue is stored; oldValue is ignored, as in DisplayDialogChangedEvent below.
         */
        public LoadingStageChangedEvent(String oldValue, String newValue) {
            this.value = newValue;
        }
    }

    public class DisplayDialogChangedEvent extends AnEvent {
        public final Boolean value;

        public DisplayDialogChangedEvent(Boolean oldValue, Boolean newValue) {
            this.value = newValue;
        }
    }

    public IActionPort<LoadingStageChangedEvent> loadingStageChangedPort = new CachingActionPort<>(LoadingStageChangedEvent.class);

    public IActionPort<DisplayDialogChangedEvent> displayDialogChangedPort = new CachingActionPort<>(DisplayDialogChangedEvent.class);

    /**
     * Stored as MLString; getLoadingStage returns its toString() text, or null before any stage is
     * set.
     */
    private MLString mLoadingStage;

    /**
     * Set independently of serverName and selectedIndex; nothing here keeps the lists aligned or
     * checks the index against their size.
     */
    private List<Pair<String, String>> serverList;

    private List<String> serverName;

    private int selectedIndex;

    private Boolean displayOkButton;

    private Boolean displayDialog;

    @Override
    public InitialLoadingActivityViewModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getLoadingStage() {
        return mLoadingStage == null ? null : mLoadingStage.toString();
    }

    /**
     * The previous text is read before assignment. value must be non-null, because
     * value.toString() builds the event.
     */
    public InitialLoadingActivityViewModel setLoadingStage(MLString value) {
        String previousValue = getLoadingStage();
        mLoadingStage = value;
        loadingStageChangedPort.send(new LoadingStageChangedEvent(previousValue, value.toString()));
        return this;
    }

    /**
     * Re-sends the current stage text as both old and new without changing it; does nothing when
     * no stage has been set.
     */
    public void updateLoadingStage() {
        if (mLoadingStage == null) {
            return;
        }

        loadingStageChangedPort.send(new LoadingStageChangedEvent(mLoadingStage.toString(), mLoadingStage.toString()));
    }

    public List<Pair<String, String>> getServerList() {
        return serverList;
    }

    public InitialLoadingActivityViewModel setServerList(List<Pair<String, String>> value) {
        serverList = value;
        return this;
    }

    public List<String> getServerName() {
        return serverName;
    }

    public InitialLoadingActivityViewModel setServerName(List<String> value) {
        serverName = value;
        return this;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public InitialLoadingActivityViewModel setSelectedIndex(int value) {
        selectedIndex = value;
        return this;
    }

    public Boolean getDisplayOkButton() {
        return displayOkButton;
    }

    public InitialLoadingActivityViewModel setDisplayOkButton(Boolean value) {
        displayOkButton = value;
        return this;
    }

    public Boolean getDisplayDialog() {
        return displayDialog;
    }

    /**
     * Sends an event on every call; null is allowed because the flag is a boxed Boolean.
     */
    public InitialLoadingActivityViewModel setDisplayDialog(Boolean value) {
        Boolean previousValue = displayDialog;
        displayDialog = value;
        displayDialogChangedPort.send(new DisplayDialogChangedEvent(previousValue, value));
        return this;
    }

}
