/*
 * Declares only the int constant value, set to 26.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface ORB_REGISTERED_IN_WRONG_PROCESS
{
        public final int value = 26;

}
