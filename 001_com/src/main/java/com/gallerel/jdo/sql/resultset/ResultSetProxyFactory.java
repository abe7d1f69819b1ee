/*
 * Wraps a JDBC ResultSet in a state-machine proxy that implements ResultSetState and starts in
 * BeforeFirst. The ResultSetUserObject constructor reads the given set in full and closes it
 * before the proxy exists, and the states keep their position in that user object. Reflective
 * construction failures become JDOFatalInternalException with the cause attached. A database
 * failure while reading escapes from the constructor as JDOFatalDataStoreException.
 */
package com.gallerel.jdo.sql.resultset;

import com.gallerel.jdo.sql.resultset.state.BeforeFirstSingleton;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;

import javax.jdo.JDOFatalInternalException;

/**
 * ResultSetProxyFactory
 */
public class ResultSetProxyFactory
{
    /**
     * Loaded by name on the first call and cached for later calls.
     */
    static Class resultSetStateClass;

    public static ResultSet getInstance(ResultSet resultSet)
    {
        try {
            return (ResultSet) 
                StateMachineProxyFactory.getInstance(resultSetStateClass == null
                                                       ? (resultSetStateClass = loadClass("com.gallerel.jdo.sql.resultset.ResultSetState")) 
                                                       : resultSetStateClass,
                                                     new ResultSetUserObject(resultSet),
                                                     BeforeFirstSingleton.getInstance());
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
     * Rethrows a missing class as NoClassDefFoundError with the original message.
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
