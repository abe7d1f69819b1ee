package com.gallerel.uddi.v2.stub;

/*
	A UDDIException is thrown for any UDDIProxy error
	condition.
*/

public class UDDIException extends Exception {
	Throwable thrown;

	public UDDIException(String message) {
		super(message);
	}

	/**
	 * The cause is kept in this field, not passed to Exception, so getCause() does not return it.
	 */
	public UDDIException(Throwable thrown) {
		this.thrown = thrown;
	}

	public UDDIException(String message, Throwable thrown) {
		this(message);
		this.thrown = thrown;
	}
}
