package com.gallerel.services.persistence.util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Database utilities to help in DDL type tasks such as creating/dropping
 * tables and constraints.
 */
public interface DatabaseUtils
{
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
          throws SQLException;

}
