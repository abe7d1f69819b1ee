/*
 * Streamable wrapper that lets an AddTypeInfo travel as an out or inout argument; _read replaces
 * value, and _write and _type delegate to AddTypeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddTypeInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public AddTypeInfo value;
  public AddTypeInfoHolder ()
  {
  }
  public AddTypeInfoHolder (AddTypeInfo initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    value = AddTypeInfoHelper.read (_in);
  }
  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    AddTypeInfoHelper.write (_out, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return AddTypeInfoHelper.type ();
  }
}
