package com.gallerel.messaging.IT_JMS;

/**
 * This is the broker interface.
 */
public interface MessageBroker extends com.gallerel.messaging.IT_JMS.MessageBrokerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface MessageBroker
