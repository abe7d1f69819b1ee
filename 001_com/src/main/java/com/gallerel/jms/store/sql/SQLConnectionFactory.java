/*
 * Produces JDBC connections either from a DataSource, given directly or looked up by JNDI name,
 * or, when there is none, from `DriverManager` using a URL and a driver class loaded at
 * construction. Constructors chain so that credentials are stored once. The no-argument
 * `getConnection` uses the stored credentials, while the two-argument form uses the caller's and
 * also turns auto-commit off.
 */
package com.gallerel.jms.store.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class SQLConnectionFactory {
	
	private final DataSource _datasource;
	private final String _username;
	private final String _password;
	/**
	 * Set only by the driver constructors; the DataSource constructors leave it null and route
	 * every call to `_datasource`.
	 */
	private String _jdbcURL;
	
	public SQLConnectionFactory(DataSource datasource) {
		this(datasource, null, null);
	}

	public SQLConnectionFactory(DataSource datasource, String username, String password) {
		_datasource = datasource;
		_username = username;
		_password = password;		
	}

	public SQLConnectionFactory(String dataSourceName, String username, String password) {
		_username = username;
		_password = password;		
		try {
			InitialContext ctx = new InitialContext();
			_datasource = (DataSource)(ctx.lookup(dataSourceName));
		} catch (Exception ex) {
			System.out.println("JNDI lookup failed...");
			// Runtime exceptions pass through unchanged; checked ones such as naming errors are
			// rewrapped with only their message.
			if (ex instanceof RuntimeException) {
				throw (RuntimeException)ex;
			} else {
				throw new RuntimeException(ex.getMessage());
			}
		}
	}

	public SQLConnectionFactory(String dataSourceName) {
		this(dataSourceName, null, null);
	}

	public SQLConnectionFactory(String driverClassName, String jdbcURL, String username, String password) {
		// The cast selects the DataSource constructor over the String one; `_datasource` stays
		// null, which sends `getConnection` to `DriverManager`.
		this((DataSource)null, username, password);
		try {
			// instantiating the driver class registers it with the DriverManager
			Class.forName(driverClassName).newInstance();
		} catch (Exception ex) {
			System.out.println("can't get JDBC driver");
			if (ex instanceof RuntimeException) {
				throw (RuntimeException)ex;
			} else {
				throw new RuntimeException("can't get JDBC Driver: " + ex.getMessage());			
			}
		}
		_jdbcURL = jdbcURL;
	}

	public SQLConnectionFactory(String driverClassName, String jdbcURL) {
		this(driverClassName, jdbcURL, null, null);		
	}

	public Connection getConnection(String username, String password) throws SQLException
	{
		Connection conn = null;
		if (null != _datasource) {
			conn = _datasource.getConnection(username, password);
		} else {
			conn = DriverManager.getConnection(_jdbcURL, username, password);
		}
		// Only this overload disables auto-commit; the no-argument form returns whatever default
		// the source gives.
		conn.setAutoCommit(false);			

		return conn;	
	}
	
	public Connection getConnection() throws SQLException
	{
		Connection conn = null;
		if (null != _datasource) {
			// The stored password is used only when a username is set; a password with a null
			// username falls back to the plain call.
			if (null != _username) {
				conn = _datasource.getConnection(_username, _password);
			} else {
				conn = _datasource.getConnection();
			}
		} else {
			if (null != _username) {
				conn = DriverManager.getConnection(_jdbcURL, _username, _password);
			} else {
				conn = DriverManager.getConnection(_jdbcURL);
			}
		}

		return conn;
	}

}
