/*
 * Declares only the int constant value, set to 27.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface PROCESS_ALREADY_REGISTERED
{
        public final int value = 27;

}
