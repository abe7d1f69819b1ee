/*
 * Holds one int constant, 4, as CANNOT_RESOLVE_INITIAL_REFERENCES.value; no methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface CANNOT_RESOLVE_INITIAL_REFERENCES
{
    /** constant CANNOT_RESOLVE_INITIAL_REFERENCES */
    public static final int value = (int)4L;
}
