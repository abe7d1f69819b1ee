/*
 * Security error 902, with an optional detail string that is appended to its message.
 */
package com.gallerel.exception;

public class CertificateNotFoundException extends SecurityException
{
    public CertificateNotFoundException()
    {
	super(902);
    }

    public CertificateNotFoundException(String msg)
    {
	super(902, msg);
    }
}
