/*
 * Holds one InvalidLookupRef so it can be passed where a Streamable is needed, such as in an Any
 * or as an out argument; streaming and the TypeCode come from InvalidLookupRefHelper.
 */
package org.omg.CosTrading;

public final class InvalidLookupRefHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.InvalidLookupRef value = null;

  public InvalidLookupRefHolder ()
  {
  }

  public InvalidLookupRefHolder (org.omg.CosTrading.InvalidLookupRef initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosTrading.InvalidLookupRefHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTrading.InvalidLookupRefHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTrading.InvalidLookupRefHelper.type ();
  }

}
