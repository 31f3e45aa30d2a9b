/*
 * Label button that flips its own selected flag on every click and, unless dispatching is switched
 * off, dispatches a SelectEvent holding its attached model object. The selected flag feeds
 * stateChanging, which picks the selected, default or disabled style state. setSelected calls
 * invalidateState only when the value actually changes.
 */
package com.bralatro.android.widgets;

import android.view.View;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.ICSS;

public class ToggleButtonWidget extends LabelButtonWidget {
	
	private boolean dispatchEvent = true;
	
	public ToggleButtonWidget() {
		super();
	}

	public ToggleButtonWidget(ICSS style) {
		this();
		setStyle(style);
	}

	private AModelObject model;
	
	/**
	 * Port for select events; destroy tears it down after the superclass cleanup.
	 */
	public final IActionPort<SelectEvent> selected = new ActionPort<SelectEvent>(
			SelectEvent.class);	
	
	public void setModel(AModelObject m) {
		this.model = m;
	}
	
	public AModelObject getModel() {
		return model;
	}

	@Override
	public void destroy() {
		super.destroy();
		selected.destroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The toggle happens before dispatch, so receivers see the new state, and clicking an
		// already selected button deselects it.
		setSelected(!isSelected());
		
		// When dispatching is off, a click still toggles the button but sends no event; a null
		// model is sent as is.
		if(dispatchEvent)
			dispatchEvent(SelectEvent.create(model));
	}
	
	public boolean isDispatchingEvent() {
		return dispatchEvent;
	}

	public void setDispatchingEvent(boolean dispatchEvent) {
		this.dispatchEvent = dispatchEvent;
	}

	//-----------------------------------------
	// Runtime properties
	//-----------------------------------------
	
	private boolean _selected = false;	
	
	@Override
	protected void stateChanging() {
		// Disabled takes precedence, so a disabled button shows the disabled state even while
		// selected.
		if (isEnabled()) {
			if (isSelected())
				currentState = CSSStates.selected;
			else
				currentState = CSSStates.getDefault();
		} else {
			currentState = CSSStates.disabled;
		}
	}
	
	public boolean isSelected() {
		return _selected;
	}

	public void setSelected(boolean selected) {
		if (this._selected != selected) {
			this._selected = selected;
			invalidateState();
		}
	}
	//-----------------------------------------
	
}
