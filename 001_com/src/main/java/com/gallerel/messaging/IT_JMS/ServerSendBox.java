/*
 * Remote send-box reference: its operations plus standard CORBA object behaviour.
 */
package com.gallerel.messaging.IT_JMS;

public interface ServerSendBox extends ServerSendBoxOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface ServerSendBox
