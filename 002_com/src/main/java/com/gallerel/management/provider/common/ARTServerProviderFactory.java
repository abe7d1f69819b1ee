/*
 * Creates the server provider for a configuration file, with a logger derived from the caller's
 * for the ARTServerProviderImpl class, and rejects a null logger. That class is loaded by name on
 * first use and cached in the static field. ClassNotFoundException is rethrown as
 * NoClassDefFoundError.
 */
package com.gallerel.management.provider.common;

import com.gallerel.management.provider.logging.ProviderLogger;

public class ARTServerProviderFactory {

    public ARTServerProvider create(String configFileLocation, ProviderLogger logger) throws ConfigurationException {
        if(logger==null)
            throw new IllegalStateException("Logger is null");
        ProviderLogger proLogger = logger.getNewLogger(artServerProviderImplClass==null? artServerProviderImplClass =  classForName("com.gallerel.management.provider.common.ARTServerProviderImpl"):artServerProviderImplClass);
        return new ARTServerProviderImpl(configFileLocation, proLogger);
    }
    
    static Class artServerProviderImplClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
