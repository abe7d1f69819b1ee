/*
 * A checked exception type with no-argument and message-only constructors.
 */
package com.gallerel.dm;

public class AccessViolationException extends Exception {

	public AccessViolationException()
	{
		super();
	}

	public AccessViolationException(String msg)
	{
		super(msg);
	}

}
