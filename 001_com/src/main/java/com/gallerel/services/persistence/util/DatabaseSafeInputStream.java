package com.gallerel.services.persistence.util;

import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * An InputStream created for databases.  Attaches a connection,
 * statement and result set to the stream.  That way, it can be properly
 * closed.
 *
 */
public class DatabaseSafeInputStream extends BufferedInputStream
{
  //***********************************************************************
  // Data Members
  //***********************************************************************
  Connection _conn;
  Statement _stmt;
  ResultSet _rs;
  DatabaseConnectionPool _connPool;

  /**
   * The stream owns the result set, statement and connection from here on; they are released only
   * when close is called.
   */
  public DatabaseSafeInputStream(DatabaseConnectionPool connPool, Connection conn, Statement stmt, ResultSet rs, InputStream in)
  {
    super(in);
    _connPool = connPool;
    _conn = conn;
    _stmt = stmt;
    _rs = rs;
  }

  public DatabaseSafeInputStream(Connection conn, Statement stmt, ResultSet rs, InputStream in)
  {
    this(DatabaseConnectionPoolFactory.getInstance(), conn, stmt, rs, in);
  }

  /*
   * Close this input stream and release the resources held by the result set,
   * statement and connection
   */
  public void close() throws IOException
  {
    try
    {
      // Resources are freed in finally, so they go back to the pool even if closing the buffered
      // stream throws.
      super.close();
    }
    finally
    {
      // Must free the resources
      _connPool.safeFree(_rs, _stmt, _conn);
      // Nulled so a second close passes only nulls to safeFree.
      _stmt = null;
      _rs = null;
      _conn = null;
    }
  }


}
