/*
 * Holds one int constant, value, equal to 1, read as IT_TLS_AUTH_METH_PKCS12_FILE.value.
 */
package com.gallerel.corba.IT_TLS_API;

public interface IT_TLS_AUTH_METH_PKCS12_FILE {
	public static final int value = (int) 1L;
}
