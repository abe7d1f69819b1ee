/*
 * Builds iterator objects as state machines. StateMachineProxyFactory receives the IteratorState
 * interface, the owning collection as the machine's user object, and BeforeBegin as the starting
 * state. The states later read that collection back through getOwner. Any reflective failure
 * during construction is rethrown as a JDOFatalInternalException that carries the cause.
 */
package com.gallerel.jdo.sql.iterator;

import com.gallerel.jdo.sql.collection.CollectionInternal;
import com.gallerel.jdo.sql.iterator.state.BeforeBeginSingleton;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;

import javax.jdo.JDOFatalInternalException;

/**
 * IteratorProxyFactory
 */
public class IteratorProxyFactory
{
    /**
     * Interface class, loaded by name on the first call and reused after that.
     */
    static Class iteratorStateClass;

    public static IteratorState getInstance(CollectionInternal collection)
    {
        try {
            return (IteratorState) 
                StateMachineProxyFactory.getInstance(iteratorStateClass == null
                                                       ? (iteratorStateClass = loadClass("com.gallerel.jdo.sql.iterator.IteratorState")) 
                                                       : iteratorStateClass, collection, BeforeBeginSingleton.getInstance());
        }
        catch (NoSuchMethodException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[] { ex });
        }
        catch (InstantiationException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[] { ex });
        }
        catch (IllegalAccessException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[] { ex });
        }
        catch (InvocationTargetException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[] { ex });
        }
    }

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError that keeps only the message.
     */
    static Class loadClass(String s)
    {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
