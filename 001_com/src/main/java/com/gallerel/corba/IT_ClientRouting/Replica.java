package com.gallerel.corba.IT_ClientRouting;

/**
 * Object reference type of the IDL interface Replica.
 */
public interface Replica extends ReplicaOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
