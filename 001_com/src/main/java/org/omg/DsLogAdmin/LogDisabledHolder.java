/*
 * Lets a LogDisabled travel as a Streamable out or inout parameter, with all stream and TypeCode
 * work handed to LogDisabledHelper.
 */
package org.omg.DsLogAdmin;

public final class LogDisabledHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until assigned.
   */
  public LogDisabled value = null;

  public LogDisabledHolder ()
  {
  }

  public LogDisabledHolder (LogDisabled initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream _stream)
  {
    value = LogDisabledHelper.read (_stream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LogDisabledHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _stream)
  {
    LogDisabledHelper.write (_stream,value);
  }

}
