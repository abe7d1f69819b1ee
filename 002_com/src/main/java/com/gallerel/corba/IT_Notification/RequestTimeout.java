package com.gallerel.corba.IT_Notification;

/**
 * Holds only the setting's name; the default it pairs with is DefaultRequestTimeout.
 */
public interface RequestTimeout {

    /**
     * Name of the RequestTimeout setting
     */
    public final static java.lang.String value =
        "RequestTimeout";
}
