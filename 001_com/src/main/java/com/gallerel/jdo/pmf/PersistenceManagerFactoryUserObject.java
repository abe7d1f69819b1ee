/*
 * Owns the per-factory settings that the state machine carries as its user object, because the
 * state classes are shared singletons with no data of their own. It is built either empty, with
 * Java defaults, or from a java.util.Properties whose javax.jdo.option keys are parsed into the
 * settings object.
 */
package com.gallerel.jdo.pmf;

import java.util.Properties;

/**
 * User object for the PersistenceManagerFactoryProxy.
 * @persistent false
 */
public class PersistenceManagerFactoryUserObject {
    /**
     * The states read this through the machine on each call, so a replacement made by
     * setPersistenceManagerFactoryProperties is seen by later calls.
     */
    PersistenceManagerFactoryProperties
        persistenceManagerFactoryProperties;

    public PersistenceManagerFactoryUserObject() {
        persistenceManagerFactoryProperties =
	    new PersistenceManagerFactoryProperties();
    }

    public PersistenceManagerFactoryUserObject(Properties config) {
	// The default constructor runs first so that the settings object exists before the setters
	// below write into it. A null config fails with NullPointerException at the first lookup.
	this();

        // For booleans, a missing key or any text other than true in any letter case yields false.
        // For example, TRUE gives true, while yes or 1 gives false.
        getPersistenceManagerFactoryProperties()
            .setOptimistic(getBoolean(config, "javax.jdo.option.Optimistic"));
        getPersistenceManagerFactoryProperties()
            .setRetainValues(getBoolean(config, "javax.jdo.option.RetainValues"));
        getPersistenceManagerFactoryProperties()
            .setRestoreValues(getBoolean(config, "javax.jdo.option.RestoreValues"));
        getPersistenceManagerFactoryProperties()
            .setIgnoreCache(getBoolean(config, "javax.jdo.option.IgnoreCache"));
	getPersistenceManagerFactoryProperties()
	    .setNontransactionalRead
	    (getBoolean(config, "javax.jdo.option.NontransactionalRead"));
        getPersistenceManagerFactoryProperties()
	    .setNontransactionalWrite
	    (getBoolean(config, "javax.jdo.option.NontransactionalWrite"));
        getPersistenceManagerFactoryProperties()
	    .setMultithreaded
	    (getBoolean(config, "javax.jdo.option.Multithreaded"));

	// Strings are stored as looked up and are null when a key is absent. Pool sizes and msWait
	// have no key here, so they keep their default of 0.
	getPersistenceManagerFactoryProperties()
            .setConnectionUserName(getString
                                   (config, "javax.jdo.option.ConnectionUserName"));
	getPersistenceManagerFactoryProperties()
            .setConnectionPassword(getString
                                   (config, "javax.jdo.option.ConnectionPassword"));
        getPersistenceManagerFactoryProperties()
            .setConnectionURL(getString(config, "javax.jdo.option.ConnectionURL"));
        getPersistenceManagerFactoryProperties()
            .setConnectionFactoryName(getString
                                      (config, "javax.jdo.option.ConnectionFactoryName"));
        getPersistenceManagerFactoryProperties()
            .setConnectionFactory2Name(getString
                                       (config, "javax.jdo.option.ConnectionFactory2Name"));
	getPersistenceManagerFactoryProperties()
            .setConnectionDriverName(getString
                                     (config, "javax.jdo.option.ConnectionDriverName"));
    }

    /**
     * Get property as string.
     * @persistent false
     */
    private String getString(Properties properties, String property) {
        // Properties.getProperty also searches the config's defaults table before returning null.
        return properties.getProperty(property);
    }

    /**
     * Get property as boolean.
     * @persistent false
     */
    private boolean getBoolean(Properties properties, String property) {
        return Boolean.valueOf(getString(properties, property)).booleanValue();
    }

    /** 
     * @persistent false
     */
    public PersistenceManagerFactoryProperties getPersistenceManagerFactoryProperties() {
	return persistenceManagerFactoryProperties;
    }

    public void setPersistenceManagerFactoryProperties(PersistenceManagerFactoryProperties props) {
        this.persistenceManagerFactoryProperties = props;
    }
}
