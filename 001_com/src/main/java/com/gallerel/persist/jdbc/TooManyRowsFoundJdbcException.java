package com.gallerel.persist.jdbc;

/**
 * This class deals with exceptions that get thrown
 * when too many rows are returned from a retreival
 * request to the DB.
 *
 */
public class TooManyRowsFoundJdbcException extends JdbcException
{
	/**
	 * The error code and cause are passed through. PersistenceManager passes a null cause.
	 */
	public TooManyRowsFoundJdbcException(
		short errCode,
		Throwable t)
	{
		super(errCode, t);
	}
	
	/**
	 * This form carries a message only.
	 */
	public TooManyRowsFoundJdbcException(String msg)
	{
		super(msg);	
	}
}
