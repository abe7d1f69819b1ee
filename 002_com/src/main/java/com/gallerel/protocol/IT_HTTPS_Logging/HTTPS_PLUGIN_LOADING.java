/*
 * Supplies the integer code 205 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface HTTPS_PLUGIN_LOADING {
	public static final int value = 205;
}
