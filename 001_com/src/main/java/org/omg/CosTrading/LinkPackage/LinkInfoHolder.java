/*
 * Streamable wrapper that holds a LinkInfo for out and inout parameters; its stream form and
 * TypeCode come from LinkInfoHelper.
 */
package org.omg.CosTrading.LinkPackage;

final public class LinkInfoHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.LinkPackage.LinkInfo value;
  public LinkInfoHolder()
    {
    }
  public LinkInfoHolder(org.omg.CosTrading.LinkPackage.LinkInfo value)
    {
      this.value = value;
    }
  public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
      // Overwrites value with a new LinkInfo built from the stream.
      value = LinkInfoHelper.read(_stream);
    }
  public org.omg.CORBA.TypeCode _type()
    {
      return LinkInfoHelper.type();
    }
  public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
      LinkInfoHelper.write(_stream, value);
    }
}
