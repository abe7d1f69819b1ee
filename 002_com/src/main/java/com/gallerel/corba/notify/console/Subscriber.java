package com.gallerel.corba.notify.console;

import org.omg.CosNotification.EventType;

/**
 *  Subscriber interface.
 *
 */
public
interface Subscriber
{

    ///////////////////////////////////////////////////////////////////////////
    // ACCESSORS

    public EventType[] getSubscriptionTypes() throws ObjectNotExist;

}
