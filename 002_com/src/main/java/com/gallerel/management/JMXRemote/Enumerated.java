/*
 * Remote reference type that adds EnumeratedOperations to the container operations of
 * ConstructedAttributeType.
 */
package com.gallerel.management.JMXRemote;

public interface Enumerated extends com.gallerel.management.JMXRemote.EnumeratedOperations, com.gallerel.management.JMXRemote.ConstructedAttributeType, org.omg.CORBA.portable.IDLEntity 
{
} // interface Enumerated
