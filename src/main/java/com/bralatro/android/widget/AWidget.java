/*
 * Wraps an Android View of type T and drives it from a CSS-like style descriptor held in
 * styleWrapper, a widget state, an enabled flag and stored click, long-click and touch listeners.
 * setContext builds the view through the subclass's createView, tags the view with this widget and
 * reattaches listeners when active, then invalidateLayout runs applyConstraints followed by
 * applyStyles. applyConstraints turns the style's offsets, sizes, weight and centering into
 * LayoutParams whose class follows the parent's layout. It caches the last applied values so an
 * unchanged style skips the work. State requests go through stateChanging, where a disabled widget
 * is forced into the disabled state, and destroy detaches listeners, action ports and references.
 */
package com.bralatro.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.base.Settings;
import com.bralatro.android.base.events.BubblingEventDispatcher;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.widgets.styles.CMCGradients;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSWrapper;
import com.bralatro.android.widgets.styles.Gradients;
import com.bralatro.android.widgets.styles.ICSS;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.Arrays;

/**
 * setContext reads view after createView returns, so a subclass's createView is where view gets
 * assigned; while view is null, invalidateLayout, measuring and listener wiring do nothing.
 */
public abstract class AWidget<T extends View> implements IWidget {
	public static final boolean DISPLAY_LOGS = false;
	public static final int MATCH_PARENT = FrameLayout.LayoutParams.MATCH_PARENT;
	public static final int WRAP_CONTENT = FrameLayout.LayoutParams.WRAP_CONTENT;
	/**
	 * Sentinel for one side of a padding Rect: applyStyles keeps the view's own padding on any
	 * side holding this value instead of scaling it.
	 */
	public static final int RESIZE_TEXT_TO_SIZE = -1;
	public static final int DEFAULT_PADDING = -1;
	/**
	 * Shared by every instance and rewritten by each constructor from Settings.dm.density, or 1
	 * when no metrics are set. It multiplies style units into pixels, e.g. width 100 at density
	 * 1.5 gives 150 px.
	 */
	public static float scaleRatio = 0;
	/**
	 * Static copies of the activity size, refreshed from Settings whenever any widget is
	 * constructed.
	 */
	protected static int activityHeight;
	protected static int activityWidth;
	private IParentWidget parent;
	/**
	 * Final, so setStyle and setParentStyle change what it wraps rather than replacing it; style
	 * lookups pass the state whose values are wanted.
	 */
	protected final CSSWrapper styleWrapper = new CSSWrapper(null, null);
	/**
	 * currentState is what styles are read with; setCurrentState writes requestedState, and
	 * stateChanging copies it here unless the widget is disabled.
	 */
	protected CSSStates currentState = CSSStates.getDefault();
	protected CSSStates requestedState = CSSStates.getDefault();
	/**
	 * When true, a disabled widget keeps its requested state instead of switching to
	 * CSSStates.disabled.
	 */
	protected boolean preventChangeStateOnDisabling = false;
	/**
	 * When true and a local enabled value exists, isEnabled ignores the parent and setEnabled
	 * refuses further changes.
	 */
	protected boolean preventParentSetEnable = false;
	private Integer maxTextWidth;
	protected Context context;
	protected T view;
	protected View.OnClickListener onClickListener = null;
	protected View.OnLongClickListener onLongClickListener = null;
	protected View.OnTouchListener onTouchListener = null;
	/**
	 * Listeners are pushed onto the view only while this is true; otherwise they are just stored.
	 */
	private boolean active;
	private BubblingEventDispatcher dispatcher;
	/**
	 * Explicit LayoutParams class that overrides the one derived from the parent's layout; null
	 * means derive it.
	 */
	private Class<?> targetLayoutClass = null;
	/**
	 * Tri-state: null means no local value, so isEnabled falls back to the parent and the style.
	 */
	private Boolean enabled = null;
	/**
	 * True once applyConstraints has installed LayoutParams on the view; false forces the next
	 * pass to call setLayoutParams and disables the unchanged-value shortcut.
	 */
	private boolean constraintsApplyed = false;
	/**
	 * The previous* fields record what was last applied so applyConstraints can return early when
	 * the style yields the same values again.
	 */
	private int previousWidth = 0;
	private int previousHeight = 0;
	private int previousMinWidth = 0;
	private int previousMinHeight = 0;
	private Integer previousRight = null;
	private Integer previousLeft = null;
	private Integer previousTop = null;
	private Integer previousBottom = null;
	private Integer previousWeight = null;
	/**
	 * Length of the constraint flag array, indexed directly by RelativeLayout rule constants, so
	 * every rule index used must be below it.
	 */
	private static final int VERB_COUNT = 16;
	/**
	 * View's own padding in pixels, captured on the first applyStyles that has a view and used for
	 * sides marked DEFAULT_PADDING.
	 */
	protected Rect defaultPadding = null;
	protected Rect previousPadding = null;
	private Object tag = null;
	/**
	 * Relative rules applied last time; compared against the new set to detect rules that must be
	 * dropped.
	 */
	private boolean[] previousConstraintsSet = null;
	private int viewId = -1;

	/**
	 * Each new widget refreshes the static scale ratio and activity size, so all existing
	 * instances see the newest values too.
	 */
	public AWidget() {
		final DisplayMetrics dm = new DisplayMetrics();
		if (Settings.dm == null) {
			scaleRatio = (float) 1;
		} else {
			scaleRatio = Settings.dm.density;
		}
		activityWidth = Settings.activityWidth;
		activityHeight = Settings.activityHeight;
	}

