/*
 * Defines the default behaviour of every factory state. Each operation takes the StateMachine it
 * acts for as an extra first argument and throws IllegalStateException naming the concrete state
 * class, unless Configured or Unconfigured overrides it. The two helpers at the end find the
 * settings through the machine's user object, which is how the singleton states reach per-factory
 * data. Operations neither subclass overrides fail in both states: user name, password, connection
 * factories, restore values, getProperties and supportedOptions.
 */
package com.gallerel.jdo.pmf.state;

import com.gallerel.jdo.pmf.PersistenceManagerFactoryProperties;
import com.gallerel.jdo.pmf.PersistenceManagerFactoryUserObject;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;
import java.util.Properties;

import javax.jdo.PersistenceManager;

/**
 * Base state for persistence manager factory state machines.  Every
 * operation is forbidden unless a subclass overrides it. */
public class BasePersistenceManagerFactoryState
    extends BaseSingletonState
{
    /**
     * The state holds no data. Each subclass is instantiated once by its singleton holder, for
     * example ConfiguredSingleton.
     */
    public BasePersistenceManagerFactoryState() {}

    /***********************************************************
     * Operations forbidden on persistence manager factories in this state.
     ***********************************************************/

    /* PersistenceManagers */

    public PersistenceManager getPersistenceManager
	(StateMachine machine) {
	// getClass() reports the runtime subclass, so the message names
	// com.gallerel.jdo.pmf.state.Configured or Unconfigured rather than this base class.
	throw new IllegalStateException(getClass().getName());
    }
    public PersistenceManager getPersistenceManager
	(StateMachine machine,
	 String userid, String password) {
	throw new IllegalStateException(getClass().getName());
    }

    /* configuration */

    public void setConnectionUserName
	(StateMachine machine,
	 String userName) {
	// Neither Configured nor Unconfigured overrides the user name or password operations. These
	// calls therefore throw in both states, even though the settings class stores the values.
	throw new IllegalStateException(getClass().getName());
    }
    public String getConnectionUserName(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }

    public void setConnectionPassword
	(StateMachine machine,
	 String password) {
	throw new IllegalStateException(getClass().getName());
    }

    public void setConnectionURL
	(StateMachine machine,
	 String url) {
	throw new IllegalStateException(getClass().getName());
    }
    public String getConnectionURL(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }

    public void setConnectionDriverName
	(StateMachine machine, String driverName) {
	throw new IllegalStateException(getClass().getName());
    }
    public String getConnectionDriverName(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }

    public void setConnectionFactoryName
	(StateMachine machine,
	 String connectionFactoryName) {
	throw new IllegalStateException(getClass().getName());
    }
    public String getConnectionFactoryName
	(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    /**
     * The settings class has no field for a connection factory object, and no state overrides
     * these operations, so they throw in both states.
     */
    public void setConnectionFactory
	(StateMachine machine,
	 Object connectionFactory) {
	throw new IllegalStateException(getClass().getName());
    }
    public Object getConnectionFactory
	(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }

    public void setConnectionFactory2Name
	(StateMachine machine,
	 String connectionFactoryName) {
	throw new IllegalStateException(getClass().getName());
    }
    public String getConnectionFactory2Name
	(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    public void setConnectionFactory2
	(StateMachine machine,
	 Object connectionFactory) {
	throw new IllegalStateException(getClass().getName());
    }
    public Object getConnectionFactory2
	(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }

    public void setMultithreaded
	(StateMachine machine, boolean flag) {
	throw new IllegalStateException(getClass().getName());
    }
    public boolean getMultithreaded(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }

    public void setOptimistic(StateMachine machine, boolean flag) {
	throw new IllegalStateException(getClass().getName());
    }
    public boolean getOptimistic(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    public void setRetainValues(StateMachine machine, boolean flag) {
	throw new IllegalStateException(getClass().getName());
    }
    public boolean getRetainValues(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    /**
     * Unlike the other operations, these take no StateMachine, and neither subclass overrides
     * them. Restore values therefore cannot be set or read through a state, although the
     * Properties-based constructor still stores the value.
     */
    public void setRestoreValues(boolean flag) {
	throw new IllegalStateException(getClass().getName());
    }
    public boolean getRestoreValues() {
	throw new IllegalStateException(getClass().getName());
    }
    public void setNontransactionalRead(StateMachine machine, boolean flag) {
	throw new IllegalStateException(getClass().getName());
    }
    public boolean getNontransactionalRead(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    public void setNontransactionalWrite(StateMachine machine, boolean flag) {
	throw new IllegalStateException(getClass().getName());
    }
    public boolean getNontransactionalWrite(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    public void setIgnoreCache(StateMachine machine, boolean flag) {
	throw new IllegalStateException(getClass().getName());
    }
    public boolean getIgnoreCache(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }

    /**
     * Pool operations throw here, but both subclasses override all six.
     */
    public int getMaxPool(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    public void setMaxPool(StateMachine machine, int maxPool) {
	throw new IllegalStateException(getClass().getName());
    }
    public int getMinPool(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    public void setMinPool(StateMachine machine, int minPool) {
	throw new IllegalStateException(getClass().getName());
    }
    public int getMsWait(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }
    public void setMsWait(StateMachine machine, int msWait) {
	throw new IllegalStateException(getClass().getName());
    }

    /**
     * A properties object with the configuration settings
     * used in this factory.
     */
    public java.util.Properties getProperties(StateMachine machine) {
	// This throws in both states because no subclass builds this Properties view.
	throw new IllegalStateException(getClass().getName());
    }

    /**
     * This is likewise not overridden, so no option list is reported in either state.
     */
    public java.util.Collection supportedOptions(StateMachine machine) {
	throw new IllegalStateException(getClass().getName());
    }

    public PersistenceManagerFactoryUserObject
	getPersistenceManagerFactoryUserObject
        (StateMachine machine)
    {
        // The cast assumes the machine was created with a PersistenceManagerFactoryUserObject, as
        // PersistenceManagerFactoryProxyFactory does. Any other user object raises
        // ClassCastException here.
        return (PersistenceManagerFactoryUserObject) machine.getMachineUserObject();
    }

    public PersistenceManagerFactoryProperties
	getPersistenceManagerFactoryProperties(StateMachine machine)
    {
	// This returns the live settings object held by the user object. A setter call in Unconfigured
	// is therefore visible to every later getter and to managers that Configured creates from it.
	return getPersistenceManagerFactoryUserObject(machine)
	    .getPersistenceManagerFactoryProperties();
    }

}
