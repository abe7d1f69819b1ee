package com.gallerel.persist.jdbc;

/**
 * Exception used to deal with all manner of runtime
 * SQL errors.
 */
public class SqlRuntimeJdbcException extends JdbcException
{	
	/**
	 * The error code and cause go unchanged to JdbcException.
	 */
	public SqlRuntimeJdbcException(
		short errCode,
		Throwable t)
	{
		super(errCode, t);
	}
	
	/**
	 * This form carries a message only.
	 */
	public SqlRuntimeJdbcException(String text)
	{
		super(text);	
	}
}
