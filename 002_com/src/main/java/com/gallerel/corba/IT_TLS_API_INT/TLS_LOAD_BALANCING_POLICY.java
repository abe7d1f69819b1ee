/*
 * Holds a single int constant named value, in the Java mapping of an IDL constant.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface TLS_LOAD_BALANCING_POLICY {
	public final static int value = 1230266261;
}
