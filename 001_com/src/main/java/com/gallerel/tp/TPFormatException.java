package com.gallerel.tp;

/**
 *  Base Class for all Trading Partner Format Related Exceptions     
 */
public class TPFormatException extends RuntimeException {
	/**
	 * Unchecked, so callers are not forced to catch it.
	 */
	public TPFormatException() {	
		super();		
	}

	public TPFormatException(String reason) {
		super(reason);
	}
}
