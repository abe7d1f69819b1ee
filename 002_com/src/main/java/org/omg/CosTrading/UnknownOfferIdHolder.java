/*
 * Wraps one UnknownOfferId in a mutable Streamable so it can be passed as an out or inout value.
 * _read, _write and _type all delegate to UnknownOfferIdHelper, so the stream format is defined in
 * one place.
 */
package org.omg.CosTrading;

public final class UnknownOfferIdHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.UnknownOfferId value = null;

  public UnknownOfferIdHolder ()
  {
  }

  public UnknownOfferIdHolder (org.omg.CosTrading.UnknownOfferId initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosTrading.UnknownOfferIdHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTrading.UnknownOfferIdHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTrading.UnknownOfferIdHelper.type ();
  }

}
