/*
 * Holds a LinkAttributes reference for out and inout parameters, handing streaming and the
 * TypeCode to LinkAttributesHelper.
 */
package org.omg.CosTrading;

public final class LinkAttributesHolder implements org.omg.CORBA.portable.Streamable
{
  public LinkAttributes value = null;
  public LinkAttributesHolder()
  {
  }
  public LinkAttributesHolder(LinkAttributes value)
  {
    this.value = value;
  }
  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    this.value = LinkAttributesHelper.read(input);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return LinkAttributesHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    // A null value goes out as a nil reference through write_Object.
    LinkAttributesHelper.write(output, this.value);
  }
}
