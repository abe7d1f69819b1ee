package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name; the retry count itself is read from configuration.
 */
public interface MaxRetries {

    /**
     * Name of the MaxRetries setting
     */
    public final static java.lang.String value =
        "MaxRetries";
}
