/*
 * Holds a Binding array for out or inout parameters and streams it through BindingListHelper, so
 * the wire form is the length-prefixed sequence and the TypeCode is the BindingList alias.
 */
package com.gallerel.corba.IT_CFR;

public final class BindingListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until assigned or filled by _read.
   */
  public com.gallerel.corba.IT_CFR.Binding[] value = null;

  public BindingListHolder ()
  {
  }

  public BindingListHolder (com.gallerel.corba.IT_CFR.Binding[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_CFR.BindingListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CFR.BindingListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_CFR.BindingListHelper.type ();
  }

}
