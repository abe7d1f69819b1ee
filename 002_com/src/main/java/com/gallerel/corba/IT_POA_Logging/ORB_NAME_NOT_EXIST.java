/*
 * Declares only the int constant value, set to 23.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface ORB_NAME_NOT_EXIST
{
        public final int value = 23;

}
