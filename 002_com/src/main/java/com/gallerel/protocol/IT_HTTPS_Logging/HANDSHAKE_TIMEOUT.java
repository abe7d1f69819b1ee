/*
 * Supplies the integer code 203 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface HANDSHAKE_TIMEOUT {
	public static final int value = 203;
}
