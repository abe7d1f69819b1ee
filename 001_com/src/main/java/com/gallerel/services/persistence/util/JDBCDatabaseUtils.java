package com.gallerel.services.persistence.util;

import com.gallerel.common.util.Debug;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;
import com.gallerel.util.AppProperties;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Database utilties to help in DDL type tasks such as creating/dropping
 * tables and constraints.
 */
public class JDBCDatabaseUtils implements DatabaseUtils
{
  /**
   * Neither constructor keeps state; the public one's arguments are ignored.
   */
  protected JDBCDatabaseUtils()
  {
  }
  //***********************************************************************
  // Constructor(s)
  //***********************************************************************
 public JDBCDatabaseUtils(String id, com.gallerel.util.AppProperties props)
      throws InstantiationException
  {
  }

  //***********************************************************************
  // Interface Methods
  //***********************************************************************
  /**
   * Execute a non-SELECT SQL statement
   * @param   con   already connected connection
   * @param   command the whole SQL statement
   * @return  update count
   */
  public int executeUpdate(Connection con, String command)
    throws SQLException
  {
    Statement stm = null;
    ResultSet rs = null;
    int rowCount = 0;
    try
    {
      stm  = con.createStatement();
      rowCount = stm.executeUpdate(command);
    }
    catch (SQLException e)
    {
      // Logged, then rethrown to the caller.
      Debug.printStackTrace(e);
      throw e;
    }
    finally
    {
      // The given connection is freed through the factory pool on success and on failure, so the
      // caller must not use it after this call.
      com.gallerel.services.persistence.DatabaseConnectionPoolFactory.getInstance().safeFree(rs, stm, con);
    }
    return rowCount;
  }

}
