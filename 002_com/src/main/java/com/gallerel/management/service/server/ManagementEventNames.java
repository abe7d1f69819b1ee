/*
 * Fully qualified names for process lifecycle events: started, stopped, not responding, crashed,
 * registered and unregistered. Interface fields are implicitly public static final, so any class
 * can use them as shared constants.
 */
package com.gallerel.management.service.server;

public interface ManagementEventNames
{
    final static String PROCESS_STARTED_EVENT = "com.gallerel.management.ProcessStarted";
    
    final static String PROCESS_STOPPED_EVENT = "com.gallerel.management.ProcessStopped";
    
    final static String PROCESS_NOT_RESPONDING_EVENT = "com.gallerel.management.ProcessNotResponding";
    
    final static String PROCESS_CRASHED_EVENT = "com.gallerel.management.ProcessCrashed";     
    
    final static String PROCESS_REGISTERED_EVENT = "com.gallerel.management.ProcessRegistered";
    
    final static String PROCESS_UNREGISTERED_EVENT = "com.gallerel.management.ProcessUnregistered";

    
}
