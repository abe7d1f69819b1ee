/*
 * Supplies the integer code 204 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface HANDSHAKE_CLOSE {
	public static final int value = 204;
}
