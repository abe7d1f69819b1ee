package com.gallerel.jms.util;

/*
 * The <code>StateMachine</code> provides a convenient way to
 * monitor a value such that interested threads can be woken up when the
 * value changes. Note that this version only accepts integer
 * values.
 */

public class StateMachine {
    /**
     * Not volatile, so readers outside the monitor may see a stale value.
     */
    private int _state;
    private final Object _stateMonitor;

    /**
     * Constructor.
     *
     * @param state The initial state of this state machine.
     */
    public StateMachine(int state) {
	// Uses a private monitor unless one is given.
	this(state, new Object());
    }

    /**
     * Constructor.
     *
     * @param state The state this state machine will start off with.
     * @param stateMonitor The Object to synchronize on.
     */
    public StateMachine(int state, Object stateMonitor) {
	_state = state;
	_stateMonitor = stateMonitor;
    }

    public Object getMonitor() {
	return _stateMonitor;
    }

    /**
     * Returns the <i>state</i> parameter value passed in with
     * changeState().  The method is unsynchronized.
     */
    public int getState() {
	return _state;
    }

    /**
     * Update the state of the object and wakeup all threads waiting.
     * The method is unsynchronized.
     *
     * @param newState The new state.
     */
    public void changeStateNoSync(int newState) {
	// The caller must hold the monitor, or notifyAll throws IllegalMonitorStateException.
	if (_state != newState) {
	    _state = newState;
	    _stateMonitor.notifyAll();
	}
    }

    /**
     * Update the state of the object and wakeup all threads waiting.
     *
     * @param newState The new state.
     */
    public void changeState(int newState) {
	synchronized (_stateMonitor) {
	    if (_state != newState) {
		_state = newState;
		_stateMonitor.notifyAll();
	    }
	}
    }

    /**
     * Wait until the condition monitor value is updated to a particular
     * wait state value or until <i>timeoutMillis</i> milliseconds.
     * The method is unsynchronized.
     *
     * @param waitState The state to wait for before returning.
     * @param timeoutMillis The amount of milliseconds to wait for before
     * returning.
     */
    public void waitForStateNoSync(int waitState, long timeoutMillis) {
	// The deadline is fixed once, so an interrupt or early wakeup does not restart the full
	// timeout.
	long tm = System.currentTimeMillis() + timeoutMillis;

	while (_state != waitState &&
	       tm > System.currentTimeMillis()) { // may time out.

	    // Each wait uses the remaining time only after an interrupt; after a normal wakeup it
	    // waits the last timeout again, which may run past the deadline.
	    try {_stateMonitor.wait(timeoutMillis);}
	    catch (InterruptedException ex) {
		// An interrupt is absorbed; the remaining time is recomputed and the wait goes on.
		timeoutMillis = tm - System.currentTimeMillis();
	    }
	}
    }

    /**
     * Wait until the condition monitor value is updated to a particular
     * wait state value.
     * The method is unsynchronized.
     *
     * @param waitState The state to wait for before returning.
     */
    public void waitForStateNoSync(int waitState) {
	while (_state != waitState) {
	    try {
		// Interrupts are ignored, so this returns only once the state matches.
		if (_state != waitState)
		    _stateMonitor.wait();
	    }
	    catch (InterruptedException ex) {}
	}
    }
    /**
     * Wait until the condition monitor value is updated to a particular
     * wait state value.
     * The method <b>is</b> synchronized.
     *
     * @param waitState The state to wait for before returning.
     */
    public void waitForState(int waitState) {
	synchronized (_stateMonitor) {
	    waitForStateNoSync(waitState);
	}
    }

    /**
     * Wait until the condition monitor value is updated to a particular
     * wait state value or until <i>timeoutMillis</i> milliseconds.
     * The method <b>is</b> synchronized.
     *
     * @param waitState The state to wait for before returning.
     * @param timeoutMillis The amount of milliseconds to wait for before
     * returning.
     */
    public void waitForState(int waitState, long timeoutMillis) {
	synchronized (_stateMonitor) {
	    waitForStateNoSync(waitState, timeoutMillis);
	}
    }

}
