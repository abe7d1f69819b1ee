/*
 * Wraps one CompressorFactory reference in a Streamable for out or inout use. _read, _write and
 * _type all delegate to CompressorFactoryHelper, and value starts null unless the constructor is
 * given one.
 */
package com.gallerel.corba.IT_ZIOP;

public final class CompressorFactoryHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ZIOP.CompressorFactory value;
  
  public CompressorFactoryHolder ()
  {
  }
  
  public CompressorFactoryHolder (com.gallerel.corba.IT_ZIOP.CompressorFactory initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_ZIOP.CompressorFactoryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_ZIOP.CompressorFactoryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ZIOP.CompressorFactoryHelper.type ();
  }
}
