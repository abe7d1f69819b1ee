/*
 * Wraps an AddProxyInfo array as a Streamable so it can travel as an out or inout argument; _read
 * replaces value, and _write and _type delegate to AddProxySeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddProxySeqHolder implements org.omg.CORBA.portable.Streamable
{
  public AddProxyInfo[] value;
  public AddProxySeqHolder ()
  {
  }
  public AddProxySeqHolder (AddProxyInfo[] initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream _in)
  {
    value = AddProxySeqHelper.read (_in);
  }
  public void _write (org.omg.CORBA.portable.OutputStream _out)
  {
    AddProxySeqHelper.write (_out, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return AddProxySeqHelper.type ();
  }
}
