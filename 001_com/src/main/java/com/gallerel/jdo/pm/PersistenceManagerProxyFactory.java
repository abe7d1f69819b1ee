package com.gallerel.jdo.pm;

import com.gallerel.jdo.pm.state.InactiveSingleton;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;

import javax.jdo.JDOFatalInternalException;

/**
 * A factory for state machines for persistence managers; each manager starts Inactive with its
 * own user object.
 *
 * @persistent false
 */
public class PersistenceManagerProxyFactory
{
    /**
     * Resolved on the first call and reused; concurrent first calls may each resolve it, getting
     * the same class.
     */
    static Class persistenceManagerStateClass;

    public static PersistenceManagerInternal getInstance(PersistenceManagerProperties properties)
    {
        try {
            // Each call gets a fresh user object, so managers share states but never data.
            return (PersistenceManagerInternal)
                StateMachineProxyFactory.getInstance
                (persistenceManagerStateClass == null ?
                 (persistenceManagerStateClass = loadClass
                  ("com.gallerel.jdo.pm.PersistenceManagerState")) :
                 persistenceManagerStateClass,
                 new PersistenceManagerUserObject(properties),
                 InactiveSingleton.getInstance());
        } catch (NoSuchMethodException ex) {
            // Reflection failures mean the runtime is assembled wrongly, so each is reported as a
            // fatal internal error.
            throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
        } catch (InstantiationException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
        } catch (IllegalAccessException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
        } catch (InvocationTargetException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
        }
    }

    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing state interface is rethrown as an Error, so callers need no checked
            // exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
