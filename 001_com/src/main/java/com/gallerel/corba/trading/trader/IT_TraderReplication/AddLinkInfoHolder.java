/*
 * Mutable Streamable wrapper around one AddLinkInfo; it passes marshalling and the TypeCode on to
 * AddLinkInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddLinkInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public AddLinkInfo value;


  public AddLinkInfoHolder ()
  {
  }


  public AddLinkInfoHolder (final AddLinkInfo value)
  {
    this.value = value;
  }


  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    // Replaces value with a newly read struct instead of changing the old one in place.
    this.value = AddLinkInfoHelper.read (in);
  }


  public org.omg.CORBA.TypeCode _type ()
  {
    return AddLinkInfoHelper.type ();
  }


  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    AddLinkInfoHelper.write (out, this.value);
  }


}
