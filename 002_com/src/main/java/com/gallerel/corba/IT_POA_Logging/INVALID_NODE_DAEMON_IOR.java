/*
 * Declares only the int constant value, set to 28.
 */
package com.gallerel.corba.IT_POA_Logging;

public interface INVALID_NODE_DAEMON_IOR
{
        public final int value = 28;

}
