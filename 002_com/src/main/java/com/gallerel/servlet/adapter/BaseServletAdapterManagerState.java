package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;

import org.omg.CORBA.INTERNAL;

/**
 * Shared transitions for manager states: each moves the endpoint manager to the new state and then
 * switches the state machine.
 */
abstract public class BaseServletAdapterManagerState implements ServletAdapterManagerState {

    /**
     * Constructor.
     */
    public BaseServletAdapterManagerState(ServletAdapterManagerStateMachine machine, 
                                          ServletAdapterManagerImpl servletAdapterManager) {
        m_machine = machine;
        m_adapterManager = servletAdapterManager;
    }

    public void activate() throws AdapterInactive {
        // The endpoint changes before the state machine does; if changeState fails, the endpoint
        // stays active even though the state does not change.
        getServletAdapterManager().getEndpointManager().change_state(EndpointState.active);
        
        try {
            getStateMachine().changeState(
                    new ServletAdapterManagerActiveState(getStateMachine(),
                                                         getServletAdapterManager()));
        } catch (Exception ex) {
            // Any state-change failure, checked or not, is rethrown as INTERNAL with only its
            // text.
            throw new INTERNAL(ex.toString());
        }
    }

    public void hold_requests() throws AdapterInactive {
        // Called outside the try block, so its exceptions pass through unwrapped, unlike in
        // discard_requests and deactivate.
        getServletAdapterManager().getEndpointManager().change_state(EndpointState.holding);
        
        try {
            getStateMachine().changeState(
                    new ServletAdapterManagerHoldingState(getStateMachine(),
                                                          getServletAdapterManager()));
        } catch (Exception ex) {
            throw new INTERNAL(ex.toString());
        }
    }

    public void discard_requests() throws AdapterInactive {
        try {
            // Here the endpoint change is inside the try, so its failures are also wrapped as
            // INTERNAL.
            getServletAdapterManager().getEndpointManager().change_state(EndpointState.discarding);

            getStateMachine().changeState(
                    new ServletAdapterManagerDiscardingState(getStateMachine(),
                                                             getServletAdapterManager()));
        } catch (Exception ex) {
            throw new INTERNAL(ex.toString());
        }
    }

    public void deactivate() throws AdapterInactive {
        try {
            getServletAdapterManager().getEndpointManager().change_state(EndpointState.inactive);

            getStateMachine().changeState(
                    new ServletAdapterManagerInactiveState(getStateMachine(),
                                                           getServletAdapterManager()));
        } catch (Exception ex) {
            throw new INTERNAL(ex.toString());
        }
    }

    /**
     * All state-specific initialization must happen here.
     */
    public void onEntry() throws Exception {
        // Intentionally left blank.  Concrete sub-classes do not have to implement this method.
    }

    /**
     * All state-specific clean-up must happen here.
     */
    public void onExit() throws Exception {
        // Intentionally left blank.  Concrete sub-classes do not have to implement this method.
    }

    /**
     * This method blocks the calling thread until the ServletAdapterManagerImpl state is
     * the specified one.
     *
     * The caller of this operation must hold the MUTEX before invoking this method.
     * This method wait's on the condition held by the servlet adapter manager. When this method
     * returns, the Mutex is held by the caller.
     *
     * @param stateClass The state to wait on.
     */
    protected void wait_for_state(Class stateClass) {
        // Returns at once when already in the state, without releasing the mutex.
        if (stateClass.isAssignableFrom(getCurrentState().getClass())) {
            return;
        }
        
        // The mutex must be released before waiting, or the thread that changes state could never
        // take it.
        getServletAdapterManager().getSharedMutex().release();

        try {
            synchronized (getServletAdapterManager().condition()) {
                // Rechecked in a loop to cover spurious wakeups and notifications for other
                // states.
                while (!stateClass.isAssignableFrom(getCurrentState().getClass())) {
                    try {
                        getServletAdapterManager().condition().wait();
                    } catch (InterruptedException ex) {
                        // Ignore.
                    }
                }
            }
        } finally {
            // Re-acquired even on exception, so the caller always leaves holding the mutex.
            getServletAdapterManager().getSharedMutex().acquire();
        }
    }

    /**
     * Returns the state machine within which this state executes.
     *
     * @return The state machine.
     */
    protected ServletAdapterManagerStateMachine getStateMachine() {
        return m_machine;
    }

    protected ServletAdapterManagerImpl getServletAdapterManager() {
        return m_adapterManager;
    }

    /**
     * Returns the current state.
     *
     * @return The current state.
     */
    protected ServletAdapterManagerState getCurrentState() {
        return (ServletAdapterManagerState)getStateMachine().getCurrentState();
    }

    private final ServletAdapterManagerStateMachine m_machine;
    
    private final ServletAdapterManagerImpl m_adapterManager;
}
