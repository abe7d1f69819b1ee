package com.gallerel.imedic.engine;

/**
 * Contains a diagnosis as a result of a diagnostic test attempt.
 * 
 */
public interface DiagnosticResult {
	/**
	 * Returns the status of the diagnostic result. 
	 * @return a string indicating the status of the diagnostic result
	 */
	public String getDiagnosticStatus();
	
	/**
	 * Returns the output of the diagnostic result.
	 * @return a XML String containing the output of the diagnostic result.
	 */
	public String getDiagnosticOutput(); 
}
