/*
 * Binds the public @ModelDataBinding methods of a plain object to action ports on its model
 * fields, in the same way as the fragment base but without a lifecycle. postConstruct collects the
 * non-null AModelObject fields, creates a CachingSlot for each method and model pair, and then
 * activates them all. addbinding and removebinding let subclasses add or drop single slots
 * afterwards, and destroy deactivates everything and nulls both lists.
 */
package com.bralatro.android.ui;

import android.annotation.SuppressLint;

import com.bralatro.android.base.binding.CachingSlot;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.base.ports.IActionPort;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class AStateMachine {
	private static final boolean DISPLAY_LOGS = false;
	private static final Logger log = new Logger(AStateMachine.class);
    private List<CachingSlot> bindings = new ArrayList<CachingSlot>();
    private List<Object> models = new ArrayList<Object>();
	private boolean activated = false;
	
	/**
	 * This is an overridable hook; by default it returns only fields declared on the runtime
	 * class, not inherited ones.
	 */
	protected Field[] getRelevantFields() {
		return getClass().getDeclaredFields();
	}
	
	protected void postConstruct() {
        // Collect the non-null model fields of this state machine
		Field[] fields = getRelevantFields();
		Class<?> mc = AModelObject.class;
		for (int i = 0, k = fields.length; i < k; i++) {
            if (!mc.isAssignableFrom(fields[i].getType())) continue;
			try {
                // A field that reflection may not read throws IllegalAccessException, which is
                // ignored, so that field contributes no model.
                Object f = fields[i].get(this);
                if (f != null) models.add(f);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {}
		}

		//Process methods
		Class<?> modelType;
        Method[] methods = getClass().getMethods();
		for (Method method : methods) {
			if (method.isAnnotationPresent(ModelDataBinding.class)) {
				modelType = method.getParameterTypes()[0];
				Class<?> outerClass = modelType.getEnclosingClass();
				for (Object model : models) {
                    if (outerClass.isInstance(model))
                        addbinding(method, modelType, outerClass, model);
                }
			}
		}
		
		// Activation comes last so that every slot built above goes live together, and it sets the
		// flag that addbinding checks later.
		activate();
	}

	public void destroy() {
		deactivate();
		bindings.clear();
		models.clear();
		bindings = null;
		models = null;
	}

    protected void addbinding(Method method, Class<?> modelType, Class<?> outerClass, Object model) {
		// The instance check is repeated here so that a subclass calling this directly with a
		// model of another class adds nothing.
		if (outerClass.isInstance(model)) {
            // Derives the port field name from the parameter type name, e.g. "XyzEvent" -> "xyzPort"
            String simpleName = modelType.getSimpleName();
            String modelName = simpleName.substring(1, simpleName.length() - 5);
            String portFieldName = simpleName.substring(0, 1).toLowerCase() + modelName + "Port";
            try {
                CachingSlot slot = new CachingSlot(this, method, (IActionPort) outerClass.getDeclaredField(portFieldName).get(model));
                bindings.add(slot);
                // Slots added after postConstruct start active straight away, like those built
                // during it.
                if (activated)
                    slot.activate();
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
	}

    /**
     * Uses the same name derivation as addbinding to find the port, then removes the first slot
     * that CachingSlot.equals matches to this object, method and port. Any exception, such as a
     * missing field, leaves the bindings unchanged.
     */
    protected void removebinding(Method method, Class<?> modelType, Class<?> outerClass, Object model) {
        String simpleName = modelType.getSimpleName();
        String modelName = simpleName.substring(1, simpleName.length() - 5);
        String portFieldName = simpleName.substring(0, 1).toLowerCase() + modelName + "Port";
        try {
            Object port = outerClass.getDeclaredField(portFieldName).get(model);
            for (CachingSlot c : bindings){
                if (c.equals(this, method, (IActionPort)port)){
                    c.deactivate();
                    // The loop breaks right after remove; iterating further over the list modified
                    // under the for-each would throw ConcurrentModificationException.
                    bindings.remove(c);
                    break;
                }
            }
        } catch (Exception e) {}
    }

    private void activate() {
        activated = true;
        for (CachingSlot slot : bindings) {
            slot.activate();
        }
    }
	
	/**
	 * Unlike activate, this leaves the activated flag set.
	 */
	private void deactivate() {
		for (CachingSlot slot : bindings) {
			slot.deactivate();
		}
	}
}
