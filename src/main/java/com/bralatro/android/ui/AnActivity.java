/*
 * Base activity that calls the activate and deactivate hooks as it becomes visible and hidden,
 * using the activated flag so that each hook runs once per transition.
 */
package com.bralatro.android.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bralatro.android.base.log.Logger;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.AppOverlayViewModel;

public abstract class AnActivity<T extends ActivityModel> extends AppCompatActivity {
	public static final boolean DISPLAY_LOGS = false;

	/**
	 * When a subclass sets this to false, activation waits for onResume instead of onStart.
	 */
	protected boolean activateOnStart = true;
	private boolean activated;
	protected boolean constructed;
	protected AppOverlayViewModel overlayViewModel = new AppOverlayViewModel();

	public T model;

	protected final Logger log = new Logger(getClass());

	public boolean isActivated() {
		return activated;
	}

	protected void postCreate() {
		if (constructed) return;
		constructed = true;
	}

	/**
	 * These are empty hooks for subclasses, called from the lifecycle methods below.
	 */
	protected void activate() {
	}

	protected void deactivate() {
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override protected void onStart() {
		super.onStart();
		if (activateOnStart) {
			if (!activated) {
				activated = true;
				activate();
			}
		}

	}

	@Override protected void onResume() {
		super.onResume();
		if (!activated) {
			activated = true;
			activate();
		}
	}

	/**
	 * Pause, stop and destroy each deactivate only if still active, so the first of them to run
	 * does it and the others skip.
	 */
	@Override protected void onPause() {
		if (activated) {
			activated = false;
			deactivate();
		}
		super.onPause();
	}

	@Override protected void onStop() {
		if (activated) {
			activated = false;
			deactivate();
		}
		super.onStop();
	}

	@Override protected void onDestroy() {
		if (activated) {
			activated = false;
			deactivate();
		}
		super.onDestroy();
	}
}
