package com.gallerel.corba.IT_WorkQueue;

/**
 * Signature interface of the interface ManualWorkQueue; its operations are declared in ManualWorkQueueOperations.
 */
public interface ManualWorkQueue extends ManualWorkQueueOperations, com.gallerel.corba.IT_WorkQueue.WorkQueue, org.omg.CORBA.portable.IDLEntity
{
} // interface ManualWorkQueue
