/*
 * Refreshes one object from another of the same class by assigning each instance field through
 * reflection, walking the target's class and then each superclass, so inherited and private fields
 * are covered too.
 */
package app.dao;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.greenrobot.greendao.DaoException;

/**
 * Copies the state of one entity into another of the same class. The DAOs use it to refresh an
 * entity in place from a freshly read row, since not every entity has a setter for each column.
 * Static and transient fields (the DAO session and its DAO) are left alone.
 */
public final class EntityFields {

    private EntityFields() {
    }

    /** Copies every non-static, non-transient field from source to target. */
    public static void copy(Object source, Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // Assigns the reference itself, so the copy is shallow: a list or other object
                    // held in a field ends up shared by source and target.
                    field.set(target, field.get(source));
                } catch (ReflectiveOperationException e) {
                    throw new DaoException("Could not copy field " + field.getName(), e);
                }
            }
        }
    }
}
