/*
 * Declares only the int constant value, set to 30.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface NO_PROCESS_MONITORING
{
        public final int value = 30;

}
