package com.bralatro.android.widgets;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.base.ports.ISlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller class that represent a group of radio buttons. The add method add
 * an instance of {@link ToggleButtonWidget} to the group. Only one button at a time
 * is allowed to be selected.
 *
 */
public class RadioButtonController implements ISlot<SelectEvent> {

	private List<ToggleButtonWidget> items;
	private AModelObject current;

	public RadioButtonController() {
		this.items = new ArrayList<ToggleButtonWidget>();
		this.current = null;
	}

	public void add(ToggleButtonWidget w) {
		w.selected.connect(this);
		this.items.add(w);
	}

	public void destroy() {
		for (ToggleButtonWidget w : items) {
			w.selected.disconnect(this);
		}
	}

	@Override
	public void receive(SelectEvent message) {
		setSelected(message.model);
	}

	public void setSelected(AModelObject next) {
		this.current = next;

		for (ToggleButtonWidget w : items) {
			if (w.getModel().equals(current)) {
				w.setSelected(true);
			} else {
				w.setSelected(false);
			}
		}
	}

	public AModelObject getSelected() {
		return this.current;
	}

}
