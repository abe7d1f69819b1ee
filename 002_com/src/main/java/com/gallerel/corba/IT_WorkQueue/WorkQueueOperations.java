/*
 * Declares the base work queue operations that AutomaticWorkQueueOperations extends: size and fill
 * queries, timed and immediate enqueue of a WorkItem, activate and deactivate, flush, and a check
 * of whether the queue owns the calling thread.
 */
package com.gallerel.corba.IT_WorkQueue;

public interface WorkQueueOperations
{


    int max_size()
        ;


    int count()
        ;


    boolean enqueue(
        com.gallerel.corba.IT_WorkQueue.WorkItem workitem, 
        int timeout
    )
        ;


    boolean enqueue_immediate(
        com.gallerel.corba.IT_WorkQueue.WorkItem workitem
    )
        ;


    boolean is_full()
        ;


    boolean deactivate()
        ;


    boolean activate()
        ;


    boolean is_empty()
        ;


    void flush()
        ;


    boolean owns_current_thread()
        ;


};
