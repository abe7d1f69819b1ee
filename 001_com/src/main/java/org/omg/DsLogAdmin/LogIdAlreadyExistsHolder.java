/*
 * Lets a LogIdAlreadyExists be passed as a Streamable out or inout parameter; _read, _write and
 * _type forward to LogIdAlreadyExistsHelper.
 */
package org.omg.DsLogAdmin;

public final class LogIdAlreadyExistsHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null after the no-argument constructor until _read or direct assignment sets it.
   */
  public LogIdAlreadyExists value = null;

  public LogIdAlreadyExistsHolder ()
  {
  }

  public LogIdAlreadyExistsHolder (LogIdAlreadyExists initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream _stream)
  {
    value = LogIdAlreadyExistsHelper.read (_stream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LogIdAlreadyExistsHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _stream)
  {
    LogIdAlreadyExistsHelper.write (_stream,value);
  }

}
