/*
 * Remote session reference: its operations plus standard CORBA object behaviour.
 */
package com.gallerel.messaging.IT_JMS;

public interface ServerSession extends ServerSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface ServerSession
