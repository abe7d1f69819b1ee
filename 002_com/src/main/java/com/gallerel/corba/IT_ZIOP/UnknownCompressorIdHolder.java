/*
 * Wraps one UnknownCompressorId exception in a Streamable so it can move through streams as an out
 * or inout value. _read, _write and _type all go through UnknownCompressorIdHelper, and value
 * starts null.
 */
package com.gallerel.corba.IT_ZIOP;

public final class UnknownCompressorIdHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ZIOP.UnknownCompressorId value;
  
  public UnknownCompressorIdHolder ()
  {
  }
  
  public UnknownCompressorIdHolder (com.gallerel.corba.IT_ZIOP.UnknownCompressorId initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_ZIOP.UnknownCompressorIdHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_ZIOP.UnknownCompressorIdHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ZIOP.UnknownCompressorIdHelper.type ();
  }
}
