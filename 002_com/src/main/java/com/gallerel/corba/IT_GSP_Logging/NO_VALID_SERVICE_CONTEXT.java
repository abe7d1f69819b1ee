/*
 * Holds one int constant, 10, as NO_VALID_SERVICE_CONTEXT.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface NO_VALID_SERVICE_CONTEXT
{
    /** constant NO_VALID_SERVICE_CONTEXT */
    public static final int value = (int)10L;
}
