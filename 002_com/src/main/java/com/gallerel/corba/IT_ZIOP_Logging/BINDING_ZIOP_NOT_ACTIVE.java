/*
 * Holds the integer code 212, read by callers as BINDING_ZIOP_NOT_ACTIVE.value.
 */
package com.gallerel.corba.IT_ZIOP_Logging;

public interface BINDING_ZIOP_NOT_ACTIVE
{
    int value = 212;                                                                 
};
