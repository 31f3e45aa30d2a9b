/*
 * A selectable chart technical holding a localized title, a render setup type, a property set and
 * a selected flag. Setters return this for chaining. Only setSelected notifies listeners, sending
 * a change event on the public port after it stores the new flag.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.ChartPropertySet;
import com.bralatro.android.model.ChartRenderSetupType;

public class ChartTechnicals extends AModelObject {

    private MLString title;
    private ChartRenderSetupType type;
    private ChartPropertySet properties;
    private boolean selected;

    /**
     * Each instance has its own port, so listeners subscribe to each technical separately.
     */
    public IActionPort<SelectedChangedEvent> selectedChangedPort = new CachingActionPort<>(SelectedChangedEvent.class);

    public class SelectedChangedEvent extends AnEvent {
        public final boolean value;

        public SelectedChangedEvent(boolean previousValue, boolean value) {
            super();
            this.value = value;
        }
    }

    public ChartTechnicals setId(String value) {
        id = value;
        return this;
    }

    public MLString getTitle() {
        return title;
    }

    public ChartTechnicals setTitle(MLString value) {
        title = value;
        return this;
    }

    public ChartRenderSetupType getType() {
        return type;
    }

    public ChartTechnicals setType(ChartRenderSetupType value) {
        type = value;
        return this;
    }

    public ChartPropertySet getProperties() {
        return properties;
    }

    /**
     * Stores the given property set itself, not a copy.
     */
    public ChartTechnicals setProperties(ChartPropertySet value) { properties = value;
        return this;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * The event follows the assignment, so listeners see the new value through getSelected. It is
     * sent even when the flag is unchanged.
     */
    public ChartTechnicals setSelected(boolean value) {

        final boolean previousValue = selected;
        selected = value;
        selectedChangedPort.send(new SelectedChangedEvent(previousValue, value));
        return this;
    }
}
