package com.gallerel.jdbcx.slbase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A statement handed out through a connection wrapper: calls go to the real statement, result
 * sets come back wrapped, and getConnection gives the wrapper, not the physical connection.
 */
public class BaseStatementWrapper implements Statement
{
	/**
	 * A null value is the closed state. Each delegating method relies on the resulting
	 * NullPointerException to report closed through closedException.
	 */
	protected Statement realStatement;
	protected BaseConnectionWrapper connection;

	/**
	 * Package-private, so only code in this package creates statement wrappers.
	 */
	BaseStatementWrapper(BaseConnectionWrapper connection, Statement realStatement)
	{
		this.connection = connection;
		this.realStatement = realStatement;
	}

	/**
	 * Built by the connection so that closed statements and closed connections raise the same
	 * exception.
	 */
	protected SQLException closedException()
	{
		return connection.closedException();
	}

	/**
	 * Closes the real statement quietly; this wrapper is closed from then on.
	 */
	void notifyGarbage()
	{
		Statement s = realStatement;
		// Cleared before closing so the wrapper counts as closed even if the driver's close fails.
		realStatement = null;
		if (s != null)
		{
			try
			{
				s.close();
			}
			catch (SQLException ignore)
			{
			}
		}
	}

	/**
	 * A null result (for example, no current result set) passes through unwrapped. Otherwise the
	 * wrapper is registered with the connection, so it is tracked alongside this statement.
	 */
	protected ResultSet wrap(ResultSet rs)
	{
		if (rs == null)
			return null;
		BaseResultSetWrapper w = new BaseResultSetWrapper(connection, this, rs);
		connection.addDependent(w);
		return w;
	}

	/**
	 * Repeated calls are no-ops.
	 */
	public void close() throws SQLException
	{
		if (realStatement == null)
			return;
		// Deregistered first, so the connection stops tracking this statement even when the
		// driver's close below throws.
		connection.removeFromDependents(this);
		Statement s = realStatement;
		// Cleared before the driver call so a failing close still leaves this wrapper closed.
		realStatement = null;
		s.close();
	}

	public boolean isClosed() throws SQLException
	{
		// Also true when the driver has closed the real statement on its own.
		return realStatement == null || realStatement.isClosed();
	}

	public Connection getConnection() throws SQLException
	{
		if (realStatement == null)
			throw closedException();
		// Returns the wrapper so that callers cannot reach the physical connection through a
		// statement.
		return connection;
	}

	public ResultSet executeQuery(String sql) throws SQLException
	{
		try
		{
			return wrap(realStatement.executeQuery(sql));
		}
		catch (NullPointerException npe)
		{
			throw closedException();
		}
	}

	public ResultSet getResultSet() throws SQLException
	{
		try
		{
			return wrap(realStatement.getResultSet());
		}
		catch (NullPointerException npe)
		{
			throw closedException();
		}
	}

	public ResultSet getGeneratedKeys() throws SQLException
	{
		try
		{
			return wrap(realStatement.getGeneratedKeys());
		}
		catch (NullPointerException npe)
		{
			throw closedException();
		}
	}

    /**
     * The boolean result is passed through. Any result set it announces is wrapped only when
     * fetched through getResultSet.
     */
    public boolean execute(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realStatement.execute(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean execute(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException {
        try {
            return realStatement.execute(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean execute(java.lang.String p0, int[] p1) throws java.sql.SQLException {
        try {
            return realStatement.execute(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean execute(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            return realStatement.execute(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void cancel() throws java.sql.SQLException {
        try {
            realStatement.cancel();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int executeUpdate(java.lang.String p0, java.lang.String[] p1) throws java.sql.SQLException {
        try {
            return realStatement.executeUpdate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int executeUpdate(java.lang.String p0, int p1) throws java.sql.SQLException {
        try {
            return realStatement.executeUpdate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int executeUpdate(java.lang.String p0) throws java.sql.SQLException {
        try {
            return realStatement.executeUpdate(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int executeUpdate(java.lang.String p0, int[] p1) throws java.sql.SQLException {
        try {
            return realStatement.executeUpdate(p0, p1);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxFieldSize() throws java.sql.SQLException {
        try {
            return realStatement.getMaxFieldSize();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setMaxFieldSize(int p0) throws java.sql.SQLException {
        try {
            realStatement.setMaxFieldSize(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getMaxRows() throws java.sql.SQLException {
        try {
            return realStatement.getMaxRows();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setMaxRows(int p0) throws java.sql.SQLException {
        try {
            realStatement.setMaxRows(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setEscapeProcessing(boolean p0) throws java.sql.SQLException {
        try {
            realStatement.setEscapeProcessing(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getQueryTimeout() throws java.sql.SQLException {
        try {
            return realStatement.getQueryTimeout();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setQueryTimeout(int p0) throws java.sql.SQLException {
        try {
            realStatement.setQueryTimeout(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
        try {
            return realStatement.getWarnings();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void clearWarnings() throws java.sql.SQLException {
        try {
            realStatement.clearWarnings();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setCursorName(java.lang.String p0) throws java.sql.SQLException {
        try {
            realStatement.setCursorName(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getUpdateCount() throws java.sql.SQLException {
        try {
            return realStatement.getUpdateCount();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean getMoreResults(int p0) throws java.sql.SQLException {
        try {
            return realStatement.getMoreResults(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean getMoreResults() throws java.sql.SQLException {
        try {
            return realStatement.getMoreResults();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setFetchDirection(int p0) throws java.sql.SQLException {
        try {
            realStatement.setFetchDirection(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getFetchDirection() throws java.sql.SQLException {
        try {
            return realStatement.getFetchDirection();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setFetchSize(int p0) throws java.sql.SQLException {
        try {
            realStatement.setFetchSize(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getFetchSize() throws java.sql.SQLException {
        try {
            return realStatement.getFetchSize();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getResultSetConcurrency() throws java.sql.SQLException {
        try {
            return realStatement.getResultSetConcurrency();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getResultSetType() throws java.sql.SQLException {
        try {
            return realStatement.getResultSetType();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void addBatch(java.lang.String p0) throws java.sql.SQLException {
        try {
            realStatement.addBatch(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void clearBatch() throws java.sql.SQLException {
        try {
            realStatement.clearBatch();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int[] executeBatch() throws java.sql.SQLException {
        try {
            return realStatement.executeBatch();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public int getResultSetHoldability() throws java.sql.SQLException {
        try {
            return realStatement.getResultSetHoldability();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void setPoolable(boolean p0) throws java.sql.SQLException {
        try {
            realStatement.setPoolable(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isPoolable() throws java.sql.SQLException {
        try {
            return realStatement.isPoolable();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public void closeOnCompletion() throws java.sql.SQLException {
        try {
            realStatement.closeOnCompletion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        try {
            return realStatement.isCloseOnCompletion();
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    /**
     * Delegated as is: objects obtained this way come straight from the driver, and result sets
     * taken from them are neither wrapped nor registered with the connection.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        try {
            return realStatement.unwrap(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }

    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        try {
            return realStatement.isWrapperFor(p0);
        } catch (NullPointerException npe) {
            throw closedException();
        }
    }
}
