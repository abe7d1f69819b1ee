package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name; the default it pairs with is DefaultRetryMultiplier.
 */
public interface RetryMultiplier {

    /**
     * Name of the RetryMultiplier setting
     */
    public final static java.lang.String value =
        "RetryMultiplier";
}
