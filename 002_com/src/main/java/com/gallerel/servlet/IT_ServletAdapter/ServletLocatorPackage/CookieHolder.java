/*
 * Streamable holder that lets a Cookie, typed as plain Object, travel as an out or inout value;
 * _read, _write and _type all delegate to CookieHelper, whose read and write throw MARSHAL.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage;

public final class CookieHolder implements org.omg.CORBA.portable.Streamable
{
  public Object value;

  public CookieHolder ()
  {
  }
  public CookieHolder (Object initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHelper.type ();
  }
}
