/*
 * Security error 901; the optional string becomes detail that is shown after the looked-up
 * message.
 */
package com.gallerel.exception;

public class CertificateAlreadyExistException extends SecurityException
{
    public CertificateAlreadyExistException()
    {
	super(901);
    }

    public CertificateAlreadyExistException(String msg)
    {
	super(901, msg);
    }
}
