/*
 * Declares only the int constant value, set to 31.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface POA_ENDPOINT_CREATION_FAILED
{
        public final int value = 31;

}
