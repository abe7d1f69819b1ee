/*
 * Common base of the management exceptions shown here; it extends Exception, so despite its name
 * callers must catch or declare it.
 */
package com.gallerel.management.jmx_iiop.Public;

public class RuntimeManagementException extends Exception
{
    public RuntimeManagementException()
    {
        super();
    }

    public RuntimeManagementException(String p_reason)
    {
        super(p_reason);
    }
}
