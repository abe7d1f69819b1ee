/*
 * Carries a batch failure and the errors that follow it. The update counts sit in a field that can
 * be set after construction, and further exceptions form a chain whose head getNextException
 * returns.
 */
package com.gallerel.jdbc.slbase;

import java.sql.BatchUpdateException;
import java.sql.SQLException;

public final class BaseBatchUpdateException extends BatchUpdateException
{
	SQLException firstSQLException = null;
	// UpdateCount stuff
	private int[] updateCounts;
	SQLException lastSQLException = null;


	public BaseBatchUpdateException(BaseExceptions exceptions)
	{
		super(exceptions.baseMessages.getMessage(6052, null, false),"HY000", 0, null);
	}


	public BaseBatchUpdateException(SQLException theException, int[] updateCounts)
	{
		super(theException.getMessage(), theException.getSQLState(), theException.getErrorCode(),updateCounts);
		this.updateCounts = updateCounts;
	}


	public SQLException getNextException()
	{
		return firstSQLException;
	}


	public int[] getUpdateCounts()
	{
		return updateCounts;
	}


	public void setNextException(SQLException nextException)
	{
		// The first call sets the head, and each later call links onto the current tail's own
		// chain, so the exceptions stay in call order.
		if (firstSQLException == null)
			firstSQLException = nextException;

		if (lastSQLException != null)
			lastSQLException.setNextException(nextException);

		lastSQLException = nextException;
	}


	public void setUpdateCounts(int[] updateCounts)
	{
		this.updateCounts = updateCounts;
	}
}
