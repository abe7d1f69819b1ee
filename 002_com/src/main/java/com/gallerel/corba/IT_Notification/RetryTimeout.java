package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name; the default it pairs with is DefaultRetryTimeout.
 */
public interface RetryTimeout {

    /**
     * Name of the RetryTimeout setting
     */
    public final static java.lang.String value =
        "RetryTimeout";
}
