/*
 * Holds one int constant, value, equal to 2, read as IT_TLS_AUTH_METH_PKCS12_DER.value.
 */
package com.gallerel.corba.IT_TLS_API;

public interface IT_TLS_AUTH_METH_PKCS12_DER {
	public static final int value = (int) 2L;
}
