/*
 * Holds one int constant, 9, as CANNOT_REGISTER_REQUEST_TO_ACTION_MAPPER_MANAGER.value; no
 * methods.
 */
package com.gallerel.corba.IT_GSP_Logging;

public interface CANNOT_REGISTER_REQUEST_TO_ACTION_MAPPER_MANAGER
{
    /** constant CANNOT_REGISTER_REQUEST_TO_ACTION_MAPPER_MANAGER */
    public static final int value = (int)9L;
}
