/*
 * Image button whose look comes from a BorderImageDrawable background and which turns raw touches
 * into click, long-click and pressed-state changes. onTouch lets the view handle the event first
 * and then passes it to an optional delegate. On touch down it schedules the long click and sets
 * the click state, either at once or, with preventClickAndMove, after 100 ms unless the touch
 * moves more than 1.5 on either axis. Up, cancel and outside stop the pending runnables and
 * restore the state saved at touch down. A long click fires only after setClickDelay has been
 * called.
 */
package com.bralatro.android.widgets;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.BorderImageDrawable;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.ICSS;

public class ImageButtonWidget extends AWidget<ImageView> implements View.OnClickListener, View.OnTouchListener {

	private BorderImageDrawable drawable = null;
	public ActionPort<ClickEvent> click = new ActionPort<ClickEvent>(ClickEvent.class);

	public ActionPort<ClickEvent> longClick = new ActionPort<ClickEvent>(ClickEvent.class);

	private boolean preventClickAndMove = false;
	private PointF clickStart;
	private Runnable selectAndClick;

	/**
	 * This field is null until setClickDelay. It is unboxed only when longClickRunnable exists,
	 * and setClickDelay creates both together.
	 */
	private Integer longClickDelay = null;
	private Runnable longClickRunnable;
	private static final float MAX_MOVE_THRESOLD = (float) 1.5;

	private View.OnTouchListener onTouchDelegate = null;
	
	/**
	 * Holds the state saved at touch down, so release can restore it. It is null while no touch is
	 * in progress.
	 */
	private CSSStates lastState = null;


	public ImageButtonWidget() {
		super();
		// The super setters are used because this class overrides setOnTouchListener to store a
		// delegate, and the widget itself must stay the view's listener.
		super.setOnClickListener(this);
		super.setOnTouchListener(this);
	}

	public ImageButtonWidget(ICSS style) {
		this();
		setStyle(style);
	}

	@Override
	public void destroy() {
		// This runs before super.destroy while view is still set, because removing the posted
		// runnable needs the view.
		cancelDelayedClick();
		super.destroy();
		click.destroy();
		// Deactivation mirrors createView, which activates the drawable only when the widget is
		// enabled.
		if(!(view == null || !isEnabled())){
			drawable.deactivate();
		}
		view = null;
		selectAndClick = null;
	}

	@Override
	public void onClick(View v) {
		if(!isEnabled())
			return;
		click.send(new ClickEvent(this));
	}

	private void onTouchDown() {
		lastState = getCurrentState();
		// A selected button becomes selectedAndClick, and any other state becomes click. The state
		// saved in lastState comes back on release.
		setCurrentState(lastState == CSSStates.selected ? CSSStates.selectedAndClick : CSSStates.click);
	}

	private void onLongClick() {
		longClick.send(new ClickEvent(this));
	}

	/**
	 * Cancel a delayed click to be executed
	 */
	private void cancelDelayedClick() {
		// Clearing the start point makes hasMoved return false until the next delayed click
		// begins.
		clickStart = null;
		if (view != null && selectAndClick != null) {
			view.removeCallbacks(selectAndClick);
		}
	}

	/**
	 * Execute a delayed click
	 */
	private void startDelayedClick(float x, float y) {
		if (view != null && selectAndClick != null) {
			clickStart = new PointF(x, y);
			view.postDelayed(selectAndClick, 100);
		}
	}

	private void startLongClick() {
		if (view != null && longClickRunnable != null) {
			view.postDelayed(longClickRunnable, longClickDelay);
		}
	}

	private void cancelLongClick() {
		if (view != null && longClickRunnable != null) {
			view.removeCallbacks(longClickRunnable);
		}
	}

