package com.gallerel.corba.art.workqueue;

/**
 * JMX view of a work queue; all attributes are read-only snapshots.
 */
public interface AutomaticWorkQueueImplMBean {

    /**
     * Returns the number of threads that belong to the thread pool.
     *
     * @return the number of threads that belong to the thread pool.
     */
    public int getThreadPoolSize();
    
    /**
     * Returns the number of threads currently in use to process the queue.
     *
     * @return the number of threads currently in use to process the queue.
     */
    public int getThreadsInUse();
    
    /**
     * Returns the number of items currently on the work queue.
     *
     * @return the number of items currently on the work queue.
     */
    public int getQueueLength();
    
    /**
     * Returns the high watermark for this work queue.
     *
     * @return the high watermark for this work queue.
     */
    public int getHighWatermark();

    /**
     * Returns the low watermark for this work queue.
     *
     * @return the low watermark for this work queue.
     */
    public int getLowWatermark();


}
