/*
 * A named menu entry that is itself an event. It carries an ActionPort typed to OptionsMenuItem,
 * so a click can be sent with the item as its payload.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;

public class OptionsMenuItem extends AnEvent {
    public IActionPort<OptionsMenuItem> click = new ActionPort<>(OptionsMenuItem.class);
    private String name;

    public void setName(String value) {
        this.name = value;
    }

    public String getName() {
        return this.name;
    }
}
