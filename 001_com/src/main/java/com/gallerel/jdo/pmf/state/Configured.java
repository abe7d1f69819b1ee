/*
 * Serves persistence managers from the factory's fixed settings. Each getPersistenceManager builds
 * a manager through PersistenceManagerProxyFactory, every overridden setter throws
 * PersistenceManagerFactoryNotConfigurableException, and getters read the machine's settings
 * object. Nothing here calls changeState, so a machine stays in this state once it arrives.
 * Setters not overridden here still throw the base IllegalStateException instead.
 */
package com.gallerel.jdo.pmf.state;

import com.gallerel.jdo.pm.PersistenceManagerProperties;
import com.gallerel.jdo.pm.PersistenceManagerProxyFactory;
import com.gallerel.jdo.util.StateMachine;

import javax.jdo.PersistenceManager;

/**
 * Configured state of a persistence manager factory: the settings
 * are read-only and persistence managers can be obtained. */
public class Configured
    extends BasePersistenceManagerFactoryState
{
    /* PersistenceManagers */

    public PersistenceManager getPersistenceManager(StateMachine machine) {
        // The factory's own settings object itself is passed as the manager's properties.
        return PersistenceManagerProxyFactory.getInstance
	    (getPersistenceManagerFactoryProperties(machine));
    }
    public PersistenceManager getPersistenceManager
	(StateMachine machine,
	 final String userid, final String password) {
        // The manager reads the factory's properties, except for the given userid and password.
        final PersistenceManagerProperties properties =
            getPersistenceManagerFactoryProperties(machine);
        // The anonymous view delegates each getter, at call time, to the settings object captured
        // above. If the user object later receives a new settings object, this view keeps reading
        // the old one.
        return PersistenceManagerProxyFactory.getInstance
	    (new PersistenceManagerProperties() {
		public boolean getOptimistic() { return properties.getOptimistic(); }
		public boolean getRetainValues() { return properties.getRetainValues(); }
		public boolean getIgnoreCache() { return properties.getIgnoreCache(); }
		public boolean getNontransactionalRead() { return properties.getNontransactionalRead(); }
		public boolean getNontransactionalWrite() { return properties.getNontransactionalWrite(); }
		public boolean getMultithreaded() { return properties.getMultithreaded(); }
		public String getConnectionDriverName() { return properties.getConnectionDriverName(); }
		public String getConnectionURL() { return properties.getConnectionURL(); }
		// Credentials come only from the arguments. For example, getPersistenceManager("app",
		// null) gives a manager whose password is null, whatever the factory stores.
		public String getConnectionUserName() { return userid; }
		public String getConnectionPassword() { return password; }
	    });
    }

    /* configuration */
    public void setMultithreaded
	(StateMachine machine, boolean flag) {
	// This throws a JDOUserException, unlike the IllegalStateException of the base class, marking
	// a change attempted after the settings have become fixed.
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public boolean getMultithreaded
	(StateMachine machine) {
	// The value is read on each call from the machine's user object, because the singleton holds
	// no value itself.
	return getPersistenceManagerFactoryProperties(machine)
	    .getMultithreaded();
    }

    public void setOptimistic(StateMachine machine, boolean flag) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public boolean getOptimistic(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getOptimistic();
    }
    public void setRetainValues(StateMachine machine, boolean flag) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public boolean getRetainValues(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getRetainValues();
    }

    public void setNontransactionalRead(StateMachine machine, boolean flag) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public boolean getNontransactionalRead(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getNontransactionalRead();
    }
    public void setNontransactionalWrite(StateMachine machine, boolean flag) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public boolean getNontransactionalWrite(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getNontransactionalWrite();
    }
    public void setIgnoreCache(StateMachine machine, boolean flag) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public boolean getIgnoreCache(StateMachine machine) {
        return getPersistenceManagerFactoryProperties(machine)
	    .getIgnoreCache();
    }

    /**
     * Pool values read 0 when the factory was built from Properties, because that path never sets
     * them.
     */
    public int getMaxPool(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getMaxPool();
    }
    public void setMaxPool(StateMachine machine, int maxPool) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public int getMinPool(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getMinPool();
    }
    public void setMinPool(StateMachine machine, int minPool) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public int getMsWait(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getMsWait();
    }
    public void setMsWait(StateMachine machine, int msWait) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }

    /**
     * The connection driver and URL follow the same rule: they can be read but not written.
     */
    public void setConnectionDriverName
	(StateMachine machine, String driverName) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    public String getConnectionDriverName(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getConnectionDriverName();
    }

    public void setConnectionURL
	(StateMachine machine,
	 String url) {
	throw new PersistenceManagerFactoryNotConfigurableException();
    }
    /**
     * This returns null when the URL was never given, for example from a config without
     * javax.jdo.option.ConnectionURL.
     */
    public String getConnectionURL(StateMachine machine) {
	return getPersistenceManagerFactoryProperties(machine)
	    .getConnectionURL();
    }
}
