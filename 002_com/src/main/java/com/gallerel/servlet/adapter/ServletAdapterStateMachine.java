package com.gallerel.servlet.adapter;

import com.gallerel.servlet.util.StateMachine;

/**
 * The state machine class for the Servlet Adapter.
 *
 */

public class ServletAdapterStateMachine extends StateMachine implements ServletAdapterState
{
	
    /** Destroys the Servlet Adapter */
    public synchronized void destroy( boolean doSetup ) throws Exception
    {
        // Synchronized so that run and destroy cannot overlap on the same adapter.
        getCurrentServletAdapterState().destroy ( doSetup );
    }
    
    /** Starts the servlet adapter */
    public synchronized void run( ) throws Exception
    {
        getCurrentServletAdapterState().run( );
    }   
    
    /** Returns the current state of the Servlet Adapter */
    public ServletAdapterState getCurrentServletAdapterState()
    {
        // The cast fails unless every state set on this machine implements ServletAdapterState.
        return (ServletAdapterState)getCurrentState();
    }
    
     /**
      * Should not be called -- we require ServletAdapterImpl state info.
      */
     public void onEntry() throws Exception
     {
         // The machine is not itself a state, so entry and exit hooks are invalid here.
         throw new IllegalStateException( );
     }
     
    public void onExit() throws Exception
     {
         throw new IllegalStateException( );
     }

}
