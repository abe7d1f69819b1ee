package com.gallerel.services.workflow;

import com.gallerel.system.ThreadPool;
import com.gallerel.system.Timer;

import java.io.InputStream;

/**
 * Supplies workflow definitions, threads and time; a lookup by reference name returns the
 * definition as a stream.
 */
public interface WfServiceManager {
  
    /**
     * This method is used to reference process definitions using the
     * appropriate process reference name and return an InputStream
     * that represents that definiiton.
     */
    public InputStream getProcessDef(String refName);
    
    /**
     * This method is used to reference task defintions using the
     * appropriate task reference name and return an InputStream
     * representing the definition.
     */ 
    public InputStream getTaskDef(String refName);

    /**
     * returns the ThreadPool to be used by the workflow service
     */
    public ThreadPool threads();

    /**
     * This method is used get the time for use in the workflow
     * service.
     *
     * @returns com.gallerel.system.Timer This is used to get the system
     * time.
     */
    public Timer timer();

}
