package com.gallerel.corba.IT_TLS_API;

/**
 * IT_TLS_AUTH_METH_LABEL.
 * <p>
 * Generated for modules <b>IT_TLS_API</b>:
 * <br> - <code>IDL:iona.com/IT_TLS_API:1.0</code>
 * <br>
 */
public interface IT_TLS_AUTH_METH_LABEL
{
    /** The 'IT_TLS_AUTH_METH_LABEL' constant. */
    public static final int value = 8;
} // interface IT_TLS_AUTH_METH_LABEL
