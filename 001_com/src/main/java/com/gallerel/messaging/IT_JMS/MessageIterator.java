/*
 * Remote reference type for MessageIterator, joining its operations with CORBA object behaviour.
 */
package com.gallerel.messaging.IT_JMS;

public interface MessageIterator extends MessageIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
