/*
 * Supplies the integer code 202 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface HANDSHAKE_ERROR {
	public static final int value = 202;
}
