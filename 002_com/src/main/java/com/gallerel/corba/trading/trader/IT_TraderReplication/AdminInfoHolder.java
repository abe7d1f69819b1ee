/*
 * Streamable wrapper that lets an AdminInfo travel as an out or inout argument; _read replaces
 * value, and _write and _type delegate to AdminInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AdminInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public AdminInfo value;
  public AdminInfoHolder ()
  {
  }
  public AdminInfoHolder (AdminInfo initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    value = AdminInfoHelper.read (_in);
  }
  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    AdminInfoHelper.write (_out, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return AdminInfoHelper.type ();
  }
}
