/*
 * Wraps an InvalidTimeInterval so it can be passed as a Streamable out or inout parameter. Each
 * Streamable method forwards to InvalidTimeIntervalHelper.
 */
package org.omg.DsLogAdmin;

public final class InvalidTimeIntervalHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Remains null after the no-argument constructor until _read fills it.
   */
  public InvalidTimeInterval value = null;

  public InvalidTimeIntervalHolder ()
  {
  }

  public InvalidTimeIntervalHolder (InvalidTimeInterval initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidTimeIntervalHelper.read (_stream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return InvalidTimeIntervalHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidTimeIntervalHelper.write (_stream,value);
  }

}
