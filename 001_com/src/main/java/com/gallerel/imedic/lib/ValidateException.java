/*
 * Unchecked exception carrying a message and a public error code defaulting to 0.
 */
package com.gallerel.imedic.lib;

public class ValidateException extends RuntimeException
{
    public int errorCode = 0; // default error code

    public ValidateException(String s)
    {
        super(s);
    }

}
