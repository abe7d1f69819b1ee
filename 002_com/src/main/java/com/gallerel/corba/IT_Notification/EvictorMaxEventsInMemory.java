package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name; the number itself comes from the configuration.
 */
public interface EvictorMaxEventsInMemory {

    /**
     * Name of the EvictorMaxEventsInMemory setting
     */
    public final static java.lang.String value =
        "EvictorMaxEventsInMemory";
}
