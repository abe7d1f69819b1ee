/*
 * JDO unsupported-option exception whose three constructors pass no message, a message, or a
 * message with nested exceptions straight to the superclass.
 */
package com.gallerel.jdo.sm.jdbc;

import javax.jdo.JDOUnsupportedOptionException;

public class UnsupportedIdentityTypeException extends JDOUnsupportedOptionException
{
	public UnsupportedIdentityTypeException()
	{
		super();
	}

	public UnsupportedIdentityTypeException(String msg)
	{
		super(msg);
	}

	public UnsupportedIdentityTypeException(String msg, Exception[] nested)
	{
		super(msg, nested);
	}
}
