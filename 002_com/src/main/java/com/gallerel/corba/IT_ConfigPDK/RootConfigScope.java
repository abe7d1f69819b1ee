package com.gallerel.corba.IT_ConfigPDK;

import org.omg.CORBA.ORB;

/**
 * The root scope of a configuration domain.
 */
public interface RootConfigScope extends ConfigScope
{
    /** Called once the ORB that reads this configuration is initialised. */
    void orb_is_ready(ORB orb);

    /**
     * Shutdown of the ORB and shutdown of the configuration service are reported through separate
     * calls.
     */
    void orb_shutdown();

    void shutdown_config_service();
} // interface RootConfigScope
