package com.gallerel.security.xkms.uuid;

/**
 * A generator of UUIDs.
 */
public interface UUIDGenerator {

    /**
     * Create and return a new UUID of suitable format.
     */
    public UUID nextUUID();
}
