/*
 * CORBA object reference type for a remote notification listener.
 */
package com.gallerel.management.JMXRemote;

public interface Listener extends ListenerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface Listener
