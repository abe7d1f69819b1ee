/*
 * Declares only the int constant value, set to 24.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface PROCESS_NOT_EXIST
{
        public final int value = 24;

}