	@Override
	public void onParentChanged(final IParentWidget value) {
		if (parent != value) {
			parent = value;
			resetLayoutIfNeeded();
		}
	}

	@Override
	public IParentWidget getParent() {
		return parent;
	}

	@Override
	public BubblingEventDispatcher getDispatcher() {
		if (dispatcher == null) {
			dispatcher = new BubblingEventDispatcher(this);
		}
		return dispatcher;
	}

	public void dispatchEvent(IEvent event) {
		getDispatcher().dispatch(event);
	}

	/**
	 * Compared with currentState rather than requestedState, so requesting the state already shown
	 * does nothing; a null current state always passes.
	 */
	public void setCurrentState(final CSSStates state) {
		if ((getCurrentState() == null) || !getCurrentState().equals(state)) {
			requestedState = state;
			invalidateState();
		}
	}

	public CSSStates getCurrentState() {
		return currentState;
	}

	/**
	 * A descriptor chain that loops raises CSSWrapperLoopingStyleException, which here ends the
	 * process with exit code 1.
	 */
	public IWidget setStyle(final ICSS descriptor) {
		try {
			styleWrapper.setDescriptor(descriptor);
			invalidateLayout();
		} catch (final CSSWrapper.CSSWrapperLoopingStyleException e) {
			e.printStackTrace();
			System.exit(1);
		}
		return this;
	}

	public IWidget setParentStyle(final CSSWrapper descriptor) {
		styleWrapper.setParent(descriptor);
		invalidateLayout();
		return this;
	}

	public ICSS getStyle() {
		return styleWrapper.getDescriptor();
	}

