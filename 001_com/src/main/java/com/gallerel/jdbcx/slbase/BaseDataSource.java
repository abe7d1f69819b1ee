package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbc.slbase.BaseConnection;
import com.gallerel.jdbc.slbase.BaseConnectionProperties;
import com.gallerel.jdbc.slbase.BaseDriver;
import com.gallerel.jdbc.slbase.BaseExceptions;
import com.gallerel.slutil.UtilDebug;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

/**
 * DataSource of a driver (com.gallerel.jdbcx.foo.FooDataSource for driver "Foo"), with the
 * standard properties; a driver's own properties come from implGetPropertyNameValuePairs. It
 * is stored in JNDI as a Reference that FooDataSourceFactory turns back into a data source.
 */
public class BaseDataSource implements DataSource, Referenceable, Serializable
{
	protected String description;
	protected String dataSourceName;
	protected String serverName;
	protected int portNumber;
	protected String databaseName;
	protected String user;
	protected String password;
	protected int loginTimeout;
	/**
	 * Spy logging options ("log=System.out" ...); null for no logging.
	 */
	protected String spyAttributes;

	protected transient PrintWriter logWriter;
	protected transient Object spyLogger;
	protected transient BaseExceptions exceptions;
	protected transient UtilDebug debug;

	/**
	 * Prepares the driver's messages for the exceptions of this data source.
	 */
	protected void setupExceptionHandling() throws SQLException
	{
		// Also null after deserialization, because the field is transient.
		if (exceptions == null)
			exceptions = new BaseExceptions(BaseClassUtilityX.getRootName(this));
	}

	/**
	 * The properties to open conn with: the standard ones that are set, then the driver's own.
	 */
	protected BaseConnectionProperties getConnectionProperties(BaseConnection conn) throws SQLException
	{
		BaseConnectionProperties p = new BaseConnectionProperties();
		// the connection reads its list of known properties when it opens
		conn.getPropertyInfo();
		if (serverName != null)
			p.put("serverName", serverName);
		// An unset int is 0, and 0 or a negative value leaves the property out.
		if (portNumber > 0)
			p.put("portNumber", String.valueOf(portNumber));
		if (databaseName != null)
			p.put("databaseName", databaseName);
		if (user != null)
			p.put("user", user);
		if (password != null)
			p.put("password", password);
		if (loginTimeout > 0)
			p.put("loginTimeout", String.valueOf(loginTimeout));
		// Driver properties come after the standard ones, so a repeated name overrides. Splitting
		// is at the first '=': "a=1;b=x=y;c" gives a=1 and b=x=y, and "c" is dropped, as is any
		// pair starting with '='.
		StringTokenizer pairs = new StringTokenizer(implGetPropertyNameValuePairs(), ";");
		while (pairs.hasMoreTokens())
		{
			String pair = pairs.nextToken();
			int eq = pair.indexOf('=');
			if (eq > 0)
				p.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return p;
	}

	/**
	 * The driver's own properties as "name=value;name=value"; none here.
	 */
	protected String implGetPropertyNameValuePairs() throws SQLException
	{
		return "";
	}

	/**
	 * Adds the driver's own properties to the JNDI reference; none here.
	 */
	protected void implAddProperties(Reference ref)
	{
	}

	public synchronized Connection getConnection() throws SQLException
	{
		setupExceptionHandling();
		BaseConnection conn = BaseClassUtilityX.getConnection(this);
		// Fails here, before any properties are built, when no connection class is found for this
		// data source.
		if (conn == null)
			throw exceptions.getException(6023, "08001");
		BaseConnectionProperties p = getConnectionProperties(conn);
		// Debugging is set up from the same properties the connection opens with.
		debug = BaseDriver.setupDebugging(p);
		conn.open(p, exceptions, debug);
		return conn;
	}

	public synchronized Connection getConnection(String user, String password) throws SQLException
	{
		// The override lasts only for this call and is restored even if opening fails. A null
		// argument leaves that property out instead of using the stored value.
		String u = this.user, pw = this.password;
		this.user = user;
		this.password = password;
		try
		{
			return getConnection();
		}
		finally
		{
			this.user = u;
			this.password = pw;
		}
	}

	public Reference getReference() throws NamingException
	{
		// The factory is looked up as this class name plus "Factory", e.g. FooDataSourceFactory.
		Reference ref = new Reference(getClass().getName(), getClass().getName() + "Factory", null);
		add(ref, "description", description);
		add(ref, "dataSourceName", dataSourceName);
		add(ref, "serverName", serverName);
		if (portNumber > 0)
			add(ref, "portNumber", String.valueOf(portNumber));
		add(ref, "databaseName", databaseName);
		add(ref, "user", user);
		add(ref, "password", password);
		if (loginTimeout > 0)
			add(ref, "loginTimeout", String.valueOf(loginTimeout));
		add(ref, "spyAttributes", spyAttributes);
		implAddProperties(ref);
		return ref;
	}

	private static void add(Reference ref, String name, String value)
	{
		if (value != null)
			ref.add(new StringRefAddr(name, value));
	}

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getDataSourceName() { return dataSourceName; }
	public void setDataSourceName(String dataSourceName) { this.dataSourceName = dataSourceName; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public int getPortNumber() { return portNumber; }
	public void setPortNumber(int portNumber) { this.portNumber = portNumber; }
	public String getDatabaseName() { return databaseName; }
	public void setDatabaseName(String databaseName) { this.databaseName = databaseName; }
	public String getUser() { return user; }
	/**
	 * Synchronized like getConnection(user, password), so a call here cannot be undone by that
	 * method's restore.
	 */
	public synchronized void setUser(String user) { this.user = user; }
	public String getPassword() { return password; }
	public synchronized void setPassword(String password) { this.password = password; }
	public String getSpyAttributes() { return spyAttributes; }
	/**
	 * Drops the logger made for the old options.
	 */
	public void setSpyAttributes(String spyAttributes) { this.spyAttributes = spyAttributes; spyLogger = null; }

	public PrintWriter getLogWriter() { return logWriter; }
	public void setLogWriter(PrintWriter out) { logWriter = out; }
	public int getLoginTimeout() { return loginTimeout; }
	public void setLoginTimeout(int seconds) { loginTimeout = seconds; }

	public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}

	public boolean isWrapperFor(Class iface)
	{
		return iface.isInstance(this);
	}

	public Object unwrap(Class iface) throws SQLException
	{
		if (iface.isInstance(this))
			return this;
		throw new SQLException("not a " + iface.getName());
	}
}
