/*
 * Defines the short constant 1; the sequential-search constant uses 0, so the two are distinct.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface TLS_LOAD_BALANCING_RANDOM_SEARCH {

	public final static short value = 1;
}
