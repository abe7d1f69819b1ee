package com.gallerel.jdo.pm;

import com.gallerel.jdo.sm.StateManagerFactory;
import com.gallerel.jdo.transaction.TransactionInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-manager data behind the persistence manager proxy; the states are shared singletons and
 * keep everything here.
 *
 * @persistent false
 */
public class PersistenceManagerUserObject
{
    /**
     * Kept for the life of the manager; the flags below start from it but can then change per
     * manager.
     */
    final PersistenceManagerProperties persistenceManagerProperties;

    /**
     * One state manager per persistence-capable class, keyed by the class.
     */
    final Map stateManager = new HashMap();

    /**
     * Set after construction; Active reads it on entry to register for transaction callbacks, so
     * it must be set before the manager becomes Active.
     */
    TransactionInternal transactionImpl;
    StateManagerFactory stateManagerFactory;
    /**
     * Null until Active.getConnection opens it on first use.
     */
    Object connection;
    Object userObject;
    boolean multithreaded;
    boolean ignoreCache;

    public PersistenceManagerUserObject(PersistenceManagerProperties persistenceManagerProperties)
    {
        this.persistenceManagerProperties = persistenceManagerProperties;
        // Copied so setMultithreaded and setIgnoreCache change only this manager, not the shared
        // properties object.
        multithreaded = persistenceManagerProperties.getMultithreaded();
        ignoreCache = persistenceManagerProperties.getIgnoreCache();
    }

    public PersistenceManagerProperties getPersistenceManagerProperties()
    {
        return persistenceManagerProperties;
    }

    public Map getStateManager()
    {
        return stateManager;
    }

    public TransactionInternal getTransactionImpl()
    {
        return transactionImpl;
    }

    public void setTransactionImpl(TransactionInternal transactionImpl)
    {
        this.transactionImpl = transactionImpl;
    }

    public StateManagerFactory getStateManagerFactory()
    {
        return stateManagerFactory;
    }

    public void setStateManagerFactory(StateManagerFactory stateManagerFactory)
    {
        this.stateManagerFactory = stateManagerFactory;
    }

    public Object getConnection()
    {
        return connection;
    }

    public void setConnection(Object connection)
    {
        this.connection = connection;
    }

    public Object getUserObject()
    {
        return userObject;
    }

    public void setUserObject(Object userObject)
    {
        this.userObject = userObject;
    }

    public boolean getMultithreaded()
    {
        return multithreaded;
    }

    public void setMultithreaded(boolean multithreaded)
    {
        this.multithreaded = multithreaded;
    }

    public boolean getIgnoreCache()
    {
        return ignoreCache;
    }

    public void setIgnoreCache(boolean ignoreCache)
    {
        this.ignoreCache = ignoreCache;
    }
}
