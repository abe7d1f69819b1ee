package com.gallerel.system;

/** 
* Exception thrown on an initialization failure.
*/
public class InitializationException extends RuntimeException 
{
	/**
	 * Unchecked, so callers need not declare it.
	 */
	public InitializationException() { super(); }

	public InitializationException(String reason) { super(reason); }
}
