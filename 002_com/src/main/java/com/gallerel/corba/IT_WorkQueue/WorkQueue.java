package com.gallerel.corba.IT_WorkQueue;

/**
 * Signature interface of the interface WorkQueue; its operations are declared in WorkQueueOperations.
 */
public interface WorkQueue extends WorkQueueOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface WorkQueue
