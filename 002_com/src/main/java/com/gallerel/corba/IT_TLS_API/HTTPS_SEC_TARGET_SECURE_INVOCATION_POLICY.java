package com.gallerel.corba.IT_TLS_API;

/**
 * HTTPS_SEC_TARGET_SECURE_INVOCATION_POLICY.
 * <p>
 * Generated for modules <b>IT_TLS_API</b>:
 * <br> - <code>IDL:iona.com/IT_TLS_API:1.0</code>
 * <br>
 */
public interface HTTPS_SEC_TARGET_SECURE_INVOCATION_POLICY
{
    /** The 'HTTPS_SEC_TARGET_SECURE_INVOCATION_POLICY' constant. */
    public static final int value = 1230266267;
} // interface HTTPS_SEC_TARGET_SECURE_INVOCATION_POLICY
