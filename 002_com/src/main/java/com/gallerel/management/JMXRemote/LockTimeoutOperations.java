/*
 * Single callback, expired, with no arguments, no result and no declared exception.
 */
package com.gallerel.management.JMXRemote;

public interface LockTimeoutOperations 
{
	void expired();
} // interface LockTimeoutOperations
