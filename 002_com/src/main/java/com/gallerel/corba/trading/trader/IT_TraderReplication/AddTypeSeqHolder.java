/*
 * Streamable wrapper that lets an AddTypeInfo array travel as an out or inout argument; _read
 * replaces value, and _write and _type delegate to AddTypeSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddTypeSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public AddTypeInfo[] value;
  public AddTypeSeqHolder ()
  {
  }
  public AddTypeSeqHolder (AddTypeInfo[] initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    value = AddTypeSeqHelper.read (_in);
  }
  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    AddTypeSeqHelper.write (_out, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return AddTypeSeqHelper.type ();
  }
}
