/*
 * Defines the short constant 0, the counterpart to the random-search constant 1.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface TLS_LOAD_BALANCING_SEQUENTIAL_SEARCH {

	public final static short value = 0;
}
