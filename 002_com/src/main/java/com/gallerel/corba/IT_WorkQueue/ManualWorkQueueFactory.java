package com.gallerel.corba.IT_WorkQueue;

/**
 * Creates work queues whose items are run by the threads that call do_work or dequeue.
 */
public interface ManualWorkQueueFactory extends org.omg.CORBA.LocalInterface
{
    /**
     * Takes only a maximum size; no thread count, because callers' threads run the work.
     */
    ManualWorkQueue create_work_queue(int max_size);
} // interface ManualWorkQueueFactory
