package com.gallerel.jdo.pm;

import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.sm.StateManagerFactory;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.transaction.SynchronizationInternal;

import javax.jdo.PersistenceManager;

/**
 * The persistence manager as the rest of the runtime sees it: the JDO interface plus the
 * plug-ins, the datastore connection and the registry of managed instances. It is also a
 * synchronization of its own transaction, so it hears of begin and completion.
 *
 * @persistent false
 */
public interface PersistenceManagerInternal
    extends PersistenceManager, SynchronizationInternal
{
    StateManagerFactory getStateManagerFactory();
    /**
     * Same as the Class overload, keyed by the object's runtime class.
     */
    StateManagerInternal getStateManagerImpl(Object pc);
    StateManagerInternal getStateManagerImpl(Class c);
    PersistenceManagerProperties getPersistenceManagerProperties();
    /**
     * In the Active state this is opened on the first call, not when the manager is created.
     */
    Object getConnection();
    /**
     * Binds the object to its life-cycle machine; getInstance fails before this call and after
     * unregisterInstance.
     */
    void registerInstance(PersistenceCapableInternal pcInternal, Instance naiveInstance);
    Instance getInstance(PersistenceCapableInternal pcInternal);
    void unregisterInstance(PersistenceCapableInternal pcInternal);
}
