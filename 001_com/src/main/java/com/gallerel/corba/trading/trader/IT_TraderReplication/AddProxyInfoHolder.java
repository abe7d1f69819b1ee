/*
 * Mutable Streamable wrapper around one AddProxyInfo; it passes marshalling and the TypeCode on to
 * AddProxyInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddProxyInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public AddProxyInfo value;


  public AddProxyInfoHolder ()
  {
  }


  public AddProxyInfoHolder (final AddProxyInfo value)
  {
    this.value = value;
  }


  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    // value is replaced by a newly read struct rather than updated in place.
    this.value = AddProxyInfoHelper.read (in);
  }


  public org.omg.CORBA.TypeCode _type ()
  {
    return AddProxyInfoHelper.type ();
  }


  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    AddProxyInfoHelper.write (out, this.value);
  }


}
