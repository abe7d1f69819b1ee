/*
 * Builds a new query for an extent. It creates a fresh QueryUserObject and obtains a QueryState
 * proxy from StateMachineProxyFactory, seeded with the Inactive state. It then copies into the
 * proxy the persistence manager's ignore-cache flag, the extent's candidate class, the extent
 * itself and the filter. Those setters are ones Inactive accepts, and Inactive stores them in the
 * query's Detail. Reflection failures from building the proxy surface as
 * JDOFatalInternalException.
 */
package com.gallerel.jdo.query;

import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.query.state.InactiveSingleton;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;

import javax.jdo.Extent;
import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

public class QueryProxyFactory {

    /**
     * Filled on the first getInstance call through classForName and reused after that; null means
     * not yet loaded.
     */
    static Class queryStateClass;
    public static QueryState getInstance(Extent cln, PersistenceManagerInternal persistenceManager)
    {
        // Same as the three-argument form with a null filter.
        return getInstance(cln, null, persistenceManager);
    }

    public static QueryState getInstance(Extent cln, String filter, PersistenceManagerInternal persistenceManager)
    {
        try {
            QueryUserObject queryUserObject = new QueryUserObject(persistenceManager);
            QueryState q = (QueryState) StateMachineProxyFactory
                .getInstance(queryStateClass == null ? (queryStateClass = classForName("com.gallerel.jdo.query.QueryState")) : queryStateClass,
                             queryUserObject, InactiveSingleton.getInstance(), false);
            ((Query)q).setIgnoreCache(((PersistenceManager)persistenceManager).getIgnoreCache());
            ((Query)q).setClass(cln.getCandidateClass());
            ((Query)q).setCandidates(cln);
            ((Query)q).setFilter(filter);
            return q;
        } catch (NoSuchMethodException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        } catch (InstantiationException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        } catch (IllegalAccessException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        } catch (InvocationTargetException ex) {
            throw new JDOFatalInternalException("getInstance", new Exception[]{ex});
        }
    }

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
