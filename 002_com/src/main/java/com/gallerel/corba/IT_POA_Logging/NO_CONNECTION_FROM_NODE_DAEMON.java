/*
 * Declares only the int constant value, set to 29.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface NO_CONNECTION_FROM_NODE_DAEMON
{
        public final int value = 29;

}
