/*
 * Wraps a ForwardRequest in a mutable Streamable holder so it can be passed as an out or inout
 * value; _read, _write and _type all delegate to ForwardRequestHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ForwardRequestHolder implements org.omg.CORBA.portable.Streamable
{
  public ForwardRequest value = null;

  public ForwardRequestHolder ()
  {
  }

  public ForwardRequestHolder (ForwardRequest initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ForwardRequestHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ForwardRequestHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ForwardRequestHelper.type ();
  }

}
