/*
 * Supplies the integer code 100 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_HTTPS_Logging;

public interface CONFIG_VALUE_IGNORED {
	public static final int value = 100;
}
