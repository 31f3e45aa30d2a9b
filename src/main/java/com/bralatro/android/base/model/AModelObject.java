/*
 * Base for model objects. Equality and hash come from the id. toString dumps fields by reflection
 * for each class from the concrete one up to, but not including, this base. Nested model objects
 * are dumped recursively, and a visited map stops cycles.
 */
package com.bralatro.android.base.model;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class AModelObject  {
	
	protected String id;

	protected String getId() {
		return id;
	}

	public AModelObject setId(String id) {
		this.id = id;
		return this;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(!(obj instanceof AModelObject)) {
			return false; //we know 'this' instanceof AModelObject
		}
		
		AModelObject modelObj = (AModelObject)obj;

		// With no id, only the identical object is equal, which the first check already covered.
		// An id is never equal to a missing one.
		if(this.getId() == null) {
			if(modelObj.getId() == null)
				return (modelObj == this);
			return false;
		}
		
		if (modelObj.getId() == null)
			return false;

		return modelObj.getId().equals(this.getId());
	}
	
	@Override
	public int hashCode() {
		// Objects with equal ids share a hash, matching equals. Without an id, the identity hash
		// is used.
		if(this.getId()!=null) {
			return this.getId().hashCode();
		}
		return super.hashCode();
	}
	
	
	
	@SuppressLint("DefaultLocale")
	private String innerToString(Class clazz, Map<Object, String> visitedObjects) {
		// Recursion stops here, so this base's own id field is never printed.
		if(clazz.equals(AModelObject.class)) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(clazz.toString());
		sb.append(" { \n");
		// Superclass fields are printed first, nested inside this class's braces.
		sb.append(innerToString(clazz.getSuperclass(), visitedObjects));	
		
		Method[] methods = null;
		try {
			
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				String varName = field.getName();
				sb.append(varName);
				sb.append(" : ");
				
				Object value = null;
				boolean valuExtractionSucceeded = true;
				try {
					// field.get throws for fields this class cannot access, such as private fields
					// of subclasses, which triggers the getter fallback.
					value = field.get(this);
				} catch (Exception ignore) {
					valuExtractionSucceeded = false;
				}
				
				if(!valuExtractionSucceeded) {
					// fall back to a matching public getter; a failing getter leaves the value unresolved
					try {
						// Field "count" looks for "getCount". getMethods is read once per class
						// level and covers public methods only.
						String getMethodName = "get"+varName.substring(0, 1).toUpperCase()+varName.substring(1);
						
						if(methods==null) {
							methods = clazz.getMethods();
						}
							
						for (Method me : methods) {
							if(me.getName().equals(getMethodName)) {
								value = me.invoke(this);
								valuExtractionSucceeded = true;
								break;
							}
						}
					} catch (Exception ignore) {
					}
				}
				
				if(value != null) {
					if (visitedObjects.containsKey(value)) { 
						sb.append(visitedObjects.get(value));
					} else {
						String valueStr;
						if (value instanceof AModelObject) {
							// Marking the object before recursing makes a cycle back to it print
							// DUPLICATED. Afterwards the full text replaces the mark. Lookup uses
							// equals, so model objects with the same id count as one.
							visitedObjects.put(value, "DUPLICATED");
							valueStr = ((AModelObject) value).innerToString(value.getClass(), visitedObjects);
						} else {
							valueStr = value.toString();
						}
						visitedObjects.put(value, valueStr);
						sb.append(valueStr);
					}
				} else {
					if(valuExtractionSucceeded)
						sb.append("null");
					else {
						// The field could not be read directly and no working getter was found.
						sb.append(" * Exception * ");
					}
				}
				sb.append("\n");
			}

		} catch(Exception ignore) {
			
		}    
		

		sb.append("} \n");
		return sb.toString();
	}
	
	@Override
	public String toString() {
		final Map<Object, String> visitedObjects = new HashMap<Object, String>();
		// The root is registered first, so fields pointing back to it print DUPLICATED.
		visitedObjects.put(this, "DUPLICATED");
		String str = innerToString(this.getClass(), visitedObjects);
		return str;
	}
	
	
}
