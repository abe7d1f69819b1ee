package com.gallerel.corba.IT_WorkQueue;

public interface ManualWorkQueueOperations extends com.gallerel.corba.IT_WorkQueue.WorkQueueOperations
{


    boolean dequeue(
        com.gallerel.corba.IT_WorkQueue.WorkItemHolder work_item,
        int timeout
    )
        ;


    boolean do_work(
        int number_of_jobs,
        int timeout
    )
        ;


    void shutdown(
        boolean process_remaining_jobs
    )
        ;


};
