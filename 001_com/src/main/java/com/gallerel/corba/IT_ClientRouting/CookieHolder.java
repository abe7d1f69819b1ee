/*
 * Wraps a Cookie value, which starts as null, for streaming. _read, _write and _type all go
 * through CookieHelper, so reading or writing throws MARSHAL.
 */
package com.gallerel.corba.IT_ClientRouting;

public final class CookieHolder implements org.omg.CORBA.portable.Streamable
{
  public Object value = null;

  public CookieHolder ()
  {
  }

  public CookieHolder (Object initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = CookieHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    CookieHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return CookieHelper.type ();
  }

}
