/*
 * Holds at most one exception: exception(e) replaces the stored one, and clear() sets it back to
 * null, the same state the no-argument constructor starts in.
 */
package com.gallerel.corba.art.dii;

public class EnvironmentImpl extends org.omg.CORBA.Environment
{
  private Exception m_exception;

  public EnvironmentImpl()
  {
  }

  public EnvironmentImpl(Exception exception)
  {
    m_exception = exception;
  }

  public String toString()
  {
    return "EnvironmentImpl";
  }

  public void exception(java.lang.Exception e)
  {
    m_exception = e;
  }

  public java.lang.Exception exception()
  {
    return m_exception;
  }

  public void clear()
  {
    m_exception = null;
  }
}
