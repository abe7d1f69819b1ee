package com.gallerel.jdo.pm;

/**
 * Read-only view of the settings a persistence manager is created with; the factory's properties
 * object implements it and each manager reads through it (through a view with its own user and
 * password when it was asked for with them).
 */
public interface PersistenceManagerProperties
{
    boolean getOptimistic();
    boolean getRetainValues();
    boolean getIgnoreCache();
    boolean getNontransactionalRead();
    boolean getNontransactionalWrite();
    boolean getMultithreaded();

    String getConnectionDriverName();
    String getConnectionURL();
    String getConnectionUserName();
    String getConnectionPassword();
}
