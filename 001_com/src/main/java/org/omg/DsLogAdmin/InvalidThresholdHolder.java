/*
 * Carries an InvalidThreshold as a Streamable out or inout value, passing reading, writing and
 * TypeCode lookup to InvalidThresholdHelper.
 */
package org.omg.DsLogAdmin;

public final class InvalidThresholdHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor or _read sets it.
   */
  public InvalidThreshold value = null;

  public InvalidThresholdHolder ()
  {
  }

  public InvalidThresholdHolder (InvalidThreshold initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidThresholdHelper.read (_stream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return InvalidThresholdHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidThresholdHelper.write (_stream,value);
  }

}
