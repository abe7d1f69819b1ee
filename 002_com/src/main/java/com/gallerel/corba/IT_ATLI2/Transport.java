/*
 * Remote interface with one operation: obtain a Pool for a work queue and worker bounds.
 */
package com.gallerel.corba.IT_ATLI2;

public interface Transport 
	extends org.omg.CORBA.Object
    {
	/* operations */
	public com.gallerel.corba.IT_ATLI2.Pool create_pool(com.gallerel.corba.IT_WorkQueue.WorkQueue work_queue, short min_workers, short max_workers);
}
