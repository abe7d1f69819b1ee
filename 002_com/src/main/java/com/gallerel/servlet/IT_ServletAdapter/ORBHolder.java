/*
 * Holds an ORB reference as a Streamable; _type works, but _read and _write reach ORBHelper's read
 * and write, which throw MARSHAL.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public final class ORBHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CORBA.ORB value = null;

  public ORBHolder ()
  {
  }

  public ORBHolder (org.omg.CORBA.ORB initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ORBHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ORBHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ORBHelper.type ();
  }

}
