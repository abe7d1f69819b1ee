/*
 * Holds one LinkAttributes reference for out and inout arguments; streaming and the TypeCode come
 * from LinkAttributesHelper, so a read yields a narrowed reference or null.
 */
package org.omg.CosTrading;

public final class LinkAttributesHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.LinkAttributes value = null;

  public LinkAttributesHolder ()
  {
  }

  public LinkAttributesHolder (org.omg.CosTrading.LinkAttributes initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosTrading.LinkAttributesHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTrading.LinkAttributesHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTrading.LinkAttributesHelper.type ();
  }

}
