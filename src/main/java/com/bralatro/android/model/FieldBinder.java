/*
 * Writes values into one object field through reflection, using the binding type inherited from
 * Binder to decide what to write.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.binding.ModelDataBinding;

import java.lang.reflect.Field;

public class FieldBinder extends Binder {
    
    // Fields
    private Field field;
    
    // Construction
    public static IBinder create(Field field) {
        FieldBinder instance = new FieldBinder();
        instance.field = field;
        
        field.isAnnotationPresent(ModelDataBinding.class);
        
        return instance;
    }

    // IBinder
    @Override
    public void invoke(Object object, Object value) {
        try {

            switch (this.type) {

                case DATA:
                    this.field.set(object, value);
                    break;

                case CHANGE:
                    this.field.set(object, true);
                    break;

            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


}
