/*
 * Keys extending this class are identified only by their Configuration: equality and hash code
 * both come from it, so keys of different subclasses with equal configurations are equal.
 */
package com.gallerel.common.classloading;

/**
 * This class provides the meat of a BytesProviderKey.
 */
abstract class AbstractBytesProviderKey implements BytesProviderKey {

    // --GLOBAL VARIABLES------------------------------------------------
    
    Configuration configuration;


    // --CONSTRUCTION----------------------------------------------------

    AbstractBytesProviderKey(Configuration config) {
	configuration = config;
    }


    // --INTERFACE: BytesProviderkey--------------------------------------

    public Configuration getConfiguration() { return configuration; }


    // --OVERRIDDEN OBJECT METHODS----------------------------------------

    public boolean equals(Object that) {
	if (that == this) return true;
	if ( !(that instanceof AbstractBytesProviderKey) ) return false;
	
	AbstractBytesProviderKey abpk = (AbstractBytesProviderKey)that;
	// A null configuration on this key makes this call, and hashCode, throw NullPointerException.
	return configuration.equals(abpk.configuration);
    }

    public int hashCode() {
	// Keeps hashing consistent with equals, so equal keys find each other in hash maps.
	return configuration.hashCode();
    }
}
