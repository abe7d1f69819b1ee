/*
 * Mutable box that lets a FilterNotFound travel as an out or inout parameter; reading, writing and
 * the TypeCode all delegate to FilterNotFoundHelper.
 */
package org.omg.CosNotifyFilter;

public final class FilterNotFoundHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor or _read sets it, and _write hands it to the helper as it is.
   */
  public org.omg.CosNotifyFilter.FilterNotFound value = null;

  public FilterNotFoundHolder ()
  {
  }

  public FilterNotFoundHolder (org.omg.CosNotifyFilter.FilterNotFound initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosNotifyFilter.FilterNotFoundHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosNotifyFilter.FilterNotFoundHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosNotifyFilter.FilterNotFoundHelper.type ();
  }

}
