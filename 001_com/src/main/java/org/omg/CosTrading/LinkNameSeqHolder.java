/*
 * Carries a String array of link names as an out or inout argument, delegating streaming and the
 * TypeCode to LinkNameSeqHelper.
 */
package org.omg.CosTrading;

public final class LinkNameSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public String[]  value = null;
  public LinkNameSeqHolder()
  {
  }
  public LinkNameSeqHolder(String[]  value)
  {
    this.value = value;
  }
  public void _read(org.omg.CORBA.portable.InputStream input)
  {
    this.value = LinkNameSeqHelper.read(input);
  }
  public org.omg.CORBA.TypeCode _type()
  {
    return LinkNameSeqHelper.type();
  }
  public void _write(org.omg.CORBA.portable.OutputStream output)
  {
    // A null value makes the helper throw when it reads value.length.
    LinkNameSeqHelper.write(output, this.value);
  }
}
