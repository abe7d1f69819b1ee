package com.gallerel.corba.IT_WorkQueue;

import org.omg.CORBA.Policy;

/**
 * Policy naming the work queue that requests are dispatched on.
 */
public interface WorkQueuePolicy extends Policy
{
    WorkQueue work_queue();
} // interface WorkQueuePolicy
