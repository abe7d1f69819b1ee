package com.gallerel.jdo.sm;

import javax.jdo.JDOUserException;

/**
 * An exception that gets thrown when a primary key
 * field does not get set by the user. Note that you
 * can set the field to null, but you really need to
 * set it explicitely so that the name of the primary key
 * field in use can be set in the exception
 */
public class MissingPrimaryKeyFieldException extends JDOUserException
{
	/**
	 * Thrown when a primary key field was never set; a field set explicitly to null does not count
	 * as missing.
	 */
	public MissingPrimaryKeyFieldException () {
		super();
	}
	public MissingPrimaryKeyFieldException(String msg) {
		super(msg);
	}
	public MissingPrimaryKeyFieldException(String msg, Exception[] t) {
		super(msg,t);
	}
	/**
	 * The object argument is handed to the JDO exception unchanged, like the nested exceptions
	 * array.
	 */
	public MissingPrimaryKeyFieldException(String msg,
				    Exception[] t , Object o) {
		super(msg,t,o);
	}
}