	/**
	 * Listeners are removed before destroyView and deactivate runs while the dispatcher still
	 * exists, since getDispatcher would otherwise create a new one. AdapterView is skipped for
	 * click listeners because its setOnClickListener throws.
	 */
	public void destroy() {
		getDispatcher().destroy();
		if (view != null) {
			view.setTag(null);
			if (!AdapterView.class.isAssignableFrom(view.getClass())) {
				view.setOnClickListener(null);
			}
			view.setOnLongClickListener(null);
			view.setOnTouchListener(null);
			destroyView();
		}
		setContext(null);
		deactivate();
		previousWeight = null;
		previousRight = null;
		previousLeft = null;
		previousTop = null;
		previousBottom = null;
		previousConstraintsSet = null;
		tag = null;
		Field field;
		// getFields returns only public fields, inherited ones included, so only public
		// IActionPort fields are destroyed here.
		final Field[] actionPorts = getClass().getFields();
		for (final Field action : actionPorts) {
			if (IActionPort.class.isAssignableFrom(action.getType())) {
				try {
					field = action;
					final IActionPort<?> actionPort = (IActionPort<?>) field.get(this);
					actionPort.destroy();
				} catch (final IllegalArgumentException e) {
					e.printStackTrace();
				} catch (final IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		// References are cleared last because the steps above still read view, dispatcher and the
		// listeners.
		parent = null;
		view = null;
		context = null;
		currentState = null;
		requestedState = null;
		dispatcher = null;
		onClickListener = null;
		onLongClickListener = null;
		onTouchListener = null;
	}

	public T getView() {
		return view;
	}

	/**
	 * Activating twice first deactivates, so listeners are reset cleanly; a leftover click-type
	 * state is dropped back to default and the layout redrawn with it.
	 */
	public void activate() {
		if (active) {
			deactivate();
		}
		getDispatcher().activate();
		active = true;
		if (currentState.isClickState()) {
			currentState = CSSStates.getDefault();
			invalidateLayout();
		}
		if (view != null) {
			if (onClickListener != null) {
				if (!AdapterView.class.isAssignableFrom(view.getClass())) {
					view.setOnClickListener(onClickListener);
				}
			}
			if (onLongClickListener != null) {
				view.setOnLongClickListener(onLongClickListener);
			}
			if (onTouchListener != null) {
				view.setOnTouchListener(onTouchListener);
			}
		}
	}

	/**
	 * Clickable and long-clickable are switched off only when a listener was stored, because
	 * attaching a listener made the view clickable in the first place.
	 */
	public void deactivate() {
		getDispatcher().deactivate();
		active = false;
		if (view != null) {
			if (onClickListener != null) {
				if (!AdapterView.class.isAssignableFrom(view.getClass())) {
					view.setOnClickListener(null);
					view.setClickable(false);
				}
			}
			if (onLongClickListener != null) {
				view.setOnLongClickListener(null);
				view.setLongClickable(false);
			}
			if (onTouchListener != null) {
				view.setOnTouchListener(null);
			}
		}
	}

	public void bringToFront() {
		if (view != null) {
			view.bringToFront();
		}
	}

	public Object getTag() {
		return tag;
	}

	public IWidget setTag(Object tag) {
		this.tag = tag;
		return this;
	}

	protected boolean isActive() {
		return active;
	}

	public Context getContext() {
		return context;
	}

	@SuppressWarnings("unchecked")
	public void setContext(final Context context) {
		setContext(context, false);
	}

	/**
	 * Runs on a context change or when forced: the old view is untagged and destroyed, which also
	 * wipes the cached layout values, then a new view is created. It is tagged with this widget
	 * for getWigetFromView, given listeners only when active, and laid out. Passing null only
	 * destroys the view.
	 */
	public void setContext(final Context context, final boolean force) {
		if ((this.context != context) || force) {
			if (view != null) {
				view.setTag(null);
				innerDestroyView();
			}
			this.context = context;
			if (context != null) {
				innerCreateView();
				if (view != null) {
					if (active) {
						if (onClickListener != null) {
							if (!AdapterView.class.isAssignableFrom(view.getClass())) {
								view.setOnClickListener(onClickListener);
							}
						}
						if (onLongClickListener != null) {
							view.setOnLongClickListener(onLongClickListener);
						}
						if (onTouchListener != null) {
							view.setOnTouchListener(onTouchListener);
						}
					}
					view.setTag(this);
				}
				invalidateLayout();
			}
		}
	}

	/**
	 * Maps a view back to its widget through the tag set in setContext; null for a null view or a
	 * tag that is not an IWidget.
	 */
	public static IWidget getWigetFromView(View widget) {
		Object tag = null;
		if (widget != null) {
			tag = widget.getTag();
		}
		if ((tag != null) && IWidget.class.isInstance(tag)) {
			try {
				return (IWidget) tag;
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Matches by identity only; a null own view never matches.
	 */
	public IWidget findWigetFromView(View widget) {
		return ((view == null) || (view != widget)) ? null : this;
	}

	/**
	 * Nulls are equal only to each other. The branch is picked by value1's type and value2 is cast
	 * to it, so both must share a type. compareTo makes BigDecimal 1.0 and 1.00 equal, where
	 * equals would not.
	 */
	public static boolean valuesEquals(final Object value1, final Object value2) {
		if ((value1 == null) || (value2 == null)) {
			return ((value1 == null) && (value2 == null));
		} else if (value1 instanceof Integer) {
			return ((Integer) value1).compareTo((Integer) value2) == 0;
		} else if (value1 instanceof BigDecimal) {
			return ((BigDecimal) value1).compareTo((BigDecimal) value2) == 0;
		} else if (value1 instanceof String) {
			return ((String) value1).compareTo((String) value2) == 0;
		} else if (value1 instanceof Boolean) {
			return (((Boolean) value1).compareTo((Boolean) value2) == 0);
		} else if (CMCGradients.class.isInstance(value1) && CMCGradients.class.isInstance(value2)) {
			return value1 == value2;
		} else if (Gradients.Directions.class.isInstance(value1)) {
			return ((Gradients.Directions) value1 == (Gradients.Directions) value2);
		} else if (Rect.class.isInstance(value1)) {
			return ((Rect) value1).equals((Rect) value2);
		} else {
			return value1.equals(value2);
		}
	}

	/**
	 * Builds the RelativeLayout rule flags and reports through retValues: [0] true when a rule set
	 * last time is now absent, [1] true when both sets match. Left wins over right and top over
	 * bottom, e.g. left 5 with right 10 sets only ALIGN_PARENT_LEFT. Both centers give
	 * CENTER_IN_PARENT.
	 */
	private boolean[] createConstaintsArray(final boolean[] previousContstraints, final Integer left, final Integer right, final Integer top, final Integer bottom, final Integer verticalCenter, final Integer horizontalCenter, final boolean recreateClass, final boolean[] retValues) {
		final boolean[] constraintsSet = new boolean[VERB_COUNT];
		retValues[0] = false;
		retValues[1] = true;
		Arrays.fill(constraintsSet, false);

		constraintsSet[RelativeLayout.ALIGN_PARENT_LEFT] = (left != null);
		constraintsSet[RelativeLayout.ALIGN_PARENT_RIGHT] = ((right != null) && (left == null));
		constraintsSet[RelativeLayout.ALIGN_PARENT_TOP] = (top != null);
		constraintsSet[RelativeLayout.ALIGN_PARENT_BOTTOM] = ((bottom != null) && (top == null));
		if ((verticalCenter != null) && (horizontalCenter != null)) {
			constraintsSet[RelativeLayout.CENTER_IN_PARENT] = true;
		} else {
			constraintsSet[RelativeLayout.CENTER_VERTICAL] = (verticalCenter != null);
			constraintsSet[RelativeLayout.CENTER_HORIZONTAL] = (horizontalCenter != null);
		}

		// With no previous set or with fresh params coming anyway, nothing can be removed and the
		// sets count as different. The loop stops at the first removed rule because that alone
		// forces recreation.
		if ((previousContstraints != null) && !recreateClass) {
			for (int i = 0; i < constraintsSet.length; ++i) {
				if (constraintsSet[i] != previousContstraints[i]) {
					retValues[1] = false;
					if (previousContstraints[i]) {
						retValues[0] = true;
						break;
					}
				}
			}
		} else {
			retValues[1] = false;
		}
		return constraintsSet;
	}

	public Class<?> getTargetLayoutClass() {
		return targetLayoutClass;
	}

	/**
	 * Values that are not LayoutParams classes are ignored without notice; an actual change resets
	 * any applied layout.
	 */
	public void setTargetLayoutClass(Class<?> targetLayoutClass) {
		if ((targetLayoutClass == null) || ViewGroup.LayoutParams.class.isAssignableFrom(targetLayoutClass)) {
			if (this.targetLayoutClass != targetLayoutClass) {
				this.targetLayoutClass = targetLayoutClass;
				resetLayoutIfNeeded();
			}
		}
	}

	/**
	 * An explicit target class wins. Otherwise a BASIC_LAYOUT parent gets RelativeLayout params
	 * and any other layout gets LinearLayout params. With no parent, or a parent reporting no
	 * layout, plain MarginLayoutParams are used.
	 */
	public Class<?> getTargetClass(final Integer left, final Integer right, final Integer top, final Integer bottom, final Integer verticalCenter, final Integer horizontalCenter, Integer weight) {
		Class<?> clazz = null;
		if (targetLayoutClass != null) {
			clazz = targetLayoutClass;
		} else {

			Layout layout = null;

			if (parent != null) {
				layout = parent.getLayout();
			}

			if (layout == null) {
				clazz = ViewGroup.MarginLayoutParams.class;
			} else {
				switch (layout) {
					case BASIC_LAYOUT:
						clazz = RelativeLayout.LayoutParams.class;
						break;
					default:
						clazz = LinearLayout.LayoutParams.class;
						break;
				}
			}
		}
		return clazz;
	}

	/**
	 * Reads every layout value for the current state, computes pixel sizes, and returns early when
	 * nothing changed since the last pass. Otherwise it reuses or recreates the LayoutParams,
	 * fills in margins, rules or weight, and records the values for the next comparison.
	 */
	protected void applyConstraints() {
		if (view != null) {
			final Integer right = styleWrapper.getRight(currentState);
			final Integer left = styleWrapper.getLeft(currentState);
			final Integer top = styleWrapper.getTop(currentState);
			final Integer bottom = styleWrapper.getBottom(currentState);
			final Integer width = styleWrapper.getWidth(currentState);
			final Integer height = styleWrapper.getHeight(currentState);
			final Integer weight = styleWrapper.getWeight(currentState);
			final Integer verticalCenter = styleWrapper.getVerticalCenter(currentState);
			final Integer horizontalCenter = styleWrapper.getHorizontalCenter(currentState);
			final Integer minWidth = styleWrapper.getMinWidth(currentState);
			final Integer minHeight = styleWrapper.getMinHeight(currentState);
			int minw = 0;
			int minh = 0;

			ViewGroup.LayoutParams lp_base = view.getLayoutParams();

			Class<?> desiredClass = getTargetClass(left, right, top, bottom, verticalCenter, horizontalCenter, weight);

			boolean recreateClass = false;
			// Fresh params are needed when the view has none or holds a class other than the one
			// the parent's layout now requires.
			if ((lp_base == null) || !desiredClass.isInstance(lp_base)) {
				recreateClass = true;
			}

			final boolean isRelativeClass = desiredClass.equals(RelativeLayout.LayoutParams.class);

			// Minimums are scaled and floored, e.g. 33 at density 1.5 gives 49; unset means 0, and
			// the view is touched only when the value changed.
			if (minWidth != null) {
				minw = (int) Math.floor(minWidth.intValue() * scaleRatio);
			}
			if (minHeight != null) {
				minh = (int) Math.floor(minHeight.intValue() * scaleRatio);
			}

			if (minw != previousMinWidth) {
				previousMinWidth = minw;
				view.setMinimumWidth(minw);
			}

			if (minh != previousMinHeight) {
				previousMinHeight = minh;
				view.setMinimumHeight(minh);
			}

			int w;
			// Positive sizes are scaled; zero and negatives pass through unchanged so MATCH_PARENT
			// (-1) and WRAP_CONTENT (-2) keep their meaning.
			if (width != null) {
				if (width.intValue() > 0) {
					w = (int) Math.floor(width.intValue() * scaleRatio);
				} else {
					w = width.intValue();
				}
			} else if (isRelativeClass) {
				if (left != null && right != null) {
					w = ViewGroup.LayoutParams.MATCH_PARENT;
				} else {
					w = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
			} else {
				w = ViewGroup.LayoutParams.WRAP_CONTENT;
			}

			int h;
			if (height != null) {
				if (height.intValue() > 0) {
					h = (int) Math.floor(height.intValue() * scaleRatio);
				} else {
					h = height.intValue();
				}
			} else if (isRelativeClass) {
				if (top != null && bottom != null) {
					h = ViewGroup.LayoutParams.MATCH_PARENT;
				} else {
					h = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
			} else {
				h = ViewGroup.LayoutParams.WRAP_CONTENT;
			}


			boolean[] constraintsSet = null;

			if (isRelativeClass) {

				boolean removedValues = false;
				boolean sameArrays = false;

				{
					final boolean[] retValues = new boolean[2];
					constraintsSet = createConstaintsArray(previousConstraintsSet, left, right, top, bottom, verticalCenter, horizontalCenter, recreateClass, retValues);
					removedValues = retValues[0];
					sameArrays = retValues[1];
				}

				// Early exit only when relative rules, size and all four offsets are identical to
				// the last applied pass on the same params.
				if ((true == constraintsApplyed) && (previousConstraintsSet != null) && (!recreateClass) && (true == sameArrays)) {

					if ((previousWidth == w) && (previousHeight == h) && (valuesEquals(previousRight, right)) && (valuesEquals(previousLeft, left)) && (valuesEquals(previousTop, top)) && (valuesEquals(previousBottom, bottom))) {
						/* new values are the same as the current ones */
						return;
					}
				}

				// Rules are only ever added below, so a rule that has to disappear requires a new
				// params object.
				if (!recreateClass && (true == removedValues)) {
					recreateClass = true;
					constraintsApplyed = false;
				}
			} else {
				// For other classes the skip check compares only what the class holds: size for
				// LayoutParams, plus margins for MarginLayoutParams, plus weight for LinearLayout.
				// Any other class never skips.
				previousConstraintsSet = null;
				if (true == constraintsApplyed) {
					boolean done = false;
					if (!recreateClass && (previousWidth == w) && (previousHeight == h)) {
						if (desiredClass.equals(ViewGroup.LayoutParams.class)) {
							done = true;
						} else if (desiredClass.equals(ViewGroup.MarginLayoutParams.class)) {
							done = ((true == valuesEquals(previousRight, right)) &&
									(true == valuesEquals(previousLeft, left)) &&
									(true == valuesEquals(previousTop, top)) &&
									(true == valuesEquals(previousBottom, bottom)));
						} else if (desiredClass.equals(LinearLayout.LayoutParams.class)) {
							done = ((true == valuesEquals(previousWeight, weight)) &&
									(true == valuesEquals(previousRight, right)) &&
									(true == valuesEquals(previousLeft, left)) &&
									(true == valuesEquals(previousTop, top)) &&
									(true == valuesEquals(previousBottom, bottom)));
						}
					}
					if (done) {
						/* new values are the same as the current ones */
						return;
					}
				}

			}

			// The class must have a public (int, int) constructor, as the framework LayoutParams
			// classes chosen above do.
			if (recreateClass) {
				constraintsApplyed = false;
				lp_base = null;

				try {
					Constructor<?> c = desiredClass.getConstructor(int.class, int.class);
					lp_base = (ViewGroup.LayoutParams) c.newInstance(w, h);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
			} else {
				// Reused params are edited in place; setLayoutParams is skipped below while
				// constraintsApplyed stays true.
				lp_base.width = w;
				lp_base.height = h;
			}

			if (ViewGroup.MarginLayoutParams.class.isAssignableFrom(desiredClass)) {

				ViewGroup.MarginLayoutParams lp_margin = (ViewGroup.MarginLayoutParams) lp_base;

				// Offsets become scaled, floored margins; a missing side gets 0, e.g. top 10 at
				// density 1.5 gives 15.
				lp_margin.leftMargin = (left != null) ? (int) Math.floor(left.intValue() * scaleRatio) : 0;
				lp_margin.rightMargin = (right != null) ? (int) Math.floor(right.intValue() * scaleRatio) : 0;
				lp_margin.topMargin = (top != null) ? (int) Math.floor(top.intValue() * scaleRatio) : 0;
				lp_margin.bottomMargin = (bottom != null) ? (int) Math.floor(bottom.intValue() * scaleRatio) : 0;
			}

			if (desiredClass.equals(RelativeLayout.LayoutParams.class)) {

				RelativeLayout.LayoutParams lp_relative = (RelativeLayout.LayoutParams) lp_base;
				// Rules are added for each set flag and none are removed, which is why dropped
				// rules force recreation above.
				lp_relative.alignWithParent = true;
				for (int i = 0; i < VERB_COUNT; i++) {
					if (constraintsSet[i]) {
						lp_relative.addRule(i);
					}
				}
				previousConstraintsSet = constraintsSet;
			} else if (desiredClass.equals(LinearLayout.LayoutParams.class)) {
				LinearLayout.LayoutParams lp_linear = (LinearLayout.LayoutParams) lp_base;
				// Missing weight becomes 0.
				lp_linear.weight = (weight != null) ? (float) weight : 0;
			}

			// setLayoutParams runs only for new params or after a cache reset, both of which leave
			// constraintsApplyed false.
			if (!constraintsApplyed) {
				view.setLayoutParams(lp_base);
			}
			previousWidth = w;
			previousHeight = h;
			previousWeight = weight;
			previousRight = right;
			previousLeft = left;
			previousTop = top;
			previousBottom = bottom;
			constraintsApplyed = true;
		}
	}


	/**
	 * A disabled widget shows the disabled state but keeps requestedState, so a later
	 * invalidateState after re-enabling restores it. Nothing changes while requestedState is null.
	 */
	protected void stateChanging() {
		if (requestedState != null) {
			if (!isEnabled() && !preventChangeStateOnDisabling) {
				currentState = CSSStates.disabled;
			} else {
				currentState = requestedState;
			}
		}
	}

	public void invalidateState() {
		stateChanging();
		invalidateLayout();
	}

	abstract  protected void createView();

	private void innerCreateView() {
		createView();
	}

	/**
	 * Excluded from layout means GONE whatever the visible flag says; otherwise visible picks
	 * VISIBLE or INVISIBLE.
	 */
	private void refreshVisibility() {
		if (view != null) {
			int visibility = View.GONE;
			if (isIncludeInLayout()) {
				if (isVisible()) {
					visibility = View.VISIBLE;
				} else {
					visibility = View.INVISIBLE;
				}
			}
			view.setVisibility(visibility);
		}
	}

	/**
	 * Applies visibility, clickability when the style defines it, and the enabled flag, then
	 * padding. Padding is rewritten only when the style's Rect differs from the last one. A null
	 * Rect restores the captured default, and each DEFAULT_PADDING side keeps its default: (-1, 8,
	 * -1, 8) at density 2 sets top and bottom to 16 px.
	 */
	protected void applyStyles() {
		if (view != null) {
			refreshVisibility();

			if (styleWrapper.getAlpha(currentState) != null) {
			}

			if (isClickable() != null) {
				view.setClickable(isClickable());
			}
			view.setEnabled(isEnabled());

			if (defaultPadding == null) {
				defaultPadding = new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
			}
			Rect padding = styleWrapper.getDescriptor().getPadding(currentState);
			if (!valuesEquals(padding, previousPadding)) {
				previousPadding = padding;
				if (padding == null) {
					view.setPadding(defaultPadding.left, defaultPadding.top, defaultPadding.right, defaultPadding.bottom);
				} else {
					view.setPadding((padding.left == AWidget.DEFAULT_PADDING) ? defaultPadding.left : (int) (padding.left * scaleRatio), (padding.top == AWidget.DEFAULT_PADDING) ? defaultPadding.top : (int) (padding.top * scaleRatio), (padding.right == AWidget.DEFAULT_PADDING) ? defaultPadding.right : (int) (padding.right * scaleRatio), (padding.bottom == AWidget.DEFAULT_PADDING) ? defaultPadding.bottom : (int) (padding.bottom * scaleRatio));
				}
			}
		}
	}


	/**
	 * Forces the next applyConstraints to build and install params while keeping min sizes,
	 * padding and the relative rule set.
	 */
	protected void resetCachedConstrintsValues() {
		constraintsApplyed = false;
		previousWidth = 0;
		previousHeight = 0;
		previousRight = null;
		previousLeft = null;
		previousTop = null;
		previousBottom = null;
		previousWeight = null;
	}

	/**
	 * Full reset used when the view is replaced, so the new view receives every value again,
	 * padding and minimum sizes included.
	 */
	protected void resetCachedValues() {
		resetCachedConstrintsValues();
		previousPadding = null;
		previousMinWidth = 0;
		previousMinHeight = 0;
		previousConstraintsSet = null;
	}

	abstract protected void destroyView();

	/**
	 * Caches are cleared first because they describe the view being destroyed.
	 */
	private void innerDestroyView() {
		resetCachedValues();
		destroyView();
	}

	public void viewScrolled() {}

	/**
	 * Reads through the wrapper, unlike the neighbouring getters, which read the descriptor
	 * itself.
	 */
	public Integer getLeft() {
		return styleWrapper.getLeft(CSSStates.getDefault());
	}

	/**
	 * These setters write the default-state value into the descriptor only; nothing reaches the
	 * view until invalidateLayout runs.
	 */
	public IWidget setLeft(final Integer value) {
		styleWrapper.getDescriptor().setLeft(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getTop() {
		return styleWrapper.getDescriptor().getTop(CSSStates.getDefault());
	}

	public IWidget setTop(final Integer value) {
		styleWrapper.getDescriptor().setTop(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getRight() {
		return styleWrapper.getDescriptor().getRight(CSSStates.getDefault());
	}

	public IWidget setRight(final Integer value) {
		styleWrapper.getDescriptor().setRight(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getBottom() {
		return styleWrapper.getDescriptor().getBottom(CSSStates.getDefault());
	}

	public IWidget setBottom(final Integer value) {
		styleWrapper.getDescriptor().setBottom(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getWidth() {
		return styleWrapper.getDescriptor().getWidth(CSSStates.getDefault());
	}

	public IWidget setWidth(final Integer value) {
		styleWrapper.getDescriptor().setWidth(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getHeight() {
		return styleWrapper.getDescriptor().getHeight	(CSSStates.getDefault());
	}
	public IWidget setHeight(final Integer value) {
		styleWrapper.getDescriptor().setHeight(CSSStates.getDefault(), value);
		return this;
	}

	/**
	 * When the view has not been measured yet, it measures against the style size first. Pixels
	 * are converted back to style units and rounded up, e.g. 151 px at density 1.5 gives 101. With
	 * no view it returns 0.
	 */
	public Integer getMeasuredWidth() {
		if (view != null) {
			int sod = view.getMeasuredWidth();
			if (sod == 0) {
				doMeasure();
				sod = view.getMeasuredWidth();
			}

			return (int) Math.ceil(sod / scaleRatio);
		} else {
			return 0;
		}
	}

	public Integer getMeasuredHeight() {
		if (view != null) {
			int sod = view.getMeasuredHeight();
			if (sod == 0) {
				doMeasure();
				sod = view.getMeasuredHeight();
			}

			return (int) Math.ceil(sod / scaleRatio);
		} else {
			return 0;
		}
	}

	public Integer getWeight() {
		return styleWrapper.getDescriptor().getWeight	(CSSStates.getDefault());
	}
	public IWidget setWeight(final Integer value) {
		styleWrapper.getDescriptor().setWeight(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getMinWidth() {
		return styleWrapper.getDescriptor().getMinWidth(CSSStates.getDefault());
	}

	public IWidget setMinWidth(final Integer value) {
		styleWrapper.getDescriptor().setMinWidth(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getMinHeight() {
		return styleWrapper.getDescriptor().getMinHeight(CSSStates.getDefault());
	}

	public IWidget setMinHeight(final Integer value) {
		styleWrapper.getDescriptor().setMinHeight(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getMaxTextWidth() {
		return maxTextWidth;
	}

	public IWidget setMaxTextWidth(final Integer value) {
		this.maxTextWidth = value;
		return this;
	}

	public Rect getPadding() {
		return styleWrapper.getDescriptor().getPadding(CSSStates.getDefault());
	}

	/**
	 * Null sides become DEFAULT_PADDING, so they keep the view's own padding.
	 */
	public IWidget setPadding(final Integer left, final Integer top, final Integer right, final Integer bottom) {
		return setPadding(new Rect(left == null ? DEFAULT_PADDING : left, top == null ? DEFAULT_PADDING : top, right == null ? DEFAULT_PADDING : right, bottom == null ? DEFAULT_PADDING : bottom));
	}

	public IWidget setPadding(final Rect value) {
		styleWrapper.getDescriptor().setPadding(CSSStates.getDefault(), value);
		return this;
	}

	/**
	 * An explicit style value is returned as is, in style units. Otherwise the captured pixel
	 * default is divided by the scale and truncated, and 0 is returned before the first
	 * applyStyles. The three methods below follow the same rule.
	 */
	public int getPaddingLeft() {
		Rect padding = getPadding();
		if ((padding != null) && (padding.left != DEFAULT_PADDING)) {
			return padding.left;
		} else {
			return defaultPadding == null ? 0 : (int) (defaultPadding.left / scaleRatio);
		}
	}

	public int getPaddingRight() {
		Rect padding = getPadding();
		if ((padding != null) && (padding.right != DEFAULT_PADDING)) {
			return padding.right;
		} else {
			return defaultPadding == null ? 0 : (int) (defaultPadding.right / scaleRatio);
		}
	}

	public int getPaddingTop() {
		Rect padding = getPadding();
		if ((padding != null) && (padding.top != DEFAULT_PADDING)) {
			return padding.top;
		} else {
			return defaultPadding == null ? 0 : (int) (defaultPadding.top / scaleRatio);
		}
	}

	public int getPaddingBottom() {
		Rect padding = getPadding();
		if ((padding != null) && (padding.bottom != DEFAULT_PADDING)) {
			return padding.bottom;
		} else {
			return defaultPadding == null ? 0 : (int) (defaultPadding.bottom / scaleRatio);
		}
	}

	public Integer getHorizontalCenter() {
		return styleWrapper.getDescriptor().getHorizontalCenter(CSSStates.getDefault());
	}

	public IWidget setHorizontalCenter(final Integer value) {
		styleWrapper.getDescriptor().setHorizontalCenter(CSSStates.getDefault(), value);
		return this;
	}

	public Integer getVerticalCenter() {
		return styleWrapper.getDescriptor().getVerticalCenter(CSSStates.getDefault());
	}

	public IWidget setVerticalCenter(final Integer value) {
		styleWrapper.getDescriptor().setVerticalCenter(CSSStates.getDefault(), value);
		return this;
	}

	/**
	 * True when hidden or excluded from layout, or when no part of the view is on screen or that
	 * part has zero width; false when there is no view.
	 */
	public boolean isViewMasked() {
		boolean retValue = false;
		if (view != null) {
			if (isVisible() && isIncludeInLayout()) {
				final Rect rect = new Rect();
				retValue = !view.getGlobalVisibleRect(rect) || (rect.width() < 1);
			} else {
				retValue = true;
			}
		}
		return retValue;
	}

	/**
	 * Only visibility is refreshed, not the whole layout, and only when the stored value actually
	 * changes.
	 */
	public void setVisible(final Boolean value) {
		Boolean visible = styleWrapper.getDescriptor().getVisible(CSSStates.getDefault());
		if (!valuesEquals(visible, value)) {
			styleWrapper.getDescriptor().setVisible(CSSStates.getDefault(), value);
			refreshVisibility();
		}
	}

	public Boolean isVisible() {
		final Boolean retValue = styleWrapper.getDescriptor().getVisible(CSSStates.getDefault());
		if (retValue == null) {
			return true;
		} else {
			return retValue;
		}
	}

	public void setIncludeInLayout(final Boolean value) {
		Boolean includeInLayout = styleWrapper.getDescriptor().getIncludeInLayout(CSSStates.getDefault());
		if (!valuesEquals(includeInLayout, value)) {
			styleWrapper.getDescriptor().setIncludeInLayout(CSSStates.getDefault(), value);
			refreshVisibility();
		}
	}

	/**
	 * An unset value counts as included.
	 */
	public Boolean isIncludeInLayout() {
		Boolean includeInLayout = styleWrapper.getDescriptor().getIncludeInLayout(CSSStates.getDefault());
		return ((includeInLayout != null) ? styleWrapper.getDescriptor().getIncludeInLayout(CSSStates.getDefault()) : true);
	}

	/**
	 * Storing null leaves the view's current clickable flag untouched.
	 */
	public void setClickable(final Boolean value) {
		Boolean clickable = styleWrapper.getDescriptor().getClickable(CSSStates.getDefault());
		if (!valuesEquals(clickable, value)) {
			styleWrapper.getDescriptor().setClickable(CSSStates.getDefault(), value);
			if ((view != null) && (isClickable() != null)) {
				view.setClickable(isClickable());
			}
		}
	}

	public Boolean isClickable() {
		return styleWrapper.getDescriptor().getClickable(CSSStates.getDefault());
	}

	/**
	 * Once a local value exists and preventParentSetEnable is on, further calls are ignored. A
	 * real change re-derives the state, e.g. false moves the widget into the disabled state.
	 */
	public void setEnabled(final Boolean value) {
		if (((enabled == null) || !preventParentSetEnable) && !valuesEquals(enabled, value)) {
			enabled = value;
			invalidateState();
		}
	}

	/**
	 * Precedence: a locked local value first, then a disabled parent, then the local value, then
	 * the style, then true.
	 */
	public Boolean isEnabled() {
		if ((enabled != null) && preventParentSetEnable) {
			return enabled;
		} else if ((parent != null) && !parent.isEnabled()) {
			return false;
		} else if (enabled != null) {
			return enabled;
		} else {
			final Boolean retValue = styleWrapper.getDescriptor().getEnabled(CSSStates.getDefault());
			if (retValue == null) {
				return true;
			} else {
				return retValue;
			}
		}
	}

	public boolean preventChangeStateOnDisabling() {
		return preventChangeStateOnDisabling;
	}

	public void setPreventChangeStateOnDisabling(boolean value) {
		preventChangeStateOnDisabling = value;
	}

	public boolean preventParentSetEnable() {
		return preventParentSetEnable;
	}

	public void setPreventParentSetEnable(boolean value) {
		preventParentSetEnable = value;
	}


	/**
	 * Does nothing until constraints have been applied once, since the first pass installs params
	 * anyway.
	 */
	protected void resetLayoutIfNeeded() {
		if (constraintsApplyed) {
			resetCachedConstrintsValues();
			invalidateLayout();
		}
	}

	/**
	 * Constraints go before styles; both need a view.
	 */
	public void invalidateLayout() {
		if (view != null) {
			applyConstraints();
			applyStyles();
		}
	}


	/**
	 * Floors the adjusted size, e.g. 14 with factor 1.2 gives 16; returns it unchanged until
	 * Settings flags the factor as updated.
	 */
	public static int fixTextSize(final int size) {
		if (Settings.scaleRatioUpdated) {
			final int retValue = (int) Math.floor(size * Settings.scaleRatioFactor);
			return retValue;
		} else {
			return size;
		}
	}

	/**
	 * Uses the current state's size as an upper bound.
	 */
	public void doMeasure() {
		if (view != null) {
			final Integer width = styleWrapper.getWidth(currentState);
			final Integer height = styleWrapper.getHeight(currentState);
			doMeasure(width, height);
		}
	}

	/**
	 * Positive sizes become AT_MOST limits in scaled pixels; null, zero or negative ones leave
	 * that axis UNSPECIFIED.
	 */
	public void doMeasure(final Integer width, final Integer height) {
		if (view != null) {
			int measureWith = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

			if ((width != null) && (width > 0)) {
				measureWith = View.MeasureSpec.makeMeasureSpec((int) (width.intValue() * scaleRatio), View.MeasureSpec.AT_MOST);
			}

			if ((height != null) && (height > 0)) {
				measureHeight = View.MeasureSpec.makeMeasureSpec((int) (height * scaleRatio), View.MeasureSpec.AT_MOST);
			}

			view.measure(measureWith, measureHeight);
		}
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	/**
	 * Always stored, but only applied to the view while active; otherwise activate or setContext
	 * attaches it later. Clearing it turns clickable off only when the style does not define
	 * clickability.
	 */
	public void setOnClickListener(final View.OnClickListener onClickListener) {
		if (this.onClickListener != onClickListener) {
			this.onClickListener = onClickListener;
			if (view != null) {
				if (active) {
					if (!AdapterView.class.isAssignableFrom(view.getClass())) {
						view.setOnClickListener(onClickListener);
						if ((onClickListener == null) && (isClickable() == null)) {
							view.setClickable(false);
						}
					}
				}
			}
		}
	}

	public View.OnLongClickListener getOnLongClickListener() {
		return onLongClickListener;
	}

	/**
	 * Same pattern as the click listener, except AdapterView accepts long-click listeners so there
	 * is no type check.
	 */
	public void setOnLongClickListener(final View.OnLongClickListener onLongClickListener) {
		if (this.onLongClickListener != onLongClickListener) {
			this.onLongClickListener = onLongClickListener;
			if (view != null) {
				if (active) {
					view.setOnLongClickListener(onLongClickListener);
					if (onLongClickListener == null) {
						view.setLongClickable(false);
					}
				}
			}
		}
	}

	public View.OnTouchListener getOnTouchListener() {
		return onTouchListener;
	}

	/**
	 * Stored always; pushed to the view only while active, otherwise activate or setContext
	 * attaches it.
	 */
	public void setOnTouchListener(final View.OnTouchListener onTouchListener) {
		if (this.onTouchListener != onTouchListener) {
			this.onTouchListener = onTouchListener;
			if (view != null) {
				if (active) {
					if (onTouchListener == null) {
						view.setOnTouchListener(null);
					} else {
						view.setOnTouchListener(onTouchListener);
					}
				}
			}
		}
	}

	/**
	 * Only stored here.
	 */
	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	/**
	 * Requests a redraw only; layout and styles are not reapplied.
	 */
	public void invalidateView() {
		if (view != null) {
			view.invalidate();
		}
	}
}
