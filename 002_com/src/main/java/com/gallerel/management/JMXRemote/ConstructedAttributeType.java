/*
 * Remote reference type that joins the container operations with CORBA object behaviour.
 */
package com.gallerel.management.JMXRemote;

public interface ConstructedAttributeType extends com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface ConstructedAttributeType
