package com.gallerel.imedic.engine;

/**
 * Default <code>DiagnosticResult</code> implementator
 * for testing only.
 * 
 */
public class DiagnosticTestResult implements DiagnosticResult {

	/**
	 * @see DiagnosticResult#getDiagnosticStatus()
	 */
	public String getDiagnosticStatus() {
		// Both accessors always return null.
		return null;
	}
	
	/**
	 * @see DiagnosticResult#getDiagnosticOutput()
	 */
	public String getDiagnosticOutput(){
		return null;
	}
}
