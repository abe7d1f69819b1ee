/*
 * Streamable wrapper that lets an AdminInfo array travel as an out or inout argument; _read
 * replaces value, and _write and _type delegate to AdminInfoSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AdminInfoSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public AdminInfo[] value;
  public AdminInfoSeqHolder ()
  {
  }
  public AdminInfoSeqHolder (AdminInfo[] initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    value = AdminInfoSeqHelper.read (_in);
  }
  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    AdminInfoSeqHelper.write (_out, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return AdminInfoSeqHelper.type ();
  }
}
