package com.gallerel.services.persistence.util;

import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * An abstract Enumeration that iterates over a database result set.
 * The database connection and statement are closed and returned back
 * to the database pool.
 */
public abstract class DatabaseEnumerator implements Enumeration
{
  //***********************************************************************
  // Instance data members
  //***********************************************************************
  DatabaseConnectionPool pool_;
  protected Connection connection_;
  protected Statement stmt_;
  protected ResultSet rs_;
  protected Enumeration objectsEnum_;

  //***********************************************************************
  // Abstract methods
  //***********************************************************************
  /*
   * Construct an object from the result set row.
   */
  protected abstract Object constructObject(ResultSet rs) throws SQLException;

  //***********************************************************************
  // Constructor(s)
  //***********************************************************************
  /**
   * Default Constructor
   */
  protected DatabaseEnumerator()
  {
    // Leaves objectsEnum_ unset; a subclass using this constructor must call initialize with
    // constructObject true before the enumeration is used.
    pool_ = DatabaseConnectionPoolFactory.getInstance();
  }

  /**
   * Create the Enumeration from a ResultSet.
   */
  public DatabaseEnumerator(Connection connection, Statement stmt, ResultSet rs)
  {
    // Defaults to building all objects eagerly.
    this(connection, stmt, rs, true);
  }

  /**
   * Create the Enumeration from an existing ResultSet.  Optionally,
   * construct Objects.
   */
  public DatabaseEnumerator(Connection connection, Statement stmt, ResultSet rs,
                            boolean constructObject)
  {
    pool_ = DatabaseConnectionPoolFactory.getInstance();
    initialize(connection, stmt, rs, constructObject);
  }

  /**
   * Create the Enumeration from an existing ResultSet.
   */
  public DatabaseEnumerator(DatabaseConnectionPool pool, Connection connection,
                            Statement stmt, ResultSet rs)
  {
    pool_ = pool;
    initialize(connection, stmt, rs, true);
  }

  /**
   * With constructObject true, every row is read into memory, rows mapping to null are dropped,
   * and the result set, statement and connection go back to the pool even if reading fails. With
   * false, the resources stay open and objectsEnum_ is not set.
   */
  protected void initialize(Connection connection, Statement stmt, ResultSet rs, boolean constructObject)
  {
    connection_ = connection;
    stmt_ = stmt;
    rs_ = rs;
    if (constructObject)
    {
      // "Wrap" the data from the result set in objects, creating all
      // the objects in memory up front, then release the database resources.
      Vector objects = new Vector();
      try
      {
        while (rs_.next())
        {
          Object nextObj = constructObject(rs_);
          if (nextObj != null)
          {
            objects.addElement(nextObj);
          }
        }
      } catch (SQLException e)
      {
        // Rethrown unchecked, so the constructors declare no SQLException; objectsEnum_ is left
        // null in that case.
        throw new NoSuchElementException(e.toString());
      } finally
      {
        releaseResources();
      }
      objectsEnum_ = objects.elements();
    }
  }

  public boolean hasMoreElements()
  {
    return objectsEnum_.hasMoreElements();
  }

  /**
   * Does nothing; resources are released by initialize.
   */
  public void closeConnection()
  {
  }

  protected void releaseResources()
  {
    // Fields are nulled so a repeated call passes only nulls to safeFree.
    pool_.safeFree(rs_, stmt_, connection_);
    stmt_ = null;
    rs_ = null;
    connection_ = null;
  }

  public Object nextElement()
  {
      return objectsEnum_.nextElement();
  }
}
