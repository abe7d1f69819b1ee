package com.gallerel.security;

/**
 * A certificate cannot be used as it stands, for example because it has expired.
 */
public class InvalidCertificateException extends Exception
{
    /**
     * Only a message is carried; no cause can be attached.
     */
    public InvalidCertificateException(String msg)
    {
        super(msg);
    }
}
