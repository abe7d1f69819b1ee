package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.LogStream;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;

import org.omg.CORBA.LocalObject;

/**
 * Local Log Stream per-ORB state
 */
public class LocalStreamPerORBState
    extends LocalObject
    implements PerORBState
{

    /**
     * Per-ORB state object constructor.
     * @param event_log The orb-specific event log
     * @param stream The orb-specific local log stream
     */
    public LocalStreamPerORBState(final EventLog event_log,
                                  final LogStream stream)
    {
        // The stream is registered with the event log as soon as the state object is built, so
        // logging to it starts before init_complete is called.
        event_log.register_stream(stream);
    }
    
    
    /**
     * Returns a short identifying string for the class
     */
    public String toString()
    {
        
        return "LocalStreamPerORBState";
    }


    /**
     * Called by ORB when initialization is complete
     */
    public void init_complete()
    { 
    }


    
    public boolean in_invocation_context()
    {
        // This state never marks the current thread as being inside an invocation.
        return false;
    }



    /**
     * Called by ORB when a local ORB's shutdown is invoked on the server side.
     */
    public void shutdown_server()
    {
    }



    /**
     * Called by ORB when a local ORB's shutdown is invoked on the client side.
     */
    public void shutdown_client()
    {
    }



    /**
     * Called by ORB when shutdown is complete.
     */
    public void shutdown_complete()
    {
    }

    
    private static LocalStreamPlugIn plugin;
}
