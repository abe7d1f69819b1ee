/*
 * Wraps a JDBC Connection so that each call is written to a SpyLogger before and after it is
 * forwarded to the real driver connection. Almost every method follows the same sequence: print
 * the call and its arguments, enter(), delegate, then leave() and print "OK" with any result. On
 * failure, leave() runs and then the error is rethrown through the logger. Statements, callable
 * statements and database metadata are returned inside Spy wrappers that share this connection's
 * logger and point back to it, so calls made on them are traced as well. Output goes nowhere
 * unless the driver answers a challenge call correctly during construction.
 */
package com.gallerel.jdbcspy;

import com.ddtek.jdbc.extensions.ExtEmbeddedConnection;
import com.ddtek.jdbc.extensions.SlExtensionInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Map;
import java.util.Random;

public class SpyConnection
	implements Connection, ExtEmbeddedConnection, SlExtensionInterface, com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection, com.merant.SlExtensionInterface
{

	/**
	 * Builds a spy around realConnection; the spyLogger argument is kept only if the challenge
	 * below succeeds, otherwise the instance logs into a discarding logger.
	 */
	public SpyConnection(Connection realConnection, SpyLogger spyLogger)
	{
		this.realConnection = realConnection;
		// Starts with the silent logger so that any failure or wrong answer in the challenge
		// leaves logging switched off rather than leaving the field null.
		this.spyLogger = getSpyLogger();
		// Each instance takes the next value of the static counter, so the first connection
		// created prints as Connection[1], the second as Connection[2].
		id = ++Id;
		// the given logger is only used if the driver answers the ddtc challenge correctly
		try
		{
			// The challenge goes straight to realConnection, not through this.prepareCall, so it
			// is never traced and nothing is wrapped around it.
			java.sql.CallableStatement callablestatement = realConnection.prepareCall("--!ddtc!\n{call ddtc(?)}");
			long challenge = (new Random()).nextLong();
			callablestatement.setLong(1, challenge);
			callablestatement.execute();
			long answer = callablestatement.getLong(1);
			callablestatement.close();
			// The driver's answer must equal the random challenge XORed with a fixed constant and
			// then divided by 3 using long arithmetic; any other value keeps the silent logger.
			if(answer == (challenge ^ 0x1b69b4be052fab1L) / 3L)
				this.spyLogger = spyLogger;
		}
		catch(SQLException e) { }
	}

	/**
	 * Forwards clearWarnings; like every traced call, the line is prefixed with a newline and this
	 * object's toString so separate calls stand apart in the log.
	 */
	public final void clearWarnings() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".clearWarnings()").toString());
		spyLogger.enter();
		try
		{
			realConnection.clearWarnings();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * Only the wrapped connection is closed; Spy statements created earlier are not tracked or
	 * closed here.
	 */
	public final void close() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".close()").toString());
		spyLogger.enter();
		try
		{
			realConnection.close();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	public final void commit() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".commit()").toString());
		spyLogger.enter();
		try
		{
			realConnection.commit();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * Returns a SpyStatement rather than the driver statement, so callers keep tracing through the
	 * same logger and the statement knows this connection as its parent.
	 */
	public final Statement createStatement() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".createStatement()").toString());
		spyLogger.enter();
		java.sql.Statement statement;
		try
		{
			statement = realConnection.createStatement();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		// The wrapper is built after leave(), so a failure in createStatement never produces a
		// wrapper, and the "OK" line can include the wrapper's own toString.
		SpyStatement spystatement = new SpyStatement(statement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spystatement).append(")").toString());
		return spystatement;
	}

	public final Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
	{
		// The argument lines here include this object's prefix, unlike the single-argument methods
		// further down, which print "name = value" on its own.
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".createStatement(int resultSetType, int resultSetConcurrency)").toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetType = ").append(resultSetType).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetConcurrency = ").append(resultSetConcurrency).toString());
		spyLogger.enter();
		java.sql.Statement statement;
		try
		{
			statement = realConnection.createStatement(resultSetType, resultSetConcurrency);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyStatement spystatement = new SpyStatement(statement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spystatement).append(")").toString());
		return spystatement;
	}

	/**
	 * Same flow as the two-argument overload, with the holdability value also logged before
	 * delegation.
	 */
	public final Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)").toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetType = ").append(resultSetType).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetConcurrency = ").append(resultSetConcurrency).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetHoldability = ").append(resultSetHoldability).toString());
		spyLogger.enter();
		java.sql.Statement statement;
		try
		{
			statement = realConnection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyStatement spystatement = new SpyStatement(statement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spystatement).append(")").toString());
		return spystatement;
	}

	/**
	 * The returned flag is printed inside "OK (...)" so the log shows the actual driver value, for
	 * example "OK (true)".
	 */
	public final boolean getAutoCommit() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".getAutoCommit()").toString());
		spyLogger.enter();
		boolean autoCommit;
		try
		{
			autoCommit = realConnection.getAutoCommit();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(autoCommit).append(")").toString());
		return autoCommit;
	}

	/**
	 * A null catalog from the driver prints as "OK (null)" and is returned unchanged.
	 */
	public final String getCatalog() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".getCatalog()").toString());
		spyLogger.enter();
		String catalog;
		try
		{
			catalog = realConnection.getCatalog();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(catalog).append(")").toString());
		return catalog;
	}

	public final int getHoldability() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".getHoldability()").toString());
		spyLogger.enter();
		int holdability;
		try
		{
			holdability = realConnection.getHoldability();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(holdability).append(")").toString());
		return holdability;
	}

	/**
	 * The driver metadata is wrapped in SpyDatabaseMetaData so that metadata queries are traced
	 * with the same logger.
	 */
	public final DatabaseMetaData getMetaData() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".getMetaData()").toString());
		spyLogger.enter();
		java.sql.DatabaseMetaData databasemetadata;
		try
		{
			databasemetadata = realConnection.getMetaData();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyDatabaseMetaData spydatabasemetadata = new SpyDatabaseMetaData(databasemetadata, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spydatabasemetadata).append(")").toString());
		return spydatabasemetadata;
	}

	// logger that discards everything written to it
	private SpyLogger getSpyLogger()
	{
		return new SpyLogger() {

			// Empty so that nesting bookkeeping is not done for discarded output.
			void enter()
			{
			}

			protected PrintWriter getLog()
			{

				// The writer ignores all writes, flushes and closes, so anything printed through
				// the returned PrintWriter is lost.
				java.io.Writer writer = new java.io.Writer() {

					public void close()
						throws IOException
					{
					}

					public void flush()
						throws IOException
					{
					}

					public void write(char cbuf[], int off, int len)
						throws IOException
					{
					}

				}
;
				return new PrintWriter(writer);
			}

			void leave()
			{
			}

			// Overridden to do nothing, so this logger never picks up configuration.
			protected void readConfig(SpyConfigInterface spyconfiginterface)
			{
			}

		}
;
	}

	/**
	 * The isolation level is logged as the raw int constant the driver returns.
	 */
	public final int getTransactionIsolation() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".getTransactionIsolation()").toString());
		spyLogger.enter();
		int level;
		try
		{
			level = realConnection.getTransactionIsolation();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(level).append(")").toString());
		return level;
	}

	/**
	 * The map is logged through its own toString, then returned as the driver's object, not
	 * wrapped.
	 */
	public final Map getTypeMap() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".getTypeMap()").toString());
		spyLogger.enter();
		java.util.Map map;
		try
		{
			map = realConnection.getTypeMap();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(map).append(")").toString());
		return map;
	}

	/**
	 * Warnings are printed through printSqlWarning before "OK"; a null result from the driver is
	 * passed to that helper as well.
	 */
	public final SQLWarning getWarnings() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".getWarnings()").toString());
		spyLogger.enter();
		SQLWarning sqlwarning;
		try
		{
			sqlwarning = realConnection.getWarnings();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.printSqlWarning(sqlwarning);
		spyLogger.println("OK");
		return sqlwarning;
	}

	/**
	 * Delegates to the driver's flag; this wrapper keeps no closed state of its own.
	 */
	public final boolean isClosed() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".isClosed()").toString());
		spyLogger.enter();
		boolean closed;
		try
		{
			closed = realConnection.isClosed();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(closed).append(")").toString());
		return closed;
	}

	public final boolean isReadOnly() throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".isReadOnly()").toString());
		spyLogger.enter();
		boolean readOnly;
		try
		{
			readOnly = realConnection.isReadOnly();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(readOnly).append(")").toString());
		return readOnly;
	}

	/**
	 * Logs both the SQL passed in and the driver's translated form, so the log shows the before
	 * and after text of the conversion.
	 */
	public final String nativeSQL(String sql) throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".nativeSQL(String sql)").toString());
		spyLogger.println((new StringBuilder()).append("sql = ").append(sql).toString());
		spyLogger.enter();
		String nativeSql;
		try
		{
			nativeSql = realConnection.nativeSQL(sql);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(nativeSql).append(")").toString());
		return nativeSql;
	}

	/**
	 * Picks the logger per call: the exact challenge text, including its embedded newline, gets a
	 * fresh silent logger, while any other SQL uses this connection's logger.
	 */
	public final CallableStatement prepareCall(String sql)
		throws SQLException
	{
		// the ddtc challenge call is never logged
		SpyLogger logger = "--!ddtc!\n{call ddtc(?)}".equals(sql) ? getSpyLogger() : spyLogger;
		logger.println((new StringBuilder()).append("\n").append(this).append(".prepareCall(String sql)").toString());
		logger.println((new StringBuilder()).append("sql = ").append(sql).toString());
		logger.enter();
		CallableStatement callablestatement;
		try
		{
			callablestatement = realConnection.prepareCall(sql);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		logger.leave();
		SpyCallableStatement spycallablestatement = new SpyCallableStatement(callablestatement, logger, this);
		logger.println((new StringBuilder()).append("OK (").append(spycallablestatement).append(")").toString());
		return spycallablestatement;
	}

	/**
	 * Callable statements created with result set options always use the connection logger; only
	 * the single-argument overload checks for the challenge text.
	 */
	public final CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".prepareCall(String sql, int resultSetType, int resultSetConcurrency)").toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("sql = ").append(sql).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetType = ").append(resultSetType).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetConcurrency = ").append(resultSetConcurrency).toString());
		spyLogger.enter();
		CallableStatement callablestatement;
		try
		{
			callablestatement = realConnection.prepareCall(sql, resultSetType, resultSetConcurrency);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyCallableStatement spycallablestatement = new SpyCallableStatement(callablestatement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spycallablestatement).append(")").toString());
		return spycallablestatement;
	}

	/**
	 * Same as the three-argument overload, with holdability added to the log and passed to the
	 * driver.
	 */
	public final CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)").toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("sql = ").append(sql).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetType = ").append(resultSetType).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetConcurrency = ").append(resultSetConcurrency).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetHoldability = ").append(resultSetHoldability).toString());
		spyLogger.enter();
		CallableStatement callablestatement;
		try
		{
			callablestatement = realConnection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyCallableStatement spycallablestatement = new SpyCallableStatement(callablestatement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spycallablestatement).append(")").toString());
		return spycallablestatement;
	}

	/**
	 * Returns a SpyPreparedStatement tied to this connection so that parameter binding and
	 * execution are traced.
	 */
	public final PreparedStatement prepareStatement(String sql)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".prepareStatement(String sql)").toString());
		spyLogger.println((new StringBuilder()).append("sql = ").append(sql).toString());
		spyLogger.enter();
		java.sql.PreparedStatement preparedstatement;
		try
		{
			preparedstatement = realConnection.prepareStatement(sql);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyPreparedStatement spypreparedstatement = new SpyPreparedStatement(preparedstatement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spypreparedstatement).append(")").toString());
		return spypreparedstatement;
	}

	public final PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".prepareStatement(String sql, int autoGeneratedKeys)").toString());
		spyLogger.println((new StringBuilder()).append("sql = ").append(sql).toString());
		spyLogger.println((new StringBuilder()).append("autoGeneratedKeys = ").append(autoGeneratedKeys).toString());
		spyLogger.enter();
		java.sql.PreparedStatement preparedstatement;
		try
		{
			preparedstatement = realConnection.prepareStatement(sql, autoGeneratedKeys);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyPreparedStatement spypreparedstatement = new SpyPreparedStatement(preparedstatement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spypreparedstatement).append(")").toString());
		return spypreparedstatement;
	}

	/**
	 * Result set type and concurrency are forwarded unchanged; the driver decides whether they are
	 * supported and any refusal comes back through sqlException.
	 */
	public final PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".prepareStatement(String sql, int resultSetType, int resultSetConcurrency)").toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("sql = ").append(sql).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetType = ").append(resultSetType).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetConcurrency = ").append(resultSetConcurrency).toString());
		spyLogger.enter();
		java.sql.PreparedStatement preparedstatement;
		try
		{
			preparedstatement = realConnection.prepareStatement(sql, resultSetType, resultSetConcurrency);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyPreparedStatement spypreparedstatement = new SpyPreparedStatement(preparedstatement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spypreparedstatement).append(")").toString());
		return spypreparedstatement;
	}

	/**
	 * Four-argument variant; logging and wrapping follow the same order as the other
	 * prepareStatement overloads.
	 */
	public final PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)").toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("sql = ").append(sql).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetType = ").append(resultSetType).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetConcurrency = ").append(resultSetConcurrency).toString());
		spyLogger.println((new StringBuilder()).append("\n").append(this).append("resultSetHoldability = ").append(resultSetHoldability).toString());
		spyLogger.enter();
		java.sql.PreparedStatement preparedstatement;
		try
		{
			preparedstatement = realConnection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyPreparedStatement spypreparedstatement = new SpyPreparedStatement(preparedstatement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spypreparedstatement).append(")").toString());
		return spypreparedstatement;
	}

	public final PreparedStatement prepareStatement(String sql, int columnIndexes[])
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".prepareStatement(String sql, int[] columnIndexes)").toString());
		spyLogger.println((new StringBuilder()).append("sql = ").append(sql).toString());
		// The int array is rendered with the logger's intArrayToString helper so the log shows its
		// contents rather than an array reference.
		spyLogger.println((new StringBuilder()).append("columnIndexes = ").append(spyLogger.intArrayToString(columnIndexes)).toString());
		spyLogger.enter();
		java.sql.PreparedStatement preparedstatement;
		try
		{
			preparedstatement = realConnection.prepareStatement(sql, columnIndexes);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyPreparedStatement spypreparedstatement = new SpyPreparedStatement(preparedstatement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spypreparedstatement).append(")").toString());
		return spypreparedstatement;
	}

	public final PreparedStatement prepareStatement(String sql, String columnNames[])
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".prepareStatement(String sql, String[] columnNames)").toString());
		spyLogger.println((new StringBuilder()).append("sql = ").append(sql).toString());
		// Column names are rendered with stringArrayToString for the same reason as the int array
		// above.
		spyLogger.println((new StringBuilder()).append("columnNames = ").append(spyLogger.stringArrayToString(columnNames)).toString());
		spyLogger.enter();
		java.sql.PreparedStatement preparedstatement;
		try
		{
			preparedstatement = realConnection.prepareStatement(sql, columnNames);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		SpyPreparedStatement spypreparedstatement = new SpyPreparedStatement(preparedstatement, spyLogger, this);
		spyLogger.println((new StringBuilder()).append("OK (").append(spypreparedstatement).append(")").toString());
		return spypreparedstatement;
	}

	/**
	 * The savepoint is logged through its toString and passed on unchanged, so it must be one the
	 * driver created.
	 */
	public final void releaseSavepoint(Savepoint savepoint)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".releaseSavepoint(Savepoint savepoint)").toString());
		spyLogger.println((new StringBuilder()).append("savepoint = ").append(savepoint).toString());
		spyLogger.enter();
		try
		{
			realConnection.releaseSavepoint(savepoint);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * Forwards a full rollback of the current transaction; success is logged as a plain "OK".
	 */
	public final void rollback()
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".rollback()").toString());
		spyLogger.enter();
		try
		{
			realConnection.rollback();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * Rolls back to the given savepoint on the driver connection and logs that savepoint before
	 * the call.
	 */
	public final void rollback(Savepoint savepoint)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".rollback(Savepoint savepoint)").toString());
		spyLogger.println((new StringBuilder()).append("savepoint = ").append(savepoint).toString());
		spyLogger.enter();
		try
		{
			realConnection.rollback(savepoint);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * Not traced; forwards only when the driver implements the com.ddtek SlExtensionInterface and
	 * otherwise throws an SQLException.
	 */
	public void setApplicationId(String applicationId)
		throws SQLException
	{
		if(realConnection instanceof SlExtensionInterface)
			((SlExtensionInterface)realConnection).setApplicationId(applicationId);
		else
			throw new SQLException("This method cannot be called on this driver");
	}

	/**
	 * The new auto-commit value is logged before delegation, so a failing call still shows which
	 * value was requested.
	 */
	public final void setAutoCommit(boolean autoCommit)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".setAutoCommit(boolean autoCommit)").toString());
		spyLogger.println((new StringBuilder()).append("autoCommit = ").append(autoCommit).toString());
		spyLogger.enter();
		try
		{
			realConnection.setAutoCommit(autoCommit);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * The catalog name is logged as given, including null.
	 */
	public final void setCatalog(String catalog)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".setCatalog(String catalog)").toString());
		spyLogger.println((new StringBuilder()).append("catalog = ").append(catalog).toString());
		spyLogger.enter();
		try
		{
			realConnection.setCatalog(catalog);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * Holdability is logged as its raw int constant.
	 */
	public final void setHoldability(int holdability)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".setHoldability(int holdability)").toString());
		spyLogger.println((new StringBuilder()).append("holdability = ").append(holdability).toString());
		spyLogger.enter();
		try
		{
			realConnection.setHoldability(holdability);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * Not traced; tries the com.ddtek extension first, then the com.merant one, and throws an
	 * SQLException if the driver implements neither.
	 */
	public void setOemId(String oemId)
		throws SQLException
	{
		if(realConnection instanceof SlExtensionInterface)
			((SlExtensionInterface)realConnection).setOemId(oemId);
		else if(realConnection instanceof com.merant.SlExtensionInterface)
			((com.merant.SlExtensionInterface)realConnection).setOemId(oemId);
		else
			throw new SQLException("This method cannot be called on this driver");
	}

	/**
	 * The requested read-only flag is logged, then forwarded to the driver.
	 */
	public final void setReadOnly(boolean readOnly)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".setReadOnly(boolean readOnly)").toString());
		spyLogger.println((new StringBuilder()).append("readOnly = ").append(readOnly).toString());
		spyLogger.enter();
		try
		{
			realConnection.setReadOnly(readOnly);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * The driver's savepoint is returned unwrapped, so the same object can be passed back to
	 * rollback or releaseSavepoint.
	 */
	public final Savepoint setSavepoint()
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".setSavepoint()").toString());
		spyLogger.enter();
		java.sql.Savepoint savepoint;
		try
		{
			savepoint = realConnection.setSavepoint();
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(savepoint).append(")").toString());
		return savepoint;
	}

	/**
	 * The name is logged before the call and the created savepoint after it.
	 */
	public final Savepoint setSavepoint(String name)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".setSavepoint(String name)").toString());
		spyLogger.println((new StringBuilder()).append("name = ").append(name).toString());
		spyLogger.enter();
		java.sql.Savepoint savepoint;
		try
		{
			savepoint = realConnection.setSavepoint(name);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println((new StringBuilder()).append("OK (").append(savepoint).append(")").toString());
		return savepoint;
	}

	/**
	 * The level is logged as an int and forwarded without checking it against the Connection
	 * constants.
	 */
	public final void setTransactionIsolation(int level)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".setTransactionIsolation(int level)").toString());
		spyLogger.println((new StringBuilder()).append("level = ").append(level).toString());
		spyLogger.enter();
		try
		{
			realConnection.setTransactionIsolation(level);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * The map is logged via its toString and passed to the driver unchanged.
	 */
	public final void setTypeMap(Map map)
		throws SQLException
	{
		spyLogger.println((new StringBuilder()).append("\n").append(this).append(".setTypeMap(java.util.Map map)").toString());
		spyLogger.println((new StringBuilder()).append("map = ").append(map).toString());
		spyLogger.enter();
		try
		{
			realConnection.setTypeMap(map);
		}
		catch(Throwable throwable)
		{
			spyLogger.leave();
			throw spyLogger.sqlException(throwable);
		}
		spyLogger.leave();
		spyLogger.println("OK");
	}

	/**
	 * Forms the prefix used in every log line, for example "Connection[3]" for the third instance
	 * created.
	 */
	public final String toString()
	{
		return (new StringBuilder()).append("Connection[").append(id).append("]").toString();
	}

	/**
	 * Not traced; only the com.ddtek ExtEmbeddedConnection interface is checked, so a driver
	 * offering only the com.merant variant gets an SQLException here.
	 */
	public boolean unlock(String key)
		throws SQLException
	{
		if(realConnection instanceof ExtEmbeddedConnection)
			return ((ExtEmbeddedConnection)realConnection).unlock(key);
		else
			throw new SQLException("This method cannot be called on this driver");
	}

	/**
	 * The driver connection every call is forwarded to; set once in the constructor.
	 */
	private Connection realConnection;
	/**
	 * Either the silent logger or the caller's logger, depending on the challenge result;
	 * statements created from this connection receive whichever is held.
	 */
	private SpyLogger spyLogger;
	/**
	 * Per-instance number used only by toString.
	 */
	private int id;
	/**
	 * Shared counter incremented by each constructor call; starts at 0 so numbering begins at 1.
	 */
	private static int Id = 0;


    /**
     * Forwards the timeout in seconds to the driver and logs the validity result.
     */
    public boolean isValid(int p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".isValid(int p0)");
        spyLogger.println("p0 = " + p0);
        boolean result;
        spyLogger.enter();
        try {
            result = realConnection.isValid(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Forwards the executor to the driver's abort; the wrapper does not change its own state.
     */
    public void abort(java.util.concurrent.Executor p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".abort(Executor p0)");
        spyLogger.println("p0 = " + p0);
        spyLogger.enter();
        try {
            realConnection.abort(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The Clob is returned as the driver object, not wrapped, so calls on it are not traced.
     */
    public java.sql.Clob createClob() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".createClob()");
        java.sql.Clob result;
        spyLogger.enter();
        try {
            result = realConnection.createClob();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * As with createClob, the Blob comes back unwrapped.
     */
    public java.sql.Blob createBlob() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".createBlob()");
        java.sql.Blob result;
        spyLogger.enter();
        try {
            result = realConnection.createBlob();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Returns the driver's NClob directly after logging it.
     */
    public java.sql.NClob createNClob() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".createNClob()");
        java.sql.NClob result;
        spyLogger.enter();
        try {
            result = realConnection.createNClob();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Returns the driver's SQLXML object directly after logging it.
     */
    public java.sql.SQLXML createSQLXML() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".createSQLXML()");
        java.sql.SQLXML result;
        spyLogger.enter();
        try {
            result = realConnection.createSQLXML();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Bypasses the logger entirely, so the driver's SQLClientInfoException reaches the caller
     * unchanged and nothing is printed.
     */
    public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException {
        realConnection.setClientInfo(p0);
    }

    /**
     * Same untraced forwarding as the Properties overload, for one name and value.
     */
    public void setClientInfo(java.lang.String p0, java.lang.String p1) throws java.sql.SQLClientInfoException {
        realConnection.setClientInfo(p0, p1);
    }

    /**
     * The Properties object is logged through its toString, which lists the entries.
     */
    public java.util.Properties getClientInfo() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getClientInfo()");
        java.util.Properties result;
        spyLogger.enter();
        try {
            result = realConnection.getClientInfo();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Logs the requested name and the driver's value, which may be null.
     */
    public java.lang.String getClientInfo(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getClientInfo(String p0)");
        spyLogger.println("p0 = " + p0);
        java.lang.String result;
        spyLogger.enter();
        try {
            result = realConnection.getClientInfo(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The type name and element array are forwarded unchanged; the resulting Array is returned
     * unwrapped.
     */
    public java.sql.Array createArrayOf(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".createArrayOf(String p0, Object[] p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        java.sql.Array result;
        spyLogger.enter();
        try {
            result = realConnection.createArrayOf(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Forwards the type name and attributes; the Struct is returned unwrapped.
     */
    public java.sql.Struct createStruct(java.lang.String p0, java.lang.Object[] p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".createStruct(String p0, Object[] p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        java.sql.Struct result;
        spyLogger.enter();
        try {
            result = realConnection.createStruct(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Logs and forwards the schema name; any refusal comes back through sqlException.
     */
    public void setSchema(java.lang.String p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setSchema(String p0)");
        spyLogger.println("p0 = " + p0);
        spyLogger.enter();
        try {
            realConnection.setSchema(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * Returns the driver's current schema, logged inside "OK (...)".
     */
    public java.lang.String getSchema() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getSchema()");
        java.lang.String result;
        spyLogger.enter();
        try {
            result = realConnection.getSchema();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * The executor and the millisecond timeout are both logged before being forwarded.
     */
    public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".setNetworkTimeout(Executor p0, int p1)");
        spyLogger.println("p0 = " + p0);
        spyLogger.println("p1 = " + p1);
        spyLogger.enter();
        try {
            realConnection.setNetworkTimeout(p0, p1);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK");
    }

    /**
     * The timeout is printed as the raw int the driver reports.
     */
    public int getNetworkTimeout() throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".getNetworkTimeout()");
        int result;
        spyLogger.enter();
        try {
            result = realConnection.getNetworkTimeout();
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Delegates to the driver, so the result is the driver's object for that class, never this
     * spy.
     */
    public <T> T unwrap(java.lang.Class<T> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".unwrap(Class p0)");
        spyLogger.println("p0 = " + p0);
        T result;
        spyLogger.enter();
        try {
            result = realConnection.unwrap(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }

    /**
     * Asks the driver rather than checking this wrapper's own types, so the answer reflects the
     * real connection only.
     */
    public boolean isWrapperFor(java.lang.Class<?> p0) throws java.sql.SQLException {
        spyLogger.println("\n" + this + ".isWrapperFor(Class p0)");
        spyLogger.println("p0 = " + p0);
        boolean result;
        spyLogger.enter();
        try {
            result = realConnection.isWrapperFor(p0);
        } catch (Throwable throwable) {
            spyLogger.leave();
            throw spyLogger.sqlException(throwable);
        }
        spyLogger.leave();
        spyLogger.println("OK (" + result + ")");
        return result;
    }
}