	/**
	 * Example: a start of (10, 10) and a move to (11, 12) gives dy = 2 > 1.5, so it counts as
	 * moved. With no delayed click pending, the result is false.
	 */
	private boolean hasMoved(float x, float y) {
		// A move counts when either axis exceeds 1.5.
		return clickStart != null && (Math.abs(clickStart.x - x) > MAX_MOVE_THRESOLD || Math.abs(clickStart.y - y) > MAX_MOVE_THRESOLD);
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener onTouchListener) {
		// The delegate sees every event, but its return value is ignored and it never replaces
		// this widget as the view's listener.
		onTouchDelegate = onTouchListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The view's own handling runs first, and its result is what onTouch returns, so the state
		// logic below never changes whether the event is consumed.
		boolean defaultResult = v.onTouchEvent(event);

		Boolean clickable = isClickable();
		
		if(onTouchDelegate != null){
			onTouchDelegate.onTouch(v, event);
		}

		// A null clickable value counts as clickable.
		if (clickable == null || clickable) {
			switch (event.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				// Cancelling before posting keeps a repeated down event from leaving two
				// long-click posts queued.
				cancelLongClick();
				startLongClick();
				if (preventClickAndMove) {
					// On this path lastState stays unset until the delayed runnable calls
					// onTouchDown, so a release within 100 ms has no state to restore.
					cancelDelayedClick();
					startDelayedClick(event.getX(), event.getY());
				} else {
					onTouchDown();
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				cancelLongClick();
				cancelDelayedClick();
				
				// Put back the original state (if it was changed by the touch)
				if(lastState != null && getCurrentState().isClickState()){
					setCurrentState(lastState);
				}
				lastState = null;
				
				break;

			case MotionEvent.ACTION_MOVE:
				if (hasMoved(event.getX(), event.getY())) {
					// Movement cancels only the pending delayed press; a scheduled long click
					// still fires.
					cancelDelayedClick();
				}
				break;

			case MotionEvent.ACTION_OUTSIDE:
				cancelLongClick();
				cancelDelayedClick();
				if(lastState != null && getCurrentState().isClickState()){
					setCurrentState(lastState);
				}
				break;
			}
		}

		return defaultResult;
	}

	/**
	 * Apply styles to the button. This method calls the base method, and then updates
	 * {@link #drawable} state if it's set.
	 */
	@Override
	protected void applyStyles() {
		super.applyStyles();
		if (drawable != null) {
			// The drawable is restyled for the current state. Before createView the drawable is
			// null and only base styling runs.
			drawable.applyStyle(styleWrapper, getCurrentState());
			if (!(view == null)) {
			}
		}
	}

	@Override
	protected void createView() {
		drawable = new BorderImageDrawable(context);
		drawable.setAdjustViewBounds(true);
		view = new ImageView(context);
		view.setAdjustViewBounds(true);
		view.setHapticFeedbackEnabled(true);
		view.setBackgroundDrawable(drawable);

		// Activation depends on the enabled flag; destroyView, destroy and deactivate undo it.
		if (isEnabled()) {
			drawable.activate();
		}

	}

	@Override
	protected void destroyView() {
		if (view != null) {
			if (isEnabled())
				drawable.deactivate();
			drawable.destroy();
		}
		view = null;
	}

	@Override
	public void activate() {
		super.activate();
		if (view != null) {
			drawable.activate();
		}
	}

	@Override
	public void deactivate() {
		super.deactivate();
		if (view != null) {
			drawable.deactivate();
		}
	}

	public boolean isPreventClickAndMove() {
		return preventClickAndMove;
	}

	/**
	 * The runnable is created once and reused, so later calls only change the delay, which takes
	 * effect from the next touch down.
	 */
	public void setClickDelay(int delay) {
		this.longClickDelay = delay;
		if (longClickRunnable == null) {
			longClickRunnable = new Runnable() {

				@Override
				public void run() {
					onLongClick();
				}
			};
		}
	}

	public void setPreventClickAndMove(boolean preventClickAndMove) {
		this.preventClickAndMove = preventClickAndMove;
		// Turning the option off cancels any pending delayed press and drops the runnable, which
		// makes startDelayedClick a no-op.
		if (preventClickAndMove) {
			if (selectAndClick == null) {
				selectAndClick = new Runnable() {

					@Override
					public void run() {
						onTouchDown();
					}
				};
			}
		} else {
			if (selectAndClick != null) {
				cancelDelayedClick();
				selectAndClick = null;
			}
		}
	}

}
