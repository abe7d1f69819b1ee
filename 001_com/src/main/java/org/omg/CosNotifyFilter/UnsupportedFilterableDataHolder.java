/*
 * Holder for passing UnsupportedFilterableData as an out or inout value; its stream methods and
 * TypeCode all delegate to the helper, so reading replaces value with a new instance that has no
 * reason text.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;

public final class UnsupportedFilterableDataHolder
  implements org.omg.CORBA.portable.Streamable
{
  public UnsupportedFilterableData value;
  public UnsupportedFilterableDataHolder ()
    {
    }
  public UnsupportedFilterableDataHolder (UnsupportedFilterableData value)
    {
      this.value = value;
    }
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
      value = UnsupportedFilterableDataHelper.read (in);
    }
  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
      UnsupportedFilterableDataHelper.write (out, value);
    }
  public TypeCode _type ()
    {
      return UnsupportedFilterableDataHelper.type ();
    }
}
