package com.gallerel.corba.IT_WorkQueue;

/**
 * Signature interface of the interface AutomaticWorkQueue; its operations are declared in AutomaticWorkQueueOperations.
 */
public interface AutomaticWorkQueue extends AutomaticWorkQueueOperations, com.gallerel.corba.IT_WorkQueue.WorkQueue, org.omg.CORBA.portable.IDLEntity
{
} // interface AutomaticWorkQueue
