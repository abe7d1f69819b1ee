/*
 * Signals that a value could not be converted, optionally with a reason.
 */
package com.gallerel.management.jmx_iiop.Util;

public class ConversionException extends Exception
{
    public ConversionException()
    {
        super();
    }

    public ConversionException(String a_reason)
    {
        super(a_reason);
    }
}
