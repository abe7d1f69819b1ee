/*
 * Streamable wrapper that passes a DuplicateLinkName as an out or inout value; reading, writing
 * and the TypeCode are all handed to DuplicateLinkNameHelper.
 */
package org.omg.CosTrading.LinkPackage;

final public class DuplicateLinkNameHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTrading.LinkPackage.DuplicateLinkName value;
  public DuplicateLinkNameHolder()
    {
    }
  public DuplicateLinkNameHolder(org.omg.CosTrading.LinkPackage.DuplicateLinkName value)
    {
      this.value = value;
    }
  public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
      value = DuplicateLinkNameHelper.read(_stream);
    }
  public org.omg.CORBA.TypeCode _type()
    {
      return DuplicateLinkNameHelper.type();
    }
  public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
      // value must be set first, because the helper reads value.name from it.
      DuplicateLinkNameHelper.write(_stream, value);
    }
}
