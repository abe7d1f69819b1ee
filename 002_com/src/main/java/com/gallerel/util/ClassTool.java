package com.gallerel.util;

import java.lang.reflect.Constructor;

/**
 * Creates objects of classes named at run time.
 */
public final class ClassTool {

    private ClassTool() {
    }

    /** A new instance made with the public no-argument constructor. */
    public static Object newInstance(String className) throws Exception {
        return newInstance(className, new Object[0]);
    }

    /**
     * A new instance made with the public constructor that takes the
     * arguments (each argument must be an instance of the parameter type; no
     * null arguments).
     *
     * @throws NoSuchMethodException if no constructor fits
     */
    public static Object newInstance(String className, Object[] args) throws Exception {
        // Loaded and initialized through the thread's context class loader, so classes of the
        // current application are found.
        Class c = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
        Constructor[] constructors = c.getConstructors();
        for (int i = 0; i < constructors.length; i++) {
            Class[] params = constructors[i].getParameterTypes();
            if (params.length != args.length) {
                continue;
            }
            boolean fits = true;
            for (int j = 0; j < params.length && fits; j++) {
                // A null argument never fits. A primitive parameter never fits either, because
                // isInstance is false for primitive classes, so such constructors are never used.
                fits = args[j] != null && params[j].isInstance(args[j]);
            }
            if (fits) {
                // The first fitting constructor in getConstructors order wins, and that order is
                // not specified.
                return constructors[i].newInstance(args);
            }
        }
        throw new NoSuchMethodException("no constructor of " + className + " for the arguments");
    }
}
