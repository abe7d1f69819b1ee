package com.gallerel.imedic.engine;

/**
 * A command related to the status of a test.
 * 
 */
public interface DiagnosticCommand {
	
	/**
	 * Resets the test to its initial state.
	 * 
	 */
	public void reset();
	
	/**
	 * Starts the testing process.
	 * 
	 */
	public void start();
	
	/**
	 * Stops the testing process.
	 * 
	 */
	public void stop();
	
	/**
	 * Disables the test without a diagnosis.
	 * 
	 */
	public void disable();
	
	/**
	 * Enables a disabled test.
	 * 
	 */
	public void enable();
}
