/*
 * Looks up Throwable's addSuppressed and getSuppressed methods once by reflection, and calls
 * addSuppressed through the method found, doing nothing when the runtime lacks it. The lookup sits
 * in a nested class, so it runs on the first addSuppressed call rather than when SuppressHelper
 * loads.
 */
package app.support;

import app.arrays.h_2;

import java.lang.reflect.Method;

import ti.l_2;

public abstract class SuppressHelper {

    // Throwable methods looked up by reflection, null where the runtime lacks them.
    private static final class SuppressMethods {
        public static final SuppressMethods instance = new SuppressMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method addSuppressedMethod2;
            Method[] methods = Throwable.class.getMethods();
            l_2.b(methods);
            int length = methods.length;
            int i2 = 0;
            while (true) {
                // Running off the end leaves the method null, which makes addSuppressed a no-op.
                if (i2 >= length) {
                    addSuppressedMethod2 = null;
                    break;
                }
                Method add = methods[i2];
                if (l_2.a(add.getName(), "addSuppressed")) {
                    Class[] parameterTypes = add.getParameterTypes();
                    l_2.d(parameterTypes, "getParameterTypes(...)");
                    if (l_2.a(h_2.y(parameterTypes), Throwable.class)) {
                        addSuppressedMethod2 = add;
                        break;
                    }
                }
                i2++;
            }
            addSuppressedMethod = addSuppressedMethod2;
            Method suppressedMethod = null;
            for (Method method : methods) {
                if (l_2.a(method.getName(), "getSuppressed")) {
                    suppressedMethod = method;
                    break;
                }
            }
            getSuppressedMethod = suppressedMethod;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th2) throws T {
        throw (T) th2;
    }
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            l_2.e(cause, "cause");
            l_2.e(exception, "exception");
            Method method = SuppressMethods.addSuppressedMethod;
            if (method != null) {
                // An exception thrown by the target arrives wrapped in InvocationTargetException,
                // and that wrapper is what gets rethrown.
                method.invoke(cause, exception);
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * Returns a new object on every call.
     */
    public xi.c_2 createRandom() {
        return new xi.b_2();
    }
}
