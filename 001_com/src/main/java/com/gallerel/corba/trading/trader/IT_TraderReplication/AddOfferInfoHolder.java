/*
 * Mutable Streamable wrapper around one AddOfferInfo; it passes marshalling and the TypeCode on to
 * AddOfferInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddOfferInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public AddOfferInfo value;


  public AddOfferInfoHolder ()
  {
  }


  public AddOfferInfoHolder (final AddOfferInfo value)
  {
    this.value = value;
  }


  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    // The read replaces value outright, so any earlier struct reference is dropped.
    this.value = AddOfferInfoHelper.read (in);
  }


  public org.omg.CORBA.TypeCode _type ()
  {
    return AddOfferInfoHelper.type ();
  }


  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    AddOfferInfoHelper.write (out, this.value);
  }


}
