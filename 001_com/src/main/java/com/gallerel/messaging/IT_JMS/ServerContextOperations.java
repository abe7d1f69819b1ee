/*
 * Declares one operation that maps a server name string to a byte array, with no checked
 * exceptions.
 */
package com.gallerel.messaging.IT_JMS;

public interface ServerContextOperations {
	byte[] resolve_to_string(String server) ;
}
