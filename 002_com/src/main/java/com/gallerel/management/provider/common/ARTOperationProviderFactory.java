/*
 * Creates the operation provider for a configuration file, with a logger derived from the
 * caller's, and rejects a null logger. The logger's key class is loaded by name on first use and
 * cached in the static field. ClassNotFoundException is rethrown as NoClassDefFoundError.
 */
package com.gallerel.management.provider.common;

import com.gallerel.management.provider.logging.ProviderLogger;

public class ARTOperationProviderFactory {

    public ARTOperationProvider create(String configFileLocation, ProviderLogger logger) throws ConfigurationException {
        if(logger==null)
            throw new IllegalStateException("Logger is null");
        ProviderLogger proLogger = logger.getNewLogger(artServerProviderImplClass==null? artServerProviderImplClass =  classForName("com.gallerel.management.provider.common.ARTServerProviderImpl"):artServerProviderImplClass);
        return new ARTOperationProviderImpl(configFileLocation, proLogger);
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
