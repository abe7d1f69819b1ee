/*
 * Builds the transaction object that callers use. StateMachineProxyFactory creates a
 * TransactionState proxy from a fresh TransactionUserObject, which holds the manager and its
 * properties, and from the Inactive state as the starting point. The state classes take their
 * per-transaction data from that user object. Any of the four reflection failures from building
 * the proxy is wrapped in JDOFatalInternalException.
 */
package com.gallerel.jdo.transaction;

import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.transaction.state.InactiveSingleton;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;

import javax.jdo.JDOFatalInternalException;

public class TransactionProxyFactory {
    /**
     * Factory method for the transaction proxy.
     */
    public static TransactionState
    getInstance(PersistenceManagerInternal persistenceManager) {
        try {
            // The interface class is looked up by name on first use and then cached in
            // transactionStateClass. The check is not synchronized, so concurrent first calls may
            // each do the lookup.
            return (TransactionState)StateMachineProxyFactory.getInstance(
                transactionStateClass == null ?
                    (transactionStateClass = classForName("com.gallerel.jdo.transaction.TransactionState")) :
                    transactionStateClass,
                new TransactionUserObject(persistenceManager),
                InactiveSingleton.getInstance(),
                false);
        } catch (NoSuchMethodException ex) {
            // All four reflection failures are reported the same way, with the cause kept as the
            // nested exception.
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        } catch (InstantiationException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        } catch (IllegalAccessException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        } catch (InvocationTargetException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        }
    }//getInstance

    /**
     * Used as a flag for determining when to create the class for the proxy.
     */
    static Class transactionStateClass;

    /**
     * Find the class for the name.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error rather than a checked exception, so callers of
            // classForName need no handler.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }//classForName
}
