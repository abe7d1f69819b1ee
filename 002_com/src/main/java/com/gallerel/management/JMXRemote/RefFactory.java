/*
 * CORBA object interface for RefFactory, joining its operations with org.omg.CORBA.Object and
 * IDLEntity.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.IDLEntity;

public interface RefFactory
        extends RefFactoryOperations,
                           org.omg.CORBA.Object,
                           IDLEntity
{
} // interface RefFactory
