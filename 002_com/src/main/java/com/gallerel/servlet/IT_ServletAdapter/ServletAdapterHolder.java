/*
 * Wraps a ServletAdapter in a Streamable holder; _read narrows the reference read from the stream,
 * _write sends value as an object, and _type returns the interface TypeCode.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletAdapterHolder implements org.omg.CORBA.portable.Streamable
{
  public ServletAdapter value = null;

  public ServletAdapterHolder ()
  {
  }

  public ServletAdapterHolder (ServletAdapter initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ServletAdapterHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ServletAdapterHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ServletAdapterHelper.type ();
  }

}
