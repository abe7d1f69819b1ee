/*
 * Remote receive-box reference: its operations plus standard CORBA object behaviour.
 */
package com.gallerel.messaging.IT_JMS;

public interface ServerReceiveBox extends ServerReceiveBoxOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface ServerReceiveBox
