package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name, so the text must match the configuration key exactly.
 */
public interface EvictorLowWaterMark {

    /**
     * Name of the EvictorLowWaterMark setting
     */
    public final static java.lang.String value =
        "EvictorLowWaterMark";
}
