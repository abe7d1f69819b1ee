/*
 * Caches one PersistenceCapableHelper per persistence-capable class in a map held by a single
 * eagerly created instance. Access goes through the synchronized static getInstance, which builds
 * a helper on the first request and returns the same object afterwards. The private constructor
 * registers a JDO class-registration listener that only logs each registered class.
 */
package com.gallerel.jdo.pc;

import java.util.HashMap;
import java.util.Map;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.RegisterClassEvent;
import javax.jdo.spi.RegisterClassListener;

import org.apache.log4j.Category;

public class PersistenceCapableHelperSingleton
{
    static final Category log = Category.getInstance(
        PersistenceCapableHelperSingleton.singletonClass != null 
        ? PersistenceCapableHelperSingleton.singletonClass 
        : (PersistenceCapableHelperSingleton.singletonClass = loadClass("com.gallerel.jdo.pc.PersistenceCapableHelperSingleton")));
    static PersistenceCapableHelperSingleton instance = new PersistenceCapableHelperSingleton();
    final Map instances = new HashMap();
    static Class singletonClass;
    
    private PersistenceCapableHelperSingleton()
    {
        JDOImplHelper
            .getInstance()
            .addRegisterClassListener(
                new RegisterClassListener()
                {
                    public void registerClass(
                        RegisterClassEvent event)
                    {
                        if (log.isDebugEnabled())
                        {
                            log.debug("JDO impl has registered class: " + event.getRegisteredClass());
                        }
                    };
                });
    }
    private Map getInstances()
    {
        return instances;
    }
    /**
     * Synchronized on the class, so the check and the insert cannot interleave and each class's
     * helper is built once. If the constructor throws, nothing is stored and the next call tries
     * again.
     */
    public synchronized static PersistenceCapableHelper getInstance(
        Class persistenceCapableClass)
    {
        if (instance.getInstances().get(persistenceCapableClass) == null)
        {
            instance.getInstances().put(
                persistenceCapableClass, 
                new PersistenceCapableHelper(persistenceCapableClass));
        }
        return (PersistenceCapableHelper)instance.getInstances().get(persistenceCapableClass);
    }
    static Class loadClass(
        String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
