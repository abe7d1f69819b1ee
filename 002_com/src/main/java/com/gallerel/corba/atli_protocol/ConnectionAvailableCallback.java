package com.gallerel.corba.atli_protocol;

/**
 * Called back when a new connection is allowed.
 */

public interface ConnectionAvailableCallback
{
        /**
         * Returns true if the permit was used; false passes it to the next waiting callback.
         */
        public boolean connection_allowed();
}
