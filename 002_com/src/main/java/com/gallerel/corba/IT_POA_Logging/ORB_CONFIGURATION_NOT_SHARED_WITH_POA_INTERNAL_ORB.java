/*
 * Declares only the int constant value, set to 104.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface ORB_CONFIGURATION_NOT_SHARED_WITH_POA_INTERNAL_ORB
{
        public final int value = 104;

}
