/*
 * Declares a work item's two operations: execute, which reports a WorkItemStatus, and destroy.
 */
package com.gallerel.corba.IT_WorkQueue;

public interface WorkItemOperations
{


    com.gallerel.corba.IT_WorkQueue.WorkItemStatus execute()
        ;




    void destroy()
        ;


};
