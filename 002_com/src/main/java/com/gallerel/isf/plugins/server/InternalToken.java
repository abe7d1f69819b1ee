package com.gallerel.isf.plugins.server;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.types.UnsupportedOperation;

/**
 * Minimal token for internal use. The getUUID() method returns
 * the string passed in the constructor; both validity bounds are 0.
 * 
 */
public class InternalToken implements Token {
	/**
	 * Stays null when null is passed in.
	 */
	private String token = null;
	public InternalToken(String token) {
		this.token = token;
	}

	public long getNotValidBefore() throws UnsupportedOperation {
		// Both bounds are fixed at 0 whatever token is given.
		return 0;
	}

	public long getNotValidAfter() throws UnsupportedOperation {
		return 0;
	}

	public String getUUID() throws UnsupportedOperation {
		return token;
	}
}
