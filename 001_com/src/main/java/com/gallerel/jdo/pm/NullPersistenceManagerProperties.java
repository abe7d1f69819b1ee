package com.gallerel.jdo.pm;

/**
 * Settings of a manager that has no datastore: every flag is false, the connection URL is the
 * marker NULL_URL and the other connection settings are null.
 */
class NullPersistenceManagerProperties
    implements PersistenceManagerProperties
{
    /**
     * The URL is this marker, not null, unlike the other connection settings.
     */
    static final String NULL_URL = "null:";

    public boolean getOptimistic() { return false; }
    public boolean getRetainValues() { return false; }
    public boolean getIgnoreCache() { return false; }
    public boolean getNontransactionalRead() { return false; }
    public boolean getNontransactionalWrite() { return false; }
    public boolean getMultithreaded() { return false; }

    /**
     * A null driver name means no driver class is loaded before connecting.
     */
    public String getConnectionDriverName() { return null; }
    public String getConnectionURL() { return NULL_URL; }
    public String getConnectionUserName() { return null; }
    public String getConnectionPassword() { return null; }
}
