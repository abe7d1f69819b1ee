/*
 * Extends the SecurityLevel1 Current with access to received credentials.
 */
package org.omg.SecurityLevel2;

public interface Current extends org.omg.SecurityLevel1.Current {
	ReceivedCredentials received_credentials();
}
