/*
 * Wraps a PooledConnection so that its calls are logged through a SpyLoggerForDataSource and
 * forwarded to the real pooled connection. getConnection hands out a new SpyConnection around each
 * real Connection, so work on the logical connection is logged too. When logCEL is set at
 * construction, connection event listeners are replaced by SpyConnectionEventListener wrappers.
 * The hash table records which wrapper belongs to which caller listener, so removal can pass the
 * same wrapper back to the real object.
 */
package com.gallerel.jdbcspy;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

/**
 * JDBC Spy PooledConnection Spy Wrapper
 * <p>
 * This is the JDBC PooledConnection spy wrapper. Its purpose is
 * to log information about PooledConnection methods the Driver or
 * the Application invoke
 * <p>
 * The SpyPooledConnection class exists to wrap a particular PooledConnection
 * object, log all the calls made to that particular object, using the
 * associated logger.
 *
 */

public 
class SpyPooledConnection
implements PooledConnection
{

protected PooledConnection realPooledConnection ;
protected SpyLoggerForDataSource spyLogger ;
/**
 * Maps each caller listener to its wrapper; it is created only when logCEL is true in the
 * constructor and is otherwise left null.
 */
protected Hashtable hash;

/**
 * Class ID for this object
 */

private int id ;

/**
 * Next ID for this class
 */

private static int Id = 0 ;

// -----------------------------------

protected SpyPooledConnection()
{
}

// -----------

public
SpyPooledConnection(PooledConnection realPooledConnection, SpyLoggerForDataSource spyLogger)
{
	this.realPooledConnection = realPooledConnection ;
	this.spyLogger            = spyLogger ;

	if (spyLogger.logCEL)
	{
		hash = new Hashtable();
	}

	this.id = ++Id ;
}

//-----

public void addConnectionEventListener(ConnectionEventListener connectionEventListener)
{
	spyLogger.println("\n" + this + ".addConnectionEventListener(ConnectionEventListener connectionEventListener)") ;

	if (spyLogger.logCEL)
	{
		// Looking up first makes a repeated add reuse the existing wrapper, so one listener never
		// gets two wrappers.
		SpyConnectionEventListener spyConnectionEventListener = (SpyConnectionEventListener)hash.get(connectionEventListener);

		if (spyConnectionEventListener == null)
		{
			spyConnectionEventListener = new SpyConnectionEventListener(connectionEventListener, this, spyLogger);
			hash.put(connectionEventListener, spyConnectionEventListener);
		}

		spyLogger.println("connectionEventListener = " + spyConnectionEventListener + " = " + connectionEventListener) ;

		// The real connection sees only the wrapper, never the caller's own listener.
		realPooledConnection.addConnectionEventListener(spyConnectionEventListener);
	}
	else
	{
		realPooledConnection.addConnectionEventListener(connectionEventListener);
	}

	spyLogger.println("OK") ;
}

//-----

public final void close()
throws SQLException
{
	spyLogger.println("\n" + this + ".close()") ;

	try
	{
		// close and getConnection do not call enter or leave; a failure is converted by
		// spyLogger.sqlException and no OK line is printed.
		realPooledConnection.close();
	}
	catch (Throwable e) { throw(spyLogger.sqlException(e)) ; }

	spyLogger.println("OK") ;
}

//-----

public final Connection getConnection()
throws SQLException
{
	spyLogger.println("\n" + this + ".getConnection()") ;

	Connection realConnection;

	try
	{
		realConnection = realPooledConnection.getConnection();
	}
	catch (Throwable e) { throw(spyLogger.sqlException(e)) ; }

	// A new SpyConnection sharing this logger is built on every call, so each call yields a
	// distinct wrapper.
	SpyConnection connection = new SpyConnection(realConnection, spyLogger);

	spyLogger.println("OK (" + connection + ")") ;

	return connection ;
}

//-----

public void removeConnectionEventListener(ConnectionEventListener connectionEventListener)
{
	spyLogger.println("\n" + this + ".removeConnectionEventListener(ConnectionEventListener connectionEventListener)") ;

	if (spyLogger.logCEL)
	{
		SpyConnectionEventListener spyConnectionEventListener = (SpyConnectionEventListener)hash.get(connectionEventListener);

		// A listener with no entry in the table is logged as not registered and forwarded
		// unchanged, and the early return leaves the table untouched.
		if (spyConnectionEventListener == null)
		{
			spyLogger.println("connectionEventListener = (not registered) " + connectionEventListener) ;
			realPooledConnection.removeConnectionEventListener(connectionEventListener);
			spyLogger.println("OK") ;
			return;
		}

		spyLogger.println("connectionEventListener = " + spyConnectionEventListener) ;

		realPooledConnection.removeConnectionEventListener(spyConnectionEventListener);

		// Dropping the entry after the real removal means a later add of the same listener creates
		// a fresh wrapper.
		hash.remove(connectionEventListener);
	}
	else
	{
		realPooledConnection.removeConnectionEventListener(connectionEventListener);
	}

	spyLogger.println("OK") ;
}

//-----------

public String toString()
{
	return "PooledConnection[" + this.id + "]" ;
}


    /**
     * Statement event listeners are forwarded with no log line and no wrapping.
     */
    public void addStatementEventListener(javax.sql.StatementEventListener p0) {
        realPooledConnection.addStatementEventListener(p0);
    }

    public void removeStatementEventListener(javax.sql.StatementEventListener p0) {
        realPooledConnection.removeStatementEventListener(p0);
    }
}
