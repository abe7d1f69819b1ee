/*
 * Wraps a ListenerTargetRange in a mutable value field so it can be passed as an out or inout
 * argument; _read, _write and _type all delegate to ListenerTargetRangeHelper.
 */
package com.gallerel.corba.IT_CFR;

public final class ListenerTargetRangeHolder implements org.omg.CORBA.portable.Streamable
{
  public ListenerTargetRange value = null;

  public ListenerTargetRangeHolder ()
  {
  }

  public ListenerTargetRangeHolder (ListenerTargetRange initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ListenerTargetRangeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ListenerTargetRangeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ListenerTargetRangeHelper.type ();
  }

}
