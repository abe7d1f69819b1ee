package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Thread to enforce query execution timeouts.
 * @exclude
 */
public class BaseQueryTimeoutEnforcer extends Thread {
	// this variable is used to contain the object pointer
	// that the thread should cancel when the timeout value expires
	private BaseStatement cS;

	// the timeout value
	private int timeout = 0;

	// the time in milliseconds at which the current timeout period ends
	private long deadline = 0;
	/**
	 * Cleared only by exit(); the loop tests it after each wake-up.
	 */
	private boolean continueRunning = true;

	BaseQueryTimeoutEnforcer() {
		super();
		// Daemon so an idle enforcer never keeps the JVM alive.
		this.setDaemon(true);
		this.setName("DataDirect Connect Query Timeout-Thread");
		// The thread starts from the constructor, so it is already waiting before any timeout is
		// assigned.
		this.start();
  	}

	/**
	 * Synchronized so the flag and timeout change together under the monitor that run() waits on.
	 */
	synchronized void exit() {
		this.continueRunning = false;
		// Clear the timeout so that no statement is cancelled
		// when the thread wakes up to exit.

		timeout = 0;

		notify();  // notify thread to stop
	}

	synchronized void resetTimeoutPeriod() {
		// A zero timeout makes the woken loop skip the cancel and go back to an indefinite wait.
		timeout = 0;    // reset timeout
		cS = null;      // drop the reference to the old statement
		// Wakes a timed wait early so a finished statement is not cancelled when its old period
		// ends.
		notify();  // notify thread to reset timeout
	}

  	/**
  	 * Holds the monitor for the whole loop; wait() releases it, which is the only time the other
  	 * synchronized methods can run.
  	 */
  	public synchronized void run() {


		// repeat until told to stop
		while (continueRunning) {
		    // ------- Determine whether to wait until another object
			//          is assigned, or to wait until wait() times out.
			// Timeout equal zero causes the thread to wait until it's notified.
			// Another thread, to which an object is assigned, then sets the
			// timeout value to other than zero, which runs the code in the
			// bottom part of this loop.
		    if ( timeout == 0 ) {
				// if we don't have a timeout, then wait until we get one.
				try{
					// Waits with no limit until startTimeoutPeriod or exit changes the state.
					wait(); //wait until we are notified
					}
				catch (InterruptedException e){
					// Re-checks continueRunning and timeout after an interrupt instead of ending
					// the thread.
					continue;
					}
		    	}

    	    // ------------- Timeout is set, wait for the timeout period.
    	 	else {

    			// --------------Wait for the timeout period
    			// If wait is exited by another thread's notify,
    			// then timeout is set to 0 and the condition below is checked.
	    	    try {
	    	    	// Timeout is in seconds; for example 30 waits 30000 ms. Only the time left
	    	    	// until the deadline is waited, so an early wake-up does not end the period.
	    	    	long remaining = deadline - System.currentTimeMillis();
	    	    	if (remaining > 0) {
	    	    		wait( remaining );
	    	    	}
				 	}
	      	    catch (InterruptedException e) {

				 	}

    			// -------------- Timeout is up, verify that we aren't just exiting
    			//				  and that the timeout has not been reset.
    			if (timeout != 0 && System.currentTimeMillis() >= deadline) {

        			// Runs only when the current period has expired; an earlier wake-up goes
        			// back round the loop to wait for the time that is left.
        			try {
		      			// Flag set before cancel so the statement can tell a timeout cancel from a
		      			// user cancel.
		      			cS.timeoutEnforcerCanceledExecution = true;	// records that the cancel
        															// occurred due to a timeout
			  			cS.cancel();
        		    } catch (SQLException cancele) {
        				// A failed cancel is ignored.
                    }
        	    	// Cleared after the cancel so the same statement is cancelled only once per
        	    	// period.
        	    	timeout = 0;
  		    	} // Cancel the statement
      		} // Timeout was set
    	} // WHILE ( continueRunning )
  	} // run() method

  	/**
  	 * Called by BaseStatement to assign a timeout value for this statement.
  	 * This also triggers an exit from the wait() in run() method
  	 */
	synchronized void startTimeoutPeriod( BaseStatement argCS, int argTimeout ) {

  		// store object and timeout value in variables for the next pass
		// through the wait() loop.
	    cS = argCS;
	    // Zero means no timeout: the loop then waits indefinitely and cancels nothing.
	    timeout = argTimeout;
	    deadline = System.currentTimeMillis() + argTimeout * 1000L;

		// unwait the thread which should then follow with a pass through the
		// loop
	  	notify();

	 }

}
