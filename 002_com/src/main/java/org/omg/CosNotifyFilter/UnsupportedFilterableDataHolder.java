/*
 * Streamable wrapper that carries an UnsupportedFilterableData through out and inout parameters,
 * leaving all marshaling and the TypeCode to the helper.
 */
package org.omg.CosNotifyFilter;

public final class UnsupportedFilterableDataHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until it is set by a constructor or _read.
   */
  public UnsupportedFilterableData value = null;

  public UnsupportedFilterableDataHolder ()
  {
  }

  public UnsupportedFilterableDataHolder (UnsupportedFilterableData initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = UnsupportedFilterableDataHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    UnsupportedFilterableDataHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return UnsupportedFilterableDataHelper.type ();
  }

}
