/*
 * Mutable Streamable wrapper around an AddLinkInfo array; it passes marshalling and the TypeCode
 * on to AddLinkSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class AddLinkSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public AddLinkInfo[] value;


  public AddLinkSeqHolder ()
  {
  }


  public AddLinkSeqHolder (final AddLinkInfo[] value)
  {
    this.value = value;
  }


  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    // Replaces the whole array with a newly read one; the old array is left as it was.
    this.value = AddLinkSeqHelper.read (in);
  }


  public org.omg.CORBA.TypeCode _type ()
  {
    return AddLinkSeqHelper.type ();
  }


  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    AddLinkSeqHelper.write (out, this.value);
  }


}
