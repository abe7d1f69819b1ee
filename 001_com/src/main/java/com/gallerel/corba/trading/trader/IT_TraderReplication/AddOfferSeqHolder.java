/*
 * Mutable Streamable wrapper around an AddOfferInfo array; it passes marshalling and the TypeCode
 * on to AddOfferSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddOfferSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public AddOfferInfo[] value;


  public AddOfferSeqHolder ()
  {
  }


  public AddOfferSeqHolder (final AddOfferInfo[] value)
  {
    this.value = value;
  }


  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    // A fresh array replaces value each time, whatever its previous length.
    this.value = AddOfferSeqHelper.read (in);
  }


  public org.omg.CORBA.TypeCode _type ()
  {
    return AddOfferSeqHelper.type ();
  }


  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    AddOfferSeqHelper.write (out, this.value);
  }


}
