/*
 * Supplies the integer code 201 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface SERVER_ACCEPTED_CLIENT {
	public static final int value = 201;
}
