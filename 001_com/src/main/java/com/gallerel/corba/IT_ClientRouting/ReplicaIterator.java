package com.gallerel.corba.IT_ClientRouting;

/**
 * Object reference type of the IDL interface ReplicaIterator.
 */
public interface ReplicaIterator extends ReplicaIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
