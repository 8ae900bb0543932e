/*
 * Static helpers that read a field, write a field or call a no-argument method by name on any
 * object, forcing access with setAccessible. Every failure is rethrown as an IllegalStateException
 * that wraps the reflective exception, so callers deal with an unchecked error instead of a
 * checked one.
 */
package app.login;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reaches the non-public members of library classes whose listeners R8 merged into this package's handlers. */
final class ReflectionCalls {
    /**
     * No instances; only the static helpers are used.
     */
    private ReflectionCalls() {
    }

    static Object field(Object target, String name) {
        try {
            // Walks from the runtime class up through each superclass, because getDeclaredField
            // only sees fields declared on that exact class; the first match wins, so a subclass
            // field hides a same-named one further up.
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(target);
                } catch (NoSuchFieldException ignored) {
                }
            }
            // Reached only when the walk ends without a match; thrown here so the catch below
            // wraps it like any other failure.
            throw new NoSuchFieldException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setField(Object target, String name, Object value) {
        try {
            // Unlike field and call, this searches only the runtime class itself, so a field
            // declared in a superclass ends in a wrapped NoSuchFieldException.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object call(Object target, String name) {
        try {
            // The same upward walk as field, matching only a method with no parameters; an
            // overload that takes arguments is not found.
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Method m = c.getDeclaredMethod(name);
                    m.setAccessible(true);
                    // An exception thrown by the method itself arrives as
                    // InvocationTargetException and is wrapped just like a lookup failure.
                    return m.invoke(target);
                } catch (NoSuchMethodException ignored) {
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
