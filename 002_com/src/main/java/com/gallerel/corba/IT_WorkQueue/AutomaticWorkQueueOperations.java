/*
 * Declares an automatic work queue: the WorkQueueOperations it extends plus thread counts, get and
 * set forms of a high and low water mark, and a shutdown that can wait for completion.
 */
package com.gallerel.corba.IT_WorkQueue;

public interface AutomaticWorkQueueOperations extends com.gallerel.corba.IT_WorkQueue.WorkQueueOperations
{


    int threads_total()
        ;


    int threads_working()
        ;


    int high_water_mark()
        ;


    void high_water_mark(int new_high_water_mark)
        ;


    int low_water_mark()
        ;


    void low_water_mark(int new_low_water_mark)
        ;


    void shutdown(
        boolean wait_for_completion
    )
        ;


};
