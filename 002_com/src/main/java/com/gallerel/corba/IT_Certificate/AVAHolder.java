/*
 * Streamable holder for passing an AVA reference as an out or inout argument. _read goes through
 * AVAHelper.read, so the stored value is already narrowed, or null.
 */
package com.gallerel.corba.IT_Certificate;

public final class AVAHolder implements org.omg.CORBA.portable.Streamable
{
  public AVA value = null;
  public AVAHolder ()
  {
  }
  public AVAHolder (AVA initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = AVAHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
AVAHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return AVAHelper.type ();
  }
}
