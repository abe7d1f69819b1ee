package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name; the default it pairs with is DefaultMaxRetryTimeout.
 */
public interface MaxRetryTimeout {

    /**
     * Name of the MaxRetryTimeout setting
     */
    public final static java.lang.String value =
        "MaxRetryTimeout";
}
