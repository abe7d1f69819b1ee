/*
 * Security error 903; an optional string is kept as detail and appended to the message.
 */
package com.gallerel.exception;

public class CertificateFormatException extends SecurityException
{
    public CertificateFormatException()
    {
	super(903);
    }

    public CertificateFormatException(String msg)
    {
	super(903, msg);
    }
}
