/*
 * Holds a ServletActivator reference as a Streamable for out and inout values, with _read, _write
 * and _type all delegating to ServletActivatorHelper.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ServletActivatorHolder implements org.omg.CORBA.portable.Streamable
{
  public ServletActivator value = null;

  public ServletActivatorHolder ()
  {
  }

  public ServletActivatorHolder (ServletActivator initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ServletActivatorHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ServletActivatorHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ServletActivatorHelper.type ();
  }

}
