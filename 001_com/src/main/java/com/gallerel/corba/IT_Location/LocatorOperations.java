/*
 * Declares the ten operations a Locator servant provides. LocatorPOA dispatches requests to them
 * and LocatorPOATie forwards them to a delegate; only resolve_service declares a user exception.
 */
package com.gallerel.corba.IT_Location;

/**
 * Interface definition: LocatorOperations
 * 
 * @see com/gallerel/corba/IT_Location/Locator.java
 *
 */
public interface LocatorOperations
{
    String domain_name()
        ;
    void heartbeat_daemons()
        ;
    String host()
        ;
    boolean is_master()
        ;
    long last_sync_time()
        ;
    String[] list_services()
        ;
    String name()
        ;
    org.omg.CORBA.Object resolve_service( final String identifier )
        throws com.gallerel.corba.IT_Location.LocatorPackage.InvalidName;
    void shutdown_complete( final boolean domain_shutdown )
        ;
    long start_time()
        ;
 }
