package com.gallerel.services.persistence.util;

import com.gallerel.util.AppProperties;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

/**
 * Database utilties to help in DDL type tasks such as creating/dropping
 * tables and constraints.
 */
public class CloudscapeSchemaUtils extends JDBCSchemaUtils
{
  /**
   * Neither constructor keeps any state; the arguments of the public one are ignored.
   */
  protected CloudscapeSchemaUtils()
  {
  }
  //***********************************************************************
  // Constructor(s)
  //***********************************************************************
  /**
   * Create a CloudscapeSchemaUtils implementation.
   */
 public CloudscapeSchemaUtils(String id, com.gallerel.util.AppProperties props)
      throws InstantiationException
  {
  }

  //***********************************************************************
  // Interface Methods
  //***********************************************************************
  /**
   * Drop a constraint if it exists.
   * The goal here is to figure out what we need to do to get the
   * constraint dropped from the database and avoid failure if the constraint
   * doesn't exist.  Determine if an index needs to be dropped instead,
   * then create the appropriate statement.
   * @param   con   already connected connection
   * @param   constraintCommand the whole SQL statement
   * @return  true if the constraint or index was dropped, false if it
   *          was not found
   */
  public boolean dropConstraintIfExists(Connection con, String constraintCommand)
    throws SQLException
  {
    //
    // The second token of the command is the table name,
    // the third one the constraint name.
    //
    StringTokenizer st = new StringTokenizer(constraintCommand, " ");
    // Tokens are split on single spaces only. For "a b c d" the first token is skipped, tableName
    // is "b", name is "c" and the rest is ignored. An empty command throws NoSuchElementException
    // here; fewer than three tokens returns false.
    String tableKeyword = st.nextToken();
    if (!st.hasMoreTokens())
    {
      return false;
    }
    String tableName = st.nextToken();
    if (!st.hasMoreTokens())
    {
      return false;
    }
    String name = st.nextToken();
    ResultSet rs = null;
    Statement stm = null;
    PreparedStatement pstm = null;
    boolean isIndex = false;
    try
    {
      //
      // Initialize the query statment for constraint lookups
      // (..index also)
      //
      pstm = con.prepareStatement("SELECT CONSTRAINTNAME FROM "
                + "SYS.SYSCONSTRAINTS WHERE CONSTRAINTNAME = ?");
      // The name is compared exactly as given; no case folding is done here.
      pstm.setString(1, name);
      rs = pstm.executeQuery();
      // No constraint of that name, so look for an index (conglomerate) instead.
      if (null == rs || !rs.next())
      {
         // close the constraint statement
         rs.close();
         pstm.close();
         
         // Only need to check the index table if it didn't work for key lookups
        pstm = con.prepareStatement("SELECT CONGLOMERATENAME "
              + " FROM SYS.SYSCONGLOMERATES WHERE CONGLOMERATENAME = ?");
        pstm.setString(1, name);
        rs = pstm.executeQuery();
        if (null == rs || !rs.next())
        {
          // Neither exists: nothing is dropped, and the finally block still closes the lookup
          // statement.
          return false;
        }
        else
        {
          isIndex = true;
        }
      }
      // A constraint match wins over an index of the same name.
      stm  = con.createStatement();
      if (isIndex)
      {
        stm.execute("DROP INDEX " + name);
      }
      else
      {
        // Table and constraint names are put into the SQL text unchanged.
        stm.execute("ALTER TABLE " + tableName + " DROP CONSTRAINT " + name);
      }
      System.out.println("dropped constraint: " + name);
    }
    catch (SQLException e)
    {
      System.err.println("exception dropping index = " + e);
      throw e;
    }
    finally
    {
      if (null != pstm)
       pstm.close();
      if (null != rs)
        rs.close();
      if (null != stm)
        stm.close();
    }
    // Reached only after the DROP ran without error. The connection is not closed here; the caller
    // keeps ownership of it.
    return true;
  }
}
