package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name; the page size itself is not fixed here.
 */
public interface EvictorPageSize {

    /**
     * Name of the EvictorPageSize setting
     */
    public final static java.lang.String value =
        "EvictorPageSize";
}
