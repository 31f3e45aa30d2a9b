/*
 * Wires annotated handler methods of a fragment to action ports held by its model fields.
 * postCreate gathers the non-null AModelObject values from public fields. It then pairs each
 * public @ModelDataBinding method with every gathered model whose class encloses the method's
 * first parameter type, making one CachingSlot per pair. The lifecycle callbacks switch all slots
 * on and off through activate and deactivate, guarded by the activated flag, and onDestroy
 * discards both lists.
 */
package com.bralatro.android.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.bralatro.android.base.binding.CachingSlot;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.view.model.FragmentModel;
import com.fsbarata.behaviors.framework.BehaviorFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class AFragment<T extends FragmentModel> extends BehaviorFragment {
	public static final boolean DISPLAY_LOGS = false;
	/**
	 * Set by the first postCreate call, so later calls return at once instead of scanning again
	 * and adding duplicate slots.
	 */
	protected boolean constructed;
	protected boolean activated;
	public T model;
    /**
     * Filled only by postCreate, so the slots switched on in onStart are those created before it.
     */
    private List<CachingSlot> bindings = new ArrayList<CachingSlot>();
    private List<Object> models = new ArrayList<Object>();

	protected final Logger log = new Logger(getClass());

	protected void activate() {
		for (CachingSlot slot : bindings) {
			slot.activate();
		}
	}

	protected void deactivate() {
		for (CachingSlot slot : bindings) {
			slot.deactivate();
		}
	}

	protected void postCreate() {
		if (constructed) return;
		constructed = true;

		Class<?> mc = AModelObject.class;

        // Collect the non-null public model fields of this fragment
        Field[] fields = getClass().getFields();
        // getFields returns public fields only, inherited ones included, so the typed model field
        // above is scanned too when its value is an AModelObject.
        for (int i = 0, k = fields.length; i < k; i++) {
            if (!mc.isAssignableFrom(fields[i].getType())) continue;

            try {
                Object f = fields[i].get(this);
                if (f != null) models.add(f);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }


		//Process methods
		Class<?> modelType;
        Method[] methods = getClass().getMethods();
		for (Method method : methods) {
			if (method.isAnnotationPresent(ModelDataBinding.class)) {
				// The annotated method must take at least one parameter, and that parameter's type
				// must be a nested class, because its enclosing class decides which models the
				// method binds to.
				modelType = method.getParameterTypes()[0];
				Class<?> outerClass = modelType.getEnclosingClass();
				for (Object model : models) {
					if (outerClass.isInstance(model)) {
						addbinding(method, modelType, outerClass, model);
					}
				}
			}
		}
	}

	@SuppressLint("DefaultLocale")
	private void addbinding(Method method, Class<?> modelType, Class<?> outerClass, Object model) {
		// Derives the port field name from the parameter type name, e.g. "XyzEvent" -> "xyzPort"
		String simpleName = modelType.getSimpleName();
		// The simple name needs at least six characters, or substring throws
		// StringIndexOutOfBoundsException, which none of the catches below handle.
		String modelName = simpleName.substring(1, simpleName.length() - 5);
		String portFieldName = simpleName.substring(0, 1).toLowerCase() + modelName + "Port";
		try {
			// A port field missing from the enclosing class is printed, and that pair gets no
			// slot.
			CachingSlot slot = new CachingSlot(this, method, (IActionPort) outerClass.getDeclaredField(portFieldName).get(model));
			bindings.add(slot);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	protected void sureFire() {
		for (CachingSlot slot : bindings) {
			slot.sureFire();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The flag lets only the first of onStart and onResume activate; onPause clears it, so the
		// next onResume activates again.
		if (!activated) {
			activated = true;
			activate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!activated) {
			activated = true;
			activate();
		}
	}

	@Override
	public void onPause() {
		if (activated) {
			activated = false;
			deactivate();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		if (activated) {
			activated = false;
			deactivate();
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (activated) {
			activated = false;
			deactivate();
		}

		// Both lists are nulled after clearing, so nothing that iterates them may run after
		// onDestroy.
		models.clear();
		models = null;
		bindings.clear();
		bindings = null;

		super.onDestroy();
	}

	public boolean supportsSwipeNavigation() {
		return true;
	}
}
