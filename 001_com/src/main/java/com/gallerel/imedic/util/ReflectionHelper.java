package com.gallerel.imedic.util;

import com.gallerel.imedic.exception.MedicConfigurationError;
import com.gallerel.imedic.exception.MedicRuntimeError;

import java.lang.reflect.Constructor;

/**
 * Class containing some helpful utilities for Reflection.
 */
public class ReflectionHelper
{

    /**
     * Loads the class using the given class loader.
     * @param loader the classLoader.
     * @param className the name of the class to load.
     * @return the loaded class.
     */
    public static Class loadClass(ClassLoader loader, String className)
    {
        try
        {
            // Initializes the class (static initializers run) as it loads; an error thrown by
            // those initializers is not caught here.
            return Class.forName(className, true, loader);
        } catch (ClassNotFoundException e)
        {
            // Only ClassNotFoundException is translated, and its cause is not attached to the new
            // error.
            throw new MedicConfigurationError("Cannot load class: " + className);
        }
    }

    /**
     * Gets the constructor for the specified paramTypes
     * @param paramTypes the parameter types consisting of a Class array
     * @param clazz the class to retrieve a constructor for
     * @return the constructor for the given paramTypes
     */
    static public Constructor getConstructor(Class[] paramTypes, Class clazz)
    {
        try
        {
            // getConstructor finds public constructors only, so a class whose matching constructor
            // is not public fails here.
            return clazz.getConstructor(paramTypes);
        } catch (NoSuchMethodException nsme)
        {
            throw new MedicRuntimeError("Did not find expected constructor type on class " + clazz.getName());
        } catch (SecurityException se)
        {
            throw new MedicRuntimeError("Access to constructor denied on class " + clazz.getName());
        }
    }

    /**
     * Any Throwable from the constructor, including InvocationTargetException wrapping the
     * constructor's own exception, ends up as MedicRuntimeError with the original as cause.
     */
    static public Object createInstance(Constructor ctor, Object[] args, Class clazz)
    {
        try
        {
            return ctor.newInstance(args);
        } catch (InstantiationException ie)
        {
            throw new MedicRuntimeError("Cannot create an instance of class " + clazz.getName());
        } catch (IllegalAccessException iae)
        {
            throw new MedicRuntimeError("Cannot access constructor for class " + clazz.getName());
        } catch (Throwable t)
        {
            throw new MedicRuntimeError("Error creating an instance of class " + clazz.getName(), t);
        }
    }

    /**
     * Requires a public no-argument constructor on clazz.
     */
    static public Object createDefaultInstance(Class clazz)
    {
        Class[] paramTypes = {};
        Constructor ctor = getConstructor(paramTypes, clazz);
        Object[] args = new Object[0];
        return createInstance(ctor, args, clazz);
    }

    /**
     * argType must match the declared parameter type exactly; passing a subclass of the parameter
     * type will not find the constructor.
     */
    static public Object createInstanceFromSingleArgCtor(Class clazz, Class argType, Object arg)
    {
        Class[] paramTypes = {argType};
        Constructor ctor = getConstructor(paramTypes, clazz);
        Object[] args = {arg};
        return createInstance(ctor, args, clazz);
    }

}
