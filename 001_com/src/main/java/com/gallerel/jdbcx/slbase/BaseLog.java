package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbc.slbase.BaseConnection;
import com.gallerel.jdbcspy.SpyLogger;
import com.gallerel.jdbcspy.SpyLoggerForDataSource;

import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Spy logging of a data source (its spyAttributes, "log=System.out;..." as for the spy driver).
 * A logger is passed around as an Object so that callers need not know the spy classes.
 */
class BaseLog
{
	static Object GetSpyLoggerForDataSource(DataSource dataSource, String spyAttributes)
	{
		SpyLoggerForDataSource logger = new SpyLoggerForDataSource(dataSource);
		// The attributes are parsed before the logger is handed out, so its options hold from the
		// first line logged.
		logger.setOptions(BaseConnection.makeSpyProperties(spyAttributes));
		return logger;
	}

	/**
	 * The logger must be one returned by GetSpyLoggerForDataSource; anything else fails the cast.
	 */
	static void Println(Object logger, String text)
	{
		((SpyLogger) logger).println(text);
	}

	/**
	 * Logs the exception and returns the one to throw.
	 */
	static SQLException GetSqlException(Object logger, SQLException e)
	{
		return ((SpyLogger) logger).sqlException(e);
	}
}
