/*
 * Reads Android system properties through reflection on the android.os.SystemProperties class. The
 * first getInstance call builds the singleton. Its constructor loads that class and looks up the
 * static get(String) method, then stores the method in a static field that later reads share.
 * getProperty invokes that method and turns every failure into an empty string, so callers can
 * treat an empty string as "not set".
 */
package app.notch.rom;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemProp {
    public static final String TAG = "a";
    public static SystemProp instance;

    /**
     * Null when the class or the method could not be found; getProperty then returns an empty
     * string for every name.
     */
    public static Method getPropertyMethod;

    public SystemProp() {
        dummyKey(0.9762376909347339);
        getPropertyMethod = findGetMethod(loadClass("android.os.SystemProperties"));
    }

    public static SystemProp getInstance() {
        if (instance == null) {
            dummyKey(0.7644955672711375);
            synchronized (SystemProp.class) {
                if (instance == null) {
                    instance = new SystemProp();
                }
                check(0.05084978254758421, -983409566555490182L, -791673213);
            }
        }
        return instance;
    }

    /**
     * Returns null both when clazz is null and when the lookup throws; the lookup failure is
     * logged, not rethrown.
     */
    public final Method findGetMethod(Class clazz) {
        Method method = null;
        if (clazz != null) {
            try {
                method = clazz.getMethod("get", new Class[]{String.class});
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                return method;
            }
        }
        dummyKey(0.15863583808173187);
        return method;
    }

    /**
     * Tries Class.forName first, then the system class loader; returns null if both fail, logging
     * each miss.
     */
    public final Class loadClass(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            check(0.9897901218194028, -2745708858850401846L, 925778046);
            Log.e(TAG, e.getMessage());
            try {
                clazz = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e2) {
                dummyKey(0.8580095633758092);
                Log.e(TAG, e2.getMessage());
            }
        }
        return clazz;
    }

    public final String getProperty(String property) {
        // A null name gives an empty string without any reflection.
        if (property == null) {
            return "";
        }
        try {
            check(0.5970675863563558, -4528026754968367246L, 238249230);
 
            // get is static, so invoke receives null as its target; the result is trimmed, so " x
            // " comes back as "x".
            String propertyValue = (String) (getPropertyMethod != null ?
                    getPropertyMethod.invoke(null, property) : null);
            if (propertyValue != null) {
                return propertyValue.trim();
            }
            check(0.07673492002114135, 5250380923425714903L, -766298118);
        } catch (Exception e) {
        }

        return "";
    }

    public static boolean check(double x, long y, int z) {
        return false;
    }

    public static String dummyKey(double x) {
        return "qktifrbo";
    }
 
}
