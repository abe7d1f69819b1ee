/*
 * Wraps one CompressionManager reference in a Streamable so it can be passed as an out or inout
 * value. _read replaces value, _write sends the current value and _type reports the TypeCode, each
 * through CompressionManagerHelper; value is null until set or read.
 */
package com.gallerel.corba.IT_ZIOP;

public final class CompressionManagerHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ZIOP.CompressionManager value;
  
  public CompressionManagerHolder ()
  {
  }
  
  public CompressionManagerHolder (com.gallerel.corba.IT_ZIOP.CompressionManager initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_ZIOP.CompressionManagerHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_ZIOP.CompressionManagerHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ZIOP.CompressionManagerHelper.type ();
  }
}
