package com.gallerel.persist.jdbc;

/**
 * Exceptions that impact the persistence layer itself. Such 
 * as inability to map objects. 
 *
 */
public class PersistenceJdbcException extends JdbcException
{
	/**
	 * The error code and cause are passed through unchanged to the base exception.
	 */
	public PersistenceJdbcException(
		short errCode,
		Throwable t)
	{
		super(errCode, t);
	}

}
