/*
 * Mutable Streamable wrapper around one AddTypeInfo; it passes marshalling and the TypeCode on to
 * AddTypeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddTypeInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public AddTypeInfo value;


  public AddTypeInfoHolder ()
  {
  }


  public AddTypeInfoHolder (final AddTypeInfo value)
  {
    this.value = value;
  }


  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    // Replaces value with a newly read struct instead of changing the existing one.
    this.value = AddTypeInfoHelper.read (in);
  }


  public org.omg.CORBA.TypeCode _type ()
  {
    return AddTypeInfoHelper.type ();
  }


  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    AddTypeInfoHelper.write (out, this.value);
  }


}
