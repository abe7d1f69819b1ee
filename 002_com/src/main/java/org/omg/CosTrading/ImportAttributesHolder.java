/*
 * Holds one ImportAttributes reference so it can be passed as an out or inout argument. Reading,
 * writing and the TypeCode all delegate to ImportAttributesHelper, so the wire format is defined
 * there alone, and value stays null until it is set or read.
 */
package org.omg.CosTrading;

public final class ImportAttributesHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.ImportAttributes value = null;

  public ImportAttributesHolder ()
  {
  }

  public ImportAttributesHolder (org.omg.CosTrading.ImportAttributes initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosTrading.ImportAttributesHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTrading.ImportAttributesHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTrading.ImportAttributesHelper.type ();
  }

}
