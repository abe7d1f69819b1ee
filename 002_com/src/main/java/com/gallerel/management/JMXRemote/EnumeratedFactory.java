/*
 * Remote reference type for the factory, exposing its create operation as a CORBA object.
 */
package com.gallerel.management.JMXRemote;

public interface EnumeratedFactory extends com.gallerel.management.JMXRemote.EnumeratedFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface EnumeratedFactory
