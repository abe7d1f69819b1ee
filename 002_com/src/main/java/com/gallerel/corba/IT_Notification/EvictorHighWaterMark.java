package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name, so the text must match the key the configuration is looked up by;
 * renaming it breaks the lookup.
 */
public interface EvictorHighWaterMark {

    /**
     * Name of the EvictorHighWaterMark setting
     */
    public final static java.lang.String value =
        "EvictorHighWaterMark";
}
