package com.gallerel.imedic.engine;

import com.gallerel.imedic.framework.DiagnosticLogger;

/**
 * TestLogger implementation for testing purpose only. 
 * Does not output the message anywhere. Only capture the message and method
 * for checking purpose. 
 * 
 */
public class DiagnosticTestLogger implements DiagnosticLogger {
	
	/**
	 * These are public so that tests can read back the last call. Each call overwrites the message
	 * and the method name from the previous one.
	 */
	public String message;
	public String method;
	private DiagnosticTestRunner runner;
	
	/**
	 * The runner is kept but never used by the methods here.
	 */
	public DiagnosticTestLogger(DiagnosticTestRunner runner){
		this.runner = runner;
	}
	
	/**
	 * @see DiagnosticLogger#debug(String)
	 */
	public void debug(String message) {
		this.message = message;
		this.method = "debug";
	}

	/**
	 * @see DiagnosticLogger#info(String)
	 */
	public void info(String message) {
		this.message = message;
		this.method = "info";		
	}

	/**
	 * @see DiagnosticLogger#output(String)
	 */
	public void output(String message) {
		this.message = message;
		this.method = "output";		
	}

	/**
	 * @see DiagnosticLogger#warn(String)
	 */
	public void warn(String message) {
		this.message = message;
		this.method = "warn";		
	}

	/**
	 * @see DiagnosticLogger#fail(String)
	 */
	public void fail(String message) {
		this.message = message;
		this.method = "fail";		
	}

	/**
	 * @see DiagnosticLogger#error(String)
	 */
	public void error(String message) {
		this.message = message;
		this.method = "error";		
	}

}
