package com.gallerel.corba.IT_TLS_API;

/**
 * IT_TLS_AUTH_METH_KEYSTORE.
 * <p>
 * Generated for modules <b>IT_TLS_API</b>:
 * <br> - <code>IDL:iona.com/IT_TLS_API:1.0</code>
 * <br>
 */
public interface IT_TLS_AUTH_METH_KEYSTORE
{
    /** The 'IT_TLS_AUTH_METH_KEYSTORE' constant. */
    public static final int value = 9;
} // interface IT_TLS_AUTH_METH_KEYSTORE
