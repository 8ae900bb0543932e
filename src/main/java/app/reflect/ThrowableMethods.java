/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, at class load, and
 * publishes it as addSuppressedMethod.
 */
package app.reflect;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {

    /**
     * Null when no public method named addSuppressed takes exactly one Throwable parameter, so
     * callers must check before invoking it.
     */
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Method method;
        int length = methods.length;
        int i = 0;
        // The loop breaks with method holding the match, or sets method to null once the index
        // passes the end; a name match with other parameters keeps searching.
        while (true) {
            if (i >= length) {
                method = null;
                break;
            } else {
                method = methods[i];
                if ("addSuppressed".equals(method.getName())) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    if (parameterTypes.length == 1 && Throwable.class.equals(parameterTypes[0])) {
                        break;
                    }
                }
                i++;
            }
        }
        addSuppressedMethod = method;
        int length2 = methods.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length2) {
                break;
            }
            Method candidate = methods[i2];
            if ("getSuppressed".equals(candidate.getName())) {
                break;
            }
            i2++;
        }
    }
}
