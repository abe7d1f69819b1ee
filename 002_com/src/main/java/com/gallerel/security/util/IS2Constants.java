package com.gallerel.security.util;

/**
 * Constants used by the IS2 project.
 */

public interface IS2Constants 
{
	/**
	 * Charset name accepted by String.getBytes and by the java.io readers and writers.
	 */
	public static final String UTF8_ENCODING = "UTF-8";
}
