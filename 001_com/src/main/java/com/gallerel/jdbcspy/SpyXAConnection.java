/*
 * Wraps an XAConnection so that each request for its XAResource is logged, and hands back a
 * logging SpyXAResource around the real resource. The constructor sets both this class's field and
 * the inherited pooled-connection field to the same real connection.
 */
package com.gallerel.jdbcspy;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.sql.StatementEventListener;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

public class SpyXAConnection
    extends SpyPooledConnection
    implements XAConnection 
    {
    
    private XAConnection realXAConnection;
    private int id;
    /**
     * Shared by every instance and pre-incremented, so the first connection is numbered 1.
     */
    private static int Id = 0;

    public SpyXAConnection(XAConnection realXAConnection, SpyLoggerForDataSource spyLogger)
	{
	this.realXAConnection = realXAConnection;
	this.realPooledConnection = realXAConnection;
	this.spyLogger = spyLogger;
	hash = new Hashtable<StatementEventListener, SpyConnectionEventListener>();
	id = ++Id;
	}

    public XAResource getXAResource() throws SQLException
    {
	spyLogger.println("\n" + this + ".getXAResource()");

	XAResource realXAResource;
	try
        {
	    realXAResource = realXAConnection.getXAResource();
	}
        catch(Throwable e)
        {
	    // Any Throwable, errors included, is passed to the logger and comes back as the
	    // SQLException thrown here.
	    throw spyLogger.sqlException(e);
	}

	SpyXAResource rc = new SpyXAResource(realXAResource, spyLogger);

	spyLogger.println("OK (" + rc + ")");
	return rc;
    }

    public final String toString()
    {
	// The number comes from the static counter, giving each connection a distinct label in log
	// lines.
	return "XAConnection[" + id + "]";
    }

}
