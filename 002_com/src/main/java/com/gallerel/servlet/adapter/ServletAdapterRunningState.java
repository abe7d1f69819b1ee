package com.gallerel.servlet.adapter;

/**
 * This is the class that implements the active state of the state machine.
 *
 */
public class ServletAdapterRunningState
    extends BaseServletAdapterState
{
    /** Public constructors */
    public ServletAdapterRunningState( ServletAdapterStateMachine machine, ServletAdapterImpl adapter )
    {
        super( machine, adapter );
    }
    
    /**
     * Destroys the servlet adapter.
     *
     * @param doSetup passed on to the servlet adapter's destroy.
     */
    public void destroy( boolean doSetup )
        throws Exception
    {
        // The Destroying state is entered first, so any state checks made during destroy see that
        // state.
        getStateMachine().changeState( new ServletAdapterDestroyingState( getStateMachine( ), getServletAdapter( ) ) );
        // The adapter's own destroy runs with its first flag false; only doSetup is passed
        // through.
        getServletAdapter().destroy( false, doSetup );

        // Enter Destroyed State
        getStateMachine().changeState( new ServletAdapterDestroyedState( getStateMachine( ), getServletAdapter( ) ) );
    }
    
    /** Can't run from this state */
    public void run( )
        throws Exception
    {
        // A running adapter cannot be started again.
        throw new IllegalStateException( );
    }
}
