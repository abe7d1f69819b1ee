/*
 * Streamable holder that lets an AVAList reference be an out or inout argument. Both directions of
 * streaming, and the typecode, come from AVAListHelper.
 */
package com.gallerel.corba.IT_Certificate;

public final class AVAListHolder implements org.omg.CORBA.portable.Streamable
{
  public AVAList value = null;
  public AVAListHolder ()
  {
  }
  public AVAListHolder (AVAList initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = AVAListHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
AVAListHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return AVAListHelper.type ();
  }
}
