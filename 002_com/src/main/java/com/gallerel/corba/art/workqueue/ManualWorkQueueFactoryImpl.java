/*
 * Creates manual work queues of the requested maximum size. Each call builds a new
 * ManualWorkQueueImpl, and the factory keeps no state.
 */
package com.gallerel.corba.art.workqueue;

import com.gallerel.corba.IT_WorkQueue.ManualWorkQueue;
import com.gallerel.corba.IT_WorkQueue.ManualWorkQueueFactory;

import org.omg.CORBA.LocalObject;

public class ManualWorkQueueFactoryImpl extends LocalObject
    implements ManualWorkQueueFactory
{
    
    public String toString()
    {
	return "ManualWorkQueueFactoryImpl";
    }

    public ManualWorkQueue create_work_queue(int max_size)
    {
	return new ManualWorkQueueImpl(max_size);
    }
}
