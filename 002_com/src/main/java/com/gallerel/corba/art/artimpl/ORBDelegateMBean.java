package com.gallerel.corba.art.artimpl;

import java.util.Date;

/**
 * A JMX-style management interface: each getter becomes a read-only attribute named after the
 * method minus "get", e.g. getORBId gives ORBId, and update is an invocable operation. Renaming a
 * getter renames the attribute management clients see. The request counts and throughput apply to
 * the interval between getSamplePeriodBegan and getSamplePeriodEnded.
 */
public interface ORBDelegateMBean {
    
    /**
     * Returns the id of this ORB.
     * @return ORB identifier
     */
    public String getORBId();
    
    /**
     * Returns the fully qualified name of this ORB.
     * @return ORB name
     */
    public String getORBName();
    
    /**
     * Returns a comma-separated list of currently loaded plug-ins.
     * @return a String of plug-ins separated by commas
     */
    public String getPlugIns();
    
    /**
     * Returns the number of automatic work queues associated with this ORB.
     * @return the integer number of automatic work queues in use
     */
    public int getTotalNumberofAutomaticWorkQueues();

    /**
     * Returns the ORB's total thread pool size, computed as the sum of the thread pool 
     * sizes of all work queues.
     * @return the integer thread pool size
     */
    public int getTotalThreadPoolSize();

    /**
     * Returns the total number of threads in use by the ORB, computed as the sum of 
     * threads in use across all work queues.
     * @return the integer number of threads in use
     */
    public int getTotalThreadsInUse();

    /**
     * Returns the total number of queued requests across all work queues.
     * @return the integer number of queued requests
     */
    public int getTotalQueueLength();
    
    /**
     * Returns an approximate count of outgoing GIOP requests since the last
     * sampling event.
     * @return the integer number of outgoing requests
     */
    public int getOutgoingRequests();
    
    /**
     * Returns an approximate count of incoming GIOP requests since the last
     * sampling event.
     * @return the integer number of incoming requests
     */
    public int getIncomingRequests();
    
    /**
     * Returns the number of incoming requests that have been served during the 
     * last sampling interval.
     * @return the incoming request throughput, as an integer
     */
    public int getIncomingRequestThroughput();
    
    /**
     * Returns the start time for the current sampling period.
     * @return the start date
     */
    public Date getSamplePeriodBegan();
    
    /**
     * Returns the end time for the current sampling period.
     * @return the end date
     */
    public Date getSamplePeriodEnded();
    
    /**
     * Returns the sampling interval for this ORB; updated statistics will be
     * sampled at each of these intervals.
     * @return the sampling interval in milliseconds
     */
    public long getSamplingInterval();

    /**
     * This operation calculates the statistics since the sampling period began.
     */
    public void update();
}
