/*
 * Lets a Link reference be passed as an out or inout argument through LinkHelper.
 */
package org.omg.CosTrading;

public final class LinkHolder implements org.omg.CORBA.portable.Streamable
{
  public Link value = null;
  public LinkHolder()
  {
  }
  public LinkHolder(Link value)
  {
    this.value = value;
  }
  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    this.value = LinkHelper.read(input);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return LinkHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    // A null value is written as a nil reference.
    LinkHelper.write(output, this.value);
  }
}
