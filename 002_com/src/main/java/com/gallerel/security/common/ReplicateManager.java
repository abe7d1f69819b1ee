/*
 * Declares replication from a local ID, an input stream or principals, each failing with
 * ReplicationException.
 */
package com.gallerel.security.common;

import java.io.InputStream;

public interface ReplicateManager {

    void replicate(String localID) throws ReplicationException;

    void replicate(InputStream in) throws ReplicationException;

    void replicate(AuthenticatedPrincipal[] principals)  throws ReplicationException;

}
