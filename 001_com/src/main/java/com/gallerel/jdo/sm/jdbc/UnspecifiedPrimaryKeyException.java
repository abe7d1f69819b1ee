/*
 * Fatal JDO user exception that carries only a message and no nested causes.
 */
package com.gallerel.jdo.sm.jdbc;

import javax.jdo.JDOFatalUserException;

public class UnspecifiedPrimaryKeyException extends JDOFatalUserException
{
	public UnspecifiedPrimaryKeyException(String msg)
	{
		super(msg);
	}
}
