/*
 * Supplies the integer code 1 as this interface's single constant, value.
 */
package com.gallerel.protocol.IT_FTP_Logging;

public interface ATTEMPTED_PORN_DOWNLOAD {
	public static final int value = 1 ;
}
