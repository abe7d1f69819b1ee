package com.gallerel.servlet.adapter;

import com.gallerel.servlet.util.State;

/**
 * The base class interface for Servlet Adapter states.
 *
 */

public interface ServletAdapterState
    extends State
{
    /** Starts the servlet adapter. */
    void run( ) throws Exception;
    
    /**
     * Shutdown the servlet adapter.
     *
     * @param doSetup passed on to the servlet adapter's destroy.
     */
    void destroy( boolean doSetup ) throws Exception;   
}
