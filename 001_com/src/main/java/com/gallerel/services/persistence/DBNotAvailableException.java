/*
 * Unchecked exception with no message or cause; throwers need not declare it.
 */
package com.gallerel.services.persistence;

public class DBNotAvailableException extends RuntimeException {
	public DBNotAvailableException() {
		super();
	}
}
