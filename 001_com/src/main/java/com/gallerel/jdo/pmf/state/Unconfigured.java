/*
 * Lets a factory's settings be changed. Each overridden setter writes straight into the settings
 * object held by the machine's user object, and each getter reads it back. The first request for a
 * persistence manager switches the machine to the Configured singleton and then repeats the
 * request through the machine, so the manager is built by Configured and later setters throw.
 * Setters for user name, password, connection factories and restore values are not overridden and
 * throw IllegalStateException here too.
 */
package com.gallerel.jdo.pmf.state;

import com.gallerel.jdo.pmf.PersistenceManagerFactoryInternal;
import com.gallerel.jdo.util.StateMachine;

import javax.jdo.PersistenceManager;

/**
 * Unconfigured state of a persistence manager factory: the settings
 * can still be changed; obtaining a persistence manager moves the
 * factory to the configured state. */
public class Unconfigured
    extends BasePersistenceManagerFactoryState
{
    /* PersistenceManagers */

    /**
     * state transition:
     * -> Configured
     */
    public PersistenceManager getPersistenceManager
	(StateMachine machine) {
	// The state changes before the call is repeated through the machine. In the other order, the
	// repeated call would reach this state again.
	machine.changeState(ConfiguredSingleton.getInstance());
	// The cast needs the machine to be the proxy built by PersistenceManagerFactoryProxyFactory,
	// which is typed as PersistenceManagerFactoryInternal.
	return ((PersistenceManagerFactoryInternal)machine)
	    .getPersistenceManager();
    }
    /**
     * state transition:
     * -> Configured
     */
    public PersistenceManager getPersistenceManager
	(StateMachine machine,
	 String userid, String password) {
	// Same order as above. The credentials are forwarded to Configured.
	machine.changeState(ConfiguredSingleton.getInstance());
	return ((PersistenceManagerFactoryInternal)machine)
	    .getPersistenceManager(userid, password);
    }

    /* configuration */
    public void setMultithreaded
	(StateMachine machine, boolean flag) {
	// There is no validation or transition: the value is stored as given and stays until it is
	// changed again or the factory becomes configured.
	getPersistenceManagerFactoryProperties(machine).setMultithreaded(flag);
    }
    public boolean getMultithreaded
	(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getMultithreaded();
    }

    public void setOptimistic(StateMachine machine, boolean flag) {
	getPersistenceManagerFactoryProperties(machine).setOptimistic(flag);
    }
    public boolean getOptimistic(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getOptimistic();
    }
    public void setRetainValues(StateMachine machine, boolean flag) {
	getPersistenceManagerFactoryProperties(machine).setRetainValues(flag);
    }
    public boolean getRetainValues(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getRetainValues();
    }

    public void setNontransactionalRead(StateMachine machine, boolean flag) {
	getPersistenceManagerFactoryProperties(machine)
	    .setNontransactionalRead(flag);
    }
    public boolean getNontransactionalRead(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getNontransactionalRead();
    }
    public void setNontransactionalWrite(StateMachine machine, boolean flag) {
	getPersistenceManagerFactoryProperties(machine)
	    .setNontransactionalWrite(flag);
    }
    public boolean getNontransactionalWrite(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getNontransactionalWrite();
    }
    public void setIgnoreCache(StateMachine machine, boolean flag) {
	getPersistenceManagerFactoryProperties(machine).setIgnoreCache(flag);
    }
    public boolean getIgnoreCache(StateMachine machine) {
        return getPersistenceManagerFactoryProperties(machine)
	    .getIgnoreCache();
    }

    /**
     * This returns 0 until setMaxPool is called, because a factory starting here is built without
     * configuration Properties.
     */
    public int getMaxPool(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getMaxPool();
    }
    /**
     * Any int is accepted, so negative values or a minPool above maxPool are stored unchanged.
     */
    public void setMaxPool(StateMachine machine, int maxPool) {
	getPersistenceManagerFactoryProperties(machine).setMaxPool(maxPool);
    }
    public int getMinPool(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getMinPool();
    }
    public void setMinPool(StateMachine machine, int minPool) {
	getPersistenceManagerFactoryProperties(machine).setMinPool(minPool);
    }
    public int getMsWait(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getMsWait();
    }
    public void setMsWait(StateMachine machine, int msWait) {
	getPersistenceManagerFactoryProperties(machine).setMsWait(msWait);
    }

    /**
     * A null driver name is stored as given and later returned by both states.
     */
    public void setConnectionDriverName
	(StateMachine machine, String driverName) {
	getPersistenceManagerFactoryProperties(machine)
	    .setConnectionDriverName(driverName);
    }
    public String getConnectionDriverName(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getConnectionDriverName();
    }

    public void setConnectionURL
	(StateMachine machine,
	 String url) {
	// The URL set here is what Configured later passes to managers through the shared settings.
	getPersistenceManagerFactoryProperties(machine).setConnectionURL(url);
    }
    public String getConnectionURL(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getConnectionURL();
    }

}
