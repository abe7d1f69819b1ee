/*
 * Holds one UnknownServiceType in a mutable Streamable so it can act as an out or inout value.
 * Reading, writing and type lookup all go through UnknownServiceTypeHelper, which keeps a single
 * definition of the stream format.
 */
package org.omg.CosTrading;

public final class UnknownServiceTypeHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.UnknownServiceType value = null;

  public UnknownServiceTypeHolder ()
  {
  }

  public UnknownServiceTypeHolder (org.omg.CosTrading.UnknownServiceType initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosTrading.UnknownServiceTypeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTrading.UnknownServiceTypeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTrading.UnknownServiceTypeHelper.type ();
  }

}
