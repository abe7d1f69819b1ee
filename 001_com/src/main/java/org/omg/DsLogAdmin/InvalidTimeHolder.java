package org.omg.DsLogAdmin;

/**
 * Out or inout holder for InvalidTime; value starts null.
 */
public final class InvalidTimeHolder implements org.omg.CORBA.portable.Streamable
{
  public InvalidTime value = null;

  public InvalidTimeHolder ()
  {
  }

  public InvalidTimeHolder (InvalidTime initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream _stream)
  {
    // Overwrites value with a new instance on each read.
    value = InvalidTimeHelper.read (_stream);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return InvalidTimeHelper.type ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidTimeHelper.write (_stream,value);
  }

}
