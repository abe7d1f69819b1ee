/*
 * Supplies the integer code 2 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface INITIAL_LOAD_TLS_PLUGIN_ERROR {
	public static final int value = 2;
}
