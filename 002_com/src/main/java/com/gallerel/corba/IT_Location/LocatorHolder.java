/*
 * Wraps a Locator reference in a public mutable field so it can serve as an out or inout argument,
 * with reading, writing and the TypeCode all handed to LocatorHelper.
 */
package com.gallerel.corba.IT_Location;

final public class LocatorHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_Location.Locator value;
  public LocatorHolder ()
  {
  }

  public LocatorHolder (com.gallerel.corba.IT_Location.Locator initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = LocatorHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    LocatorHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return LocatorHelper.type();
  }

}
