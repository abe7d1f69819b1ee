package com.gallerel.corba.IT_ClientRouting;

/**
 * Local interface ReplicaIterator; callers use it only as a type.
 */
public interface ReplicaIterator extends org.omg.CORBA.Object
{
}
