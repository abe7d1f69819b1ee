package com.gallerel.servlet.adapter;

import org.omg.CORBA.INTERNAL;

/**
 * Base for adapter states; destroy and run must be overridden, and onEntry and onExit are final
 * no-ops.
 */
abstract public class BaseServletAdapterState implements ServletAdapterState {
    /**
     * Constructor.
     */
    public BaseServletAdapterState(ServletAdapterStateMachine manager,
                                   ServletAdapterImpl servletAdapter) {
        machine = manager;
        adapter = servletAdapter;
    }

    /**
     * Handles adapter destruction.
     */
    public void destroy(boolean isServiceImpl) throws Exception {
        // Reaching this base version means the current state has no destroy handling.
        throw new INTERNAL(ServletAdapterMessages.IMPLEMENTATION_EXPECTED.getLocalMessage());
    }

    public void run() throws Exception {
        throw new INTERNAL(ServletAdapterMessages.IMPLEMENTATION_EXPECTED.getLocalMessage());
    }

    /**
     * All state-specific initialization must happen here.
     */
    public final void onEntry() throws Exception {
        // Intentionally left blank.
    }

    /**
     * All state-specific clean-up must happen here.
     */
    public final void onExit() throws Exception {
        // Intentionally left blank.
    }

    /**
     * This method blocks the calling thread until the ServletAdapterImpl state is
     * the specified one.
     * <p/>
     * The caller of this operation must hold the MUTEX before invoking this method.
     * This method wait's on the condition held by the servlet adapter. When this method
     * returns, the Mutex is held by the caller.
     *
     * @param state The state to wait on.
     */
    protected void wait_for_state(Class state) {
        // Unlike the manager version, there is no early return, so the mutex is released even when
        // the state already matches.
        getServletAdapter().sharedMutex().release();

        try {
            synchronized (getServletAdapter().condition()) {
                // isAssignableFrom also matches subclasses of the requested state.
                while (!state.isAssignableFrom(getStateMachine().getCurrentState().getClass())) {
                    try {
                        // Interrupts are swallowed and the thread keeps waiting, so an interrupted
                        // thread cannot leave this wait early.
                        getServletAdapter().condition().wait();
                    } catch (InterruptedException ex) {
                        // Ignore.
                    }
                }
            }
        } finally {
            // Always re-acquired, so the precondition that the caller holds the mutex is restored
            // on return.
            getServletAdapter().sharedMutex().acquire();
        }
    }

    /**
     * Returns the state machine.
     *
     * @return The state machine.
     */
    protected ServletAdapterStateMachine getStateMachine() {
        return machine;
    }

    /**
     * Returns the associated servlet adapter.
     *
     * @return The associated servlet adapter.
     */
    protected ServletAdapterImpl getServletAdapter() {
        return adapter;
    }

    private final ServletAdapterStateMachine machine;
    private final ServletAdapterImpl adapter;
}
