package com.gallerel.corba.IT_WorkQueue;

/**
 * Creates work queues served by their own pool of threads.
 */
public interface AutomaticWorkQueueFactory extends org.omg.CORBA.LocalInterface
{
    /**
     * Takes the maximum size, the starting thread count and two water marks, all as ints.
     */
    AutomaticWorkQueue create_work_queue(int max_size, int initial_thread_count, int high_water_mark, int low_water_mark);
} // interface AutomaticWorkQueueFactory
