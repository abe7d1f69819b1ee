/*
 * Holds a Log reference as a Streamable out or inout parameter, forwarding stream and TypeCode
 * work to LogHelper.
 */
package org.omg.DsLogAdmin;

public final class LogHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set.
   */
  public Log value = null;

  public LogHolder ()
  {
  }

  public LogHolder (Log initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream _stream)
  {
    value = LogHelper.read (_stream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LogHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _stream)
  {
    LogHelper.write (_stream,value);
  }

}
