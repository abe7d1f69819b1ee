/*
 * Mutable Streamable wrapper around an AddProxyInfo array; it passes marshalling and the TypeCode
 * on to AddProxySeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddProxySeqHolder implements org.omg.CORBA.portable.Streamable
{
  public AddProxyInfo[] value;


  public AddProxySeqHolder ()
  {
  }


  public AddProxySeqHolder (final AddProxyInfo[] value)
  {
    this.value = value;
  }


  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    // A newly read array replaces value entirely.
    this.value = AddProxySeqHelper.read (in);
  }


  public org.omg.CORBA.TypeCode _type ()
  {
    return AddProxySeqHelper.type ();
  }


  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    AddProxySeqHelper.write (out, this.value);
  }


}
