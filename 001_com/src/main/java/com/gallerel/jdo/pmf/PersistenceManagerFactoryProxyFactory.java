package com.gallerel.jdo.pmf;

import com.gallerel.jdo.pmf.state.ConfiguredSingleton;
import com.gallerel.jdo.pmf.state.UnconfiguredSingleton;
import com.gallerel.jdo.util.State;
import com.gallerel.jdo.util.StateMachineProxyFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.jdo.JDOFatalInternalException;

/**
 * A factory for state machines for instances of {@link
 * PersistenceManagerFactory}.
 *
 * @persistent false
 */
public class PersistenceManagerFactoryProxyFactory {
    public PersistenceManagerFactoryProxyFactory() {}

    /**
     * Filled on first use by getInstance without synchronization. Threads that race may each call
     * loadClass, but every thread stores the result of the same lookup.
     */
    private static Class persistenceManagerFactoryStateClass;

    /**
     * @persistent false
     */
    private static PersistenceManagerFactoryInternal getInstance
	(PersistenceManagerFactoryUserObject machineUserObject,
	 State initialState)
    {
	// The state interface is resolved by name at runtime. Every checked reflective failure from
	// building the proxy is rethrown as JDOFatalInternalException wrapping the cause. A class that
	// cannot be found surfaces as NoClassDefFoundError from loadClass instead.
	try {
	    return (PersistenceManagerFactoryInternal)
                StateMachineProxyFactory.getInstance
		(persistenceManagerFactoryStateClass == null ?
                 (persistenceManagerFactoryStateClass = loadClass
                  ("com.gallerel.jdo.pmf.PersistenceManagerFactoryState")) :
                 persistenceManagerFactoryStateClass,
		 machineUserObject, initialState);
	} catch (java.lang.NoSuchMethodException ex) {
	    throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
	} catch (java.lang.InstantiationException ex) {
	    throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
	} catch (java.lang.IllegalAccessException ex) {
	    throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
	} catch (java.lang.reflect.InvocationTargetException ex) {
	    throw new JDOFatalInternalException("getInstance", new Exception[] {ex});
	}
    }

    /**
     * Factory for proxies of persistence manager factories that start
     * in the unconfigured state.
     */
    public static PersistenceManagerFactoryInternal getInstance() {
	// Each factory gets its own user object with default settings, while the state object is
	// shared by all factories.
	return getInstance
	    (new PersistenceManagerFactoryUserObject(),
	     UnconfiguredSingleton.getInstance());
    }

    /**
     * Factory for proxies of persistence manager factories that start
     * in the configured state.
     *
     * Configuration properties are <code>Properties</code> specified by
     * <ul>
     *	<li>javax.jdo.option.Optimistic</li>
     *	<li>javax.jdo.option.RetainValues</li>
     *	<li>javax.jdo.option.RestoreValues</li>
     *	<li>javax.jdo.option.IgnoreCache</li>
     *	<li>javax.jdo.option.NontransactionalRead</li>
     *	<li>javax.jdo.option.NontransactionalWrite</li>
     *	<li>javax.jdo.option.Multithreaded</li>
     *	<li>javax.jdo.option.ConnectionUserName</li>
     *	<li>javax.jdo.option.ConnectionPassword</li>
     *	<li>javax.jdo.option.ConnectionURL</li>
     *	<li>javax.jdo.option.ConnectionFactoryName</li>
     *	<li>javax.jdo.option.ConnectionFactory2Name</li>
     *	<li>javax.jdo.option.ConnectionDriverName</li>
     * </ul>
     */
    public static PersistenceManagerFactoryInternal getInstance(Properties config) {
	// Settings are copied out of config once, so later edits to config do not reach this factory.
	// A null config throws NullPointerException. Pool settings are not read and stay 0; Configured
	// rejects their setters, so they cannot be changed through the factory afterwards.
	return getInstance
	    (new PersistenceManagerFactoryUserObject(config),
	     ConfiguredSingleton.getInstance());
    }

    /**
     * @persistent false
     */
    static Class loadClass(String className)
    {
	// Turns the checked ClassNotFoundException into an Error, so callers need no checked handling.
	try {
	    return Class.forName(className);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new java.lang.NoClassDefFoundError(ex.getMessage());
	}
    }
}
