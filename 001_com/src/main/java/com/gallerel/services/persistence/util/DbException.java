package com.gallerel.services.persistence.util;

/**
 * Exceptions which may occur during DB operations.
 */
//**************************************************************************
// DbException class
//**************************************************************************
public class DbException extends Exception
{
  //***********************************************************************
  // Public Constants
  //***********************************************************************
  // Error types
  public static final int GENERIC    = 0;
  public static final int SESSION    = 1;
  public static final int DATABASE   = 2;
  public static final int SCHEMA     = 3;


  //***********************************************************************
  // Public methods
  //***********************************************************************
  public DbException(String msg)
  {
    // Without a type or code the error is GENERIC with code 0.
    super(msg);
    m_nErrorType = GENERIC;
    m_nErrorCode = 0;
  }

  /**
   * nErrorType is stored as given; it is not checked against the constants above.
   */
  public DbException(String msg, int nErrorType)
  {
    super(msg);
    m_nErrorType = nErrorType;
    m_nErrorCode = 0;
  }

  public DbException(String msg, int nErrorType, int nErrorCode)
  {
    super(msg);
    m_nErrorType = nErrorType;
    m_nErrorCode = nErrorCode;
  }

  /**
   * Get the type of error that occured.  Either a database, schema or
   * Session error.
   */
  public int getErrorType()
  {
    return m_nErrorType;
  }

  /**
   * Get the error code of the error that occured.
   */
  public int getErrorCode()
  {
    return m_nErrorCode;
  }


  /**
   * Get the next exception (if any)
   */
  public DbException getNextException()
  {
    // Only the immediate next exception; walk further to see the whole chain.
    return m_nextException;
  }

  /**
   * Set the next exception.
   *   Exceptions can get chained. Place the next Exception in the chain with
   * this call.
   */
  public synchronized void setNextException(DbException ex)
  {
    // Walk the chain of exceptions
    DbException theEnd = this;

    // Scan to the end of the chain and add it
    while(theEnd.m_nextException != null)
      theEnd = theEnd.m_nextException;

    // Appends at the end of the chain rather than replacing. Adding an exception already in the
    // chain makes it circular, and later calls then loop forever. The lock covers only this
    // exception.
    theEnd.m_nextException = ex;
  }

  //***********************************************************************
  // Private data members
  //***********************************************************************
  private DbException m_nextException;
  private int m_nErrorType;
  private int m_nErrorCode;
}
