/*
 * Holds one int constant, value, equal to 5, read as IT_TLS_AUTH_METH_PASSWORD.value.
 */
package com.gallerel.corba.IT_TLS_API;

public interface IT_TLS_AUTH_METH_PASSWORD {
	public static final int value = (int) 5L;
}
