package com.gallerel.corba.IT_WorkQueue;

/**
 * Signature interface of the interface WorkItem; its operations are declared in WorkItemOperations.
 */
public interface WorkItem extends WorkItemOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface WorkItem
