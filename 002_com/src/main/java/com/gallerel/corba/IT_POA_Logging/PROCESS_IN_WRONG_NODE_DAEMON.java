/*
 * Declares only the int constant value, set to 25.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface PROCESS_IN_WRONG_NODE_DAEMON
{
        public final int value = 25;

}
