package com.bralatro.android.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.KeyListener;
import android.util.AttributeSet;

import com.bralatro.android.R;

/**
 * Extension of EditText that supports locked state
 *
 * The locked state prevents the input and makes it appear differently when displayed on the UI.
 */
public class EditTextWithLockedState extends AppCompatEditText {

	/**
	 * Listens for events when the field becomes locked or unlocked
	 */
	interface LockStateListener {
		/** When the text field becomes locked */
		void onFieldLocked();
		/** When the text field becomes unlocked */
		void onFieldUnlocked();
	}
	/**
	 * Extra drawable state, so drawable selectors can give the locked field its own look.
	 */
	private static final int[] STATE_LOCKED = { R.attr.state_edit_text_locked };
	private boolean locked;
	private KeyListener keyListener;
	/**
	 * No-op default, so lock changes never need a null check.
	 */
	private LockStateListener listener = new LockStateListener() {
		@Override
		public void onFieldLocked() { /* NOP */ }
		@Override
		public void onFieldUnlocked() { /* NOP */ }
	};
	public EditTextWithLockedState(Context context) {
		super(context);
	}
	public EditTextWithLockedState(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public EditTextWithLockedState(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		if (locked) {
			// Add the locked state to the extra spaces then merge it
			final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
			mergeDrawableStates(drawableState, STATE_LOCKED);
			return drawableState;
		} else {

			return super.onCreateDrawableState(extraSpace);
		}
	}
	public void setLocked(boolean locked) {
		if (this.locked != locked) {
			this.locked = locked;
			if (locked) {
				// The listener is saved before being cleared so unlocking restores it. Repeated
				// calls with the same value are ignored, so it is never overwritten with null.
				this.keyListener = getKeyListener();
				setKeyListener(null); // Don't allow any key entry
				clearFocus();
				listener.onFieldLocked();
			} else {
				setKeyListener(this.keyListener);
				listener.onFieldUnlocked();
			}
			// Rebuilds the drawable state, which adds or removes STATE_LOCKED.
			refreshDrawableState();
		}
	}

	public void setLockStateListener(LockStateListener listener) {
		this.listener = listener;
	}

    public boolean isLocked() {
        return locked;
    }
}
