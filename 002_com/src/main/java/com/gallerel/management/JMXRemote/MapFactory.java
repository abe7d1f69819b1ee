/*
 * CORBA object reference type whose operations all come from MapFactoryOperations.
 */
package com.gallerel.management.JMXRemote;

public interface MapFactory
    extends com.gallerel.management.JMXRemote.MapFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
