/*
 * Wraps an array of CompressorFactory references in a Streamable for out or inout use. _read
 * replaces the whole array with a freshly read one, _write sends the current array, and both go
 * through CompressorFactorySeqHelper.
 */
package com.gallerel.corba.IT_ZIOP;

public final class CompressorFactorySeqHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ZIOP.CompressorFactory[] value;
  
  public CompressorFactorySeqHolder ()
  {
  }
  
  public CompressorFactorySeqHolder (com.gallerel.corba.IT_ZIOP.CompressorFactory[] initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_ZIOP.CompressorFactorySeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_ZIOP.CompressorFactorySeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ZIOP.CompressorFactorySeqHelper.type ();
  }
}
