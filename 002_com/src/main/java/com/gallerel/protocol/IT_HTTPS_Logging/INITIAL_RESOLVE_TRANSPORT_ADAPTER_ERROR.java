/*
 * Supplies the integer code 1 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface INITIAL_RESOLVE_TRANSPORT_ADAPTER_ERROR {
	public static final int value = 1;
}
