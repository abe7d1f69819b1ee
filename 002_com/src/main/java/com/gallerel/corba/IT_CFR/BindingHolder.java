/*
 * Wraps a Binding in a mutable holder so it can be passed as an out or inout argument; _read,
 * _write and _type all delegate to BindingHelper, and value stays null until it is assigned or
 * read.
 */
package com.gallerel.corba.IT_CFR;

public final class BindingHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_CFR.Binding value = null;

  public BindingHolder ()
  {
  }

  public BindingHolder (com.gallerel.corba.IT_CFR.Binding initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_CFR.BindingHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CFR.BindingHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_CFR.BindingHelper.type ();
  }

}
