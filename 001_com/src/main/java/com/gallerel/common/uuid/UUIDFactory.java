package com.gallerel.common.uuid;

import java.util.UUID;

/**
 * Makes random (version 4) UUIDs.
 */
public class UUIDFactory {

    public UUID newUUID() {
        // Each call returns a new random UUID; the factory keeps no state, so one instance can be
        // shared.
        return UUID.randomUUID();
    }
}
