package com.gallerel.corba.atli_protocol;

/**
 * A connection whose lifetime is managed by a ConnectionManager.
 */

public interface ManagedConnection
{
    /**
     * Connections already reaping are never chosen as victims.
     */
    public boolean is_reaping();

    public void reap();
}
