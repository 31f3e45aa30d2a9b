/*
 * Lays out a fixed-height row holding either two equal buttons or, with the single-style
 * constructor, one button spanning the row. While active, their clicks are re-emitted on leftClick
 * and rightClick. In one-button mode the right button is removed and set to null, and every
 * right-side method checks for that, doing nothing or returning false or null. Each label is
 * rebuilt from a stored text and an optional count, so text and count can be set in either order.
 */
package com.bralatro.android.widgets.watchlists;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.styles.ICSS;

public class WatchListsTwoButtonsWidget extends StyleableContainerWidget {

	public final IActionPort<ClickEvent> leftClick = new ActionPort<>(ClickEvent.class);
	public final IActionPort<ClickEvent> rightClick = new ActionPort<>(ClickEvent.class);

    /**
     * A null count shows the bare text; any other value, zero included, is appended in
     * parentheses.
     */
    private Integer rightCount = null;
    private Integer leftCount = null;
    private String rightText = null;
    private String leftText = null;

	private LabelButtonWidget leftButton;
	private LabelButtonWidget rightButton;


	public WatchListsTwoButtonsWidget() {
		setLayout(Layout.BASIC_LAYOUT);
		setWidth(MATCH_PARENT);
		setHeight(getControlHeight());

		leftButton = addWidget(new LabelButtonWidget());
		leftButton.setLeft(10);
		leftButton.setBottom(8);
		leftButton.setTop(8);
		leftButton.setPadding(0, 0, 0, 0);

		rightButton = addWidget(new LabelButtonWidget());
		rightButton.setRight(10);
		rightButton.setBottom(8);
		rightButton.setTop(8);
		rightButton.setPadding(0, 0, 0, 0);

	}

	/**
	 * Static, so the 46 can be read without an instance; the constructor sizes the row with the
	 * same value.
	 */
	public static int getControlHeight() {
		return 46;
	}

	public WatchListsTwoButtonsWidget(ICSS leftcss) {
		this();
		leftButton.setStyle(leftcss);
		// Anchoring the left button on both sides makes it stretch across the row once the right
		// button is gone.
		leftButton.setRight(10);
		removeWidget(rightButton);
		rightButton = null;
	}

	public WatchListsTwoButtonsWidget(ICSS leftcss, ICSS rightcss) {
		this();
		rightButton.setStyle(rightcss);
		leftButton.setStyle(leftcss);
	}

	@Override
	protected void createView() {
		super.createView();
		if (rightButton != null) {
			// Only two-button mode sets widths: the 30 covers a 10 margin on each side and a 10
			// gap, so an activityWidth of 400 gives (400 - 30) / 2 = 185 per button.
			int buttonWidth = (int) ((activityWidth - 30f) / 2f);
			leftButton.setWidth(buttonWidth);
			rightButton.setWidth(buttonWidth);
		}
	}

	@Override
	protected void viewCreated() {
	}

	@Override
	protected void destroyView() {
	}

	@Override
	protected void applyStyles() {
		super.applyStyles();
	}

	@Override
	public void activate() {
		super.activate();
		leftButton.click.connectObject(this, "leftReceive");
		if (rightButton != null) {
			rightButton.click.connectObject(this, "rightReceive");
		}
	}

	@Override
	public void deactivate() {
		super.deactivate();
		leftButton.click.disconnectObject(this, "leftReceive");
		if (rightButton != null) {
			rightButton.click.disconnectObject(this, "rightReceive");
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		leftButton.click.disconnectObject(this, "leftReceive");
		if (rightButton != null) {
			rightButton.click.disconnectObject(this, "rightReceive");
		}
		leftButton = null;
		rightButton = null;
	}

	public void setLeftStyle(ICSS style) {
		leftButton.setStyle(style);
	}

	public void setRightStyle(ICSS style) {
		if (rightButton != null) {
			rightButton.setStyle(style);
		}
	}

	public void setLeftText(MLString text) {
		leftText = text.toString();
		refreshLeftCount();
	}

	public void setLeftText(String text) {
		leftText = text;
		refreshLeftCount();
	}

	public void setRightText(MLString text) {
		// Ignored in one-button mode, so rightText stays null there.
		if (rightButton != null) {
			rightText = text.toString();
			refreshRightCount();
		}
	}

	public void setRightText(String text) {
		if (rightButton != null) {
			rightText = text;
			refreshRightCount();
		}
	}

	public void setLeftEnabled(boolean value) {
		leftButton.setEnabled(value);
	}

	public void setRightEnabled(boolean value) {
		if (rightButton != null) {
			rightButton.setEnabled(value);
		}
	}

	public boolean getLeftEnabled() {
		return leftButton.isEnabled();
	}

	public boolean getRightEnabled() {
		return rightButton != null ? rightButton.isEnabled() : false;
	}
	

	public void leftReceive(ClickEvent message) {
		leftClick.send(message);
	}

	public void rightReceive(ClickEvent message) {
		if (rightButton != null) {
			rightClick.send(message);
		}
	}

    private void refreshRightCount() {
        if (rightButton != null) {
            if (rightCount != null) {
                // A text of "Sell" with count 3 becomes "Sell (3)", and a count of 0 still gives
                // "Sell (0)".
                rightButton.setText(rightText + " (" + rightCount + ")");
            } else {
                rightButton.setText(rightText);
            }
        }
    }

    private void refreshLeftCount() {
        if (leftCount != null) {
            leftButton.setText(leftText + " (" + leftCount + ")");
        } else {
            leftButton.setText(leftText);
        }
    }

    public Integer getRightCount() {
        // Null in one-button mode, which matches setRightCount never storing a value there.
        return rightButton != null ? rightCount : null;
    }

    public Integer getLeftCount() {
        return leftCount;
    }

    public void setRightCount(Integer value) {
        if (rightButton != null) {
            rightCount = value;
            refreshRightCount();
        }
    }

    public void setLeftCount(Integer value) {
        leftCount = value;
        refreshLeftCount();
    }
}
