/*
 * Wraps one Compressor reference in a Streamable for out or inout use, delegating _read, _write
 * and _type to CompressorHelper. value is null until assigned or read.
 */
package com.gallerel.corba.IT_ZIOP;

public final class CompressorHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ZIOP.Compressor value;
  
  public CompressorHolder ()
  {
  }
  
  public CompressorHolder (com.gallerel.corba.IT_ZIOP.Compressor initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_ZIOP.CompressorHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_ZIOP.CompressorHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ZIOP.CompressorHelper.type ();
  }
}
