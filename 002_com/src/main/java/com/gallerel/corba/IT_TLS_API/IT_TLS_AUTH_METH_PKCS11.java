/*
 * Holds one int constant, value, equal to 7, read as IT_TLS_AUTH_METH_PKCS11.value.
 */
package com.gallerel.corba.IT_TLS_API;

public interface IT_TLS_AUTH_METH_PKCS11 {
	public static final int value = (int) 7L;
}
