/*
 * Declares only the String constant value, set to "31".
 */
package com.gallerel.corba.IT_PersistentServer;

public interface DIRECT_PERSISTENT_ENDPOINT_FORMAT
{
        public final String value = "31";

}
