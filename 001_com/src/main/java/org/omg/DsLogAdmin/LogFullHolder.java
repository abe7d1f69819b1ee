/*
 * Carries a LogFull as a Streamable out or inout parameter; _read, _write and _type all forward to
 * LogFullHelper.
 */
package org.omg.DsLogAdmin;

public final class LogFullHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read supplies it.
   */
  public LogFull value = null;

  public LogFullHolder ()
  {
  }

  public LogFullHolder (LogFull initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream _stream)
  {
    value = LogFullHelper.read (_stream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LogFullHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _stream)
  {
    LogFullHelper.write (_stream,value);
  }

}
